/*
 * Sends the login screen's network requests and reports their results to an attached LoginView.
 * After attachView, login, register and sendFcmToken each start a request. Login results come
 * through a BaseObserver from the repository. Register results come through RxJava 1 callbacks on
 * the Android main thread. Login and register subscriptions are kept so that clearListener can
 * cancel them.
 */
package com.jalverix.doubleexposure.ui.login;

import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.repository.InboxRepository;
import com.jalverix.doubleexposure.api.ApiUrls;
import com.jalverix.doubleexposure.data.model.DetailUser;
import com.jalverix.doubleexposure.data.model.RegisterResponse;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.request.FcmRequest;
import com.jalverix.doubleexposure.network.ApiClient;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;
import com.jalverix.doubleexposure.utils.AppPreferences;

import io.reactivex.disposables.CompositeDisposable;

import rx.schedulers.Schedulers;

public class LoginPresenter extends ListenerHolder<LoginView> {
    /**
     * Holds the RxJava 1 subscriptions from register, while login's RxJava 2 work goes into
     * disposables, so teardown has to release both.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(LoginView view) {
        super.setListener(view);
    }

    @Override
    public void clearListener() {
        // Drops the view and then cancels pending requests. Once disposed, these composites also
        // cancel anything added to them later.
        super.clearListener();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public void login(String email, String password) {
        // The observer is kept in disposables so that clearListener can cancel it. A null response
        // produces no callback.
        disposables.add(InboxRepository.getInstance().getUserDetail(email, password).subscribeWith(new BaseObserver<DetailUser>() {
            @Override
            public void onFailure(BaseException e) {
                if (getListener() != null) {
                    getListener().onLoginFailure(e.getMessage());
                }
                e.printStackTrace();
            }

            @Override
            public void onSuccess(DetailUser response) {
                if (response != null) {
                    if (getListener() != null) {
                        getListener().onLoginSuccess(response);
                    }
                }
            }
        }));
    }

    public void register(String username, String password, String email, int dd, int mm, int yyyy) {
        // Runs on the IO scheduler and delivers on the main thread. A response that has a user
        // counts as success and hands back the username and password that were entered. Otherwise
        // the response's errors are shown.
        subscriptions.add(ApiClient.getApiService().register(username, password, email, dd, mm, yyyy).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<RegisterResponse>() {
            @Override
            public void call(RegisterResponse response) {
                if (response.getUser() != null) {
                    getListener().onRegisterSuccess(username, password);
                } else {
                    getListener().showRegisterErrors(response.getErrors());
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (getListener() != null) {
                    // Register's transport errors go through the login failure callback.
                    getListener().onLoginFailure(throwable.getMessage());
                }
                throwable.printStackTrace();
            }
        }));
    }

    public void sendFcmToken(String user_id, String fcmToken) {
        // Builds the token request with the current language from preferences and a login flag of
        // 1. Both outcomes are ignored.
        FcmRequest req = new FcmRequest();
        req.setTokenFcm(fcmToken);
        req.setLanguage(AppPreferences.getInstance().getString("language_current"));
        req.setIsLogin(1);
        req.setPackageX("com.jalverix.doubleexposure");
        req.setVersion("20230801");
        InboxRepository.getInstance().updateFcmToken(ApiUrls.userFcmTokenUrl(user_id), req).subscribeWith(new BaseObserver<Object>() {
            @Override
            public void onFailure(BaseException e) {
            }

            @Override
            public void onSuccess(Object response) {
            }
        });
    }
}
