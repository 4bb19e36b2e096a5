/*
 * On each broadcast, passes the current availability from SessionUtils to the single static
 * listener if one is set; the intent's content is never read. Assigning a new listener replaces
 * the old one. isConnected runs the same check on demand against the App instance.
 */
package com.jalverix.doubleexposure.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.utils.SessionUtils;

public class ConnectivityReceiver extends BroadcastReceiver {

    public static ConnectivityListener connectivityListener;

    public interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityListener != null) {
            connectivityListener.onConnectivityChanged(SessionUtils.isNetworkAvailable(context));
        }
    }

    public static boolean isConnected() {
        return SessionUtils.isNetworkAvailable(App.getInstance());
    }
}
