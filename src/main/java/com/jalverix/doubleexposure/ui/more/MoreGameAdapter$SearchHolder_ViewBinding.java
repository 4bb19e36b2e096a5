/*
 * Wires the nine child views of one search-result row into the fields of a
 * MoreGameAdapter.SearchHolder, and later releases them. The constructor looks up each id under
 * the given row view and assigns it to the holder. unbind clears those same fields and drops the
 * holder reference, so it can succeed only once per binding.
 */
package com.jalverix.doubleexposure.ui.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;

public class MoreGameAdapter$SearchHolder_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the binding as released.
     */
    private MoreGameAdapter.SearchHolder target;

    @UiThread
    public MoreGameAdapter$SearchHolder_ViewBinding(MoreGameAdapter.SearchHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the stated
        // class, so the row layout must contain all nine ids with matching types; the quoted field
        // name goes into that error message.
        target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field \'simpleDraweeView\'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field \'tvTitle\'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field \'tvVersion\'", TextView.class);
        target.btnDowload = Utils.findRequiredViewAsType(source, R.id.btnDowload, "field \'btnDowload\'", TextView.class);
        target.view_Feature = Utils.findRequiredViewAsType(source, R.id.view_Feature, "field \'view_Feature\'", LinearLayout.class);
        target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field \'textView4\'", TextView.class);
        target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field \'textView5\'", TextView.class);
        target.tvCreatorName = Utils.findRequiredViewAsType(source, R.id.tvCreatorName, "field \'tvCreatorName\'", TextView.class);
        target.svViewWarning = Utils.findRequiredViewAsType(source, R.id.svViewWarning, "field \'svViewWarning\'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreGameAdapter.SearchHolder target = this.target;
        // A second unbind finds target null and fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.simpleDraweeView = null;
        target.tvTitle = null;
        target.tvVersion = null;
        target.btnDowload = null;
        target.view_Feature = null;
        target.textView4 = null;
        target.textView5 = null;
        target.tvCreatorName = null;
        target.svViewWarning = null;
    }
}
