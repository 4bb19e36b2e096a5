/*
 * Assigns VidioFragment's list, refresh layout and progress bar fields from a root view, and
 * clears them on unbind.
 */
package com.jalverix.doubleexposure.ui.home.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class VidioFragment_ViewBinding implements Unbinder {
  private VidioFragment target;

  @UiThread
  public VidioFragment_ViewBinding(VidioFragment target, View source) {
    this.target = target;

    target.rvListMedia = Utils.findRequiredViewAsType(source, R.id.rvListMedia, "field 'rvListMedia'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    // The typed lookup throws if the id is missing or the view is not a ProgressBar, so a layout
    // change shows up at bind time rather than as a later null or cast error.
    target.progresbar = Utils.findRequiredViewAsType(source, R.id.progresbar, "field 'progresbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VidioFragment target = this.target;
    // Because target is nulled right after this check, any second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListMedia = null;
    target.swRefresh = null;
    target.progresbar = null;
  }
}
