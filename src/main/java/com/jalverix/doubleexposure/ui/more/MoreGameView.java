/*
 * Callbacks the more-games presenter calls on the main thread: a first-page loading indicator,
 * thread or forum results, and error messages.
 */
package com.jalverix.doubleexposure.ui.more;

import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.data.model.forums.DetailForums;
import com.jalverix.doubleexposure.ui.holder.Listener;

public interface MoreGameView extends Listener {

    void showLoading();

    void showThreads(ListThreadResponse response);

    void showFeature(DetailForums response);


    void showTopUpdate(DetailForums response);

    void onError(String message);
}
