/*
 * Fills six view fields of a RankingFragment from a source view and nulls them again on unbind.
 * The constructor looks each view up by id as a required view of a given type. unbind() may run
 * only once per binding.
 */
package com.jalverix.doubleexposure.ui.threads.ranking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class RankingFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind() runs; null afterwards, which marks this binding as already
     * cleared.
     */
    private RankingFragment target;

    @UiThread
    public RankingFragment_ViewBinding(RankingFragment target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws when the id is absent or the view has another type,
        // and the quoted field name goes into that error message.
        target.swipeDiscover =
                Utils.findRequiredViewAsType(source, R.id.swipeDiscover, "field 'swipeDiscover'", SwipeRefreshLayout.class);
        target.rcvDiscover = Utils.findRequiredViewAsType(source, R.id.rcvDiscover, "field 'rcvDiscover'", RecyclerView.class);
        target.loadmoreDiscover =
                Utils.findRequiredViewAsType(source, R.id.loadmoreDiscover, "field 'loadmoreDiscover'", LinearLayout.class);
        target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progressBar3, "field 'progressBar3'", ProgressBar.class);
        target.textView50 = Utils.findRequiredViewAsType(source, R.id.textView50, "field 'textView50'", TextView.class);
        target.tvNoDataDiscover = Utils.findRequiredViewAsType(source, R.id.tvNoDataDiscover, "field 'tvNoDataDiscover'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingFragment target = this.target;
        // A second unbind() fails here instead of silently nulling fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropped first, so even a partial clear leaves this binding marked as used.
        this.target = null;

        target.swipeDiscover = null;
        target.rcvDiscover = null;
        target.loadmoreDiscover = null;
        target.progressBar3 = null;
        target.textView50 = null;
        target.tvNoDataDiscover = null;
    }
}
