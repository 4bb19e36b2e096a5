package com.jalverix.doubleexposure.network.api.impl;

import com.jalverix.doubleexposure.data.model.NotifyUnread;
import com.jalverix.doubleexposure.network.client.RetrofitClient;
import com.jalverix.doubleexposure.network.observer.RxHelper;
import com.jalverix.doubleexposure.network.api.NotificationApi;
import com.jalverix.doubleexposure.network.service.NotificationService;

import h.a.l_2;

public class NotificationRepository extends RetrofitClient implements NotificationApi {
    private static NotificationRepository instance;

    private NotificationRepository() {}

    public static NotificationRepository getInstance() {
        if (instance == null) {
            instance = new NotificationRepository();
        }
        return instance;
    }

    @Override
    public l_2<NotifyUnread> fetchUnread() {
        return createService(NotificationService.class)
                .fetchUnread()
                .flatMap(RxHelper.unwrapResponse());
    }

    @Override
    public l_2<Object> markNotified(String appName, Long version) {
        return createService(NotificationService.class)
                .markNotified(appName, version)
                .flatMap(RxHelper.unwrapResponse());
    }
}
