/*
 * Looks up NewsThreadFragment's post list, swipe-refresh layout and load-more progress view in the
 * inflated layout, assigns them to the fragment's fields, and clears those fields again in unbind.
 * The constructor needs the fragment and its root view on the UI thread. unbind may be called only
 * once, because a second call finds the target already null and throws.
 */
package com.jalverix.doubleexposure.ui.threads.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class NewsThreadFragment_ViewBinding implements Unbinder {
    private NewsThreadFragment target;

    @UiThread
    public NewsThreadFragment_ViewBinding(NewsThreadFragment target, View source) {
        this.target = target;


        // ButterKnife's Utils throws with the quoted field name if the ID is missing or the view
        // has another type.
        target.rvListNewPost = Utils.findRequiredViewAsType(source, R.id.rvListNewPost, "field 'rvListNewPost'", RecyclerView.class);
        target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
        target.progresLoadmore = Utils.findRequiredView(source, R.id.progresLoadmore, "field 'progresLoadmore'");

    }

    @Override
    @CallSuper
    public void unbind() {
        NewsThreadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call fail the check above.
        this.target = null;

        // Nulling the fields stops the fragment holding these views after unbinding.
        target.rvListNewPost = null;
        target.swRefresh = null;
        target.progresLoadmore = null;

    }
}
