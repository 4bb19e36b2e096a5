/*
 * Binds the cover image, title text and count text of a PhoneAlbumsAdapter row holder from the row
 * view. On unbind it clears them. Each lookup fails if its id is absent or the view has another
 * type. unbind drops the holder reference before clearing the fields, so it works only once.
 */
package com.tormerel.multipleexposure.ui.pickphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class PhoneAlbumsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhoneAlbumsAdapter.ViewHolder target;

  public PhoneAlbumsAdapter$ViewHolder_ViewBinding(PhoneAlbumsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvPhoneAlbumCover = Utils.findRequiredViewAsType(source, R.id.ivPhoneAlbumCover, "field 'mIvPhoneAlbumCover'", ImageView.class);
    target.mTvPhoneAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tvPhoneAlbumTitle, "field 'mTvPhoneAlbumTitle'", TextView.class);
    target.tvCountAlbum = Utils.findRequiredViewAsType(source, R.id.tvCountAlbum, "field 'tvCountAlbum'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneAlbumsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.mIvPhoneAlbumCover = null;
    target.mTvPhoneAlbumTitle = null;
    target.tvCountAlbum = null;
  }
}
