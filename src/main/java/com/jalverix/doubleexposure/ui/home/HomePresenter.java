/*
 * Loads the home screen's data and hands each result to the HomeView listener held by
 * ListenerHolder. Most loads build RxJava 1 observables from ApiClient, run them on a background
 * scheduler, switch to the Android main thread, and subscribe with a CacheSubscriber given a key
 * string and a flag. That subscriber's onCached and onSuccess hooks both forward data to the same
 * listener method. Genres come instead through CategoryRepository as an RxJava 2 stream with a
 * BaseObserver. Every load is added to a CompositeSubscription or a CompositeDisposable, so
 * clearListener can end them together.
 */
package com.jalverix.doubleexposure.ui.home;

import com.jalverix.doubleexposure.network.ApiClient;
import com.jalverix.doubleexposure.cache.CacheSubscriber;
import com.jalverix.doubleexposure.data.model.ItemGenre;
import com.jalverix.doubleexposure.data.model.Media;
import com.jalverix.doubleexposure.data.model.forums.DetailForums;
import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.repository.CategoryRepository;
import com.jalverix.doubleexposure.mapper.ItemMapper;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.response.HomeDiscoverZip;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;

import rx.schedulers.Schedulers;

public class HomePresenter extends ListenerHolder<HomeView> {

    /**
     * Holds the RxJava 1 subscriptions; once unsubscribe() has run, any subscription added later
     * is unsubscribed immediately, so RxJava 1 loads started after clearListener never deliver.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Holds the RxJava 2 disposables; clear() disposes them but leaves the container usable for
     * later adds.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public void loadLastPosts(final int page, final int pageSize) {
        // Page and page size go to the API as given. flatMap replaces each response with the
        // stream ItemMapper builds from its threads, and the subscriber receives what that stream
        // emits. The key string is fixed, so all pages share it, while getCachePolicy reports the
        // requested page.
        subscriptions.add(ApiClient.getApiService().getLastPosts(page, pageSize)
                .subscribeOn(Schedulers.io())
                .flatMap(forums -> ItemMapper.toItems(forums.getThreads()))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CacheSubscriber<DetailForums>("getListLastPost", false) {
                    @Override
                    public int getCachePolicy() {
                        return page;
                    }

                    @Override
                    public Type getType() {
                        return DetailForums.class;
                    }

                    @Override
                    protected void onCached(DetailForums data) {
                        super.onCached(data);
                        getListener().showLastPosts(data);
                    }

                    @Override
                    protected void onSuccess(DetailForums data) {
                        getListener().showLastPosts(data);
                    }
                }));
    }

    public void loadDiscover() {
        // Genres are requested as a separate stream first, so they can reach the listener
        // independently of the combined discover result.
        loadGenres();
        // zip waits for one item from each of the four requests before combining them, and an
        // error from any one of them ends the whole combined stream.
        subscriptions.add(Observable.zip(ApiClient.getApiService().getCategories(""),
                ApiClient.getApiService().getLastPosts(1, 20),
                ApiClient.getApiService().getTopHot(),
                ApiClient.getApiService().getTopUpdates(1, 6, 3),
                (categories, detailForums, topHots, topUpdates) -> {
                    // Packs the four results into one HomeDiscoverZip, so the listener gets a
                    // single object.
                    HomeDiscoverZip response = new HomeDiscoverZip();
                    response.setCategory(categories);
                    response.setLastThread(detailForums);
                    response.setTopHotList(topHots);
                    response.setTopUpdate(topUpdates);
                    return response;
                }).subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CacheSubscriber<HomeDiscoverZip>("home_all_discover", true) {
                    @Override
                    public Type getType() {
                        return HomeDiscoverZip.class;
                    }

                    @Override
                    public int getCachePolicy() {
                        // Unlike the paged loads, which return their page number, this load
                        // reports a constant 0.
                        return 0;
                    }

                    @Override
                    protected void onCached(HomeDiscoverZip data) {
                        super.onCached(data);
                        getListener().showDiscover(data);
                    }

                    @Override
                    protected void onSuccess(HomeDiscoverZip data) {
                        getListener().showDiscover(data);
                    }
                }));
    }

    public void loadGenres() {
        // subscribeWith returns the observer itself, which is a disposable, and it is added to
        // disposables below so clearListener can dispose it.
        BaseObserver<List<ItemGenre>> observer = CategoryRepository.getInstance().getItemGenres(100L, 1)
                .subscribeWith(new BaseObserver<List<ItemGenre>>() {
                    @Override
                    public void onFailure(BaseException ex) {
                        // Failures are only logged, and the listener gets no callback.
                        ex.printStackTrace();
                    }

                    @Override
                    public void onSuccess(List<ItemGenre> data) {
                        getListener().showGenres(data);
                    }
                });
        disposables.add(observer);
    }

    public void loadMedia(String type, String keyword) {
        // Runs on the computation scheduler, unlike the io scheduler used by the other loads;
        // errors are only printed, and the listener is not told.
        subscriptions.add(ApiClient.getApiService()
                .getMedia(type, keyword)
                .subscribeOn(Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onMediaLoaded, Throwable::printStackTrace));
    }

    public void loadFeatureHome(String order, int page) {
        // order only changes the key string passed to CacheSubscriber. The request itself uses the
        // page and a fixed page size of 20, so different orders send the same request but use
        // separate keys.
        subscriptions.add(ApiClient.getApiService().getFeatureHome(page, 20)
                .subscribeOn(Schedulers.io())
                .flatMap(forums -> ItemMapper.toItems(forums.getThreads()))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CacheSubscriber<DetailForums>("homeGetFeatureHome" + order, true) {
                    @Override
                    public int getCachePolicy() {
                        return page;
                    }

                    @Override
                    public Type getType() {
                        return DetailForums.class;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    protected void onEmpty() {
                        super.onEmpty();
                        // When the CacheSubscriber reports empty, the listener is asked to show
                        // its loading state.
                        getListener().showLoading();
                    }

                    @Override
                    protected void onCached(DetailForums data) {
                        super.onCached(data);
                        getListener().showFeature(data);
                    }

                    @Override
                    protected void onSuccess(DetailForums data) {
                        getListener().showFeature(data);
                    }
                }));
    }

    @Override
    public void clearListener() {
        super.clearListener();
        // Ends every pending RxJava 1 and RxJava 2 load started by this presenter.
        subscriptions.unsubscribe();
        disposables.clear();
    }

    /**
     * Method-reference target for loadMedia's success path; it forwards the media to the listener.
     */
    private void onMediaLoaded(Media media) {
        getListener().showMedia(media);
    }

    public void loadForumDetail(String forumId, int page, int limit) {
        // forumId is part of the key string, so each forum gets its own key, while getCachePolicy
        // reports the requested page; limit is passed straight to the API.
        subscriptions.add(ApiClient.getApiService().getDetailForums(forumId, page, limit)
                .subscribeOn(Schedulers.io())
                .flatMap(forums -> ItemMapper.toItems(forums.getThreads()))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CacheSubscriber<DetailForums>("getDetailForums" + forumId, false) {
                    @Override
                    public int getCachePolicy() {
                        return page;
                    }

                    @Override
                    public Type getType() {
                        return DetailForums.class;
                    }

                    @Override
                    protected void onEmpty() {
                        super.onEmpty();
                        // Only this onEmpty checks for a null listener before showing the loading
                        // state.
                        if (getListener() != null) {
                            getListener().showLoading();
                        }
                    }

                    @Override
                    protected void onCached(DetailForums data) {
                        super.onCached(data);
                        getListener().showThreads(data);
                    }

                    @Override
                    protected void onSuccess(DetailForums data) {
                        getListener().showThreads(data);
                    }
                }));
    }
}
