/*
 * Binds one image list holder to its layout: the constructor looks up eleven views by id under a
 * source view and stores each in a field of the given DiscoverAdapter.ImageLargeHolder, and unbind
 * later sets those same fields back to null. The constructor must run before any holder field is
 * read, and unbind may be called once.
 */
package com.jalverix.doubleexposure.ui.home.discover.adapter;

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

public class DiscoverAdapter$ImageLargeHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null here marks the bindings as already cleared.
   */
  private DiscoverAdapter.ImageLargeHolder target;

  @UiThread
  public DiscoverAdapter$ImageLargeHolder_ViewBinding(DiscoverAdapter.ImageLargeHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent under source or the
    // view has another type, so a layout change surfaces at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.svCover = Utils.findRequiredViewAsType(source, R.id.svCover, "field 'svCover'", SimpleDraweeView.class);
    target.svViewWarning = Utils.findRequiredViewAsType(source, R.id.svViewWarning, "field 'svViewWarning'", ImageView.class);
    target.view_Feature = Utils.findRequiredViewAsType(source, R.id.view_Feature, "field 'view_Feature'", LinearLayout.class);
    target.viewparent = Utils.findRequiredViewAsType(source, R.id.viewparent, "field 'viewparent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverAdapter.ImageLargeHolder target = this.target;
    // A second unbind reaches this throw because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the views it was bound to.
    target.tvTitle = null;
    target.textView9 = null;
    target.tvVersion = null;
    target.textView7 = null;
    target.textView4 = null;
    target.textView5 = null;
    target.simpleDraweeView = null;
    target.svCover = null;
    target.svViewWarning = null;
    target.view_Feature = null;
    target.viewparent = null;
  }
}
