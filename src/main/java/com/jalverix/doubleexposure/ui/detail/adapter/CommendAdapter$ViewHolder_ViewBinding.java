/*
 * Fills the view fields of a CommendAdapter.ViewHolder from an inflated item view and later clears
 * them. The constructor looks up each field's view by resource id inside source and casts it to
 * the field's type. unbind nulls the same fields and drops the holder reference, so a binding can
 * be released only once.
 */
package com.jalverix.doubleexposure.ui.detail.adapter;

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

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CommendAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private CommendAdapter.ViewHolder target;

    @UiThread
    public CommendAdapter$ViewHolder_ViewBinding(CommendAdapter.ViewHolder target, View source) {
        this.target = target;
        // Every lookup is required: Butter Knife's Utils throws an IllegalStateException naming
        // the quoted field when source holds no view with the id, and a view of another type fails
        // the cast.
        target.simpleDraweeView3 = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView3, "field 'simpleDraweeView3'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikeCount'", TextView.class);
        target.btnRepost = Utils.findRequiredViewAsType(source, R.id.btnRepost, "field 'btnRepost'", ImageView.class);
        target.tvTimeCreate = Utils.findRequiredViewAsType(source, R.id.tvTimeCreate, "field 'tvTimeCreate'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tvReply, "field 'tvReply'", HtmlTextView.class);
        target.btnReply = Utils.findRequiredViewAsType(source, R.id.btnReply, "field 'btnReply'", TextView.class);
        target.tvUserStatus = Utils.findRequiredViewAsType(source, R.id.tvUserStatus, "field 'tvUserStatus'", TextView.class);
        target.llQuote = Utils.findRequiredViewAsType(source, R.id.llQuote, "field 'llQuote'", LinearLayout.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
        // This lookup has no type argument, so any view carrying the id is accepted for
        // llLikeCount.
        target.llLikeCount = Utils.findRequiredView(source, R.id.llLikeCount, "field 'llLikeCount'");
        // ivVIp is filled from the view with id imageView3; the quoted name is only what an error
        // message would show.
        target.ivVIp = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'ivVIp'", ImageView.class);
        target.ctnAttachPhoto = Utils.findRequiredViewAsType(source, R.id.ctnAttachPhoto, "field 'ctnAttachPhoto'", LinearLayout.class);
        target.tvViewMoreReply = Utils.findRequiredViewAsType(source, R.id.tvViewMoreReply, "field 'tvViewMoreReply'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommendAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the reference before the fields means any later call fails the null check
            // above.
            this.target = null;
            target.simpleDraweeView3 = null;
            target.tvTitle = null;
            target.tvTime = null;
            target.tvLikeCount = null;
            target.btnRepost = null;
            target.tvTimeCreate = null;
            target.tvReply = null;
            target.btnReply = null;
            target.tvUserStatus = null;
            target.llQuote = null;
            target.ivLike = null;
            target.llLikeCount = null;
            target.ivVIp = null;
            target.ctnAttachPhoto = null;
            target.tvViewMoreReply = null;
        }
    }
}
