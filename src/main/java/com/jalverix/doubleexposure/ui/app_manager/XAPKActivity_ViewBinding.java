/*
 * Finds the activity's four status and progress text views by id under the given root and assigns
 * them to its fields, then nulls them on unbind.
 */
package com.jalverix.doubleexposure.ui.app_manager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class XAPKActivity_ViewBinding implements Unbinder {
  private XAPKActivity target;

  @UiThread
  public XAPKActivity_ViewBinding(XAPKActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the root or the view is not a
    // TextView, so a layout change surfaces here.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvNameFile = Utils.findRequiredViewAsType(source, R.id.tvNameFile, "field 'tvNameFile'", TextView.class);
    target.tvCurrentLoad = Utils.findRequiredViewAsType(source, R.id.tvCurrentLoad, "field 'tvCurrentLoad'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XAPKActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvNameFile = null;
    target.tvCurrentLoad = null;
    target.tvTotal = null;
  }
}
