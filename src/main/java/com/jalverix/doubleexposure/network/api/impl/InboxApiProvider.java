/*
 * Singleton that implements InboxApi by getting a MessageApi service from the inherited
 * createService on every call and forwarding to it. Most methods pass the result through
 * RxHelper.unwrapResponse with flatMap and then compose RxHelper.applySchedulers, so all of them
 * share the same threading setup. archiveConversation and unarchiveConversation instead return
 * MessageApi's Single of BaseResponse untouched. Their callers must therefore check the response
 * and choose threads themselves.
 */
package com.jalverix.doubleexposure.network.api.impl;

import com.jalverix.doubleexposure.api.MessageApi;
import com.jalverix.doubleexposure.data.model.DetailUser;
import com.jalverix.doubleexposure.data.model.UserResponse;
import com.jalverix.doubleexposure.network.api.InboxApi;
import com.jalverix.doubleexposure.network.base.remote.response.BaseResponse;
import com.jalverix.doubleexposure.network.client.RetrofitClient;
import com.jalverix.doubleexposure.network.observer.RxHelper;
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

public class InboxApiProvider extends RetrofitClient implements InboxApi {

    /**
     * Created lazily on the first getInstance call; volatile makes the published reference visible
     * to other threads.
     */
    private static volatile InboxApiProvider instance;

    /**
     * Private, so getInstance is the only way to obtain the provider.
     */
    private InboxApiProvider() {
    }

    public static InboxApiProvider getInstance() {
        if (instance == null) {
            instance = new InboxApiProvider();
        }
        return instance;
    }

    @Override
    public Observable<InboxResponse> getInbox(int limit, int page) {
        return createService(MessageApi.class)
                .getInbox(limit, page)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<List<DocumentResponse>> getDocuments() {
        return createService(MessageApi.class)
                .getDocuments()
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<List<AvailableResponse>> getAvailableList() {
        return createService(MessageApi.class)
                .getAvailableDocuments()
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<AlertResponse> getAlerts(int page, int pageSize) {
        return createService(MessageApi.class)
                .getNotifications(page, pageSize)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<InboxDetailResponse> getInboxDetail(long conversationId, int page, int pageSize) {
        return createService(MessageApi.class)
                .getConversationMessages(conversationId, page, pageSize)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<MessageResponse> replyMessage(long conversationId, String message) {
        return createService(MessageApi.class)
                .sendMessage(conversationId, message)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<MessageResponse> sendMessage(long messageId, String message) {
        return createService(MessageApi.class)
                .updateMessage(messageId, message)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<NewConversationResponse> createConversation(String title, String recipients, String message) {
        return createService(MessageApi.class)
                .createConversation(title, recipients, message)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<Object> deleteMessage(long messageId) {
        return createService(MessageApi.class)
                .deleteMessage(messageId)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Single<BaseResponse<Object>> archiveConversation(long messageId) {
        return createService(MessageApi.class)
                .likeMessage(messageId);
    }

    @Override
    public Single<BaseResponse<Object>> unarchiveConversation(long messageId) {
        return createService(MessageApi.class)
                .unlikeMessage(messageId);
    }

    @Override
    public Observable<UserResponse> getUser(String url) {
        return createService(MessageApi.class)
                .getUser(url)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<UpdateFcmDataResponse> updateFcmToken(String url, FcmRequest fcmRequest) {
        return createService(MessageApi.class)
                .updateFcmData(url, fcmRequest)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }

    @Override
    public Observable<DetailUser> getUserDetail(String username, String password) {
        return createService(MessageApi.class)
                .login(username, password)
                .flatMap(RxHelper.unwrapResponse())
                .compose(RxHelper.applySchedulers());
    }
}
