package com.jalverix.doubleexposure.ui.profile;

import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.ui.holder.Listener;

import java.util.List;

public interface CommentsView extends Listener {
    void onCommentUpdated();

    void onReportFailed();

    void stopRefreshing();

    void showRefreshing();

    void showNoNetwork();

    void showEmptyState();

    void appendComments(List<Commends.PostsBean> posts);

    void onCommentReported(int postId);

    void stopLoadingMore();

    void showLoadingMore();

    void showProgress();

    void onError();

    void showPostDetail(Commends.PostsBean response);

    void onPostDetailFailed(String postId);

    void revertLikeState(Commends.PostsBean post);

    void onUpdateFailed();

    void showComments(Commends response);
}
