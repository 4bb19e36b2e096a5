/*
 * Callbacks the home presenter uses to deliver threads, the end of loading, and error messages.
 */
package com.jalverix.doubleexposure.ui.home;

import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.ui.holder.Listener;

public interface HomeView2 extends Listener {
    void hideLoading();

    void showThreads(ListThreadResponse responses);
    void onError(String error);
}
