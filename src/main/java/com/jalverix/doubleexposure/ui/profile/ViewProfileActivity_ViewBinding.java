/*
 * Assigns the activity's bound view fields from its layout and clears them on unbind. The
 * constructor finds each view by id, and unbind sets the same fields to null. A second unbind
 * fails, because the target is cleared on the first.
 */
package com.jalverix.doubleexposure.ui.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalverix.doubleexposure.R;

public class ViewProfileActivity_ViewBinding implements Unbinder {
    private ViewProfileActivity target;

    @UiThread
    public ViewProfileActivity_ViewBinding(ViewProfileActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from the layout, and the quoted field name
        // appears in that error.
        target.btnCancel = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
        target.vpHome = Utils.findRequiredViewAsType(source, R.id.vpHome, "field 'vpHome'", ViewPager.class);
        target.tlHome = Utils.findRequiredViewAsType(source, R.id.tlHome, "field 'tlHome'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call hits the exception above.
        this.target = null;
        target.btnCancel = null;
        target.vpHome = null;
        target.tlHome = null;
    }
}
