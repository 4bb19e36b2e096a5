/*
 * Retrofit endpoints for notifications, each wrapped in BaseResponse and returned as an RxJava
 * Observable. fetchUnread gets the unread counts. markNotified marks one item read by content type
 * and id, using a GET request.
 */
package com.jalverix.doubleexposure.network.service;

import com.jalverix.doubleexposure.data.model.NotifyUnread;
import com.jalverix.doubleexposure.network.base.remote.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NotificationService {
    @GET("oauth_api/notifications/unread/")
    Observable<BaseResponse<NotifyUnread>> fetchUnread();

    @GET("oauth_api/notifications/markread/")
    Observable<BaseResponse<Object>> markNotified(
            @Query("content_type") String contentType,
            @Query("content_id") Long contentId
    );
}
