package com.jalverix.doubleexposure.ui.home.discover;

import com.jalverix.doubleexposure.network.response.BlockDiscoverItemRespone;
import com.jalverix.doubleexposure.ui.holder.Listener;

import java.util.List;

/**
 * Callbacks a discover screen implements to receive block lists, which either replace or append,
 * and to switch between loading, load-more, empty and error states.
 */
public interface DiscoverView extends Listener {

    void showBlocks(List<BlockDiscoverItemRespone> parseBlocks);
    void appendBlocks(List<BlockDiscoverItemRespone> parseBlocks);
    void onError(String error);
    void hideLoading();
    void showLoading();
    void showLoadMore();
    void showNoData();
    void showNetworkError();
}
