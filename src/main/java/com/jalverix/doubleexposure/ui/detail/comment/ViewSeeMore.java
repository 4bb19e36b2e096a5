/*
 * Shows a "view more replies" label filled with the reply count and, when tapped, opens the reply
 * screen with the given int passed as the "data" extra. The constructor stores the context and
 * count before calling initView, because the label text and the click handler both read them.
 */
package com.jalverix.doubleexposure.ui.detail.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ui.detail.viewmorereply.ViewMoreReplyActivity;

public class ViewSeeMore extends FrameLayout {
  @BindView(R.id.tvViewMoreReply) TextView tvViewMoreReply;
  private Context context;
  private int replyCount = 0;

  public ViewSeeMore(@NonNull Context context, int replyCount, int data) {
    super(context);
    this.context = context;
    this.replyCount = replyCount;
    initView(data);
  }

  @SuppressLint("StringFormatInvalid")
  void initView(int data) {
    // Inflates into this frame with attachToRoot true, so the binding step below can find
    // tvViewMoreReply among this view's own children; it must come before binding.
    LayoutInflater.from(getContext()).inflate(R.layout.item_comment_child_2, this, true);
    ButterKnife.bind(this);
    tvViewMoreReply.setText(context.getResources().getString(R.string.txt_view_more_reply, replyCount));
    tvViewMoreReply.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent i = new Intent(context, ViewMoreReplyActivity.class);
        i.putExtra("data", data);
        context.startActivity(i);
      }
    });
  }
}
