/*
 * Declares the Retrofit endpoints for inbox conversations, messages, documents, notifications,
 * login, user data and the FCM token. Almost every method returns an RxJava Observable of
 * BaseResponse around the payload; the two like calls return a Single, which emits one result or
 * an error. Relative paths resolve against the Retrofit base URL, and the @Url methods take a full
 * path per call, such as one built by ApiUrls.
 */
package com.jalverix.doubleexposure.api;

import com.jalverix.doubleexposure.data.model.DetailUser;
import com.jalverix.doubleexposure.data.model.UserResponse;
import com.jalverix.doubleexposure.network.base.remote.response.BaseResponse;
import com.jalverix.doubleexposure.network.request.FcmRequest;
import com.jalverix.doubleexposure.network.response.AlertResponse;
import com.jalverix.doubleexposure.network.response.AvailableResponse;
import com.jalverix.doubleexposure.network.response.DocumentResponse;
import com.jalverix.doubleexposure.network.response.InboxDetailResponse;
import com.jalverix.doubleexposure.network.response.InboxResponse;
import com.jalverix.doubleexposure.network.response.MessageResponse;
import com.jalverix.doubleexposure.network.response.NewConversationResponse;
import com.jalverix.doubleexposure.network.response.UpdateFcmDataResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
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

public interface MessageApi {

    /**
     * Limit comes before page here, the reverse of most other paged calls, so positional arguments
     * must follow this order.
     */
    @GET("oauth_api/conversations")
    Observable<BaseResponse<InboxResponse>> getInbox(
            @Query("limit") int limit,
            @Query("page") int page);

    /**
     * The fixed order=natural_reverse query is kept and the annotated parameters are appended
     * after it.
     */
    @GET("oauth_api/conversation-messages?order=natural_reverse")
    Observable<BaseResponse<InboxDetailResponse>> getConversationMessages(
            @Query("conversation_id") long conversationId,
            @Query("page") int page,
            @Query("limit") int limit);

    @FormUrlEncoded
    @POST("oauth_api/conversation-messages")
    Observable<BaseResponse<MessageResponse>> sendMessage(
            @Field("conversation_id") long conversationId,
            @Field("message_body") String body);

    /**
     * Unlike the other paths, this one starts with "/", so Retrofit resolves it against the host
     * root and drops any path part of the base URL.
     */
    @GET("/oauth_api/document/")
    Observable<BaseResponse<List<DocumentResponse>>> getDocuments();

    @GET("oauth_api/document/package")
    Observable<BaseResponse<List<AvailableResponse>>> getAvailableDocuments();

    /**
     * Although this is a POST, all three values go in the query string and no body is sent.
     */
    @POST("oauth_api/conversations")
    Observable<BaseResponse<NewConversationResponse>> createConversation(
            @Query("conversation_title") String title,
            @Query("recipients") String recipients,
            @Query("message_body") String body);

    /**
     * The new message text travels as a query parameter on the PUT, not in a body.
     */
    @PUT("oauth_api/conversation-messages/{messageId}")
    Observable<BaseResponse<MessageResponse>> updateMessage(
            @Path("messageId") long messageId,
            @Query("message_body") String body);

    @DELETE("oauth_api/conversation-messages/{messageId}")
    Observable<BaseResponse<Object>> deleteMessage(
            @Path("messageId") long messageId);

    /**
     * The target path is supplied per call, for example the one from ApiUrls.userFcmTokenUrl, and
     * the FcmRequest is serialized as the request body.
     */
    @HTTP(hasBody = true, method = "POST")
    Observable<BaseResponse<UpdateFcmDataResponse>> updateFcmData(
            @Url String url,
            @Body FcmRequest request);

    @HTTP(hasBody = false, method = "GET")
    Observable<BaseResponse<UserResponse>> getUser(
            @Url String url);

    @GET("oauth_api/notifications")
    Observable<BaseResponse<AlertResponse>> getNotifications(
            @Query("page") int page,
            @Query("limit") int limit);

    /**
     * Credentials are posted as form fields, and the reply is parsed as a DetailUser.
     */
    @FormUrlEncoded
    @POST("oauth_api/token/")
    Observable<BaseResponse<DetailUser>> login(
            @Field("username") String username,
            @Field("password") String password);

    /**
     * Liking is a POST and unliking a DELETE on the same likes path of a message.
     */
    @POST("oauth_api/conversation-messages/{messageId}/likes")
    Single<BaseResponse<Object>> likeMessage(
            @Path("messageId") long messageId);

    @DELETE("oauth_api/conversation-messages/{messageId}/likes")
    Single<BaseResponse<Object>> unlikeMessage(
            @Path("messageId") long messageId);
}
