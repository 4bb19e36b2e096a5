/*
 * Connects the eight view fields of the post (header) row holder to the views in its layout, and
 * releases them on unbind. The constructor looks up each required id under the given root and
 * casts it to the declared type, throwing if a view is missing. It keeps the holder so unbind can
 * null exactly those fields. unbind is single-use: after the stored holder is set to null, another
 * call throws IllegalStateException. The order of the lookups does not matter, because each one
 * assigns an independent field.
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

public class ReplyCommentAdapter$ParentViewHolder_ViewBinding implements Unbinder {
    private ReplyCommentAdapter.ParentViewHolder target;

    @UiThread
    public ReplyCommentAdapter$ParentViewHolder_ViewBinding(ReplyCommentAdapter.ParentViewHolder target, View source) {
        this.target = target;

        target.imgAvatarCommentParent = Utils.findRequiredViewAsType(source, R.id.imgAvatarCommentParent, "field 'imgAvatarCommentParent'", SimpleDraweeView.class);

        target.tvVipMemberCommentParent = Utils.findRequiredViewAsType(source, R.id.tvVipMemberCommentParent, "field 'tvVipMemberCommentParent'", TextView.class);

        // Unlike the reply row, the post row keeps the name in a plain TextView and the body in a
        // separate HtmlTextView below.
        target.tvNameCommentParent = Utils.findRequiredViewAsType(source, R.id.tvNameCommentParent, "field 'tvNameCommentParent'", TextView.class);

        target.tvContentCommentParent = Utils.findRequiredViewAsType(source, R.id.tvContentCommentParent, "field 'tvContentCommentParent'", HtmlTextView.class);

        target.tvTimeCommentParent = Utils.findRequiredViewAsType(source, R.id.tvTimeCommentParent, "field 'tvTimeCommentParent'", TextView.class);

        target.tvLikeCommentParent = Utils.findRequiredViewAsType(source, R.id.tvLikeCommentParent, "field 'tvLikeCommentParent'", TextView.class);

        target.tvReplyCommentParent = Utils.findRequiredViewAsType(source, R.id.tvReplyCommentParent, "field 'tvReplyCommentParent'", TextView.class);

        target.tvCountLikeCommentParent = Utils.findRequiredViewAsType(source, R.id.tvCountLikeCommentParent, "field 'tvCountLikeCommentParent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyCommentAdapter.ParentViewHolder target = this.target;
        // The stored holder is null only after a previous unbind, so a repeated call is reported
        // rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The reference is dropped first, and then every bound view field is nulled, so the holder
        // stops pointing at views of its old layout.
        this.target = null;

        target.imgAvatarCommentParent = null;

        target.tvVipMemberCommentParent = null;

        target.tvNameCommentParent = null;

        target.tvContentCommentParent = null;

        target.tvTimeCommentParent = null;

        target.tvLikeCommentParent = null;

        target.tvReplyCommentParent = null;

        target.tvCountLikeCommentParent = null;
    }
}
