/*
 * Fulfils PostApi by handing each call to the matching method of a PostService, which it gets from
 * the inherited createService. One lazily created instance is shared by all callers. Most methods
 * pass the service's emissions through RxHelper.unwrapResponse() and then compose
 * RxHelper.applySchedulers(). Some stop after the unwrap step, and some return the service
 * observable unchanged, so callers of those receive the raw emissions and must choose threads
 * themselves. No state is kept between calls except the shared instance.
 */
package com.jalverix.doubleexposure.network.api.impl;

import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.data.model.LikeReplyResponse;
import com.jalverix.doubleexposure.data.model.StatusResponse;
import com.jalverix.doubleexposure.network.client.RetrofitClient;
import com.jalverix.doubleexposure.network.observer.RxHelper;
import com.jalverix.doubleexposure.network.api.PostApi;
import com.jalverix.doubleexposure.network.response.CommentPostResponse;
import com.jalverix.doubleexposure.network.response.CommentResponse;
import com.jalverix.doubleexposure.network.response.DetailListPostResponse;
import com.jalverix.doubleexposure.network.response.DetailPostResponse;
import com.jalverix.doubleexposure.network.response.EditCommentResponse;
import com.jalverix.doubleexposure.network.response.PostCommentResponse;
import com.jalverix.doubleexposure.network.response.ProfilePostResponse;
import com.jalverix.doubleexposure.network.service.PostService;

import io.reactivex.Observable;

/**
 * Extends RetrofitClient to use createService, and implements PostApi so callers can depend on the
 * interface.
 */
public class PostRepository extends RetrofitClient implements PostApi {
    /**
     * Stays null until the first getInstance call; after that, every call returns this same
     * object.
     */
    private static PostRepository instance;

    /**
     * Private, so getInstance is the only way to obtain a repository.
     */
    private PostRepository() {}

    /**
     * Builds the repository on first use and returns the stored one on every later call.
     */
    public static PostRepository getInstance() {
        if (instance == null) {
            instance = new PostRepository();
        }
        return instance;
    }

    @Override
    public Observable<LikeReplyResponse> unlikeByReaction(String url, String reaction) {
        // This is the pipeline most methods share. It looks up the service, makes the call, passes
        // each emission through unwrapResponse, and only then applies the helper's scheduler
        // transform to the converted stream.
        return createService(PostService.class)
                .unlikeByReaction(url, reaction)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<StatusResponse> reportWithDevice(String url, String message, String device) {
        // Returns the service observable as it is, with no unwrap and no scheduler transform. The
        // subscriber gets exactly what PostService emits, on whatever thread it emits it.
        return createService(PostService.class)
                .reportWithDevice(url, message, device);
    }

    @Override
    public Observable<DetailListPostResponse> getPostTree(String postId, String threadId, int page, int limit) {
        return createService(PostService.class)
                .getPostTree(postId, threadId, page, limit)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<Commends.PostsBean> createProfilePost(String url, String body) {
        return createService(PostService.class)
                .createProfilePost(url, body)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<DetailPostResponse> editPost(String url, String body) {
        // Unwraps the result but adds no applySchedulers, so the caller decides where to subscribe
        // and observe.
        return createService(PostService.class)
                .editPost(url, body)
                .flatMap(RxHelper.unwrapResponse());
    }

    @Override
    public Observable<CommentPostResponse> getProfilePostComments(String profilePostId) {
        return createService(PostService.class)
                .getProfilePostComments(profilePostId)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<Object> sendReport(String url, String message) {
        return createService(PostService.class)
                .sendReport(url, message)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<StatusResponse> unlikePost(String url) {
        // Returns the raw service stream, like reportWithDevice.
        return createService(PostService.class)
                .unlikePost(url);
    }

    @Override
    public Observable<Object> deleteProfilePost(String url, String reason) {
        return createService(PostService.class)
                .deleteProfilePost(url, reason)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<ProfilePostResponse> getProfilePost(int profilePostId) {
        // The int id is passed to the service unchanged, and the result goes through the full
        // unwrap-and-schedule chain.
        return createService(PostService.class)
                .getProfilePost(profilePostId)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<StatusResponse> deletePost(String url, String reason) {
        // The reason is forwarded as is, and the service result is returned without unwrapping or
        // a scheduler change.
        return createService(PostService.class)
                .deletePost(url, reason);
    }

    @Override
    public Observable<Commends> getThreadCommends(String threadId, int page, String order, String cacheTime, String limit) {
        // order, cacheTime and limit go to the service as the same strings; only the unwrap step
        // follows, with no scheduler transform.
        return createService(PostService.class)
                .getThreadCommends(threadId, page, order, cacheTime, limit)
                .flatMap(RxHelper.unwrapResponse());
    }

    @Override
    public Observable<LikeReplyResponse> unlikeProfilePost(String url) {
        return createService(PostService.class)
                .unlikeProfilePost(url)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<StatusResponse> likePost(String url) {
        // Like unlikePost, this returns the service observable directly.
        return createService(PostService.class)
                .likePost(url);
    }

    @Override
    public Observable<Commends> getUserTimeline(String userId, int page, int limit) {
        // The timeline is unwrapped but not moved to other schedulers, as in editPost.
        return createService(PostService.class)
                .getUserTimeline(userId, page, limit)
                .flatMap(RxHelper.unwrapResponse());
    }

    @Override
    public Observable<LikeReplyResponse> likeProfilePostComment(String url, String reaction) {
        return createService(PostService.class)
                .likeProfilePostComment(url, reaction)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<EditCommentResponse> editProfilePost(String url, String body) {
        return createService(PostService.class)
                .editProfilePost(url, body)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<LikeReplyResponse> likeProfilePost(String url, String reaction) {
        return createService(PostService.class)
                .likeProfilePost(url, reaction)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<DetailPostResponse> createPost(String threadId, String body, String quoteId, String device) {
        // quoteId and device are passed straight through. The created post is unwrapped, but the
        // caller still picks the threads.
        return createService(PostService.class)
                .createPost(threadId, body, quoteId, device)
                .flatMap(RxHelper.unwrapResponse());
    }

    @Override
    public Observable<PostCommentResponse> postComment(String url, String body) {
        return createService(PostService.class)
                .postComment(url, body)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<CommentResponse> postReply(String url, String body) {
        // Uses the same unwrap-then-schedule chain as postComment, with the reply address given as
        // the full url.
        return createService(PostService.class)
                .postReply(url, body)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }
}
