/*
 * Loads one detail item through CategoryRepository and files reports on posts through
 * PostRepository. Each request runs on an IO thread and its result is delivered on the Android
 * main thread to the attached DetailItemView. attachView must come before loadDetailItem or
 * submitReport, because every callback calls getListener() on the view. Every subscription goes
 * into the one CompositeDisposable built in the constructor, and clearListener disposes it. After
 * that the presenter cannot run new requests, because RxJava disposes anything added to a disposed
 * CompositeDisposable.
 */
package com.jalverix.doubleexposure.ui.detail.postactions;

import com.jalverix.doubleexposure.network.ApiClient;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.exception.NetworkChecker;
import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.network.response.DetailItemResponse;
import com.jalverix.doubleexposure.repository.CategoryRepository;
import com.jalverix.doubleexposure.repository.PostRepository;
import com.jalverix.doubleexposure.ui.detail.DetailItemView;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

public class DetailItemPresenter extends ListenerHolder<DetailItemView> {
    CompositeDisposable disposables;

    @Override
    public void clearListener() {
        super.clearListener();
        // Disposing cancels any request still in flight, so its callbacks no longer run after the
        // view is cleared.
        disposables.dispose();
    }

    public void attachView(DetailItemView listener) {
        super.setListener(listener);
    }

    public void loadDetailItem(final String detail_id) {
        disposables.add(CategoryRepository.getInstance().getItemDetail(detail_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BaseObserver<DetailItemResponse>("getDetailItem_" + detail_id) {
                    @Override
                    public Type getResultType() {
                        return DetailItemResponse.class;
                    }

                    @Override
                    public void onErrorFallback(DetailItemResponse cachedValue) {
                        super.onErrorFallback(cachedValue);
                        // A null cached value shows nothing. The view then gets data only if
                        // onFailure or onSuccess runs.
                        if (cachedValue != null) {
                            getListener().showGameInfo(cachedValue.getInfoGame());
                            getListener().showBlocks(cachedValue.getList());
                        }
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        // On failure the view only has its loading state hidden. It receives no
                        // game info or blocks.
                        e.printStackTrace();
                        getListener().hideLoading();
                    }

                    @Override
                    public void onSuccess(DetailItemResponse data) {
                        getListener().showGameInfo(data.getInfoGame());
                        getListener().showBlocks(data.getList());
                    }
                }));
    }

    public void submitReport(String postId, String message) {
        // With no network this returns before showLoading, so the user sees no loading, retry or
        // empty state.
        if (!NetworkChecker.isNetworkAvailable()) return;

        // Loading is shown first and then ended in one of two ways: showRetry on failure or
        // showEmpty on success.
        getListener().showLoading();
        disposables.add(PostRepository.getInstance().reportPost(ApiClient.UrlPaths.getPostReportPath(postId), message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BaseObserver<Object>() {
                    @Override
                    public void onFailure(BaseException e) {
                        getListener().showRetry();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        getListener().showEmpty();
                    }
                }));
    }

    public DetailItemPresenter() {
        this.disposables = new CompositeDisposable();
    }
}
