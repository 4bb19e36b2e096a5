/*
 * Binds the three ForumsFragment view fields to views found under a root view and later clears
 * them; the constructor must run once per layout before the fields are used, and unbind only once
 * after that.
 */
package com.jalverix.doubleexposure.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class ForumsFragment_ViewBinding implements Unbinder {
  private ForumsFragment target;

  @UiThread
  public ForumsFragment_ViewBinding(ForumsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent, and the typed lookups also throw if the view is not
    // of the requested class.
    target.rcvForum = Utils.findRequiredViewAsType(source, R.id.rcvForum, "field 'rcvForum'", RecyclerView.class);
    target.progresLoadmore = Utils.findRequiredView(source, R.id.progresLoadmore, "field 'progresLoadmore'");
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvForum = null;
    target.progresLoadmore = null;
    target.swRefresh = null;
  }
}
