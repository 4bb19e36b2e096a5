/*
 * WorkManager worker that downloads one file over HTTP, shows a cancellable progress notification
 * and reports each stage on the EventBus. doWork registers the download with DownloadWorkManager
 * and posts START. It then streams the body into the content Uri given as input, or into a file in
 * the public Downloads folder named from the URL, and posts PROGRESSING whenever the whole percent
 * changes. The work ends with COMPLETE, with STOP if it was stopped, or with FAIL, and any partial
 * file it created itself is deleted. In every case the download entry and the notification are
 * removed. The input id must be non-null, because its hashCode serves as the notification id and
 * the cancel request code.
 */
package com.jalverix.doubleexposure.data.services.worker;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.DataDownloading;
import com.jalverix.doubleexposure.data.model.EventDownloadProgress;
import com.jalverix.doubleexposure.data.services.DownloadBroadcastReceiver;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadWorker extends Worker {
    /**
     * Channel for the low-importance download notifications; it is only created on Android O and
     * later.
     */
    private static final String CHANNEL_ID = "com.jalverix.doubleexposure.BACKAPP";

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String id = getInputData().getString("id");
        String title = getInputData().getString("title");
        String url = getInputData().getString("url");
        String uri = getInputData().getString("uri");
        // Size expected by the caller, used when the server sends no Content-Length.
        long size = getInputData().getLong("size", 0);

        DataDownloading downloading = new DataDownloading();
        downloading.setId(id);
        downloading.setIdThread(getInputData().getString("id_thread"));
        downloading.setTitle(title);
        downloading.setSize((int) size);
        // Registered before any network work so the download is tracked; the outer finally removes
        // it on every outcome.
        DownloadWorkManager.getInstance().saveDownload(downloading);
        postEvent(EventDownloadProgress.START, 0, id, title, null, null);

        NotificationCompat.Builder notification = createNotification(id, title);
        String path = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Only the connect timeout is set; reads use the connection's default timeout.
            connection.setConnectTimeout(10000);
            connection.connect();
            // Any status other than 200 becomes an IOException, so it takes the FAIL path below.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // Falls back to the input size when Content-Length is missing or -1. If both are 0,
            // progress stays at 0 until COMPLETE.
            long total = connection.getContentLength() > 0 ? connection.getContentLength() : size;
            OutputStream output;
            // A caller-supplied Uri is written through the ContentResolver, and its content is not
            // deleted on stop or failure.
            if (uri != null && uri.length() > 0) {
                path = uri;
                output = getApplicationContext().getContentResolver().openOutputStream(Uri.parse(uri));
            } else {
                File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                folder.mkdirs();
                // The name comes from the URL and the content type. FileOutputStream truncates any
                // existing file with that name.
                path = new File(folder, URLUtil.guessFileName(url, null, connection.getContentType())).getAbsolutePath();
                output = new FileOutputStream(path);
            }
            byte[] data = new byte[8192];
            long downloaded = 0;
            int count, progress = 0;
            // try-with-resources closes both streams, including the output opened above, and the
            // finally block disconnects even if reading throws.
            try (InputStream input = new BufferedInputStream(connection.getInputStream(), 8192); OutputStream out = output) {
                // isStopped is checked before each read, so after a cancel at most one more 8 KB
                // chunk is written.
                while (!isStopped() && (count = input.read(data)) != -1) {
                    out.write(data, 0, count);
                    downloaded += count;
                    // Example: with 15,000 of 1,000,000 bytes read, 1,500,000 / 1,000,000 gives 1.
                    // The value is capped at 100 if the server sends more than expected.
                    int current = total > 0 ? (int) Math.min(100, downloaded * 100 / total) : 0;
                    // Only whole-percent changes update the notification and post an event, which
                    // keeps updates to about 100 per download.
                    if (current != progress) {
                        progress = current;
                        notification.setProgress(100, progress, false).setContentText(progress + "%");
                        NotificationManagerCompat.from(getApplicationContext()).notify(id.hashCode(), notification.build());
                        postEvent(EventDownloadProgress.PROGRESSING, progress, id, title, null, null);
                    }
                }
            } finally {
                connection.disconnect();
            }
            // Stopped work deletes its own partial file, posts STOP with the cancel flag set and
            // returns failure.
            if (isStopped()) {
                deletePartial(path, uri);
                EventDownloadProgress event = newEvent(EventDownloadProgress.STOP, progress, id, title, null, null);
                event.setCancel(true);
                EventBus.getDefault().post(event);
                return Result.failure();
            }
            postEvent(EventDownloadProgress.COMPLETE, 100, id, title, path, null);
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            deletePartial(path, uri);
            postEvent(EventDownloadProgress.FAIL, 0, id, title, null, "Download " + title + " failed: " + e.getMessage());
            return Result.failure();
        } finally {
            // Runs after success, stop and failure alike, so no registry entry or ongoing
            // notification outlives the work.
            DownloadWorkManager.getInstance().removeDownload(id);
            NotificationManagerCompat.from(getApplicationContext()).cancel(id.hashCode());
        }
    }

    private void deletePartial(String path, String uri) {
        // Deletes only files this worker created in Downloads; content behind a caller's Uri is
        // kept.
        if (path != null && (uri == null || uri.length() == 0)) {
            new File(path).delete();
        }
    }

    private NotificationCompat.Builder createNotification(String id, String title) {
        Context context = getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Black-app", NotificationManager.IMPORTANCE_LOW);
            // Creating a channel that already exists has no further effect, so repeating this for
            // each download is harmless.
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Intent cancelIntent = new Intent(context, DownloadBroadcastReceiver.class);
        cancelIntent.putExtra("id", id);
        // The request code id.hashCode() gives each download its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its id extra. An explicit mutability flag is mandatory on
        // Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id.hashCode(), cancelIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Ongoing and alert-once, so progress updates replace the notification silently and the
        // user cannot swipe it away while it runs.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText("Download in progress")
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.ic_download)
                .addAction(R.drawable.ic_clear_white_24dp, context.getString(R.string.cancel), pendingIntent);
    }

    private void postEvent(int status, int progress, String id, String title, String path, String message) {
        EventBus.getDefault().post(newEvent(status, progress, id, title, path, message));
    }

    /**
     * Kept separate from postEvent so the STOP path can set the cancel flag before posting.
     */
    private EventDownloadProgress newEvent(int status, int progress, String id, String title, String path, String message) {
        EventDownloadProgress event = new EventDownloadProgress();
        event.setStatus(status);
        event.setProgress(progress);
        event.setIdPost(id);
        event.setTitlePost(title);
        event.setPathFile(path);
        event.setMsg(message);
        return event;
    }
}
