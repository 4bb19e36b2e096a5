/*
 * Fills the ViewHolder's mIvPhotoDevice from its row view by id and type; unbind nulls it and
 * throws if it is called again.
 */
package com.tormerel.multipleexposure.ui.homepage;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class PhotoHomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoHomeAdapter.ViewHolder target;

  public PhotoHomeAdapter$ViewHolder_ViewBinding(PhotoHomeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks ivPhotoDevice or if that view is not an ImageView.
    target.mIvPhotoDevice = Utils.findRequiredViewAsType(source, R.id.ivPhotoDevice, "field 'mIvPhotoDevice'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoHomeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhotoDevice = null;
  }
}
