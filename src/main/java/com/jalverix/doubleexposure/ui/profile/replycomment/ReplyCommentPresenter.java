/*
 * Runs the network calls behind the reply screen and reports each result to the attached
 * ReplyCommentView. Each public method first checks connectivity and, when offline, calls
 * showNetworkError without sending anything. Requests run on the RxJava io scheduler and deliver
 * on the Android main thread. Every subscription goes into one CompositeDisposable, so detachView
 * can cancel any still pending. Like and unlike results matter only on failure: the view has
 * already changed the count, so an error or a null response tells it to roll back.
 */
package com.jalverix.doubleexposure.ui.profile.replycomment;

import com.jalverix.doubleexposure.network.ApiClient.UrlPaths;
import com.jalverix.doubleexposure.data.model.LikeReplyResponse;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.exception.NetworkChecker;
import com.jalverix.doubleexposure.network.response.CommentPostResponse;
import com.jalverix.doubleexposure.network.response.CommentResponse;
import com.jalverix.doubleexposure.repository.PostRepository;
import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;

import io.reactivex.disposables.CompositeDisposable;

public class ReplyCommentPresenter extends ListenerHolder<ReplyCommentView> {

    /**
     * Collects every subscription this presenter starts so that they can all be disposed together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void detachView() {
        // Disposes the pending requests before the view reference is dropped, so no callback
        // arrives for a missing view.
        disposables.clear();
        super.detachView();
    }

    public void loadReplies(String comment_id) {
        if (!NetworkChecker.isConnected()) {
            getListener().showNetworkError();
            return;
        }
        // Called before the request is subscribed, so the loading bar shows even if the response
        // arrives quickly.
        getListener().showLoading();
        disposables.add(PostRepository.getInstance()
                .getProfilePostComments(comment_id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<CommentPostResponse>() {
                    @Override
                    public void onFailure(BaseException exception) {
                        getListener().hideLoading();
                        exception.printStackTrace();
                        getListener().onError(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(CommentPostResponse response) {
                        // A null response counts as an empty thread, not as an error.
                        if (response != null)
                            getListener().showReplies(response);
                        else
                            getListener().showEmpty();
                        // Runs after either branch, which also stops the pull-to-refresh spinner.
                        getListener().hideLoading();
                    }
                }));
    }

    public void postReply(String comment_id, String content) {
        if (!NetworkChecker.isConnected()) {
            getListener().showNetworkError();
            return;
        }
        // Shows the "please wait" bar, which hideLoading hides again in both callbacks.
        getListener().showSending();
        disposables.add(PostRepository.getInstance()
                .postReply(UrlPaths.getPostCommentsPath(comment_id), content)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<CommentResponse>() {
                    @Override
                    public void onFailure(BaseException exception) {
                        // hideLoading runs first because it hides the bar; showRetry then shows
                        // the bar again with the retry message and the restored text.
                        getListener().hideLoading();
                        getListener().showRetry(content);
                        exception.printStackTrace();
                        getListener().onError(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(CommentResponse response) {
                        getListener().hideLoading();
                        // An exception thrown while the view builds the new reply is also treated
                        // as a failed post, so the text is given back for another try.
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

    public void likeProfilePost(String replyOjectId, int position) {
        if (!NetworkChecker.isConnected()) {
            getListener().showNetworkError();
            return;
        }
        // Only exceptions thrown while setting up the request are caught here; they are printed
        // and no rollback is sent.
        try {
            disposables.add(PostRepository.getInstance()
                    .likeProfilePost(UrlPaths.getPostLikesPath(replyOjectId), "1")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(new BaseObserver<LikeReplyResponse>() {
                        @Override
                        public void onFailure(BaseException exception) {
                            exception.printStackTrace();
                            getListener().onError(exception.getMessage());
                            // "dis_like" labels the rollback of a like; the view decides what to
                            // restore from the position and its saved state.
                            getListener().onLikeUpdated("dis_like", position);
                        }

                        @Override
                        public void onSuccess(LikeReplyResponse response) {
                            // A non-null response needs no action, since the view already shows
                            // the new like.
                            if (response == null)
                                getListener().onLikeUpdated("dis_like", position);

                        }
                    }));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same flow as likeProfilePost, but it builds the comment like path from the given id and
     * rolls back the reply row at position.
     */
    public void likeComment(String replyOjectId, int position) {
        if (!NetworkChecker.isConnected()) {
            getListener().showNetworkError();
            return;
        }
        try {
            disposables.add(PostRepository.getInstance()
                    .likeProfilePostComment(UrlPaths.getCommentLikesPath(replyOjectId), "1")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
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

    /**
     * The reverse of likeProfilePost; on failure it reports "like" so the view restores the liked
     * state it saved.
     */
    public void unlikeProfilePost(String replyOjectId, int position) {
        if (!NetworkChecker.isConnected()) {
            getListener().showNetworkError();
            return;
        }
        try {
            disposables.add(PostRepository.getInstance()
                    .unlikeProfilePostByReaction(UrlPaths.getPostLikesPath(replyOjectId), "1")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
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
