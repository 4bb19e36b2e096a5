/*
 * Loads paged thread lists for a games screen and hands each result to a MoreGameView listener on
 * the Android main thread. loadByCreator goes through the repository on RxJava 2 and is tracked in
 * disposables. The other loads call the API service directly on RxJava 1, pass the threads through
 * ItemMapper, and feed a CacheSubscriber keyed per request kind; they are tracked in
 * subscriptions. clearListener ends both kinds of work at once.
 */
package com.jalverix.doubleexposure.ui.more;

import com.jalverix.doubleexposure.cache.CacheSubscriber;
import com.jalverix.doubleexposure.network.ApiClient;
import com.jalverix.doubleexposure.data.model.Creattor;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.data.model.forums.DetailForums;
import com.jalverix.doubleexposure.repository.CategoryRepository;
import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.mapper.ItemMapper;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Type;

import rx.schedulers.Schedulers;

public class MoreGamePresenter extends ListenerHolder<MoreGameView> {
    private final CategoryRepository repository = CategoryRepository.getInstance();
    /**
     * Holds the RxJava 1 subscriptions of the three API-service loads so clearListener can cancel
     * them together.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Holds the RxJava 2 repository load started by loadByCreator.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void clearListener() {
        super.clearListener();
        // Once unsubscribed or disposed, neither container can be reused: anything added later is
        // cancelled at once, so a load started after clearListener never reaches the view.
        subscriptions.unsubscribe();
        disposables.dispose();
    }

    public void loadByCreator(long categoryId, int page) {
        // Only the first page shows the loading indicator; page 2 and later go straight to the
        // request while the list already shown stays in place.
        if (page == 1) {
            getListener().showLoading();
        }
        // Asks for 20 threads per page. The request runs on the io scheduler and results arrive on
        // the main thread, so listener methods may touch views directly.
        disposables.add(repository.getThreadsSince(categoryId, page, 20)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<ListThreadResponse>() {
                    @Override
                    public void onFailure(BaseException exception) {
                        exception.printStackTrace();
                        // getMessage can return null, so onError may receive null.
                        getListener().onError(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(ListThreadResponse response) {
                        getListener().showThreads(response);
                    }
                }));
    }

    public void loadByFilter(String category, int page) {
        // The request is the same for every category, since category only changes the cache key:
        // "action" gives "getFeatureaction". The listener receives what ItemMapper emits for the
        // response's threads, not the raw response.
        subscriptions.add(ApiClient.getApiService().getFeature(page, 20)
                .subscribeOn(Schedulers.io())
                .flatMap(detailForums -> ItemMapper.mapForumThreads(detailForums.getThreads()))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CacheSubscriber<DetailForums>("get" + "Feature" + category, true) {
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
                    }

                    @Override
                    protected void onCached(DetailForums detailForums) {
                        super.onCached(detailForums);
                        // Cached and network results both go to showFeature, so the view handles
                        // them through the same path.
                        MoreGamePresenter.this.getListener().showFeature(detailForums);
                    }

                    @Override
                    protected void onSuccess(DetailForums detailForums) {
                        MoreGamePresenter.this.getListener().showFeature(detailForums);
                    }
                }));
    }

    /**
     * As in loadByFilter, category changes only the cache key, here "getRelasted_" followed by the
     * category; the request depends only on page.
     */
    public void loadRelated(String category, int page) {
        subscriptions.add(ApiClient.getApiService().getRelated(page, 20)
                .subscribeOn(Schedulers.io())
                .flatMap(creattor -> ItemMapper.mapCreatorThreads(creattor.getThreads()))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CacheSubscriber<Creattor>("get" + "Relasted_" + category, false) {
                    @Override
                    public int getCachePolicy() {
                        return page;
                    }

                    @Override
                    public Type getType() {
                        return Creattor.class;
                    }

                    @Override
                    protected void onEmpty() {
                        super.onEmpty();
                    }

                    @Override
                    protected void onCached(Creattor creattor) {
                        super.onCached(creattor);
                    }

                    @Override
                    protected void onSuccess(Creattor detailForums) {
                    }
                }));
    }

    public void loadDefaultList(int page) {
        // Asks for 20 items per page, with the third argument fixed at 3. The cache key
        // "getTopUpdate" contains neither the page nor a category.
        subscriptions.add(ApiClient.getApiService().getTopUpdate(page, 20, 3)
                .subscribeOn(Schedulers.io())
                .flatMap(detailForums -> ItemMapper.mapForumThreads(detailForums.getThreads()))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CacheSubscriber<DetailForums>("getTopUpdate", false) {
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
                    }

                    @Override
                    protected void onCached(DetailForums detailForums) {
                        super.onCached(detailForums);
                        // Cached and network results both reach showTopUpdate.
                        MoreGamePresenter.this.getListener().showTopUpdate(detailForums);
                    }

                    @Override
                    protected void onSuccess(DetailForums detailForums) {
                        MoreGamePresenter.this.getListener().showTopUpdate(detailForums);
                    }
                }));
    }
}
