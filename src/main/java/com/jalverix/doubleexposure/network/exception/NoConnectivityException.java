/*
 * IOException whose getMessage returns the no_network_connection string, fetched from the app's
 * resources anew on every call.
 */
package com.jalverix.doubleexposure.network.exception;

import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;

import java.io.IOException;

public class NoConnectivityException extends IOException {


    @Override
    public String getMessage() {
        return App.getInstance().getResources().getString(R.string.no_network_connection);
    }
}
