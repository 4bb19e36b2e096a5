package com.jalverix.doubleexposure.network.api;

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

import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PostApi {
    l_2<LikeReplyResponse> fetchLikeReplies(@Url String url, String apiKey);

    l_2<StatusResponse> updateStatus(String str, String apiKey, String extra);

    l_2<DetailListPostResponse> listPostDetails(String userId, String postId, int page, int limit);

    l_2<Commends.PostsBean> fetchPostsPage(@Url String url, String apiKey);

    l_2<DetailPostResponse> getPostDetail(String postId, String userId);

    l_2<CommentPostResponse> getUserComments(@Path("user_id") String userId);

    l_2<Object> removeComment(String postId, String commentId);

    l_2<StatusResponse> fetchStatus(@Url String url);

    l_2<Object> addPostReaction(String postId, String apiKey);

    l_2<ProfilePostResponse> getProfilePosts(int page);

    l_2<StatusResponse> followStatus(String userId, String apiKey);

    l_2<Commends> searchCommends(String query, int page, String type, String status, String extra);

    l_2<LikeReplyResponse> fetchLikeRepliesPage(@Url String url);

    l_2<StatusResponse> fetchStatusByUrl(@Url String url);

    l_2<Commends> getUserCommends(@Path("user_id") String userId,
                                   @Query("page") int page,
                                   @Query("limit") int limit);

    l_2<LikeReplyResponse> fetchLikeRepliesFor(@Url String url, String apiKey);

    l_2<EditCommentResponse> editComment(String commentId, String content);

    l_2<LikeReplyResponse> fetchLikeReplyList(@Url String url, String apiKey);

    l_2<DetailPostResponse> getPostDetailByQuery(String postId, String userId, String channelId, String groupId);

    l_2<PostCommentResponse> postComment(String postId, String authHeader);

    l_2<CommentResponse> fetchComment(@Url String url, String apiKey);
}
