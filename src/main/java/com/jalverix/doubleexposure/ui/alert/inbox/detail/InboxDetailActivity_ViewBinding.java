/*
 * Binds the views of the inbox detail screen to fields of an InboxDetailActivity and later
 * releases them. The constructor looks up each view by id in the given root view and assigns it to
 * the matching field on the target. unbind then nulls those same fields and drops the target, so
 * it can succeed only once per binding.
 */
package com.jalverix.doubleexposure.ui.alert.inbox.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class InboxDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind, and null afterwards, which is how a repeated unbind
   * is detected.
   */
  private InboxDetailActivity target;

  @UiThread
  public InboxDetailActivity_ViewBinding(InboxDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at construction if the id is missing from the source hierarchy or the view
    // is not of the stated class. The quoted text names the field in that error.
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
    target.rcvInboxDetail = Utils.findRequiredViewAsType(source, R.id.rcvInboxDetail, "field 'rcvInboxDetail'", RecyclerView.class);
    target.progresLoadmore = Utils
        .findRequiredViewAsType(source, R.id.progresLoadmoreInboxDetail, "field 'progresLoadmore'", LinearLayout.class);
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progressBar3, "field 'progressBar3'", ProgressBar.class);
    target.textView50 = Utils.findRequiredViewAsType(source, R.id.textView50, "field 'textView50'", TextView.class);
    target.edReplyInbox = Utils.findRequiredViewAsType(source, R.id.edReplyInbox, "field 'edReplyInbox'", EditText.class);
    target.imgSendReplyInbox = Utils.findRequiredViewAsType(source, R.id.imgSendReplyInbox, "field 'imgSendReplyInbox'", ImageView.class);
    target.ctnAttachPhoto = Utils.findRequiredViewAsType(source, R.id.ctnAttachPhoto, "field 'ctnAttachPhoto'", LinearLayout.class);
    // Kept as a plain View with no class check, unlike the other fields.
    target.btnFIleAttach = Utils.findRequiredView(source, R.id.btnFIleAttach, "field 'btnFIleAttach'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call reaches the exception above instead of
    // touching the activity again.
    this.target = null;

    target.tvNodata = null;
    target.rcvInboxDetail = null;
    target.progresLoadmore = null;
    target.progressBar3 = null;
    target.textView50 = null;
    target.edReplyInbox = null;
    target.imgSendReplyInbox = null;
    target.ctnAttachPhoto = null;
    target.btnFIleAttach = null;
  }
}
