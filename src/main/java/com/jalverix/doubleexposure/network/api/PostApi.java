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

import io.reactivex.Observable;

import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PostApi {
    Observable<LikeReplyResponse> fetchLikeReplies(@Url String url, String apiKey);

    Observable<StatusResponse> updateStatus(String str, String apiKey, String extra);

    Observable<DetailListPostResponse> listPostDetails(String userId, String postId, int page, int limit);

    Observable<Commends.PostsBean> fetchPostsPage(@Url String url, String apiKey);

    Observable<DetailPostResponse> getPostDetail(String postId, String userId);

    Observable<CommentPostResponse> getUserComments(@Path("user_id") String userId);

    Observable<Object> removeComment(String postId, String commentId);

    Observable<StatusResponse> fetchStatus(@Url String url);

    Observable<Object> addPostReaction(String postId, String apiKey);

    Observable<ProfilePostResponse> getProfilePosts(int page);

    Observable<StatusResponse> followStatus(String userId, String apiKey);

    Observable<Commends> searchCommends(String query, int page, String type, String status, String extra);

    Observable<LikeReplyResponse> fetchLikeRepliesPage(@Url String url);

    Observable<StatusResponse> fetchStatusByUrl(@Url String url);

    Observable<Commends> getUserCommends(@Path("user_id") String userId,
                                   @Query("page") int page,
                                   @Query("limit") int limit);

    Observable<LikeReplyResponse> fetchLikeRepliesFor(@Url String url, String apiKey);

    Observable<EditCommentResponse> editComment(String commentId, String content);

    Observable<LikeReplyResponse> fetchLikeReplyList(@Url String url, String apiKey);

    Observable<DetailPostResponse> getPostDetailByQuery(String postId, String userId, String channelId, String groupId);

    Observable<PostCommentResponse> postComment(String postId, String authHeader);

    Observable<CommentResponse> fetchComment(@Url String url, String apiKey);
}
