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
    private static volatile PostRepository instance;
    private PostApi delegate;

    public PostRepository(PostApi service) {
        delegate = service;
    }

    public static PostRepository getInstance() {
        if (instance == null) {
            instance = new PostRepository(com.jalverix.doubleexposure.network.api.impl.PostRepository.getInstance());
        }
        return instance;
    }

    @Override
    public Observable<LikeReplyResponse> fetchLikeReplies(String comment, String type) {
        return delegate.fetchLikeReplies(comment, type);
    }

    public Observable<LikeReplyResponse> fetchPostLikes(String url, String type) {
        return delegate.fetchLikeReplies(url, type);
    }

    @Override
    public Observable<StatusResponse> updateStatus(String content, String id, String userId) {
        return delegate.updateStatus(content, id, userId);
    }

    @Override
    public Observable<DetailListPostResponse> listPostDetails(String commentId, String userId, int limit, int page) {
        return delegate.listPostDetails(commentId, userId, limit, page);
    }

    @Override
    public Observable<Commends.PostsBean> fetchPostsPage(String itemId, String page) {
        return delegate.fetchPostsPage(itemId, page);
    }

    @Override
    public Observable<DetailPostResponse> getPostDetail(String postId, String userId) {
        return delegate.getPostDetail(postId, userId);
    }

    @Override
    public Observable<CommentPostResponse> getUserComments(String userId) {
        return delegate.getUserComments(userId);
    }

    @Override
    public Observable<Object> removeComment(String itemId, String id) {
        return delegate.removeComment(itemId, id);
    }

    public Observable<Object> reportPost(String url, String message) {
        return delegate.removeComment(url, message);
    }

    public Observable<Object> editProfilePost(String url, String message) {
        return delegate.removeComment(url, message);
    }

    @Override
    public Observable<StatusResponse> fetchStatus(String itemId) {
        return delegate.fetchStatus(itemId);
    }

    @Override
    public Observable<Object> addPostReaction(String commentId, String type) {
        return delegate.addPostReaction(commentId, type);
    }

    @Override
    public Observable<ProfilePostResponse> getProfilePosts(int page) {
        return delegate.getProfilePosts(page);
    }

    @Override
    public Observable<StatusResponse> followStatus(String itemId, String id) {
        return delegate.followStatus(itemId, id);
    }

    @Override
    public Observable<Commends> searchCommends(String commentId, int limit, String userId, String category, String date) {
        return delegate.searchCommends(commentId, limit, userId, category, date);
    }

    @Override
    public Observable<LikeReplyResponse> fetchLikeRepliesPage(String id) {
        return delegate.fetchLikeRepliesPage(id);
    }

    @Override
    public Observable<StatusResponse> fetchStatusByUrl(String url) {
        return delegate.fetchStatusByUrl(url);
    }

    @Override
    public Observable<Commends> getUserCommends(String itemId, int page, int type) {
        return delegate.getUserCommends(itemId, page, type);
    }

    @Override
    public Observable<LikeReplyResponse> fetchLikeRepliesFor(String userId, String status) {
        return delegate.fetchLikeRepliesFor(userId, status);
    }

    @Override
    public Observable<EditCommentResponse> editComment(String commentId, String content) {
        return delegate.editComment(commentId, content);
    }

    @Override
    public Observable<LikeReplyResponse> fetchLikeReplyList(String type, String id) {
        return delegate.fetchLikeReplyList(type, id);
    }

    @Override
    public Observable<DetailPostResponse> getPostDetailByQuery(String postId, String userId, String longitude, String latitude) {
        return delegate.getPostDetailByQuery(postId, userId, longitude, latitude);
    }

    @Override
    public Observable<PostCommentResponse> postComment(String postId, String content) {
        return delegate.postComment(postId, content);
    }

    @Override
    public Observable<CommentResponse> fetchComment(String commentId, String userId) {
        return delegate.fetchComment(commentId, userId);
    }
}
