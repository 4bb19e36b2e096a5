/*
 * Fetches paged ranking lists from CategoryRepository and reports the outcome to the attached
 * RankingView. Work runs on the RxJava IO scheduler, and callbacks return on the Android main
 * thread. The two load methods share one flow and differ only in the repository call and the tag
 * given to BaseObserver. Page 1 counts as a fresh load (showLoading, then showItems), and any
 * later page as a load-more (showLoadMore, then showMoreItems). Every subscription goes into one
 * CompositeDisposable, which clearListener disposes. RxJava disposes anything added to a disposed
 * composite at once, so loads started after that never deliver.
 */
package com.jalverix.doubleexposure.ui.threads.ranking;

import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.repository.CategoryRepository;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.exception.NetworkChecker;
import com.jalverix.doubleexposure.network.response.RankingResponse;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;

import java.lang.reflect.Type;

public class RankingPresenter extends ListenerHolder<RankingView> {

    /**
     * Collects in-flight requests so that clearListener can cancel them all together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public RankingPresenter() {
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void clearListener() {
        // Detaches the view first, then cancels the pending requests so none of their callbacks
        // still run.
        super.clearListener();
        disposables.dispose();
    }

    /**
     * Loads one page of the app ranking, 10 items per page.
     */
    public void loadAppRank(int page) {
        // With no view attached, no request is made at all.
        if (getListener() == null) {
            return;
        }
        // When offline, only showNetworkError is called, and no loading indicator is shown.
        if (!NetworkChecker.isConnected()) {
            getListener().showNetworkError();
            return;
        }

        // For example, page 1 shows the full-screen loading state, while page 3 shows the
        // load-more footer.
        if (page == 1) {
            getListener().showLoading();
        } else {
            getListener().showLoadMore();
        }

        // The BaseObserver tag is passed only for page 1; later pages pass null.
        disposables.add(CategoryRepository.getInstance()
                .getRankingPage(page, 10)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(
                        new BaseObserver<RankingResponse>(
                                page == 1 ? "getAppRank" : null) {
                            @Override
                            public Type getResultType() {
                                // Reports RankingResponse as the type this observer expects.
                                return RankingResponse.class;
                            }

                            @Override
                            public void onFailure(BaseException e) {
                                // Both indicators are cleared through hideLoading before the error
                                // text is handed to the view.
                                getListener().hideLoading();
                                getListener().onError(e.getMessage());
                            }

                            @Override
                            public void onSuccess(RankingResponse response) {
                                // A null response, null list or empty list changes no rows, so the
                                // view keeps what it already shows.
                                if (response != null
                                        && response.getItems() != null
                                        && response.getItems().size() > 0) {
                                    if (page == 1) {
                                        getListener().showItems(response);
                                    } else {
                                        getListener().showMoreItems(response);
                                    }
                                }
                                // Runs for empty results too, so the spinner or footer never stays
                                // visible after a successful reply.
                                getListener().hideLoading();
                            }
                        }));
    }

    /**
     * Same flow as loadAppRank, but it uses getRankingList and the first-page tag "getGameRank".
     */
    public void loadGameRank(int page) {
        if (getListener() == null) {
            return;
        }
        if (!NetworkChecker.isConnected()) {
            getListener().showNetworkError();
            return;
        }

        if (page == 1) {
            getListener().showLoading();
        } else {
            getListener().showLoadMore();
        }

        // Page size is fixed at 10, as for the app ranking.
        disposables.add(CategoryRepository.getInstance()
                .getRankingList(page, 10)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(
                        new BaseObserver<RankingResponse>(
                                page == 1 ? "getGameRank" : null) {
                            @Override
                            public Type getResultType() {
                                return RankingResponse.class;
                            }

                            @Override
                            public void onFailure(BaseException e) {
                                getListener().hideLoading();
                                getListener().onError(e.getMessage());
                            }

                            @Override
                            public void onSuccess(RankingResponse response) {
                                // Empty pages add nothing; the hideLoading call below still ends
                                // the loading state.
                                if (response != null
                                        && response.getItems() != null
                                        && response.getItems().size() > 0) {
                                    if (page == 1) {
                                        getListener().showItems(response);
                                    } else {
                                        getListener().showMoreItems(response);
                                    }
                                }
                                getListener().hideLoading();
                            }
                        }));
    }
}
