/*
 * Implements NotificationApi by forwarding both calls unchanged to a wrapped NotificationApi.
 * getInstance lazily shares one instance built around NotificationRepository.getInstance().
 */
package com.jalverix.doubleexposure.repository;

import com.jalverix.doubleexposure.network.api.NotificationApi;
import com.jalverix.doubleexposure.network.api.impl.NotificationRepository;
import com.jalverix.doubleexposure.data.model.NotifyUnread;

import io.reactivex.Observable;

public class NotifyRepository implements NotificationApi {
    private static volatile NotifyRepository instance;
    private NotificationApi delegate;

    public NotifyRepository(NotificationApi service) {
        delegate = service;
    }

    public static NotifyRepository getInstance() {
        if (instance == null) {
            instance = new NotifyRepository(NotificationRepository.getInstance());
        }
        return instance;
    }

    @Override
    public Observable<NotifyUnread> fetchUnread() {
        return delegate.fetchUnread();
    }

    @Override
    public Observable<Object> markNotified(String type, Long messageId) {
        // messageId is a boxed Long, so a null value passes through to the delegate untouched.
        return delegate.markNotified(type, messageId);
    }
}
