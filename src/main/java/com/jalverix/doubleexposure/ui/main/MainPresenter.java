package com.jalverix.doubleexposure.ui.main;

import com.google.gson.Gson;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.api.ApiUrls;
import com.jalverix.doubleexposure.cache.CacheSubscriber;
import com.jalverix.doubleexposure.cache.CacheStore;
import com.jalverix.doubleexposure.data.model.DetailApp;
import com.jalverix.doubleexposure.data.model.DetailUser;
import com.jalverix.doubleexposure.data.model.NotifyUnread;
import com.jalverix.doubleexposure.data.model.Status;
import com.jalverix.doubleexposure.network.ApiClient;
import com.jalverix.doubleexposure.network.CacheObserver;
import com.jalverix.doubleexposure.repository.InboxRepository;
import com.jalverix.doubleexposure.repository.NotifyRepository;
import com.jalverix.doubleexposure.network.request.FcmRequest;
import com.jalverix.doubleexposure.network.response.DocumentResponse;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;
import com.jalverix.doubleexposure.utils.AppPreferences;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

public class MainPresenter extends ListenerHolder<MainView> {

    rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void clearListener() {
        super.clearListener();
    }

    public void loadUserStatus() {
        if (App.getUser() == null) return;
        DetailUser user = App.getUser();
        subscriptions.add(ApiClient.getApiService().checkUserStatus(user.getOauth_token(), String.valueOf(user.getUser_id()))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CacheSubscriber<Status>() {
                    @Override
                    public Type getType() {
                        return Status.class;
                    }

                    @Override
                    protected void onSuccess(Status data) {
                        try {
                            DetailUser user1 = App.getUser();
                            user1.setStatusCode(data.isStatus());
                            user1.setStatus(data.getIsvip());

                            if (data.isStatus() == Status.STATUSTYPE.ACTIVE.getType()) {
                                user1.setVIP(true);
                            } else {
                                user1.setVIP(false);
                            }

                            App.saveUser(user1);

                            org.greenrobot.eventbus.EventBus.getDefault().post(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    public void loadAppDetail() {
        subscriptions.add(ApiClient.getAppService().getAppDetail()
                .subscribeOn(Schedulers.io())
                .doOnNext(detailApp -> {
                    try {
                        File file = new File("/data/data/com.jalverix.doubleexposure/shared_prefs");

                        File fi[] = null;
                        if (file.isDirectory()) {
                            fi = file.listFiles();
                            for (File f : fi) {
                                if (f.getName().equalsIgnoreCase("black_cache.xml")) {
                                    if (f.length() > 3145728) {
                                        //limit cache < 3M
                                        CacheStore.getInstance().clear2();
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CacheSubscriber<DetailApp>() {
                    @Override
                    public Type getType() {
                        return DetailApp.class;
                    }

                    @Override
                    protected void onSuccess(DetailApp detailApp) {
                        boolean hasDialog = AppPreferences.getInstance().contains("data_base");
                        try {
                            App.detailApp = detailApp;
                            String id = new Gson().toJson(detailApp);
                            AppPreferences.getInstance().putString2("data_base", id);
                            if (detailApp.getServer() != null) {
                                int runInt = new Random().nextInt(detailApp.getServer().size());
                                AppPreferences.getInstance().putString2("sever", detailApp.getServer().get(runInt));
                                AppPreferences.getInstance().putString2("color", detailApp.getBackground());
                                AppPreferences.getInstance().putString2("version", detailApp.getVersion_code());
                                AppPreferences.getInstance().putString2("fapages", detailApp.getFanpage());
                                AppPreferences.getInstance().putString2("time_out_unity", String.valueOf(detailApp.getTimeout()));
                                if (detailApp.getUnity() != null) {
                                    AppPreferences.getInstance().putString2("ads_unity", detailApp.getUnity().get(0).getApp_id());
                                }

                                AppPreferences.getInstance().putString2("new_sever", "0");
                                App.cooList = detailApp.getCoo();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (getListener() != null) {
                            getListener().showAppDetail(detailApp, hasDialog);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getListener() != null) {
                            getListener().showDetailError();
                        }
                    }

                }));
    }

    public void loadDocuments() {
        disposables.add(InboxRepository.getInstance().getDocuments().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(documentResponses -> {
            for (DocumentResponse documentResponse : documentResponses) {
                final String key = documentResponse.getType();
                if (key.equals("status")) {
                    //State
                    final String id = new Gson().toJson(documentResponse.getItems());
                    AppPreferences.getInstance().putString2("sp_document_game_status", id);
                }
            }
        }, Throwable::printStackTrace));
    }

    public void loadUnreadNotifications(boolean refresh) {
        if (App.getOauthToken() == null || App.getOauthToken().length() == 0) return;
        NotifyRepository.getInstance()
                .fetchUnread()
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CacheObserver<NotifyUnread>() {
                    @Override
                    protected void onSuccess(NotifyUnread unread) {
                        getListener().showUnread(unread, refresh);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void sendFcmToken(String oauth_token, String token) {
        try {
            FcmRequest fcmRequest = new FcmRequest();
            fcmRequest.setTokenFcm(token);
            fcmRequest.setLanguage(AppPreferences.getInstance().getString("language_current"));
            fcmRequest.setIsLogin(1);
            fcmRequest.setPackageX("com.jalverix.doubleexposure");
            fcmRequest.setVersion("20230801");
            InboxRepository.getInstance()
                    .updateFcmToken(ApiUrls.userFcmTokenUrl(oauth_token), fcmRequest)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(updateFcmDataResponse -> {
            }, throwable -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
