/*
 * Fills TutorialFragment's single text view field and clears it later. The constructor requires a
 * TextView with that id in the source view. unbind nulls both the stored target and the field, and
 * a second unbind throws IllegalStateException.
 */
package com.jalverix.doubleexposure.ui.upgradevip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class TutorialFragment_ViewBinding implements Unbinder {
  private TutorialFragment target;

  @UiThread
  public TutorialFragment_ViewBinding(TutorialFragment target, View source) {
    this.target = target;

    target.tvContentTutorialUpgradeVip = Utils.findRequiredViewAsType(source, R.id.tvContentTutorialUpgradeVip, "field 'tvContentTutorialUpgradeVip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentTutorialUpgradeVip = null;
  }
}
