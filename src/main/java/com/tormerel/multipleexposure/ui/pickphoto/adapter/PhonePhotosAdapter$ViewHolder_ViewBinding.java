/*
 * Binds the date label and photo container of a PhonePhotosAdapter row holder from its row view.
 * unbind then clears both fields and the target. The holder must be bound before use, and unbind
 * may be called only once.
 */
package com.tormerel.multipleexposure.ui.pickphoto.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormerel.multipleexposure.ui.custom.NSFlexboxLayout;
import com.jalverix.doubleexposure.R;

public class PhonePhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhonePhotosAdapter.ViewHolder target;

  public PhonePhotosAdapter$ViewHolder_ViewBinding(PhonePhotosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvDatePhone = Utils.findRequiredViewAsType(source, R.id.tvDatePhone, "field 'mTvDatePhone'", TextView.class);
    // The container must really be an NSFlexboxLayout, because the lookup checks the type and the
    // adapter later casts touched views to it.
    target.mCtnPhonePhotos = Utils.findRequiredViewAsType(source, R.id.ctnPhonePhotos, "field 'mCtnPhonePhotos'", NSFlexboxLayout.class);
  }

  @Override
  public void unbind() {
    PhonePhotosAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDatePhone = null;
    target.mCtnPhonePhotos = null;
  }
}
