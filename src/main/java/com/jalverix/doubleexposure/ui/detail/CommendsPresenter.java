/*
 * Presenter that requests thread comments and thread likes through PostRepository on the io
 * scheduler and delivers results on the main thread to the attached CommendsView. Every
 * subscription goes into disposables. Failures from both calls reach the view through
 * showCommentError.
 */
package com.jalverix.doubleexposure.ui.detail;

import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.data.model.StatusResponse;
import com.jalverix.doubleexposure.network.ApiClient;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.repository.PostRepository;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class CommendsPresenter extends ListenerHolder<CommendsView> {
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Prints the stack trace and forwards the message only while a view is attached; for
     * unexpected errors the message comes from the cause and can be null.
     */
    private void showError(BaseException e) {
        e.printStackTrace();
        if (getListener() != null) {
            getListener().showCommentError(e.getMessage());
        }
    }

    public void loadCommends(String threadId, int page, String order) {
        // The current time in milliseconds is sent as cache_time, so each request carries a
        // different value; the limit is fixed at 20 per page.
        disposables.add(PostRepository.getInstance().getThreadCommends(threadId, page, order, String.valueOf(System.currentTimeMillis()), "20")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BaseObserver<Commends>() {
                    @Override
                    public void onFailure(BaseException e) {
                        showError(e);
                    }

                    @Override
                    public void onSuccess(Commends data) {
                        // The view may detach before the reply arrives, so results are dropped
                        // while getListener returns null.
                        if (getListener() != null) {
                            getListener().showCommends(data);
                        }
                    }
                }));
    }

    // Likes the thread, that is its first post
    public void likeThread(String postId) {
        disposables.add(PostRepository.getInstance().likePost(ApiClient.UrlPaths.getLegacyPostLikesPath(postId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BaseObserver<StatusResponse>() {
                    @Override
                    public void onFailure(BaseException e) {
                        showError(e);
                    }

                    @Override
                    public void onSuccess(StatusResponse data) {
                    }
                }));
    }
}
