package com.jalverix.doubleexposure.ui.alert.inbox.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalverix.doubleexposure.R;

public class InboxAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InboxAdapter.ViewHolder target;

  @UiThread
  public InboxAdapter$ViewHolder_ViewBinding(InboxAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgAvatarItemInbox = Utils.findRequiredViewAsType(source, R.id.img_avatar_item_inbox, "field 'imgAvatarItemInbox'", CircularImageView.class);
    target.tvTitleItemInbox = Utils.findRequiredViewAsType(source, R.id.tv_title_item_inbox, "field 'tvTitleItemInbox'", TextView.class);
    target.tvMemberItemInbox = Utils.findRequiredViewAsType(source, R.id.tv_member_item_inbox, "field 'tvMemberItemInbox'", TextView.class);
    target.tvTimeItemInbox = Utils.findRequiredViewAsType(source, R.id.tv_time_item_inbox, "field 'tvTimeItemInbox'", TextView.class);
    target.ivUnread = Utils.findRequiredView(source, R.id.ivUnread, "field 'ivUnread'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatarItemInbox = null;
    target.tvTitleItemInbox = null;
    target.tvMemberItemInbox = null;
    target.tvTimeItemInbox = null;
    target.ivUnread = null;
  }
}
