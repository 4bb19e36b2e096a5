/*
 * Connects the view fields of a reply-row holder to the views in its layout, and later clears
 * them. The constructor looks up each of six ids under the given root with
 * Utils.findRequiredViewAsType, which throws if a view is missing, and stores the holder. unbind
 * nulls the same six fields. It may run only once per binding.
 */
package com.jalverix.doubleexposure.ui.profile.replycomment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ReplyCommentAdapter$ChildrenViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is kept so unbind can reach its fields, and it is null once the
     * bindings have been cleared.
     */
    private ReplyCommentAdapter.ChildrenViewHolder target;

    @UiThread
    public ReplyCommentAdapter$ChildrenViewHolder_ViewBinding(ReplyCommentAdapter.ChildrenViewHolder target, View source) {
        this.target = target;

        target.imgAvatarCommentChild = Utils.findRequiredViewAsType(source, R.id.imgAvatarCommentChild, "field 'imgAvatarCommentChild'", SimpleDraweeView.class);

        target.tvVipMemberCommentChild = Utils.findRequiredViewAsType(source, R.id.tvVipMemberCommentChild, "field 'tvVipMemberCommentChild'", TextView.class);

        // The name field is an HtmlTextView because the reply row shows the author name and the
        // reply body together in this one view.
        target.tvNameCommentChild = Utils.findRequiredViewAsType(source, R.id.tvNameCommentChild, "field 'tvNameCommentChild'", HtmlTextView.class);

        target.tvTimeCommentChild = Utils.findRequiredViewAsType(source, R.id.tvTimeCommentChild, "field 'tvTimeCommentChild'", TextView.class);

        target.tvLikeCommentChild = Utils.findRequiredViewAsType(source, R.id.tvLikeCommentChild, "field 'tvLikeCommentChild'", TextView.class);

        target.tvCountLikeCommentChild = Utils.findRequiredViewAsType(source, R.id.tvCountLikeCommentChild, "field 'tvCountLikeCommentChild'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyCommentAdapter.ChildrenViewHolder target = this.target;
        // A second unbind reaches this check and throws, because the first call already nulled the
        // field below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The field is cleared before the view fields so this binding no longer holds the holder,
        // and any later unbind call fails fast.
        this.target = null;

        target.imgAvatarCommentChild = null;

        target.tvVipMemberCommentChild = null;

        target.tvNameCommentChild = null;

        target.tvTimeCommentChild = null;

        target.tvLikeCommentChild = null;

        target.tvCountLikeCommentChild = null;
    }
}
