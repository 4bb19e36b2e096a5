/*
 * Callbacks a download screen implements: its loader hands it the download link response or an
 * error, and toggles the loading indicator and the empty state through them.
 */
package com.jalverix.doubleexposure.ui.detail.download;

import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.response.DataDownloadLinkResponse;
import com.jalverix.doubleexposure.ui.holder.Listener;

public interface DownloadView extends Listener {

    void showDownloadLink(DataDownloadLinkResponse downloadLinks);

    void showError(BaseException e);

    void showLoading();

    void hideLoading();

    void showEmptyState();
}
