package com.jalverix.doubleexposure.api;

import com.jalverix.doubleexposure.data.model.NotifyUnread;
import com.jalverix.doubleexposure.network.base.remote.response.BaseResponse;

import h.a.l_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NotificationApi {
    @GET("oauth_api/notifications/unread/")
    l_2<BaseResponse<NotifyUnread>> getUnreadNotifications();

    @GET("oauth_api/notifications/markread/")
    l_2<BaseResponse<Object>> markNotificationsRead(
            @Query("content_type") String contentType,
            @Query("content_id") Long contentId
    );
}
