/*
 * Fills the row holder's six view fields from its item view by id when ButterKnife.bind runs in
 * the holder's constructor, and clears them on unbind.
 */
package com.jalverix.doubleexposure.ui.app_manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;

public class Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Adapter.ViewHolder target;

  @UiThread
  public Adapter$ViewHolder_ViewBinding(Adapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; for example, ivAva
    // must be a SimpleDraweeView and btnMenu an ImageView.
    target.ivAva = Utils.findRequiredViewAsType(source, R.id.ivAva, "field 'ivAva'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
    target.textView26 = Utils.findRequiredViewAsType(source, R.id.textView26, "field 'textView26'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    target.tv_itemappdown_install = Utils.findRequiredViewAsType(source, R.id.tv_itemappdown_install, "field 'tv_itemappdown_install'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be nulled first, so a repeated unbind hits the exception
    // instead of clearing twice.
    Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAva = null;
    target.tvTitle = null;
    target.btnMenu = null;
    target.textView26 = null;
    target.tvSize = null;
    target.tv_itemappdown_install = null;
  }
}
