/*
 * Declares the post and profile-post operations the app can run: reading threads, timelines and
 * post trees; creating, editing and deleting posts and comments; liking, unliking and reporting.
 * Each result comes back as an RxJava Observable. Some parameters carry Retrofit annotations: @Url
 * passes a complete request address, @Path fills a named placeholder and @Query appends a query
 * parameter.
 */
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
    Observable<LikeReplyResponse> unlikeByReaction(@Url String url, String reaction);

    Observable<StatusResponse> reportWithDevice(String url, String message, String device);

    Observable<DetailListPostResponse> getPostTree(String postId, String threadId, int page, int limit);

    Observable<Commends.PostsBean> createProfilePost(@Url String url, String body);

    Observable<DetailPostResponse> editPost(String url, String body);

    Observable<CommentPostResponse> getProfilePostComments(@Path("profilePostId") String profilePostId);

    Observable<Object> sendReport(String url, String message);

    Observable<StatusResponse> unlikePost(@Url String url);

    Observable<Object> deleteProfilePost(String url, String reason);

    /**
     * Unlike the other identifiers in this interface, the profile post id is an int rather than a
     * String.
     */
    Observable<ProfilePostResponse> getProfilePost(int profilePostId);

    Observable<StatusResponse> deletePost(String url, String reason);

    Observable<Commends> getThreadCommends(String threadId, int page, String order, String cacheTime, String limit);

    Observable<LikeReplyResponse> unlikeProfilePost(@Url String url);

    Observable<StatusResponse> likePost(@Url String url);

    /**
     * user_id goes into the path, while page and limit are added as query parameters; for example,
     * page 2 with limit 20 becomes page=2&limit=20.
     */
    Observable<Commends> getUserTimeline(@Path("user_id") String userId,
                                   @Query("page") int page,
                                   @Query("limit") int limit);

    Observable<LikeReplyResponse> likeProfilePostComment(@Url String url, String reaction);

    Observable<EditCommentResponse> editProfilePost(String url, String body);

    Observable<LikeReplyResponse> likeProfilePost(@Url String url, String reaction);

    Observable<DetailPostResponse> createPost(String threadId, String body, String quoteId, String device);

    Observable<PostCommentResponse> postComment(String url, String body);

    Observable<CommentResponse> postReply(@Url String url, String body);
}
