/*
 * Turns incoming push messages into system notifications. onMessageReceived reads the "message"
 * string from the bundle and parses it as JSON into a Notification model with Gson. It then passes
 * the model to displayInboxStyleNotification, which picks a tap action from the notification type,
 * wraps it in a PendingIntent and posts the notification under its own id. Any exception during
 * parsing or display is caught and printed, so that message is dropped without a notification.
 */
package com.tormerel.multipleexposure.ui.common.smac;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.android.gms.gcm.GcmListenerService;
import com.tormerel.core.sticker.model.Notification;
import com.jalverix.doubleexposure.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class xử lý các thông báo nhận được
 *
 */
public class GcmMessageHandler extends GcmListenerService {
    /**
     * Instance field that keeps the last raw payload between calls.
     */
    private String msg;
    private final String EXTRA_MESSAGE = "message";
    /**
     * Action string for the intent that raiseLocalBroadcast_ReceiveNotification sends through
     * LocalBroadcastManager.
     */
    public static final String LocalBroadcast_ReceiveNotification = "LocalBroadcast_ReceiveNotification";

    /**
     * Hàm khi có thông báo được nhận
     *
     * @param from
     * @param data
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        if (data != null) {
            try {
                msg = data.getString(EXTRA_MESSAGE);
                Log.d("MESSAGE", msg);
                Notification notification = new Gson().fromJson(msg, Notification.class);
                displayInboxStyleNotification(getApplication(),
                        notification);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Hàm hiển thị notification lên notification bar khi có thông báo về
     *
     * @param context
     * @param pNotification
     */
    public static void displayInboxStyleNotification(Context context,
                                                     final Notification pNotification) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // This bare intent is kept only for type 2; the type 3 branch and the final else branch
        // replace it.
        Intent resultIntent = new Intent();
        // type 2: open a web link, type 3: open the Play Store page
        if (pNotification.getType() == 2) {
            resultIntent.setAction(Intent.ACTION_VIEW);
            resultIntent.setData(Uri.parse(pNotification.getLink()));
        } else if (pNotification.getType() == 3) {
            // For type 3 the market-scheme store page is tried first; the https store page is used
            // only if building that intent throws.
            try {
                resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pNotification.getPackageName()));
            } catch (Exception e) {
                resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pNotification.getPackageName()));
            }
        } else {
            // For any other type, the launch intent of the named package opens it if it is
            // installed. getLaunchIntentForPackage returns null when the package has no launchable
            // activity, so that case falls back to the store web page with the package name
            // appended after id=.
            PackageManager manager = context.getPackageManager();
            try {
                resultIntent = manager.getLaunchIntentForPackage(pNotification.getPackageName());
                if (resultIntent == null)
                    resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pNotification.getPackageName()));
            } catch (Exception e) {
                resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pNotification.getPackageName()));
            }
        }

        // The description rides along as extra "notification_message" for whichever activity
        // opens.
        resultIntent.putExtra("notification_message", pNotification.getDescription());
        // setFlags replaces any flags the launch intent already had; SINGLE_TOP with CLEAR_TOP
        // reuses an existing instance of the target activity instead of stacking a new one.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and FLAG_UPDATE_CURRENT, an existing PendingIntent for an equal
        // intent (same action, data and component) is reused, and its extras are replaced by
        // these.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
                0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The title comes from getTitle, and the description fills the content text, the ticker
        // and the expanded big-text body.
        final NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(
                context).setSmallIcon(R.drawable.ic_stat_forum).setStyle(
                new NotificationCompat.BigTextStyle().bigText(pNotification
                        .getDescription()))
                .setContentText(pNotification.getDescription())
                .setStyle(
                        new NotificationCompat.BigTextStyle().bigText(pNotification
                                .getDescription()))
                .setTicker(pNotification.getDescription())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(pNotification.getTitle());
        mNotifyBuilder.setContentIntent(resultPendingIntent);
        // Auto-cancel removes the notification once the user taps it.
        mNotifyBuilder.setAutoCancel(true);
        // Build the notification
        android.app.Notification mNotification = mNotifyBuilder.build();

        // Display the notification
        notificationManager.notify(pNotification.getNotificationid(), mNotification);
    }

    /**
     * Hàm khơi tạo vicome thức dậy khi điện thoại ở trạng thái ngủ
     */
    private void wakeLockDevice() {
        // Acquires a full wake lock with ACQUIRE_CAUSES_WAKEUP so the screen turns on. It holds
        // the lock by sleeping the calling thread for about 1.5 seconds, then releases it.
        PowerManager pm = (PowerManager) getApplicationContext()
                .getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock mWakeLock = pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP, "app.example.wakelock");

        mWakeLock.acquire();

        try {
            // An interrupt ends the sleep early, which only shortens how long the lock is held;
            // release still runs.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            // Do nothing
        }
        mWakeLock.release();
    }

    private String getMessageFromJSON(String pMessage) throws JSONException {
        String message = "";
        JSONObject json = new JSONObject(pMessage);
        return message;
    }

    /**
     * Copies the given bundle into an intent with the LocalBroadcast_ReceiveNotification action.
     * LocalBroadcastManager then delivers it only to receivers registered in this process for that
     * action. Any failure is swallowed.
     */
    private void raiseLocalBroadcast_ReceiveNotification(Bundle pBundle) {
        try {
            Intent intent = new Intent(LocalBroadcast_ReceiveNotification);
            intent.putExtras(pBundle);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        } catch (Exception ex) {

        }
    }
}
