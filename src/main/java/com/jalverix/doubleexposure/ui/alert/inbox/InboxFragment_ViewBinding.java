package com.jalverix.doubleexposure.ui.alert.inbox;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.jalverix.doubleexposure.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class InboxFragment_ViewBinding implements Unbinder {
  private InboxFragment target;

  @UiThread
  public InboxFragment_ViewBinding(InboxFragment target, View source) {
    this.target = target;

    target.swipeInbox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeInbox, "field 'swipeInbox'", SwipeRefreshLayout.class);
    target.rcvInbox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcvInbox, "field 'rcvInbox'", RecyclerView.class);
    target.progresLoadmore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progresLoadmore, "field 'progresLoadmore'", LinearLayout.class);
    target.progressBar3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progressBar3, "field 'progressBar3'", ProgressBar.class);
    target.textView50 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textView50, "field 'textView50'", TextView.class);
    target.shimmerInbox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.shimmerInbox, "field 'shimmerInbox'", ShimmerLayout.class);
    target.tvNodata = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
    target.btnTryAgainInbox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnTryAgainInbox, "field 'btnTryAgainInbox'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeInbox = null;
    target.rcvInbox = null;
    target.progresLoadmore = null;
    target.progressBar3 = null;
    target.textView50 = null;
    target.shimmerInbox = null;
    target.tvNodata = null;
    target.btnTryAgainInbox = null;
  }
}
