package com.jalverix.doubleexposure.repository;

import com.jalverix.doubleexposure.network.api.PostApi;
import com.jalverix.doubleexposure.core.repository.api.impl.RemotePostRepository;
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

import h.a.l_2;

public class PostRepository implements PostApi {
    private static volatile PostRepository instance;
    private PostApi delegate;

    public PostRepository(PostApi service) {
        delegate = service;
    }

    public static PostRepository getInstance() {
        if (instance == null) {
            instance = new PostRepository(RemotePostRepository.getInstance());
        }
        return instance;
    }

    @Override
    public l_2<LikeReplyResponse> fetchLikeReplies(String comment, String type) {
        return delegate.fetchLikeReplies(comment, type);
    }

    @Override
    public l_2<StatusResponse> updateStatus(String content, String id, String userId) {
        return delegate.updateStatus(content, id, userId);
    }

    @Override
    public l_2<DetailListPostResponse> listPostDetails(String commentId, String userId, int limit, int page) {
        return delegate.listPostDetails(commentId, userId, limit, page);
    }

    @Override
    public l_2<Commends.PostsBean> fetchPostsPage(String itemId, String page) {
        return delegate.fetchPostsPage(itemId, page);
    }

    @Override
    public l_2<DetailPostResponse> getPostDetail(String postId, String userId) {
        return delegate.getPostDetail(postId, userId);
    }

    @Override
    public l_2<CommentPostResponse> getUserComments(String userId) {
        return delegate.getUserComments(userId);
    }

    @Override
    public l_2<Object> deleteComment(String itemId, String id) {
        return delegate.deleteComment(itemId, id);
    }

    @Override
    public l_2<StatusResponse> fetchStatus(String itemId) {
        return delegate.fetchStatus(itemId);
    }

    @Override
    public l_2<Object> addPostReaction(String commentId, String type) {
        return delegate.addPostReaction(commentId, type);
    }

    @Override
    public l_2<ProfilePostResponse> getProfilePosts(int page) {
        return delegate.getProfilePosts(page);
    }

    @Override
    public l_2<StatusResponse> followStatus(String itemId, String id) {
        return delegate.followStatus(itemId, id);
    }

    @Override
    public l_2<Commends> searchCommends(String commentId, int limit, String userId, String category, String date) {
        return delegate.searchCommends(commentId, limit, userId, category, date);
    }

    @Override
    public l_2<LikeReplyResponse> fetchLikeRepliesPage(String id) {
        return delegate.fetchLikeRepliesPage(id);
    }

    @Override
    public l_2<StatusResponse> fetchStatusByUrl(String url) {
        return delegate.fetchStatusByUrl(url);
    }

    @Override
    public l_2<Commends> getUserCommends(String itemId, int page, int type) {
        return delegate.getUserCommends(itemId, page, type);
    }

    @Override
    public l_2<LikeReplyResponse> fetchLikeRepliesFor(String userId, String status) {
        return delegate.fetchLikeRepliesFor(userId, status);
    }

    @Override
    public l_2<EditCommentResponse> editComment(String commentId, String content) {
        return delegate.editComment(commentId, content);
    }

    @Override
    public l_2<LikeReplyResponse> fetchLikeReplyList(String type, String id) {
        return delegate.fetchLikeReplyList(type, id);
    }

    @Override
    public l_2<DetailPostResponse> getPostDetailByQuery(String postId, String userId, String longitude, String latitude) {
        return delegate.getPostDetailByQuery(postId, userId, longitude, latitude);
    }

    @Override
    public l_2<PostCommentResponse> postComment(String postId, String content) {
        return delegate.postComment(postId, content);
    }

    @Override
    public l_2<CommentResponse> fetchComment(String commentId, String userId) {
        return delegate.fetchComment(commentId, userId);
    }
}
