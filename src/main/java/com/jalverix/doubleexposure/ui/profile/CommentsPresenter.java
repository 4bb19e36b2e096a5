/*
 * Drives a profile comments screen. Each request method first checks connectivity, then asks the
 * CommentsView for a progress or loading state. It then runs one PostRepository request on the io
 * scheduler and reports the outcome to the view on the Android main thread. Every request's
 * disposable goes into one shared CompositeDisposable, which detachView clears so pending requests
 * stop before the view is released. Loading is paged, with page 1 treated as a refresh and later
 * pages as appends. The other methods delete, create, like or unlike, and report single profile
 * posts.
 */
package com.jalverix.doubleexposure.ui.profile;

import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.data.model.LikeReplyResponse;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.exception.NetworkChecker;
import com.jalverix.doubleexposure.network.ApiClient;
import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.repository.PostRepository;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;

import io.reactivex.disposables.CompositeDisposable;

public class CommentsPresenter extends ListenerHolder<CommentsView> {
    /**
     * Fixed reason sent with every delete request; nothing in this class changes it.
     */
    private String deleteReason = "Wrong post";
    /**
     * Holds every in-flight request; clear() disposes them but keeps the composite usable, so
     * requests can still be added afterwards.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public void detachView() {
        // Disposing first stops pending callbacks before the parent releases the view, so no
        // result arrives after detach.
        subscriptions.clear();
        super.detachView();
    }

    public void deleteProfilePost(int postId) {
        // Without a network the view only gets showNoNetwork, and no request or indicator starts;
        // the other request methods share this guard.
        if (!NetworkChecker.isNetworkAvailable()) {
            getListener().showNoNetwork();
            return;
        }
        getListener().showProgress();
        // The post path is built from postId; the response body is ignored, and success only
        // reports the same postId back to the view.
        subscriptions.add(PostRepository.getInstance().deleteProfilePost(ApiClient.UrlPaths.getProfilePostPath(postId), deleteReason)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    public void onFailure(BaseException exception) {
                        getListener().onDeleteFailed();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        getListener().onProfilePostDeleted(postId);

                    }
                }));

    }

    /**
     * page selects the mode: 1 is a refresh that replaces content, any other value loads more and
     * appends. The callbacks capture page to stop the matching indicator.
     */
    public void loadComments(String boardId, final int page, int size) {
        if (!NetworkChecker.isNetworkAvailable()) {
            getListener().showNoNetwork();
            return;
        }
        if (page == 1)
            getListener().showRefreshing();
        else
            getListener().showLoadingMore();
        subscriptions.add(PostRepository.getInstance().getUserTimeline(boardId, page, size)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<Commends>() {
                    @Override
                    public void onFailure(BaseException exception) {
                        // Shows the error, then stops whichever indicator loadComments started;
                        // any exception thrown here is rethrown wrapped in a RuntimeException.
                        try {
                            exception.printStackTrace();
                            getListener().onError();
                            if (page == 1)
                                getListener().stopRefreshing();
                            else
                                getListener().stopLoadingMore();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onSuccess(Commends response) {
                        try {
                            if (page == 1) {
                                // Example: page 1 with postsTotal 0 shows the empty state even if
                                // the posts list is non-empty, because the total alone decides.
                                if (response == null || response.getPosts() == null || response.getPostsTotal() <= 0)
                                    getListener().showEmptyState();
                                else
                                    getListener().showComments(response);
                                getListener().stopRefreshing();
                            } else {
                                // For later pages the indicator stops first; a page with no posts,
                                // e.g. page 4 returning none, appends nothing and shows no empty
                                // state.
                                getListener().stopLoadingMore();
                                if (response != null && response.getPosts() != null && response.getPosts().size() > 0)
                                    getListener().appendComments(response.getPosts());
                            }

                        } catch (Exception e) {
                            // Exceptions during success handling are printed and swallowed, unlike
                            // the failure path.
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Posts body to the user's timeline path; unlike delete and report, no progress indicator is
     * shown first.
     */
    public void createProfilePost(String userId, String body) {
        if (!NetworkChecker.isNetworkAvailable()) {
            getListener().showNoNetwork();
            return;
        }
        String timelinePath = ApiClient.UrlPaths.getUserTimelinePath(userId);
        subscriptions.add(PostRepository.getInstance().createProfilePost(timelinePath, body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<Commends.PostsBean>() {
                    @Override
                    public void onFailure(BaseException exception) {
                        // A failure reports the original body back and then shows a generic error;
                        // a null success response reports the body without the error call.
                        getListener().onCreateProfilePostFailed(body);
                        getListener().onError();
                    }

                    @Override
                    public void onSuccess(Commends.PostsBean response) {
                        if (response != null)
                            getListener().showCreatedProfilePost(response);
                        else
                            getListener().onCreateProfilePostFailed(body);
                    }
                }));
    }

    /**
     * Picks like or unlike from the post's current isPostIsLiked flag, both against the likes path
     * for the post's id. A non-null response makes no view call; a failure or null response asks
     * the view to revert the post's like state.
     */
    public void toggleLike(final Commends.PostsBean post) {

        if (!NetworkChecker.isNetworkAvailable()) {
            getListener().showNoNetwork();
            return;
        }
        // Catches exceptions raised while building the request, such as a null post, and prints
        // them instead of propagating.
        try {
            if (!post.isPostIsLiked())
                subscriptions.add(PostRepository.getInstance().likeProfilePost(ApiClient.UrlPaths.getProfilePostLikesPath(post.getProfilePostID()), "1")
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new BaseObserver<LikeReplyResponse>() {
                            @Override
                            public void onFailure(BaseException exception) {
                                exception.printStackTrace();
                                getListener().onError();
                                getListener().revertLikeState(post);

                            }

                            @Override
                            public void onSuccess(LikeReplyResponse response) {
                                if (response == null)
                                    getListener().revertLikeState(post);
                            }
                        }));
            else {
                subscriptions.add(PostRepository.getInstance().unlikeProfilePost(ApiClient.UrlPaths.getProfilePostLikesPath(post.getProfilePostID()))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new BaseObserver<LikeReplyResponse>() {
                            @Override
                            public void onFailure(BaseException exception) {
                                exception.printStackTrace();
                                getListener().onError();
                                getListener().revertLikeState(post);

                            }

                            @Override
                            public void onSuccess(LikeReplyResponse response) {
                                if (response == null)
                                    getListener().revertLikeState(post);
                            }
                        }));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * newreply is sent as the report text; progress is shown first, and the outcome is reported as
     * sent or failed with the response body ignored.
     */
    public void reportProfilePost(int postId, String newreply) {
        if (!NetworkChecker.isNetworkAvailable()) {
            getListener().showNoNetwork();
            return;
        }
        getListener().showProgress();
        subscriptions.add(PostRepository.getInstance().reportProfilePost(ApiClient.UrlPaths.getProfilePostReportPath(postId), newreply)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    public void onFailure(BaseException exception) {
                        getListener().onReportFailed();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        getListener().onReportSent();
                    }
                }));
    }

}
