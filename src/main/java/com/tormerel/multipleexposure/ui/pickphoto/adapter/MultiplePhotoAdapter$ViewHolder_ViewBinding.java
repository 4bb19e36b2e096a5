/*
 * Binds the two image views of a MultiplePhotoAdapter row holder from its row view and clears them
 * again. The constructor looks each view up by id and assigns it to the holder, and fails if a
 * view is missing or has another type.
 */
package com.tormerel.multipleexposure.ui.pickphoto.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class MultiplePhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MultiplePhotoAdapter.ViewHolder target;

  public MultiplePhotoAdapter$ViewHolder_ViewBinding(MultiplePhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvMultiPhoto = Utils.findRequiredViewAsType(source, R.id.ivMultiPhoto, "field 'mIvMultiPhoto'", ImageView.class);
    target.mIvMultiPhotoClose = Utils.findRequiredViewAsType(source, R.id.ivMultiPhotoClose, "field 'mIvMultiPhotoClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    MultiplePhotoAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMultiPhoto = null;
    target.mIvMultiPhotoClose = null;
  }
}
