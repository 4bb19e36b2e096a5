/*
 * Callbacks a screen implements to receive app scan results: the loading state, the found APK
 * list, and failure.
 */
package com.jalverix.doubleexposure.ui.app_manager;

import com.jalverix.doubleexposure.data.installer.ApkInfo;
import com.jalverix.doubleexposure.ui.holder.Listener;

import java.util.List;

public interface AppManagerView extends Listener {
    void setLoading(boolean isLoading);

    void showApps(List<ApkInfo> apkInfos);

    void onError();
}
