/*
 * Connects an InstalledFragment's rvListApp and swRefresh fields to views in its inflated layout
 * and clears them again on unbind. ButterKnife.bind in onCreateView creates this binder, and
 * onDestroyView calls unbind.
 */
package com.jalverix.doubleexposure.ui.app_manager.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class InstalledFragment_ViewBinding implements Unbinder {
    private InstalledFragment target;

    @UiThread
    public InstalledFragment_ViewBinding(InstalledFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type.
        target.rvListApp = Utils.findRequiredViewAsType(source, R.id.rvListApp, "field 'rvListApp'", RecyclerView.class);
        target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InstalledFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListApp = null;
        target.swRefresh = null;
    }
}
