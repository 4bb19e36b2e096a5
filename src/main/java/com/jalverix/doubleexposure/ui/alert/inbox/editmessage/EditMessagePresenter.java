/*
 * Sends edits of an inbox message or of a profile post comment to the backend and reports the
 * outcome to an attached EditMessageView. attachView must be called before either edit method,
 * because each one reads the view through getListener. Each request runs on the RxJava io
 * scheduler, its result arrives on the Android main thread, and its subscription is kept in one
 * shared CompositeDisposable. Both methods follow one pattern: with no network they report a
 * network error at once; otherwise they show loading, then restore content before either a success
 * callback or a try-again error.
 */
package com.jalverix.doubleexposure.ui.alert.inbox.editmessage;

import com.jalverix.doubleexposure.network.ApiClient;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.exception.NetworkChecker;
import com.jalverix.doubleexposure.network.response.EditCommentResponse;
import com.jalverix.doubleexposure.network.response.MessageResponse;
import com.jalverix.doubleexposure.repository.InboxRepository;
import com.jalverix.doubleexposure.repository.PostRepository;
import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;

public class EditMessagePresenter extends ListenerHolder<EditMessageView> {
    /**
     * Collects the subscription started by every call to either edit method.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private InboxRepository inboxService = InboxRepository.getInstance();
    private PostRepository postRepository  = PostRepository.getInstance();

    public void attachView(EditMessageView listener) {
        super.setListener(listener);
    }

    public void editMessage(long messageId,String message) {
        if (NetworkChecker.isNetworkAvailable()) {
            getListener().showLoading();
            // subscribeOn moves the request off the main thread, and observeOn brings the
            // callbacks back to it so the view can be updated directly.
            disposables.add(inboxService.sendMessage(messageId,message).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(new BaseObserver<MessageResponse>() {
                        @Override
                        public void onSuccess(MessageResponse response) {
                            // showContent runs first on every outcome, so the loading state never
                            // outlasts the reply.
                            getListener().showContent();
                            // A null response is treated like a failure, so the view always gets
                            // either onMessageUpdated or showTryAgainError once loading ends.
                            if (response != null){
                                getListener().onMessageUpdated(response);
                            }else{
                                getListener().showTryAgainError();
                            }
                        }

                        @Override
                        public void onFailure(BaseException exception) {
                            getListener().showContent();
                            getListener().showTryAgainError();
                        }
                    }));
        } else {
            // Offline calls never show loading, so no showContent is needed to undo it.
            getListener().showNetworkError();
        }
    }
    /**
     * The post is addressed by a path that ApiClient.UrlPaths builds from profilePostID, not by
     * the raw id. Otherwise the flow matches editMessage and ends in onEditCommentSuccess or
     * showTryAgainError.
     */
    public void editComment(int profilePostID, String message) {
        if (NetworkChecker.isNetworkAvailable()) {
            getListener().showLoading();
            disposables.add(postRepository.editProfilePost(ApiClient.UrlPaths.getProfilePostRootPath(profilePostID),message)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(new BaseObserver<EditCommentResponse>() {
                        @Override
                        public void onSuccess(EditCommentResponse response) {
                            getListener().showContent();
                            if (response != null){
                                getListener().onEditCommentSuccess(response);
                            }else{
                                getListener().showTryAgainError();
                            }
                        }
                        @Override
                        public void onFailure(BaseException exception) {
                            getListener().showContent();
                            getListener().showTryAgainError();
                        }
                    }));
        } else {
            getListener().showNetworkError();
        }
    }
}
