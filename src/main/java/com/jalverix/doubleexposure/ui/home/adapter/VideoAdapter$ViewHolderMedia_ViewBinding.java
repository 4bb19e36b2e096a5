/*
 * Implements ButterKnife's Unbinder for VideoAdapter.ViewHolderMedia. The constructor looks up
 * each view in source by id and assigns it straight into the holder's package-private fields, and
 * unbind sets those fields back to null. findRequiredViewAsType and findRequiredView throw if an
 * id is missing from the layout or the view is not of the expected type, with the quoted field
 * description in the message. The id list here must stay in step with the holder's @BindView
 * annotations.
 */
package com.jalverix.doubleexposure.ui.home.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;

public class VideoAdapter$ViewHolderMedia_ViewBinding implements Unbinder {
  private VideoAdapter.ViewHolderMedia target;

  @UiThread
  public VideoAdapter$ViewHolderMedia_ViewBinding(VideoAdapter.ViewHolderMedia target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, so changing a view type in item_video
    // requires changing the class passed here.
    target.sdAvaItem = Utils.findRequiredViewAsType(source, R.id.sdAvaItem, "field 'sdAvaItem'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.wvMedia = Utils.findRequiredViewAsType(source, R.id.wvMedia, "field 'wvMedia'", WebView.class);
    // view and view1 are plain View fields, so they are looked up without a type cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.textView16 = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'textView16'", TextView.class);
    target.imageView21 = Utils.findRequiredViewAsType(source, R.id.imageView21, "field 'imageView21'", ImageView.class);
    target.textView161 = Utils.findRequiredViewAsType(source, R.id.textView161, "field 'textView161'", TextView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.textView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'textView18'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapter.ViewHolderMedia target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so even a call that is interrupted midway
    // still counts as unbound.
    this.target = null;

    target.sdAvaItem = null;
    target.title = null;
    target.tvTime = null;
    target.tvDescription = null;
    target.wvMedia = null;
    target.view = null;
    target.imageView2 = null;
    target.textView16 = null;
    target.imageView21 = null;
    target.textView161 = null;
    target.linearLayout2 = null;
    target.view1 = null;
    target.textView18 = null;
  }
}
