/*
 * Callbacks a game detail screen implements so that its loader can push game info and block lists
 * and switch the screen between loading, retry and empty states.
 */
package com.jalverix.doubleexposure.ui.detail;

import com.jalverix.doubleexposure.network.response.BlockDetailItemResponse;
import com.jalverix.doubleexposure.network.response.DetailItemResponse;
import com.jalverix.doubleexposure.ui.holder.Listener;

import java.util.List;

public interface DetailItemView extends Listener {

    void showGameInfo(DetailItemResponse.GameInfo gameInfo);

    void showBlocks(List<BlockDetailItemResponse> blocks);

    void showLoading();

    void hideLoading();

    void showRetry();

    void showEmpty();
}
