/*
 * Receives each push broadcast and retargets its intent at GcmMessageHandler in this app's own
 * package. It starts that service through WakefulBroadcastReceiver, which holds a wake lock while
 * the service launches. It then hands the same intent to an optional static listener.
 */
package com.tormerel.multipleexposure.ui.common.smac;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // setComponent changes the received intent in place, so the listener below gets the intent
        // already pointed at GcmMessageHandler.
        ComponentName comp = new ComponentName(context.getPackageName(),
                GcmMessageHandler.class.getName());
        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        // The listener is static and so shared by every receiver instance; when it is null, only
        // the service is started.
        if (listener != null) {
            listener.onReceiveNotification(intent);
        }
    }

    public interface GcmBroadcastReceiverListerner {
        void onReceiveNotification(Intent pIntent);
    }

    public static GcmBroadcastReceiverListerner listener;
}
