/*
 * Cancels a download when a broadcast arrives carrying its "id" extra, passing the context and id
 * to the DownloadWorkManager singleton.
 */
package com.jalverix.doubleexposure.data.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalverix.doubleexposure.data.services.worker.DownloadWorkManager;

public class DownloadBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without an "id" extra are ignored.
        if(intent.hasExtra("id")){
            DownloadWorkManager.getInstance().cancelDownload(context, intent.getStringExtra("id"));

        }
    }
}
