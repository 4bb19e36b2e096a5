/*
 * Receives a page of new threads, or an error signal with no details, from NewThreadsPresenter.
 */
package com.jalverix.doubleexposure.ui.threads.view;

import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.ui.holder.Listener;

public interface NewThreadsView extends Listener {
    void showNewThreads(ListThreadResponse data);
    void onError();
}
