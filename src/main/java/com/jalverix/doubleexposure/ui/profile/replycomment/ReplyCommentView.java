/*
 * Callbacks for a reply-comment screen to show sending, loading, empty, error and retry states,
 * loaded replies, a posted reply and like updates.
 */
package com.jalverix.doubleexposure.ui.profile.replycomment;

import com.jalverix.doubleexposure.network.response.CommentPostResponse;
import com.jalverix.doubleexposure.network.response.CommentResponse;
import com.jalverix.doubleexposure.ui.holder.Listener;

/**
 * Implementers must also provide every callback of Listener.
 */
public interface ReplyCommentView extends Listener {
    void showSending();

    void onReplyPosted(CommentResponse commentResponse);

    void showReplies(CommentPostResponse response);

    void hideLoading();

    void showLoading();

    void showNetworkError();

    void showEmpty();

    void showRetry(String content);

    void onError(String message);

    void onLikeUpdated(String documentId, int position);
}
