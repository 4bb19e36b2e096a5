/*
 * Assigns ViewSeeMore's label field the TextView with id tvViewMoreReply found under the source
 * view, and clears it again on unbind. Unbind works once per binding; a second call throws because
 * target has already been set to null.
 */
package com.jalverix.doubleexposure.ui.detail.comment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class ViewSeeMore_ViewBinding implements Unbinder {
  private ViewSeeMore target;

  @UiThread
  public ViewSeeMore_ViewBinding(ViewSeeMore target, View source) {
    this.target = target;

    target.tvViewMoreReply = Utils.findRequiredViewAsType(source, R.id.tvViewMoreReply, "field 'tvViewMoreReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewSeeMore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvViewMoreReply = null;
  }
}
