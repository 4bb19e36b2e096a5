/*
 * Connects UpgradeVipActivity's pager, tab layout, accept button and close view to views found by
 * id in the source view, and clears them on unbind. The constructor type-checks the first three
 * lookups and takes the close control as a plain View, so any view type works there. unbind clears
 * the stored target before nulling the fields, so a repeated call throws IllegalStateException
 * instead of touching the activity again.
 */
package com.jalverix.doubleexposure.ui.upgradevip;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalverix.doubleexposure.R;

public class UpgradeVipActivity_ViewBinding implements Unbinder {
  private UpgradeVipActivity target;

  @UiThread
  public UpgradeVipActivity_ViewBinding(UpgradeVipActivity target, View source) {
    this.target = target;

    target.pagerUpgradeVip = Utils.findRequiredViewAsType(source, R.id.pagerUpgradeVip, "field 'pagerUpgradeVip'", ViewPager.class);
    target.tabUpgradeVip = Utils.findRequiredViewAsType(source, R.id.tabUpgradeVip, "field 'tabUpgradeVip'", TabLayout.class);
    target.btnAcceptUpgrade = Utils.findRequiredViewAsType(source, R.id.btnAcceptUpgrade, "field 'btnAcceptUpgrade'", Button.class);
    target.btnClose = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerUpgradeVip = null;
    target.tabUpgradeVip = null;
    target.btnAcceptUpgrade = null;
    target.btnClose = null;
  }
}
