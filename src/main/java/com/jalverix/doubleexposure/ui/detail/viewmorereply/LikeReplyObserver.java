package com.jalverix.doubleexposure.ui.detail.viewmorereply;

import com.jalverix.doubleexposure.data.model.LikeReplyResponse;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.observer.BaseObserver;

public final class LikeReplyObserver extends BaseObserver<LikeReplyResponse> {
    final ReplyViewModel.ReplyLikeListener listener;
    final int likeCount;
    final boolean liked;

    LikeReplyObserver(ReplyViewModel.ReplyLikeListener listener, int likeCount, boolean liked) {
        this.listener = listener;
        this.likeCount = likeCount;
        this.liked = liked;
    }

    @Override
    public void onFailure(BaseException error) {
        error.printStackTrace();
        listener.onLikeChanged(likeCount, liked);
    }

    @Override
    public void onSuccess(LikeReplyResponse data) {
        if (data == null) {
            listener.onLikeChanged(likeCount, liked);
        }
    }
}
