/*
 * Exposes the post and profile-post operations of PostApi by forwarding each call, with its
 * arguments unchanged, to a wrapped PostApi. Each method returns that delegate's Observable as it
 * is. A shared instance comes from getInstance, which wraps the implementation class of the same
 * simple name in the network.api.impl package. The public constructor lets callers wrap any other
 * PostApi instead. No method adds caching, threading or error handling, so scheduling and
 * subscription are left to the caller and the delegate.
 */
package com.jalverix.doubleexposure.repository;

import com.jalverix.doubleexposure.network.api.PostApi;
import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.data.model.LikeReplyResponse;
import com.jalverix.doubleexposure.data.model.StatusResponse;
import com.jalverix.doubleexposure.network.response.CommentPostResponse;
import com.jalverix.doubleexposure.network.response.CommentResponse;
import com.jalverix.doubleexposure.network.response.DetailListPostResponse;
import com.jalverix.doubleexposure.network.response.DetailPostResponse;
import com.jalverix.doubleexposure.network.response.EditCommentResponse;
import com.jalverix.doubleexposure.network.response.PostCommentResponse;
import com.jalverix.doubleexposure.network.response.ProfilePostResponse;

import io.reactivex.Observable;

public class PostRepository implements PostApi {
    /**
     * Shared instance, null until the first getInstance call assigns it.
     */
    private static volatile PostRepository instance;
    /**
     * Target of every forwarded call, set once in the constructor.
     */
    private PostApi delegate;

    /**
     * The service is not checked for null here, so a null service fails with NullPointerException
     * only at the first forwarded call.
     */
    public PostRepository(PostApi service) {
        delegate = service;
    }

    /**
     * Builds the shared instance on first use and returns that same object on later calls. Its
     * delegate is whatever the impl-package class's getInstance returns, so this class is an extra
     * layer over that object rather than a replacement for it.
     */
    public static PostRepository getInstance() {
        if (instance == null) {
            instance = new PostRepository(com.jalverix.doubleexposure.network.api.impl.PostRepository.getInstance());
        }
        return instance;
    }

    @Override
    public Observable<LikeReplyResponse> unlikeByReaction(String url, String reaction) {
        return delegate.unlikeByReaction(url, reaction);
    }

    /**
     * Not declared by PostApi. It sends exactly the same request as unlikeByReaction with the same
     * url and reaction, so callers can use either name.
     */
    public Observable<LikeReplyResponse> unlikeProfilePostByReaction(String url, String reaction) {
        return delegate.unlikeByReaction(url, reaction);
    }

    @Override
    public Observable<StatusResponse> reportWithDevice(String url, String message, String device) {
        return delegate.reportWithDevice(url, message, device);
    }

    @Override
    public Observable<DetailListPostResponse> getPostTree(String postId, String threadId, int page, int limit) {
        return delegate.getPostTree(postId, threadId, page, limit);
    }

    @Override
    public Observable<Commends.PostsBean> createProfilePost(String url, String body) {
        return delegate.createProfilePost(url, body);
    }

    @Override
    public Observable<DetailPostResponse> editPost(String url, String body) {
        return delegate.editPost(url, body);
    }

    @Override
    public Observable<CommentPostResponse> getProfilePostComments(String profilePostId) {
        return delegate.getProfilePostComments(profilePostId);
    }

    @Override
    public Observable<Object> sendReport(String url, String message) {
        return delegate.sendReport(url, message);
    }

    /**
     * reportPost and reportProfilePost are both extra names for sendReport and produce identical
     * requests; only the name used at the call site differs.
     */
    public Observable<Object> reportPost(String url, String message) {
        return delegate.sendReport(url, message);
    }

    public Observable<Object> reportProfilePost(String url, String message) {
        return delegate.sendReport(url, message);
    }

    @Override
    public Observable<StatusResponse> unlikePost(String url) {
        return delegate.unlikePost(url);
    }

    @Override
    public Observable<Object> deleteProfilePost(String url, String reason) {
        return delegate.deleteProfilePost(url, reason);
    }

    @Override
    public Observable<ProfilePostResponse> getProfilePost(int profilePostId) {
        return delegate.getProfilePost(profilePostId);
    }

    @Override
    public Observable<StatusResponse> deletePost(String url, String reason) {
        return delegate.deletePost(url, reason);
    }

    /**
     * order, cacheTime and limit pass through as strings with no parsing or range check, while
     * page stays an int.
     */
    @Override
    public Observable<Commends> getThreadCommends(String threadId, int page, String order, String cacheTime, String limit) {
        return delegate.getThreadCommends(threadId, page, order, cacheTime, limit);
    }

    @Override
    public Observable<LikeReplyResponse> unlikeProfilePost(String url) {
        return delegate.unlikeProfilePost(url);
    }

    @Override
    public Observable<StatusResponse> likePost(String url) {
        return delegate.likePost(url);
    }

    @Override
    public Observable<Commends> getUserTimeline(String userId, int page, int limit) {
        return delegate.getUserTimeline(userId, page, limit);
    }

    @Override
    public Observable<LikeReplyResponse> likeProfilePostComment(String url, String reaction) {
        return delegate.likeProfilePostComment(url, reaction);
    }

    @Override
    public Observable<EditCommentResponse> editProfilePost(String url, String body) {
        return delegate.editProfilePost(url, body);
    }

    @Override
    public Observable<LikeReplyResponse> likeProfilePost(String url, String reaction) {
        return delegate.likeProfilePost(url, reaction);
    }

    /**
     * quoteId and device reach the delegate unchanged, so whether null or empty values are
     * accepted depends on the delegate.
     */
    @Override
    public Observable<DetailPostResponse> createPost(String threadId, String body, String quoteId, String device) {
        return delegate.createPost(threadId, body, quoteId, device);
    }

    @Override
    public Observable<PostCommentResponse> postComment(String url, String body) {
        return delegate.postComment(url, body);
    }

    /**
     * Takes a url and body like postComment, but returns the delegate's CommentResponse instead of
     * a PostCommentResponse.
     */
    @Override
    public Observable<CommentResponse> postReply(String url, String body) {
        return delegate.postReply(url, body);
    }
}
