/*
 * Looks up the seven views of a finished-download row by id and assigns them to the holder's
 * fields; unbind nulls them all and can run only once.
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

public class DownloadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownloadAdapter.ViewHolder target;

  @UiThread
  public DownloadAdapter$ViewHolder_ViewBinding(DownloadAdapter.ViewHolder target, View source) {
    this.target = target;

    // Field names and id names differ here; for example, ivItemappCover reads iv_itemapp_cover.
    // The quoted text only names the field in the exception thrown when a view is missing or of
    // the wrong type.
    target.ivItemappCover = Utils.findRequiredViewAsType(source, R.id.iv_itemapp_cover, "field 'ivItemappCover'", SimpleDraweeView.class);
    // The in-progress row binding looks up the same ids, tv_itemappdown_title and
    // tv_itemappdown_size, against its own layout.
    target.tvItemappdownTitle = Utils.findRequiredViewAsType(source, R.id.tv_itemappdown_title, "field 'tvItemappdownTitle'", TextView.class);
    target.tvItemappdownSize = Utils.findRequiredViewAsType(source, R.id.tv_itemappdown_size, "field 'tvItemappdownSize'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
    target.tvItemappdownInstall = Utils.findRequiredViewAsType(source, R.id.tv_itemappdown_install, "field 'tvItemappdownInstall'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    // textView47 is the label the adapter hides for items whose type is APK.
    target.textView47 = Utils.findRequiredViewAsType(source, R.id.textView47, "field 'textView47'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemappCover = null;
    target.tvItemappdownTitle = null;
    target.tvItemappdownSize = null;
    target.btnMenu = null;
    target.tvItemappdownInstall = null;
    target.tvSize = null;
    target.textView47 = null;
  }
}
