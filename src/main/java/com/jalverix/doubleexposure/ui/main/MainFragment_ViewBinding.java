/*
 * Binds MainFragment's frame, banner and bottomNavigation fields to views found by id in the
 * source view, each checked for presence and type, and unbind releases them.
 */
package com.jalverix.doubleexposure.ui.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ads.CustomBannerAds;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    // The lookup fails unless the view with id banner is a CustomBannerAds.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", CustomBannerAds.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'bottomNavigation'", AHBottomNavigation.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Clearing target before the fields makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views.
    target.frame = null;
    target.banner = null;
    target.bottomNavigation = null;
  }
}
