/*
 * Singleton that fulfils NotificationApi by building a NotificationService through the inherited
 * createService and flat-mapping each raw emission through RxHelper.unwrapResponse(). Neither
 * chain adds RxHelper.applySchedulers(), unlike most calls in ThreadRepository.
 */
package com.jalverix.doubleexposure.network.api.impl;

import com.jalverix.doubleexposure.data.model.NotifyUnread;
import com.jalverix.doubleexposure.network.client.RetrofitClient;
import com.jalverix.doubleexposure.network.observer.RxHelper;
import com.jalverix.doubleexposure.network.api.NotificationApi;
import com.jalverix.doubleexposure.network.service.NotificationService;

import io.reactivex.Observable;

public class NotificationRepository extends RetrofitClient implements NotificationApi {
    private static NotificationRepository instance;

    private NotificationRepository() {}

    /**
     * Lazily creates the single instance on first call; the private constructor stops other code
     * from making more.
     */
    public static NotificationRepository getInstance() {
        if (instance == null) {
            instance = new NotificationRepository();
        }
        return instance;
    }

    @Override
    public Observable<NotifyUnread> fetchUnread() {
        return createService(NotificationService.class)
                .fetchUnread()
                .flatMap(RxHelper.unwrapResponse());
    }

    @Override
    public Observable<Object> markNotified(String appName, Long version) {
        return createService(NotificationService.class)
                .markNotified(appName, version)
                .flatMap(RxHelper.unwrapResponse());
    }
}
