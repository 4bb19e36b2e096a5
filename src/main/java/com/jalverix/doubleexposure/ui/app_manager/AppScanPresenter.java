/*
 * Scans for APK files on a background thread and reports the list to an attached view on the main
 * thread. attachView registers the view through the listener holder. Each scan call defers the
 * work, so cleanup and listing run on the io scheduler when the subscription starts; a subscriber
 * then shows the result or signals an error. All scan subscriptions share one
 * CompositeSubscription, which clearListener unsubscribes while detaching the view.
 */
package com.jalverix.doubleexposure.ui.app_manager;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.jalverix.doubleexposure.cache.CacheSubscriber;
import com.jalverix.doubleexposure.data.installer.ApkInfo;
import com.jalverix.doubleexposure.data.installer.InstallManager;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AppScanPresenter extends ListenerHolder<AppManagerView> {
    private Context context;
    /**
     * Holds every scan subscription. Once clearListener unsubscribes it, RxJava unsubscribes
     * anything added later at once, so scans started after that deliver nothing.
     */
    private CompositeSubscription disposables;
    InstallManager apkInstaller;

    public AppScanPresenter(Context context) {
        this.context = context;
        this.disposables = new CompositeSubscription();
        this.apkInstaller = new InstallManager(this.context);
    }

    @Override
    public void clearListener() {
        super.clearListener();
        disposables.unsubscribe();
    }

    public void attachView(AppManagerView view) {
        super.setListener(view);
    }

    public void scanDownloadedApps() {
        // defer keeps getDownloadedApps from running here on the caller's thread. Observable.just
        // evaluates its argument eagerly, so without defer the scan would run before subscribeOn
        // could move it to the io scheduler.
        disposables.add(Observable.defer(()-> downloadedAppsObservable())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CacheSubscriber<List<ApkInfo>>("scanApkDownload", false) {
                    @Override
                    protected void onSuccess(List<ApkInfo> apkInfos) {
                        // Runs on the main thread because of observeOn. Loading is cleared before
                        // the list is shown; the error path below leaves the loading state
                        // untouched.
                        getListener().setLoading(false);
                        getListener().showApps(apkInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getListener().onError();
                    }
                }));
    }

    public void scanStorageApps() {

        disposables.add(Observable.defer(()-> storageAppsObservable())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CacheSubscriber<List<ApkInfo>>("scanApkStoragate", false) {
                    @Override
                    public Type getType() {
                        return new TypeToken<List<ApkInfo>>() {
                        }.getType();
                    }

                    @Override
                    protected void onCached(List<ApkInfo> apkInfos) {
                        super.onCached(apkInfos);

                    }

                    @Override
                    protected void onSuccess(List<ApkInfo> apkInfos) {
                        getListener().setLoading(false);
                        getListener().showApps(apkInfos);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getListener().onError();
                    }
                }));

    }
    private Observable<List<ApkInfo>> storageAppsObservable() {
        return Observable.just(getStorageApps());
    }

    private Observable<List<ApkInfo>> downloadedAppsObservable() {
        return Observable.just(getDownloadedApps());
    }
    /**
     * Blocking call: it cleans temp files and invalid cache entries first, then lists storage
     * APKs; storageAppsObservable calls it on the io thread.
     */
    public List<ApkInfo> getStorageApps() {
        apkInstaller.cleanTempFiles();
        apkInstaller.cleanInvalidCache();
        return apkInstaller.listStorageApks(2);
    }

    public List<ApkInfo> getDownloadedApps() {
        apkInstaller.cleanTempFiles();
        apkInstaller.cleanInvalidCache();
        return apkInstaller.listDownloadApks(1);
    }
}
