/*
 * Declares the callbacks a main screen's presenter uses to show app detail, a detail failure and
 * unread notification data, alongside Listener's own callbacks.
 */
package com.jalverix.doubleexposure.ui.main;

import com.jalverix.doubleexposure.data.model.DetailApp;
import com.jalverix.doubleexposure.data.model.NotifyUnread;
import com.jalverix.doubleexposure.ui.holder.Listener;

public interface MainView extends Listener {

    void showAppDetail(DetailApp detailApp, boolean hasDialog);

    void showDetailError();

    void showUnread(NotifyUnread unread, boolean refresh);
}
