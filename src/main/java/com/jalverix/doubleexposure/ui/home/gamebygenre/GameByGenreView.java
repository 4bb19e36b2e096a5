/*
 * Defines the calls a genre screen exposes on top of Listener: replacing or appending lists of
 * threads, switching loading, shimmer, empty and network-error states, and reacting to a retry
 * request.
 */
package com.jalverix.doubleexposure.ui.home.gamebygenre;

import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.ui.holder.Listener;

import java.util.List;

public interface GameByGenreView extends Listener {
    void showThreads(List<ListThreadResponse.ThreadsBean> threads);
    void appendThreads(List<ListThreadResponse.ThreadsBean> threads);
    void showNoData();
    void showNetworkError();
    void hideLoading();
    void showLoading();
    void hideShimmer();

    void onErrorRetry();

    void showShimmer();
}
