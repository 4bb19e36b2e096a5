/*
 * Keeps reply-screen state as LiveData wrapped in Resource. It posts comments, loads a profile
 * post and toggles likes through PostRepository, running each on the IO scheduler and delivering
 * on the main thread. postComment and loadProfilePost publish a success or error Resource to their
 * LiveData. Like results instead go straight to the caller's ReplyLikeListener through the like
 * and unlike observers. All subscriptions share one CompositeDisposable, and once clearDisposables
 * runs, RxJava disposes any request added later at once.
 */
package com.jalverix.doubleexposure.ui.detail.viewmorereply;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalverix.doubleexposure.data.resource.Resource;
import com.jalverix.doubleexposure.network.ApiClient;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.network.response.PostCommentResponse;
import com.jalverix.doubleexposure.network.response.ProfilePostResponse;
import com.jalverix.doubleexposure.network.response.Tree;
import com.jalverix.doubleexposure.repository.PostRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class ReplyViewModel extends ViewModel {
    private final MutableLiveData<Resource<List<Tree>>> treesLiveData;
    private final MutableLiveData<Resource<Tree>> replyLiveData;
    private final MutableLiveData<Resource<ProfilePostResponse>> profilePostLiveData;
    private final CompositeDisposable disposables;
    private final PostRepository repository;

    public ReplyViewModel() {
        treesLiveData = new MutableLiveData<>();
        replyLiveData = new MutableLiveData<>();
        profilePostLiveData = new MutableLiveData<>();
        disposables = new CompositeDisposable();
        repository = PostRepository.getInstance();
    }

    public final void postComment(int id, String commentBody) {
        // The int id becomes a string for the comment-list path, so 7 becomes "7". On success the
        // LiveData gets only the new comment Tree, not the whole response.
        disposables.add(repository.postComment(ApiClient.UrlPaths.getPostCommentListPath(String.valueOf(id)), commentBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new BaseObserver<PostCommentResponse>() {
                @Override
                public void onFailure(BaseException error) {
                    // The helper returns a raw MutableLiveData, so the compiler does not check
                    // that the value matches Resource<Tree>.
                    replyLiveDataOf(ReplyViewModel.this)
                        .setValue(Resource.FACTORY.error(error));
                    error.printStackTrace();
                }

                @Override
                public void onSuccess(PostCommentResponse profilePost) {
                    replyLiveDataOf(ReplyViewModel.this)
                        .setValue(Resource.FACTORY.success(profilePost.getComment()));
                }
            }));
    }

    public final void clearDisposables() {
        disposables.dispose();
    }

    public final LiveData<Resource<Tree>> getReplyLiveData() {
        return replyLiveData;
    }

    public final LiveData<Resource<ProfilePostResponse>> getProfileLiveData() {
        return profilePostLiveData;
    }

    /**
     * liked is the state before the tap. false sends a like with body "1", and true sends an
     * unlike. likeCount and liked go to the observer unchanged so it can report them back. For
     * example, liked=true with likeCount=5 reports (5, true) if the unlike fails.
     */
    public final void toggleLike(int id, int likeCount, boolean liked, ReplyLikeListener listener) {
        if (!liked) {
            disposables.add(
                PostRepository.getInstance()
                    .likeProfilePost(ApiClient.UrlPaths.getProfilePostLikesPath(id), "1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new LikeReplyObserver(listener, likeCount, liked)));
        } else {
            disposables.add(
                PostRepository.getInstance()
                    .unlikeProfilePost(ApiClient.UrlPaths.getProfilePostLikesPath(id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new UnlikeReplyObserver(listener, likeCount, liked)));
        }
    }

    /**
     * Failures and successes are both published as a Resource, so observers of getProfileLiveData
     * get the error instead of silence.
     */
    public final void loadProfilePost(int postId) {
        disposables.add(repository
            .getProfilePost(postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new BaseObserver<ProfilePostResponse>() {
                @Override
                public void onFailure(BaseException error) {
                    profileLiveDataOf(ReplyViewModel.this)
                        .setValue(Resource.FACTORY.error(error));
                    error.printStackTrace();
                }

                @Override
                public void onSuccess(ProfilePostResponse profilePost) {
                    profileLiveDataOf(ReplyViewModel.this)
                        .setValue(Resource.FACTORY.success(profilePost));
                }
            }));
    }

    /**
     * These static accessors return raw MutableLiveData, so the setValue calls on them skip
     * generic type checks.
     */
    private static MutableLiveData treesLiveDataOf(ReplyViewModel viewModel) {
        return viewModel.treesLiveData;
    }

    private static MutableLiveData replyLiveDataOf(ReplyViewModel viewModel) {
        return viewModel.replyLiveData;
    }

    private static MutableLiveData profileLiveDataOf(ReplyViewModel viewModel) {
        return viewModel.profilePostLiveData;
    }

    /**
     * Gets the like count and liked flag the reply should display after a like or unlike request.
     */
    public interface ReplyLikeListener {
        void onLikeChanged(int likeCount, boolean liked);
    }
}
