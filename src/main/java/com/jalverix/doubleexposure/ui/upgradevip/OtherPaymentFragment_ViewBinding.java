/*
 * Connects OtherPaymentFragment's two view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor uses required lookups that name the field in their
 * error message. unbind nulls the stored target first, so it works once and a second call throws
 * IllegalStateException.
 */
package com.jalverix.doubleexposure.ui.upgradevip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class OtherPaymentFragment_ViewBinding implements Unbinder {
  private OtherPaymentFragment target;

  @UiThread
  public OtherPaymentFragment_ViewBinding(OtherPaymentFragment target, View source) {
    this.target = target;

    target.tvContentOrtherPayment = Utils.findRequiredViewAsType(source, R.id.tvContentOrtherPayment, "field 'tvContentOrtherPayment'", TextView.class);
    target.tvContactUsUpgradeVip = Utils.findRequiredView(source, R.id.tvContactUsUpgradeVip, "field 'tvContactUsUpgradeVip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherPaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentOrtherPayment = null;
    target.tvContactUsUpgradeVip = null;
  }
}
