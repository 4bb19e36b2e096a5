/*
 * Defines the callbacks FeaturePresenter invokes on the main thread to render paging state; a
 * shown refresh or load-more indicator is followed by hideLoading once the request succeeds or
 * fails.
 */
package com.jalverix.doubleexposure.ui.home.feature;

import com.jalverix.doubleexposure.network.response.BlockDiscoverItemRespone;
import com.jalverix.doubleexposure.ui.holder.Listener;

import java.util.List;

public interface FeatureView extends Listener {

    void hideLoading();

    void showRefreshing();

    void showNetworkError();

    void showEmpty();

    void showFirstPage(List<BlockDiscoverItemRespone> items);

    void appendPage(List<BlockDiscoverItemRespone> items);

    void showLoadMore();

    void onError(String message);

}
