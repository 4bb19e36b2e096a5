/*
 * Loads a paged topic list for the feature screen and drives a FeatureView through its
 * network-error, loading, empty, first-page and appended-page states. loadPage checks connectivity
 * and shows a refresh or load-more indicator. It then fetches the page from CategoryRepository on
 * an io thread, converts the raw objects with DiscoverPresenter.parseBlocks, and delivers the
 * result on the main thread. Every subscription goes into one shared CompositeDisposable, which
 * clearListener disposes after detaching the listener.
 */
package com.jalverix.doubleexposure.ui.home.feature;

import com.google.gson.reflect.TypeToken;
import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.repository.CategoryRepository;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.exception.NetworkChecker;
import com.jalverix.doubleexposure.network.response.BlockDiscoverItemRespone;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;
import com.jalverix.doubleexposure.ui.home.discover.DiscoverPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

public class FeaturePresenter extends ListenerHolder<com.jalverix.doubleexposure.ui.home.feature.FeatureView> {

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void clearListener() {
        super.clearListener();
        // Disposing cancels in-flight requests so their callbacks stop reaching the detached view;
        // a disposed CompositeDisposable also disposes anything added later, so loads started
        // afterwards are cancelled at once.
        disposables.dispose();

    }

    // Page 1 replaces the list; later pages are appended
    public void loadPage(int page) {
        // Returns before any indicator is shown, so this path has no hideLoading call.
        if (!NetworkChecker.isConnected()) {
            getListener().showNetworkError();
            return;
        }
        if (page == 1) {
            getListener().showRefreshing();
        } else {
            getListener().showLoadMore();
        }
        // Page size is fixed at 10 per request.
        disposables.add(CategoryRepository.getInstance().getTopicList(page, 10)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<Object>, List<BlockDiscoverItemRespone>>() {
                    @Override
                    public List<BlockDiscoverItemRespone> apply(List<Object> objects) throws Exception {
                        return DiscoverPresenter.parseBlocks(objects);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<List<BlockDiscoverItemRespone>>(page == 1 ? "home_feature" : null) {
                    @Override
                    public Type getResultType() {
                        // TypeToken keeps the element type of the list, which erasure would drop
                        // from a plain Class.
                        return new TypeToken<List<BlockDiscoverItemRespone>>() {
                        }.getType();
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        // Clears whichever indicator, refresh or load-more, was shown before the
                        // error is reported.
                        FeaturePresenter.this.getListener().hideLoading();
                        FeaturePresenter.this.getListener().onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<BlockDiscoverItemRespone> items) {
                        // A null result on page 1 shows the empty state, while on later pages it
                        // adds nothing; an empty but non-null list on page 1 still goes to
                        // showFirstPage.
                        if (items != null) {
                            if (page == 1) {
                                FeaturePresenter.this.getListener().showFirstPage(items);
                            } else {
                                FeaturePresenter.this.getListener().appendPage(items);
                            }
                        } else {
                            if (page == 1) {
                                FeaturePresenter.this.getListener().showEmpty();
                            }
                        }
                        // Runs on every success path, including null results.
                        FeaturePresenter.this.getListener().hideLoading();
                    }

                }));
    }
}
