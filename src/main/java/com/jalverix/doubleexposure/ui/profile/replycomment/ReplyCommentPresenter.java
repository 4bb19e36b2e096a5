package com.jalverix.doubleexposure.ui.profile.replycomment;

import com.jalverix.doubleexposure.network.UrlPaths;
import com.jalverix.doubleexposure.data.model.LikeReplyResponse;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.exception.NetworkChecker;
import com.jalverix.doubleexposure.network.response.CommentPostResponse;
import com.jalverix.doubleexposure.network.response.CommentResponse;
import com.jalverix.doubleexposure.repository.PostRepository;
import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;

import h.a.y.a;

public class ReplyCommentPresenter extends ListenerHolder<ReplyCommentView> {

    private a disposables = new a();

    public void loadReplies(String comment_id) {
        if (!NetworkChecker.isConnected()) {
            getListener().showNetworkError();
            return;
        }
        getListener().showLoading();
        disposables.b(PostRepository.getInstance()
                .getUserComments(comment_id)
                .subscribeOn(h.a.e0.a.b())
                .observeOn(h.a.x.b.a.a())
                .subscribeWith(new BaseObserver<CommentPostResponse>() {
                    @Override
                    public void onFailure(BaseException exception) {
                        getListener().hideLoading();
                        exception.printStackTrace();
                        getListener().onError(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(CommentPostResponse response) {
                        if (response != null)
                            getListener().showReplies(response);
                        else
                            getListener().showEmpty();
                        getListener().hideLoading();
                    }
                }));
    }

    public void postReply(String comment_id, String content) {
        if (!NetworkChecker.isConnected()) {
            getListener().showNetworkError();
            return;
        }
        getListener().showSending();
        disposables.b(PostRepository.getInstance()
                .fetchComment(UrlPaths.getPostCommentsPath(comment_id), content)
                .subscribeOn(h.a.e0.a.b())
                .observeOn(h.a.x.b.a.a())
                .subscribeWith(new BaseObserver<CommentResponse>() {
                    @Override
                    public void onFailure(BaseException exception) {
                        getListener().hideLoading();
                        getListener().showRetry(content);
                        exception.printStackTrace();
                        getListener().onError(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(CommentResponse response) {
                        getListener().hideLoading();
                        try {
                            if (response != null)
                                getListener().onReplyPosted(response);
                            else
                                getListener().showRetry(content);
                        } catch (Exception e) {
                            e.printStackTrace();
                            getListener().showRetry(content);
                        }
                    }
                }));
    }

    public void dislikeReply(String replyOjectId, int position) {
        if (!NetworkChecker.isConnected()) {
            getListener().showNetworkError();
            return;
        }
        try {
            disposables.b(PostRepository.getInstance()
                    .fetchLikeReplyList(UrlPaths.getPostLikesPath(replyOjectId), "1")
                    .subscribeOn(h.a.e0.a.b())
                    .observeOn(h.a.x.b.a.a())
                    .subscribeWith(new BaseObserver<LikeReplyResponse>() {
                        @Override
                        public void onFailure(BaseException exception) {
                            exception.printStackTrace();
                            getListener().onError(exception.getMessage());
                            getListener().onLikeUpdated("dis_like", position);
                        }

                        @Override
                        public void onSuccess(LikeReplyResponse response) {
                            if (response == null)
                                getListener().onLikeUpdated("dis_like", position);

                        }
                    }));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void undoLikeReply(String replyOjectId, int position) {
        if (!NetworkChecker.isConnected()) {
            getListener().showNetworkError();
            return;
        }
        try {
            disposables.b(PostRepository.getInstance()
                    .fetchLikeRepliesFor(UrlPaths.getCommentLikesPath(replyOjectId), "1")
                    .subscribeOn(h.a.e0.a.b())
                    .observeOn(h.a.x.b.a.a())
                    .subscribeWith(new BaseObserver<LikeReplyResponse>() {
                        @Override
                        public void onFailure(BaseException exception) {
                            exception.printStackTrace();
                            getListener().onError(exception.getMessage());
                            getListener().onLikeUpdated("dis_like", position);
                        }

                        @Override
                        public void onSuccess(LikeReplyResponse response) {
                            if (response == null)
                                getListener().onLikeUpdated("dis_like", position);

                        }
                    }));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void likeReply(String replyOjectId, int position) {
        if (!NetworkChecker.isConnected()) {
            getListener().showNetworkError();
            return;
        }
        try {
            disposables.b(PostRepository.getInstance()
                    .fetchPostLikes(UrlPaths.getPostLikesPath(replyOjectId), "1")
                    .subscribeOn(h.a.e0.a.b())
                    .observeOn(h.a.x.b.a.a())
                    .subscribeWith(new BaseObserver<LikeReplyResponse>() {
                        @Override
                        public void onFailure(BaseException exception) {
                            exception.printStackTrace();
                            getListener().onError(exception.getMessage());
                            getListener().onLikeUpdated("like", position);
                        }

                        @Override
                        public void onSuccess(LikeReplyResponse response) {
                            if (response == null)
                                getListener().onLikeUpdated("like", position);
                        }
                    }));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
