/*
 * Handles a user profile screen's network actions (follow or unfollow, block or unblock, sending a
 * message, and loading the profile), each reported to the ProfileView on the Android main thread.
 * Follow, block and message use RxJava 1 Singles from the API service, tracked in a
 * CompositeSubscription. Profile loading uses an RxJava 2 repository call, tracked in a
 * CompositeDisposable. The status-based actions notify the view only when the response status
 * equals ServerStatus.OKE's status, ignoring case; other statuses produce no view call.
 */
package com.jalverix.doubleexposure.ui.profile;

import com.jalverix.doubleexposure.data.model.ServerStatus;
import com.jalverix.doubleexposure.data.model.StatusResponse;
import com.jalverix.doubleexposure.data.model.UserResponse;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.ApiClient;
import com.jalverix.doubleexposure.api.ApiUrls;
import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.repository.InboxRepository;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;
import com.jalverix.doubleexposure.utils.AppPreferences;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import rx.Single;
import rx.Subscription;

import rx.schedulers.Schedulers;

public class ProfilePresenter extends ListenerHolder<ProfileView> {
    /**
     * RxJava 1 subscriptions for follow, block and message requests.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * RxJava 2 disposables; only loadUserProfile adds to this.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void clearListener() {
        super.clearListener();
        // unsubscribe cancels pending requests and leaves the composite unsubscribed, so in RxJava
        // 1 any subscription added to it later is unsubscribed immediately.
        subscriptions.unsubscribe();
    }

    public void attachView(ProfileView view) {
        super.setListener(view);
    }

    /**
     * follow true calls followUser with a parameter map holding the stored device name, or "n/a"
     * when none is stored. false calls unfollowUser on the same followers path with no parameters.
     */
    public void followUser(String userId, final boolean follow) {
        Single<StatusResponse> observable;
        if (follow) {
            String deviceName = AppPreferences.getInstance().getStringWithDefault("device_name", "n/a");
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("device", deviceName);
            observable = ApiClient.getApiService()
                    .followUser(ApiClient.UrlPaths.getUserFollowersPath(userId), parameters);
        } else {
            observable = ApiClient.getApiService().unfollowUser(ApiClient.UrlPaths.getUserFollowersPath(userId));
        }

        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<StatusResponse>() {
                    @Override
                    public void call(StatusResponse response) {
                        // The captured follow flag is passed back, e.g. onFollowChanged(true)
                        // after a successful follow; a non-matching status makes no view call.
                        if (response.getStatus().equalsIgnoreCase(ServerStatus.OKE.getStatus()))
                            getListener().onFollowChanged(follow);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error, including a network failure, is printed and shown as a
                        // generic error.
                        throwable.printStackTrace();
                        getListener().showError();
                    }
                });
        subscriptions.add(subscription);
    }

    public void loadUserProfile(String userId) {
        // Profile data comes from InboxRepository at the user URL; both callbacks check for an
        // attached view first, so a result arriving with no view attached is dropped.
        BaseObserver<UserResponse> observer = InboxRepository.getInstance().getUser(ApiUrls.userUrl(userId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<UserResponse>() {
                    @Override
                    public void onFailure(BaseException exception) {
                        exception.printStackTrace();
                        if (getListener() != null)
                            getListener().showError();
                    }

                    @Override
                    public void onSuccess(UserResponse response) {
                        if (getListener() != null)
                            getListener().showUserInfo(response);
                    }
                });
        disposables.add(observer);
    }

    /**
     * Mirrors followUser against the ignore path: block true calls ignoreUser with the device
     * parameter, false calls unignoreUser. Success reports the block flag through onBlockChanged.
     */
    public void blockUser(String userId, final boolean block) {
        Single<StatusResponse> observable;
        if (block) {
            String deviceName = AppPreferences.getInstance().getStringWithDefault("device_name", "n/a");
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("device", deviceName);
            observable = ApiClient.getApiService()
                    .ignoreUser(ApiClient.UrlPaths.getUserIgnorePath(userId), parameters);
        } else {
            observable = ApiClient.getApiService().unignoreUser(ApiClient.UrlPaths.getUserIgnorePath(userId));
        }

        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<StatusResponse>() {
                    @Override
                    public void call(StatusResponse response) {
                        if (response.getStatus().equalsIgnoreCase(ServerStatus.OKE.getStatus()))
                            getListener().onBlockChanged(block);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        getListener().showError();
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * The request body is the message followed by the fixed signature; the device name, stored or
     * "n/a", goes into the signature and is also sent as its own argument.
     */
    public void sendMessage(final String userId, final String message) {
        Map<String, String> parameters = new HashMap<>();

        parameters.put("message", message);
        String deviceName = AppPreferences.getInstance().getStringWithDefault("device_name", "n/a");
        // Signature appended to the message body
        String messageSignature = "[box_sent_app][I][SIZE=10px]Sent from [B]" + deviceName + "[/B] with [/SIZE][/I][URL='https://app.example/download'][I][SIZE=10px][B][COLOR=rgb(247, 218, 100)]Demo APP[/COLOR][/B][/SIZE][/I][/ URL][/box_sent_app]";
        // The message is posted to the path built by getLegacyUserReportPath for userId.
        Subscription subscription = ApiClient.getApiService()
                .postMessage(ApiClient.UrlPaths.getLegacyUserReportPath(userId), message + messageSignature, deviceName)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<StatusResponse>() {
                    @Override
                    public void call(StatusResponse response) {
                        // Exceptions from the status check or the view, such as a null status, are
                        // printed and swallowed; only a matching status calls onMessageSent.
                        try {
                            if (response.getStatus().equalsIgnoreCase(ServerStatus.OKE.getStatus())) {
                                getListener().onMessageSent();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        getListener().showError();
                    }
                });
        subscriptions.add(subscription);
    }

}
