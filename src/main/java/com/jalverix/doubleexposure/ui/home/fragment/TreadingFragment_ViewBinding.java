/*
 * Wires TreadingFragment to its layout by assigning three view fields and routing clicks on two
 * views to the fragment's search and menu methods. The click views are held here so unbind can
 * detach their listeners; after unbind the fields are null and a second unbind throws.
 */
package com.jalverix.doubleexposure.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class TreadingFragment_ViewBinding implements Unbinder {

  private TreadingFragment target;


  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View searchView;
  private View menuView;

  @UiThread
  public TreadingFragment_ViewBinding(final TreadingFragment target, View source) {
    this.target = target;

    target.rvListTreading = Utils.findRequiredViewAsType(source, R.id.rvListTreading, "field 'rvListTreading'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.progresLoadmore = Utils.findRequiredView(source, R.id.progresLoadmore, "field 'progresLoadmore'");
    View view = Utils.findRequiredView(source, R.id.frameLayout, "method 'search'");
    searchView = view;
    // The listener calls back into the target captured at bind time, and its debouncing base class
    // filters out repeated clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.search();
      }
    });
    View view1 = Utils.findRequiredView(source, R.id.btnMenu, "method 'menu'");
    menuView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.menu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TreadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListTreading = null;
    target.swRefresh = null;
    target.progresLoadmore = null;


    // Removing the listeners drops their references to the fragment, so these views no longer call
    // search or menu.
    searchView.setOnClickListener(null);
    searchView = null;
    menuView.setOnClickListener(null);
    menuView = null;


  }
}
