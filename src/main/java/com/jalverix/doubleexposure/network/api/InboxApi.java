/*
 * Declares the inbox operations callers rely on: paged conversation and alert lists, conversation
 * detail, sending, replying, creating and deleting messages, archiving, user lookup and push-token
 * updates. Most calls emit an Observable of an already-typed response. The two archive calls
 * instead return a Single that still carries the BaseResponse wrapper. Paged calls take a page
 * index plus a page size.
 */
package com.jalverix.doubleexposure.network.api;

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

import retrofit2.http.Path;

public interface InboxApi {

    Observable<InboxResponse> getInbox(int page, int pageSize);

    Observable<List<DocumentResponse>> getDocuments();

    Observable<List<AvailableResponse>> getAvailableList();

    Observable<AlertResponse> getAlerts(int page, int pageSize);

    Observable<InboxDetailResponse> getInboxDetail(long conversationId, int page, int pageSize);

    /**
     * Replying targets an existing conversation by its id, whereas sendMessage below addresses a
     * recipient id; both emit a MessageResponse.
     */
    Observable<MessageResponse> replyMessage(long conversationId, String message);

    Observable<MessageResponse> sendMessage(long recipientId, String message);

    /**
     * Unlike sendMessage, the recipient is given here as a String userId, and a subject
     * accompanies the first message.
     */
    Observable<NewConversationResponse> createConversation(String userId, String subject, String message);

    Observable<Object> deleteMessage(@Path("messageId") long messageId);

    /**
     * Callers must inspect the BaseResponse themselves, since the payload is not unwrapped as it
     * is for the Observable methods.
     */
    Single<BaseResponse<Object>> archiveConversation(long userId);

    Single<BaseResponse<Object>> unarchiveConversation(long userId);

    Observable<UserResponse> getUser(String userId);

    /**
     * The access token is passed explicitly rather than taken from any shared state, as
     * getUserDetail also does.
     */
    Observable<UpdateFcmDataResponse> updateFcmToken(String access_token, FcmRequest fcmRequest);

    Observable<DetailUser> getUserDetail(String id, String accessToken);
}
