/*
 * Runs a thread search against the API service on the IO scheduler and delivers the result on the
 * main thread to the SearchView attached through ListenerHolder. Both outcomes reach the view as
 * an ItemSearch through showItemSearch; failures are wrapped with an error status and the
 * exception message.
 */
package com.jalverix.doubleexposure.ui.search;

import com.jalverix.doubleexposure.data.model.ItemSearch;
import com.jalverix.doubleexposure.data.model.ServerStatus;
import com.jalverix.doubleexposure.network.ApiClient;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;

import java.util.Collections;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchPresenter extends ListenerHolder<SearchView> {

    private void showItemSearch(ItemSearch itemSearch) {
        // The view may have detached while the request was in flight, so results arriving then are
        // dropped.
        if (getListener() != null) {
            getListener().showItemSearch(itemSearch);
        }
    }

    private void showSearchError(Throwable error) {
        ItemSearch itemSearch = new ItemSearch();
        itemSearch.setStatus(ServerStatus.ERROR.getStatus());
        // String.valueOf turns a null exception message into the text "null" rather than failing.
        itemSearch.setErrors(Collections.singletonList(String.valueOf(error.getMessage())));
        showItemSearch(itemSearch);
    }

    /**
     * keyword, pageSize and page go to searchThreads unchanged; the result comes back later
     * through showItemSearch.
     */
    public void searchItems(String keyword, int pageSize, int page) {
        ApiClient.getApiService()
                .searchThreads(keyword, pageSize, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(itemSearch -> showItemSearch(itemSearch),
                        error -> showSearchError(error));
    }
}
