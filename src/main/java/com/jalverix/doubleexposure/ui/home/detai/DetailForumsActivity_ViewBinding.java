/*
 * Binds a DetailForumsActivity's views to its fields using Butter Knife's runtime helpers, and
 * releases them again. The constructor finds each required view under the source view, casts it,
 * assigns it to the target and hooks the back button to setBtnBack. unbind nulls every assigned
 * field, detaches that click listener, and is allowed only once per binding.
 */
package com.jalverix.doubleexposure.ui.home.detai;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class DetailForumsActivity_ViewBinding implements Unbinder {
    private DetailForumsActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view it was attached to.
     */
    private View btnBackView;

    @UiThread
    public DetailForumsActivity_ViewBinding(final DetailForumsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'setBtnBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
        btnBackView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call
        // setBtnBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.rvListDetailForums = Utils.findRequiredViewAsType(source, R.id.rvListDetailForums, "field 'rvListDetailForums'", RecyclerView.class);
        target.progresbar = Utils.findRequiredViewAsType(source, R.id.progresbar, "field 'progresbar'", ProgressBar.class);
        target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
        // Bound as a plain View with no cast, so any widget type under this id fits.
        target.progresLoadmore = Utils.findRequiredView(source, R.id.progresLoadmore, "field 'progresLoadmore'");
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailForumsActivity target = this.target;
        // A second unbind call fails here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.rvListDetailForums = null;
        target.progresbar = null;
        target.swRefresh = null;
        target.progresLoadmore = null;
        target.mAdView = null;

        // Clearing the listener drops the anonymous class's reference to the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
