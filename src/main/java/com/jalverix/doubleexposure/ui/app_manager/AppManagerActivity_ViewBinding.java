/*
 * Connects AppManagerActivity's layout views to its fields and click handlers. The constructor
 * finds each view by id in source, casts it and stores it on the target. It also attaches click
 * listeners for the back view and the title. unbind reverses this by clearing the fields and
 * removing the listeners, and may run only once.
 */
package com.jalverix.doubleexposure.ui.app_manager;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ads.CustomBannerAds;

public class AppManagerActivity_ViewBinding implements Unbinder {
  private AppManagerActivity target;

  /**
   * Kept only so that unbind can detach the click listeners that were set in the constructor.
   */
  private View viewBtnBack;

  private View viewTitle;

  @UiThread
  public AppManagerActivity_ViewBinding(final AppManagerActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is required, so a layout without this id fails here rather than leaving the field
    // null.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'setBtnBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
    viewBtnBack = view;
    // A debouncing listener filters rapid repeated clicks before calling setBtnBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnBack();
      }
    });
    target.tlHome = Utils.findRequiredViewAsType(source, R.id.tlHome, "field 'tlHome'", TabLayout.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vpHome, "field 'vpHome'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.adView, "field 'banner'", CustomBannerAds.class);
    // The title view has no field, only a click binding to testBaner.
    view = Utils.findRequiredView(source, R.id.title, "method 'testBaner'");
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testBaner();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppManagerActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tlHome = null;
    target.vpHome = null;
    target.banner = null;

    // Removing the listeners stops the views from holding references to the activity after
    // unbinding.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
  }
}
