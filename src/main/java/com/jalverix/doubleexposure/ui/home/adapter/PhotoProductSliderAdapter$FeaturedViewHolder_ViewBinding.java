/*
 * Looks up a slider row's featured photo, a SimpleDraweeView, and its title TextView by id and
 * stores them in PhotoProductSliderAdapter$FeaturedViewHolder, then nulls them on unbind. Each
 * binding serves one holder, and unbind clears the stored target first, so a second call throws.
 */
package com.jalverix.doubleexposure.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;

public class PhotoProductSliderAdapter$FeaturedViewHolder_ViewBinding implements Unbinder {
  private PhotoProductSliderAdapter$FeaturedViewHolder target;

  @UiThread
  public PhotoProductSliderAdapter$FeaturedViewHolder_ViewBinding(
      PhotoProductSliderAdapter$FeaturedViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the field name in its
    // message.
    target.ivShopFeaturedPhoto = Utils.findRequiredViewAsType(source, R.id.ivShopFeaturedPhoto, "field 'ivShopFeaturedPhoto'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoProductSliderAdapter$FeaturedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopFeaturedPhoto = null;
    target.tvTitle = null;
  }
}
