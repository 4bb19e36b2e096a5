/*
 * Attaches the ten views of a FeatureAdapter.ViewHolder2 row (the item_feature layout) to the
 * holder's fields, and clears them in unbind. Each lookup casts the view to the field's declared
 * type. unbind nulls target first, so a repeated call throws IllegalStateException.
 */
package com.jalverix.doubleexposure.ui.home.feature.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;

public class FeatureAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private FeatureAdapter.ViewHolder2 target;

  @UiThread
  public FeatureAdapter$ViewHolder2_ViewBinding(FeatureAdapter.ViewHolder2 target, View source) {
    this.target = target;

    // Every id below must be present in item_feature. If one is absent, the required lookup fails
    // with the quoted field name as its description.
    target.svCover = Utils.findRequiredViewAsType(source, R.id.svCover, "field 'svCover'", SimpleDraweeView.class);
    target.svAvatar = Utils.findRequiredViewAsType(source, R.id.svAvatar, "field 'svAvatar'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.backgroundView, "field 'backgroundView'", ImageView.class);
    // Unlike ViewHolder1, this holder's field keeps the id's own spelling, view_Feature.
    target.view_Feature = Utils.findRequiredViewAsType(source, R.id.view_Feature, "field 'view_Feature'", LinearLayout.class);
    target.svViewWarning = Utils.findRequiredViewAsType(source, R.id.svViewWarning, "field 'svViewWarning'", ImageView.class);
    target.tvCountPost = Utils.findRequiredViewAsType(source, R.id.tvCountPost, "field 'tvCountPost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureAdapter.ViewHolder2 target = this.target;
    // target doubles as the "still bound" flag. Once it is null, the fields have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svCover = null;
    target.svAvatar = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.textView15 = null;
    target.textView9 = null;
    target.backgroundView = null;
    target.view_Feature = null;
    target.svViewWarning = null;
    target.tvCountPost = null;
  }
}
