/*
 * Implements InboxApi by forwarding each call unchanged to a wrapped InboxApi. getInstance builds
 * one shared repository around InboxApiProvider.getInstance() on first use. Most methods return
 * Observables, but archiveConversation and unarchiveConversation return a Single of the raw
 * BaseResponse envelope, which leaves status checks to the caller. Tokens and request bodies pass
 * straight through, so nothing here adds or checks credentials.
 */
package com.jalverix.doubleexposure.repository;

import com.jalverix.doubleexposure.network.api.InboxApi;
import com.jalverix.doubleexposure.network.api.impl.InboxApiProvider;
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

public class InboxRepository implements InboxApi {
    private static volatile InboxRepository instance;
    /**
     * This is the target of every call; a null service fails only once a method is used.
     */
    private InboxApi delegate;

    public InboxRepository(InboxApi service) {
        delegate = service;
    }

    public static InboxRepository getInstance() {
        if (instance == null) {
            instance = new InboxRepository(InboxApiProvider.getInstance());
        }
        return instance;
    }

    @Override
    public Observable<NewConversationResponse> createConversation(String token, String id, String content) {
        // The token is handed on as is, with no check that it is present.
        return delegate.createConversation(token, id, content);
    }

    @Override
    public Observable<UserResponse> getUser(String id) {
        return delegate.getUser(id);
    }

    @Override
    public Observable<List<AvailableResponse>> getAvailableList() {
        return delegate.getAvailableList();
    }

    @Override
    public Observable<MessageResponse> sendMessage(long content, String conversationId) {
        // content is a long here and goes to the delegate unchanged, along with conversationId.
        return delegate.sendMessage(content, conversationId);
    }

    @Override
    public Observable<UpdateFcmDataResponse> updateFcmToken(String accessToken, FcmRequest body) {
        return delegate.updateFcmToken(accessToken, body);
    }

    @Override
    public Observable<List<DocumentResponse>> getDocuments() {
        return delegate.getDocuments();
    }

    @Override
    public Observable<InboxResponse> getInbox(int page, int limit) {
        // page comes before limit here, the same order getInboxDetail uses after its
        // conversationId.
        return delegate.getInbox(page, limit);
    }

    @Override
    public Observable<Object> deleteMessage(long messageId) {
        return delegate.deleteMessage(messageId);
    }

    @Override
    public Observable<AlertResponse> getAlerts(int page, int conversationId) {
        return delegate.getAlerts(page, conversationId);
    }

    @Override
    public Single<BaseResponse<Object>> archiveConversation(long conversationId) {
        // A Single emits one value or one error, so callers receive the whole BaseResponse and
        // must check its status themselves.
        return delegate.archiveConversation(conversationId);
    }

    @Override
    public Observable<DetailUser> getUserDetail(String messageId, String id) {
        return delegate.getUserDetail(messageId, id);
    }

    @Override
    public Single<BaseResponse<Object>> unarchiveConversation(long conversationId) {
        // Has the same Single-of-envelope shape as archiveConversation.
        return delegate.unarchiveConversation(conversationId);
    }

    @Override
    public Observable<MessageResponse> replyMessage(long conversationId, String token) {
        return delegate.replyMessage(conversationId, token);
    }

    @Override
    public Observable<InboxDetailResponse> getInboxDetail(long conversationId, int page, int limit) {
        return delegate.getInboxDetail(conversationId, page, limit);
    }
}
