/*
 * Contract for reading unread notification state and marking a named app version as notified.
 */
package com.jalverix.doubleexposure.network.api;

import com.jalverix.doubleexposure.data.model.NotifyUnread;

import io.reactivex.Observable;

public interface NotificationApi {
    Observable<NotifyUnread> fetchUnread();
    Observable<Object> markNotified(String appName, Long version);
}
