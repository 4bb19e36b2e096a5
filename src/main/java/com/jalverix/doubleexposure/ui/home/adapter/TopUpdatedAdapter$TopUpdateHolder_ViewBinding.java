/*
 * Finds the avatar image, title, rating bar and size text of a TopUpdatedAdapter.TopUpdateHolder
 * row by id, assigns them to the holder's fields, and sets them back to null on unbind. The
 * binding keeps the holder only until unbind, which clears that reference first, so repeating
 * unbind throws IllegalStateException.
 */
package com.jalverix.doubleexposure.ui.home.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;

public class TopUpdatedAdapter$TopUpdateHolder_ViewBinding implements Unbinder {
  private TopUpdatedAdapter.TopUpdateHolder target;

  @UiThread
  public TopUpdatedAdapter$TopUpdateHolder_ViewBinding(TopUpdatedAdapter.TopUpdateHolder target,
      View source) {
    this.target = target;

    target.svAvatar = Utils.findRequiredViewAsType(source, R.id.svAvatar, "field 'svAvatar'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // This is the only field typed as RatingBar. If the view with this id is some other class, the
    // lookup throws with the field name in its message.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpdatedAdapter.TopUpdateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svAvatar = null;
    target.tvTitle = null;
    target.ratingBar = null;
    target.tvSize = null;
  }
}
