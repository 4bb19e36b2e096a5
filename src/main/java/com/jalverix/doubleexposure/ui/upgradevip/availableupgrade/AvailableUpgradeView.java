/*
 * Callbacks the fragment implements so the presenter can hand it loaded upgrades, report an empty
 * result, or end loading.
 */
package com.jalverix.doubleexposure.ui.upgradevip.availableupgrade;

import com.jalverix.doubleexposure.network.response.AvailableResponse;
import com.jalverix.doubleexposure.ui.holder.Listener;

public interface AvailableUpgradeView extends Listener {
    void showContent(AvailableResponse availableUpgrade);

    void hideLoading();

    void showEmpty();
}
