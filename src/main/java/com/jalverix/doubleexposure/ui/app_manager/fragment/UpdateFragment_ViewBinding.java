/*
 * Connects UpdateFragment's rvListAppUpdate field to its inflated layout and clears it on unbind.
 * ButterKnife.bind in onCreateView creates this binder, and onDestroyView releases it.
 */
package com.jalverix.doubleexposure.ui.app_manager.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class UpdateFragment_ViewBinding implements Unbinder {
    private UpdateFragment target;

    @UiThread
    public UpdateFragment_ViewBinding(UpdateFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks rvListAppUpdate or that view is not a RecyclerView.
        target.rvListAppUpdate = Utils.findRequiredViewAsType(source, R.id.rvListAppUpdate, "field 'rvListAppUpdate'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateFragment target = this.target;
        // A second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListAppUpdate = null;
    }
}
