package com.jalverix.doubleexposure.ui.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.c.c;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CommendAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CommendAdapter.ViewHolder target;

    @UiThread
    public CommendAdapter$ViewHolder_ViewBinding(CommendAdapter.ViewHolder target, View source) {
        this.target = target;
        target.simpleDraweeView3 = c.c(source, R.id.simpleDraweeView3, "field 'simpleDraweeView3'", SimpleDraweeView.class);
        target.tvTitle = c.c(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTime = c.c(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvLikeCount = c.c(source, R.id.tvLikeCount, "field 'tvLikeCount'", TextView.class);
        target.btnRepost = c.c(source, R.id.btnRepost, "field 'btnRepost'", ImageView.class);
        target.tvTimeCreate = c.c(source, R.id.tvTimeCreate, "field 'tvTimeCreate'", TextView.class);
        target.tvReply = c.c(source, R.id.tvReply, "field 'tvReply'", HtmlTextView.class);
        target.btnReply = c.c(source, R.id.btnReply, "field 'btnReply'", TextView.class);
        target.tvUserStatus = c.c(source, R.id.tvUserStatus, "field 'tvUserStatus'", TextView.class);
        target.llQuote = c.c(source, R.id.llQuote, "field 'llQuote'", LinearLayout.class);
        target.ivLike = c.c(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
        target.llLikeCount = c.b(source, R.id.llLikeCount, "field 'llLikeCount'");
        target.ivVIp = c.c(source, R.id.imageView3, "field 'ivVIp'", ImageView.class);
        target.ctnAttachPhoto = c.c(source, R.id.ctnAttachPhoto, "field 'ctnAttachPhoto'", LinearLayout.class);
        target.tvViewMoreReply = c.c(source, R.id.tvViewMoreReply, "field 'tvViewMoreReply'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommendAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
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
