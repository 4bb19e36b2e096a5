/*
 * Fetches one page of threads per call through CategoryRepository and reports back to the attached
 * view. Page 1 shows shimmer and replaces the list, while later pages use the loading indicator
 * and append. Each subscription is kept in a CompositeDisposable that detach disposes before
 * dropping the view. attach must come before loadThreads because the listener is used without a
 * null check.
 */
package com.jalverix.doubleexposure.ui.home.gamebygenre;

import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.exception.NetworkChecker;
import com.jalverix.doubleexposure.api.ApiUrls;
import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.repository.CategoryRepository;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;

import io.reactivex.disposables.CompositeDisposable;

public class GameByGenrePresenter extends ListenerHolder<GameByGenreView> {

    private CompositeDisposable disposables = new CompositeDisposable();
    private CategoryRepository repository = CategoryRepository.getInstance();

    public void attach(GameByGenreView listener) {
        super.setListener(listener);
    }

    public void detach() {
        disposables.clear();
        super.setListener(null);
    }

    public void loadThreads(String slug, String filterKey, String genreValue, int page) {
        // Offline, nothing is fetched: the view shows the network error toast and then its retry
        // state.
        if (!NetworkChecker.isConnected()) {
            getListener().showNetworkError();
            getListener().onErrorRetry();
            return;
        }
        // The page number alone decides which indicator shows, so a caller starting at page 2
        // never sees shimmer.
        if (page == 1) {
            getListener().showShimmer();
        } else {
            getListener().showLoading();
        }
        String url = ApiUrls.buildPagedUrl(slug, filterKey, page, 10, genreValue);
        disposables.add(repository.getThreadByUrl(url).subscribeWith(new BaseObserver<ListThreadResponse>() {
            @Override
            public void onFailure(BaseException error) {
                // Failure hides both indicators whatever the page, then shows the retry state.
                getListener().hideShimmer();
                getListener().hideLoading();
                getListener().onErrorRetry();
            }

            @Override
            public void onSuccess(ListThreadResponse listThreadResponse) {
                try {
                    // page is captured from the parameter, so the callback handles the response as
                    // the page that was requested.
                    if (page == 1) {
                        // An empty page 1, meaning a null response, null threads or a total of 0,
                        // shows the no-data text instead. For example, total 0 gives showNoData
                        // and then hideShimmer.
                        if (listThreadResponse != null && listThreadResponse.getThreads() != null && listThreadResponse.getTotal() > 0) {
                            getListener().showThreads(listThreadResponse.getThreads());
                        } else {
                            getListener().showNoData();
                        }
                        getListener().hideShimmer();
                    } else {
                        getListener().hideLoading();
                        // An empty later page only hides the loading indicator and leaves the list
                        // unchanged.
                        if (listThreadResponse != null && listThreadResponse.getThreads() != null && listThreadResponse.getTotal() > 0) {
                            getListener().appendThreads(listThreadResponse.getThreads());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions thrown by the view callbacks are printed and swallowed so they do
                    // not reach the observer.
                    e.printStackTrace();
                }
            }
        }));
    }
}
