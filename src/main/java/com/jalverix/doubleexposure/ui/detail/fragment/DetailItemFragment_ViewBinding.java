/*
 * Sets the fragment's rcvList from a root view and sets it back to null on unbind.
 */
package com.jalverix.doubleexposure.ui.detail.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class DetailItemFragment_ViewBinding implements Unbinder {
  private DetailItemFragment target;

  @UiThread
  public DetailItemFragment_ViewBinding(DetailItemFragment target, View source) {
    this.target = target;

    // Throws if the layout has no rcvList of type RecyclerView, so binding succeeds only with a
    // matching layout.
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailItemFragment target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvList = null;
  }
}
