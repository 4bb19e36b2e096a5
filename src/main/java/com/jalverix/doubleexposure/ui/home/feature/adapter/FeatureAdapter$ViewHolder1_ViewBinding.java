/*
 * Attaches the views of a FeatureAdapter.ViewHolder1 row to the holder's fields, and detaches them
 * again in unbind. The constructor looks up each id in the inflated row (item_last_post in
 * FeatureAdapter) and, where the field is not a plain View, casts the result to the field's type.
 * The target field is the only state kept: unbind uses it to clear the holder's fields and then
 * nulls it, so unbind can succeed only once.
 */
package com.jalverix.doubleexposure.ui.home.feature.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;

public class FeatureAdapter$ViewHolder1_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It is null after unbind, and unbind uses that null to
   * reject a second call.
   */
  private FeatureAdapter.ViewHolder1 target;

  @UiThread
  public FeatureAdapter$ViewHolder1_ViewBinding(FeatureAdapter.ViewHolder1 target, View source) {
    this.target = target;

    // Each lookup is a required lookup, so every id listed here must exist in the row layout. The
    // quoted field name is the description Butter Knife reports if one is missing.
    target.viewparent = Utils.findRequiredViewAsType(source, R.id.viewparent, "field 'viewparent'", ConstraintLayout.class);
    // viewBot and view9 are declared as plain View, so no cast is made for them.
    target.viewBot = Utils.findRequiredView(source, R.id.viewBot, "field 'viewBot'");
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.svCover = Utils.findRequiredViewAsType(source, R.id.svCover, "field 'svCover'", SimpleDraweeView.class);
    target.view9 = Utils.findRequiredView(source, R.id.view9, "field 'view9'");
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // The layout id is view_Feature, but the holder field it fills is named viewFeature.
    target.viewFeature = Utils.findRequiredViewAsType(source, R.id.view_Feature, "field 'viewFeature'", LinearLayout.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    target.svViewWarning = Utils.findRequiredViewAsType(source, R.id.svViewWarning, "field 'svViewWarning'", ImageView.class);
    target.imageView7 = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'imageView7'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureAdapter.ViewHolder1 target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views, so the holder alone
    // no longer keeps them reachable.
    target.viewparent = null;
    target.viewBot = null;
    target.simpleDraweeView = null;
    target.tvTitle = null;
    target.svCover = null;
    target.view9 = null;
    target.textView7 = null;
    target.textView4 = null;
    target.textView5 = null;
    target.tvVersion = null;
    target.viewFeature = null;
    target.textView9 = null;
    target.imageView6 = null;
    target.svViewWarning = null;
    target.imageView7 = null;
  }
}
