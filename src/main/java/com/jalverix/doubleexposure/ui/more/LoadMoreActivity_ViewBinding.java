/*
 * Binds LoadMoreActivity's view fields to views found by id under a root view, and wires the back
 * button's click to back(). unbind clears all of them again. The constructor fills each field
 * once, and unbind can succeed only once per instance.
 */
package com.jalverix.doubleexposure.ui.more;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class LoadMoreActivity_ViewBinding implements Unbinder {
    private LoadMoreActivity target;
    private View backButtonView;

    @UiThread
    public LoadMoreActivity_ViewBinding(LoadMoreActivity target, View source) {
        this.target = target;

        target.rvListLoadMore = Utils.findRequiredViewAsType(source, R.id.rvListLoadMore, "field 'rvListLoadMore'", RecyclerView.class);
        target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
        // The back button is kept in backButtonView so that unbind can remove its click listener.
        View view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'back'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
        this.backButtonView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap calls back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
        target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progresbar = Utils.findRequiredView(source, R.id.progresbar, "field 'progresbar'");
        target.shimmerGameByGenre = Utils.findRequiredViewAsType(source, R.id.shimmerGameByGenre, "field 'shimmerGameByGenre'", ShimmerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadMoreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rvListLoadMore = null;
            target.swRefresh = null;
            target.btnBack = null;
            target.textviewTitle = null;
            target.toolbar = null;
            target.progresbar = null;
            target.shimmerGameByGenre = null;
            this.backButtonView.setOnClickListener(null);
            this.backButtonView = null;
        }
    }
}
