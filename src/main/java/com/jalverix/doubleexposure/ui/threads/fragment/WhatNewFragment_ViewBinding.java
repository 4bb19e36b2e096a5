/*
 * Looks up WhatNewFragment's list, swipe-refresh layout and load-more progress view by ID, stores
 * them in the fragment's fields, and clears them in unbind. Construction happens on the UI thread
 * with the fragment's root view. A binding is single-use: after unbind the target is gone, and
 * calling unbind again throws.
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

public class WhatNewFragment_ViewBinding implements Unbinder {
    private WhatNewFragment target;

    @UiThread
    public WhatNewFragment_ViewBinding(WhatNewFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the layout lacks the ID or the view is not
        // the requested type.
        target.rvListWhatNew = Utils.findRequiredViewAsType(source, R.id.rvListWhatNew, "field 'rvListWhatNew'", RecyclerView.class);
        target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
        target.progresLoadmore = Utils.findRequiredView(source, R.id.progresLoadmore, "field 'progresLoadmore'");

    }

    @Override
    @CallSuper
    public void unbind() {
        WhatNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before clearing fields turns a repeated unbind into the exception
        // above.
        this.target = null;

        // The fragment no longer references these views once unbound.
        target.rvListWhatNew = null;
        target.swRefresh = null;
        target.progresLoadmore = null;

    }
}
