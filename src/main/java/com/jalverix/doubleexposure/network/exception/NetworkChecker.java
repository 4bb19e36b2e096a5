/*
 * Reports whether the App instance's ConnectivityManager has an active network that is connected;
 * a null active network counts as disconnected. All three public methods return this same result.
 */
package com.jalverix.doubleexposure.network.exception;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalverix.doubleexposure.App;

public class NetworkChecker {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isAvailable() {
        return isConnected();
    }
}
