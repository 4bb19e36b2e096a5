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

import h.a.l_2;
import h.a.u;

import java.util.List;

import retrofit2.http.Path;

public interface InboxApi {

    l_2<InboxResponse> getInbox(int page, int pageSize);

    l_2<List<DocumentResponse>> getDocuments();

    l_2<List<AvailableResponse>> getAvailableList();

    l_2<AlertResponse> getAlerts(int page, int pageSize);

    l_2<InboxDetailResponse> getInboxDetail(long conversationId, int page, int pageSize);

    l_2<MessageResponse> replyMessage(long conversationId, String message);

    l_2<MessageResponse> sendMessage(long recipientId, String message);

    l_2<NewConversationResponse> createConversation(String userId, String subject, String message);

    l_2<Object> deleteMessage(@Path("messageId") long messageId);

    u<BaseResponse<Object>> archiveConversation(long userId);

    u<BaseResponse<Object>> unarchiveConversation(long userId);

    l_2<UserResponse> getUser(String userId);

    l_2<UpdateFcmDataResponse> updateFcmToken(String access_token, FcmRequest fcmRequest);

    l_2<DetailUser> getUserDetail(String id, String accessToken);
}
