/*
 * Callbacks the presenter drives: a loading state before each request, items on non-empty results,
 * hideLoading after any reply, plus error messages.
 */
package com.jalverix.doubleexposure.ui.threads.ranking;

import com.jalverix.doubleexposure.network.response.RankingResponse;
import com.jalverix.doubleexposure.ui.holder.Listener;

public interface RankingView extends Listener {
    void showMoreItems(RankingResponse items);

    void showItems(RankingResponse items);

    void hideLoading();

    void showLoading();

    void showNetworkError();

    void showLoadMore();

    void onError(String message);
}
