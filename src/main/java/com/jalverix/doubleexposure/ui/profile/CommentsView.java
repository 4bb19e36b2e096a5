/*
 * Callbacks that CommentsPresenter makes on the main thread: refresh and load-more indicators,
 * list replacement and appends, empty, error and no-network states, and results of post requests.
 */
package com.jalverix.doubleexposure.ui.profile;

import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.ui.holder.Listener;

import java.util.List;

public interface CommentsView extends Listener {
    void onReportSent();

    void onDeleteFailed();

    void stopRefreshing();

    void showRefreshing();

    void showNoNetwork();

    void showEmptyState();

    void appendComments(List<Commends.PostsBean> posts);

    void onProfilePostDeleted(int postId);

    void stopLoadingMore();

    void showLoadingMore();

    void showProgress();

    void onError();

    void showCreatedProfilePost(Commends.PostsBean response);

    /**
     * The presenter passes the unsent post body here.
     */
    void onCreateProfilePostFailed(String postId);

    void revertLikeState(Commends.PostsBean post);

    void onReportFailed();

    void showComments(Commends response);
}
