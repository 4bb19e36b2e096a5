/*
 * Fills the fragment's three view fields with views found by id under the given root, and clears
 * them again on unbind. Each lookup casts the view to the field's type, so a missing or mistyped
 * view fails in the constructor with the quoted field name in the error. unbind may run only once,
 * because a second call finds target null and throws IllegalStateException.
 */
package com.jalverix.doubleexposure.ui.upgradevip.availableupgrade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class AvailableUpgradeFragment_ViewBinding implements Unbinder {
  private AvailableUpgradeFragment target;

  @UiThread
  public AvailableUpgradeFragment_ViewBinding(AvailableUpgradeFragment target, View source) {
    this.target = target;

    target.rcvContentAvalableUpgrade = Utils.findRequiredViewAsType(source, R.id.rcvContentAvalableUpgrade, "field 'rcvContentAvalableUpgrade'", RecyclerView.class);
    target.tvNoDataAvailableUpgrade = Utils.findRequiredViewAsType(source, R.id.tvNoDataAvailableUpgrade, "field 'tvNoDataAvailableUpgrade'", TextView.class);
    target.tvTryAgainAvailableUpgrade = Utils.findRequiredViewAsType(source, R.id.tvTryAgainAvailableUpgrade, "field 'tvTryAgainAvailableUpgrade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableUpgradeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail at the check above.
    this.target = null;

    target.rcvContentAvalableUpgrade = null;
    target.tvNoDataAvailableUpgrade = null;
    target.tvTryAgainAvailableUpgrade = null;
  }
}
