/*
 * Fills the nine view fields of a DiscoverAdapter.ViewHolder from the row view DiscoverAdapter
 * inflates, and clears them on unbind. The constructor resolves each field by resource id within
 * source and casts it to the declared type. If a view is missing, it fails with an
 * IllegalStateException naming the field. unbind nulls the same fields and can run only once.
 */
package com.jalverix.doubleexposure.ui.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;

public class DiscoverAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds null and throws.
     */
    private DiscoverAdapter.ViewHolder target;

    @UiThread
    public DiscoverAdapter$ViewHolder_ViewBinding(DiscoverAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each id here matches its field's name, so the row layout must define all nine ids,
        // including btnDowload as spelled.
        target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.btnDowload = Utils.findRequiredViewAsType(source, R.id.btnDowload, "field 'btnDowload'", TextView.class);
        target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
        target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
        target.tvCreatorName = Utils.findRequiredViewAsType(source, R.id.tvCreatorName, "field 'tvCreatorName'", TextView.class);
        target.ivGameStatus = Utils.findRequiredViewAsType(source, R.id.ivGameStatus, "field 'ivGameStatus'", ImageView.class);
        target.tvGameStatus = Utils.findRequiredViewAsType(source, R.id.tvGameStatus, "field 'tvGameStatus'", TextView.class);
        target.llGameStatus = Utils.findRequiredViewAsType(source, R.id.llGameStatus, "field 'llGameStatus'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoverAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The holder reference is dropped before its fields, so the check above trips on any
            // repeat call.
            this.target = null;
            target.simpleDraweeView = null;
            target.tvTitle = null;
            target.btnDowload = null;
            target.textView4 = null;
            target.textView5 = null;
            target.tvCreatorName = null;
            target.ivGameStatus = null;
            target.tvGameStatus = null;
            target.llGameStatus = null;
        }
    }
}
