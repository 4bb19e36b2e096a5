/*
 * Retrofit interface for thread posts, timelines, profile posts and their comments, reactions,
 * reports and deletions; each call runs only when its RxJava Observable is subscribed. Fixed paths
 * sit under oauth_api. Methods with a @Url parameter take the whole target from the caller, which
 * lets one method serve several resources. Form fields are sent only by the FormUrlEncoded
 * methods.
 */
package com.jalverix.doubleexposure.network.service;

import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.data.model.LikeReplyResponse;
import com.jalverix.doubleexposure.data.model.StatusResponse;
import com.jalverix.doubleexposure.network.base.remote.response.BaseResponse;
import com.jalverix.doubleexposure.network.response.CommentPostResponse;
import com.jalverix.doubleexposure.network.response.CommentResponse;
import com.jalverix.doubleexposure.network.response.DetailListPostResponse;
import com.jalverix.doubleexposure.network.response.DetailPostResponse;
import com.jalverix.doubleexposure.network.response.EditCommentResponse;
import com.jalverix.doubleexposure.network.response.PostCommentResponse;
import com.jalverix.doubleexposure.network.response.ProfilePostResponse;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PostService {

    /**
     * Every parameter except page is a String; CommendsPresenter sends the current time in
     * milliseconds as cache_time and "20" as limit.
     */
    @GET("oauth_api/posts/")
    Observable<BaseResponse<Commends>> getThreadCommends(
            @Query("thread_id") String threadId,
            @Query("page") int page,
            @Query("order") String order,
            @Query("cache_time") String cacheTime,
            @Query("limit") String limit);

    /**
     * Retrofit leaves out a form field whose value is null, such as an absent quote_post_id.
     */
    @FormUrlEncoded
    @POST("oauth_api/posts")
    Observable<BaseResponse<DetailPostResponse>> createPost(
            @Field("thread_id") String threadId,
            @Field("post_body") String body,
            @Field("quote_post_id") String quoteId,
            @Field("device") String device);

    @GET("oauth_api/users/{user_id}/timeline")
    Observable<BaseResponse<Commends>> getUserTimeline(
            @Path("user_id") String userId,
            @Query("page") int page,
            @Query("limit") int limit);

    @GET("oauth_api/posts/tree")
    Observable<BaseResponse<DetailListPostResponse>> getPostTree(
            @Query("post_id") String postId,
            @Query("thread_id") String threadId,
            @Query("page") int page,
            @Query("limit") int limit);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<Object>> sendReport(
            @Url String url,
            @Field("message") String message);

    /**
     * Unlike sendReport, this adds a device field and returns a bare StatusResponse instead of a
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST
    Observable<StatusResponse> reportWithDevice(
            @Url String url,
            @Field("message") String message,
            @Field("device") String device);

    /**
     * The generic HTTP annotation allows a DELETE with a body, yet no body or field is passed, so
     * only the URL carries the target.
     */
    @HTTP(hasBody = true, method = "DELETE")
    Observable<StatusResponse> unlikePost(
            @Url String url);

    /**
     * The id is an int here but a String in getProfilePostComments; both are placed into the path.
     */
    @GET("oauth_api/profile-posts/{profilePostId}")
    Observable<BaseResponse<ProfilePostResponse>> getProfilePost(
            @Path("profilePostId") int profilePostId);

    @GET("oauth_api/profile-posts/{profilePostId}/comments")
    Observable<BaseResponse<CommentPostResponse>> getProfilePostComments(
            @Path("profilePostId") String profilePostId);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<Commends.PostsBean>> createProfilePost(
            @Url String url,
            @Field("comment_body") String body);

    /**
     * A POST with no body; CommendsPresenter.likeThread passes the legacy post likes path as the
     * URL.
     */
    @HTTP(hasBody = true, method = "POST")
    Observable<StatusResponse> likePost(
            @Url String url);

    @DELETE
    Observable<BaseResponse<Object>> deleteProfilePost(
            @Url String url,
            @Query("reason") String reason);

    @FormUrlEncoded
    @POST("")
    Observable<BaseResponse<PostCommentResponse>> postComment(
            @Url String url,
            @Field("comment_body") String body);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<CommentResponse>> postReply(
            @Url String url,
            @Field("comment_body") String body);

    /**
     * deletePost sends reason as a form field in the DELETE body, whereas deleteProfilePost puts
     * it in the query string.
     */
    @FormUrlEncoded
    @HTTP(hasBody = true, method = "DELETE")
    Observable<StatusResponse> deletePost(
            @Url String url,
            @Field("reason") String reason);

    @FormUrlEncoded
    @PUT
    Observable<BaseResponse<DetailPostResponse>> editPost(
            @Url String url,
            @Field("post_body") String rawBody);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<LikeReplyResponse>> likeProfilePost(
            @Url String url,
            @Field("reaction_id") String reaction);

    @FormUrlEncoded
    @POST
    Observable<BaseResponse<LikeReplyResponse>> likeProfilePostComment(
            @Url String url,
            @Field("reaction_id") String reaction);

    /**
     * Not form encoded: the new body travels as the post_body query parameter of the PUT.
     */
    @PUT
    Observable<BaseResponse<EditCommentResponse>> editProfilePost(
            @Url String url,
            @Query("post_body") String body);

    @DELETE
    Observable<BaseResponse<LikeReplyResponse>> unlikeProfilePost(
            @Url String url);

    /**
     * Removes one reaction by id through a form-encoded DELETE body; unlikeProfilePost sends a
     * bare DELETE instead.
     */
    @HTTP(hasBody = true, method = "DELETE")
    @FormUrlEncoded
    Observable<BaseResponse<LikeReplyResponse>> unlikeByReaction(
            @Url String url,
            @Field("reaction_id") String reaction);
}
