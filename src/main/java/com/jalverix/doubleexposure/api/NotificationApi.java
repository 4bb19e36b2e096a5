package com.jalverix.doubleexposure.api;

import com.jalverix.doubleexposure.data.model.NotifyUnread;
import com.jalverix.doubleexposure.network.base.remote.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NotificationApi {
    @GET("oauth_api/notifications/unread/")
    Observable<BaseResponse<NotifyUnread>> getUnreadNotifications();

    @GET("oauth_api/notifications/markread/")
    Observable<BaseResponse<Object>> markNotificationsRead(
            @Query("content_type") String contentType,
            @Query("content_id") Long contentId
    );
}
