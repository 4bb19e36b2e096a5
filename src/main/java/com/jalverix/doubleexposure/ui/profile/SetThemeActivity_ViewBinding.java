/*
 * Binds a SetThemeActivity's toolbar and theme-list RecyclerView from the given view tree into the
 * activity's fields, and unbind clears both. No click handlers are attached here, so unbind only
 * has to null the two fields.
 */
package com.jalverix.doubleexposure.ui.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class SetThemeActivity_ViewBinding implements Unbinder {
  private SetThemeActivity target;

  @UiThread
  public SetThemeActivity_ViewBinding(SetThemeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvListTheme = Utils.findRequiredViewAsType(source, R.id.rvListTheme, "field 'rvListTheme'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetThemeActivity target = this.target;
    // unbind may run only once. A second call throws because the first call already set target to
    // null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.rvListTheme = null;
  }
}
