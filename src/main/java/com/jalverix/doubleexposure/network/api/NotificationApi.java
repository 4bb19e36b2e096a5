package com.jalverix.doubleexposure.network.api;

import com.jalverix.doubleexposure.data.model.NotifyUnread;

import h.a.l_2;

public interface NotificationApi {
    l_2<NotifyUnread> fetchUnread();
    l_2<Object> markNotified(String appName, Long version);
}
