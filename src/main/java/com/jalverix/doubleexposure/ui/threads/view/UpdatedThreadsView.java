/*
 * Has the same shape as NewThreadsView: one callback takes a page of ListThreadResponse, and the
 * other signals an error with no details.
 */
package com.jalverix.doubleexposure.ui.threads.view;

import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.ui.holder.Listener;

public interface UpdatedThreadsView extends Listener {
    void showUpdatedThreads(ListThreadResponse data);
    void onError();
}
