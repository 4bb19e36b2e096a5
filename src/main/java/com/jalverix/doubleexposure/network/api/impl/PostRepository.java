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

public class PostRepository extends RetrofitClient implements PostApi {
    private static PostRepository instance;

    private PostRepository() {}

    public static PostRepository getInstance() {
        if (instance == null) {
            instance = new PostRepository();
        }
        return instance;
    }

    @Override
    public Observable<LikeReplyResponse> fetchLikeReplies(String url, String apiKey) {
        return createService(PostService.class)
                .fetchLikeReplies(url, apiKey)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<StatusResponse> updateStatus(String str, String apiKey, String signature) {
        return createService(PostService.class)
                .updateStatus(str, apiKey, signature);
    }

    @Override
    public Observable<DetailListPostResponse> listPostDetails(String userId, String postId, int page, int limit) {
        return createService(PostService.class)
                .listPostDetails(userId, postId, page, limit)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<Commends.PostsBean> fetchPostsPage(String url, String apiKey) {
        return createService(PostService.class)
                .fetchPostsPage(url, apiKey)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<DetailPostResponse> getPostDetail(String postId, String userId) {
        return createService(PostService.class)
                .getPostDetail(postId, userId)
                .flatMap(RxHelper.unwrapResponse());
    }

    @Override
    public Observable<CommentPostResponse> getUserComments(String userId) {
        return createService(PostService.class)
                .getUserComments(userId)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<Object> removeComment(String postId, String commentId) {
        return createService(PostService.class)
                .removeComment(postId, commentId)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<StatusResponse> fetchStatus(String url) {
        return createService(PostService.class)
                .fetchStatus(url);
    }

    @Override
    public Observable<Object> addPostReaction(String postId, String apiKey) {
        return createService(PostService.class)
                .addPostReaction(postId, apiKey)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<ProfilePostResponse> getProfilePosts(int page) {
        return createService(PostService.class)
                .getProfilePosts(page)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<StatusResponse> followStatus(String userId, String apiKey) {
        return createService(PostService.class)
                .followStatus(userId, apiKey);
    }

    @Override
    public Observable<Commends> searchCommends(String query, int page, String type, String status, String signature) {
        return createService(PostService.class)
                .searchCommends(query, page, type, status, signature)
                .flatMap(RxHelper.unwrapResponse());
    }

    @Override
    public Observable<LikeReplyResponse> fetchLikeRepliesPage(String url) {
        return createService(PostService.class)
                .fetchLikeRepliesPage(url)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<StatusResponse> fetchStatusByUrl(String url) {
        return createService(PostService.class)
                .fetchStatusByUrl(url);
    }

    @Override
    public Observable<Commends> getUserCommends(String userId, int page, int limit) {
        return createService(PostService.class)
                .getUserCommends(userId, page, limit)
                .flatMap(RxHelper.unwrapResponse());
    }

    @Override
    public Observable<LikeReplyResponse> fetchLikeRepliesFor(String url, String apiKey) {
        return createService(PostService.class)
                .fetchLikeRepliesFor(url, apiKey)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<EditCommentResponse> editComment(String commentId, String content) {
        return createService(PostService.class)
                .editComment(commentId, content)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<LikeReplyResponse> fetchLikeReplyList(String url, String apiKey) {
        return createService(PostService.class)
                .fetchLikeReplyList(url, apiKey)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<DetailPostResponse> getPostDetailByQuery(String postId, String userId, String channelId, String groupId) {
        return createService(PostService.class)
                .getPostDetailByQuery(postId, userId, channelId, groupId)
                .flatMap(RxHelper.unwrapResponse());
    }

    @Override
    public Observable<PostCommentResponse> postComment(String postId, String authHeader) {
        return createService(PostService.class)
                .postComment(postId, authHeader)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<CommentResponse> fetchComment(String url, String apiKey) {
        return createService(PostService.class)
                .fetchComment(url, apiKey)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }
}
