/*
 * Downloads files over HTTP into a folder on external storage using a three-thread pool, shows one
 * shared progress notification, and hands each finished file to an installer screen. The first
 * start intent goes through onHandleWork, which sets the started flag, submits a task and then
 * blocks, taking results from the completion service. While that flag is set, more start intents
 * from onStartCommand or add-task broadcasts are queued onto the same pool and the same task list.
 * Each DownloadTask keeps its own byte counts and percent, and updateNotification sums them across
 * tasks, refreshing at most every 800 ms unless forced. A receiver registered in onCreate cancels
 * a task by id from the notification action.
 */
package com.jalverix.doubleexposure.data.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ui.app_manager.XAPKActivity;
import com.jalverix.doubleexposure.ui.base.ItemUpdateConstants;
import com.safedk.android.utils.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DownloadingJobService extends JobIntentService {
    /**
     * Callers put these action and extra keys in the intent; onHandleWork, onStartCommand and the
     * receiver read id, title, url and size from them, with size defaulting to 0 when absent.
     */
    public static final String ACTIONSTARTDOWNLOAD = "com.jalverix.doubleexposure.data.services.action.STARTDOWNLOAD";
    public static final String ACTIONADDTASKDOWNLOAD = "com.jalverix.doubleexposure.data.services.action.ADDTASKDOWNLOAD";
    public static final String EXTRAID = "com.jalverix.doubleexposure.data.services.extra.ID";
    public static final String EXTRATITLE = "com.jalverix.doubleexposure.data.services.extra.TITLE";
    public static final String EXTRAURL = "com.jalverix.doubleexposure.data.services.extra.URL";
    public static final String EXTRASIZE = "com.jalverix.doubleexposure.data.services.extra.SIZE";
    /**
     * Sent by the notification's cancel button with an "id" extra; the intent is limited to this
     * app's package.
     */
    private static final String cancelDownloadAction = "com.jalverix.doubleexposure.data.services.action.CANCELDOWNLOAD";

    private String logTag = DownloadingJobService.class.getSimpleName();
    private ExecutorService executor;
    /**
     * Wraps the executor so results come back in completion order rather than submit order;
     * startDownload blocks on take().
     */
    private CompletionService<DownloadResult> completionService;
    /**
     * Copy-on-write, so the receiver, updateNotification and worker threads can iterate while new
     * tasks are added without a ConcurrentModificationException.
     */
    private List<DownloadTask> tasks;
    /**
     * Time of the last notification refresh in ms, read and written only inside the synchronized
     * updateNotification.
     */
    private long lastUpdateTime = 0;
    /**
     * True while onHandleWork is processing; onStartCommand and the add-task broadcast enqueue
     * extra downloads only when it is set.
     */
    private boolean started;
    private boolean receiverRegistered;

    @Override
    public boolean onStopCurrentWork() {
        // Returning false tells JobIntentService not to reschedule the work if the system stops
        // it.
        return false;
    }

    private NotificationManagerCompat notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    public DownloadingJobService() {
        super();

    }

    /**
     * Starts with a comma so updateNotification can append titles and then strip the first
     * character; a lone comma becomes an empty title.
     */
    String notificationTitle = ",";


    @Override
    public void onCreate() {
        super.onCreate();
        // At most three downloads transfer at once; later submissions wait in the pool's queue.
        executor = Executors.newFixedThreadPool(3);
        completionService = new ExecutorCompletionService<DownloadResult>(executor);
        tasks = new CopyOnWriteArrayList<>();
        // Registered here and removed in onDestroy, so the cancel action works for the service's
        // whole lifetime.
        registerCancelReceiver();
    }

    private String titles;

    /**
     * Rebuilds the builder and manager on each call; the cancel action always uses request code 20
     * with FLAG_UPDATE_CURRENT, so the latest call's id replaces the extra in the shared pending
     * intent.
     */
    void setupNotification(String titles, String id) {

        notificationManager = NotificationManagerCompat.from(this);

        String CHANNEL_ID = "com.senspark.goldminerclassic.BACKAPP";

        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);

        Intent intentCancelClick = new Intent();
        intentCancelClick.setAction(cancelDownloadAction);
        intentCancelClick.setPackage(getPackageName());
        intentCancelClick.putExtra("id", id);
        int requestID = 20;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestID, intentCancelClick, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        notificationBuilder.setContentTitle(titles)
                .setContentText("Download in progress")
                .setOngoing(true)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSmallIcon(R.drawable.ic_download).addAction(R.drawable.ic_clear_white_24dp, getString(R.string.cancel), pendingIntent);

        // Runs on every setup call; notification channels exist only on API 26 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String name = "Black-app";
            String description = "Black-app";

            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);

            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterCancelReceiver();

    }


    @Override
    protected void onHandleWork(Intent intent) {
        // The flag stops a second start from running while startDownload is still waiting for
        // results.
        if (started) return;
        started = true;
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTIONSTARTDOWNLOAD.equals(action)) {
                final String id = intent.getStringExtra(EXTRAID);
                // A start intent whose id is already in the task list is ignored.
                for (DownloadTask task : tasks) {
                    if (task.taskId.equals(id)) return;
                }
                final String title = intent.getStringExtra(EXTRATITLE);
                final String url = intent.getStringExtra(EXTRAURL);
                long size = intent.getLongExtra(EXTRASIZE, 0);
                startDownload(id, title, url, size);
            }
        }
        // Reached after startDownload returns; the list is emptied and the flag reset so the next
        // start intent begins fresh.
        tasks.clear();
        started = false;
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);

    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {

        // Only while a download is running does this path add a task; START_NOT_STICKY means the
        // system does not recreate the service for these intents if it is killed.
        if (started) {


            // Forces a refresh regardless of the 800 ms throttle.
            updateNotification(true);
            if (intent != null) {
                final String action = intent.getAction();
                if (ACTIONSTARTDOWNLOAD.equals(action)) {
                    final String id = intent.getStringExtra(EXTRAID);
                    final String title = intent.getStringExtra(EXTRATITLE);
                    final String url = intent.getStringExtra(EXTRAURL);
                    long size = intent.getLongExtra(EXTRASIZE, 0);
                    DownloadTask task = new DownloadTask(id, title, url, size);
                    tasks.add(task);
                    completionService.submit(task);
                }
            }
        }
        return START_NOT_STICKY;
    }

    private void startDownload(final String id, String title, String url, long size) {

        // Titles accumulate across calls and become the title set in setupNotification.
        titles = titles + title;
        setupNotification(titles, id);
        // With max and progress both 0, no progress bar is shown; the notification stays ongoing
        // until the first result.
        postNotification(notificationTitle, 0, 0, "Downloading..", true);
        DownloadTask task = new DownloadTask(id, title, url, size);
        tasks.add(task);
        completionService.submit(task);

        // tasks.size() is read again on each pass, so tasks added while waiting extend the loop;
        // each pass blocks on take() for the next finished download. Example: one task, then a
        // second added, gives size 2 and two results taken.
        for (int n = 0; n < tasks.size(); n++) {

            try {
                Future<DownloadResult> f = completionService.take();
                DownloadResult result = f.get();
                // A null result means the task was cancelled, so no install step runs.
                if (result != null) {
                    updateNotification(true);
                    postNotification("BlackMod", 100, 100, "Open file install", false);
                    // The extension is the text after the last dot, compared ignoring case:
                    // "game.XAPK" and "pack.zip" go to the XAPK screen, and anything else is
                    // treated as an APK.
                    if (result.fileName.substring(result.fileName.lastIndexOf(".") + 1).equalsIgnoreCase("xapk") || result.fileName.substring(result.fileName.lastIndexOf(".") + 1).equalsIgnoreCase("zip")) {
                        launchXapkInstaller(result.directory + result.fileName, result.fileName);
                    } else {
                        installApk(result.directory + result.fileName);
                    }
                }
            } catch (InterruptedException | ExecutionException e) {
                notificationManager.cancelAll();
                e.printStackTrace();
            }

        }
    }

    private void installApk(String name) {
        Intent promptInstall;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            promptInstall = new Intent(Intent.ACTION_VIEW);
            promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), new File(name));
            promptInstall.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivityLogged(this, promptInstall);
        } else {
            promptInstall = new Intent(Intent.ACTION_VIEW);
            promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            promptInstall.setDataAndType(Uri.fromFile(new File(name)), "application/vnd.android.package-archive");
            startActivityLogged(this, promptInstall); // installs the update
        }
    }

    /**
     * Passes the full path, the bare file name and the "install" action as extras to XAPKActivity.
     */
    private void launchXapkInstaller(String path, String fileName) {
        Intent intent = new Intent(this, XAPKActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("app_path", path);
        intent.putExtra("action", "install");
        intent.putExtra("name", fileName);
        startActivityLogged(this, intent);
    }

    // Logs the call through SafeDK, then starts the activity if the intent is present
    public static void startActivityLogged(Service service, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Service;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        service.startActivity(intent);
    }

    /**
     * directory ends with a separator, so directory + fileName is the full path.
     */
    class DownloadResult {
        public String directory;
        public String fileName;
    }

    class DownloadTask implements Callable<DownloadResult> {

        /**
         * Bytes expected: taken from the response header or, when that gives -1 or 0, from the
         * size the caller supplied.
         */
        int contentLength = 0;
        long bytesDownloaded = 0;
        long totalSize;
        private boolean cancelled;
        private String taskId;
        private int percent;
        private final String url;
        private final String title;

        public DownloadTask(String id, String title, String url, long size) {
            taskId = id;
            this.url = url;
            this.title = title;
            this.totalSize = size;
        }


        @Override
        public DownloadResult call() throws Exception {
            // Forced refresh so the new task appears in the notification before the connection
            // opens.
            updateNotification(true);
            int count;
            byte[] data = new byte[1024];
            // Files go to a BlackMod folder at the root of external storage; mkdir creates only
            // that one level.
            File folderForSave = new File(Environment.getExternalStorageDirectory() + File.separator + "BlackMod");
            if (!folderForSave.exists()) {
                folderForSave.mkdir();
            }
            String pathToDownload = folderForSave.getAbsolutePath() + File.separator;
            URL myUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) myUrl.openConnection();
            connection.setConnectTimeout(10000);
            connection.connect();

            contentLength = connection.getContentLength();

            // -1 means the server sent no length; in both cases the size passed in the intent is
            // used, cast to int.
            if (contentLength == -1)
                contentLength = (int) totalSize;
            if (contentLength == 0)
                contentLength = (int) totalSize;


            InputStream input = new BufferedInputStream(connection.getInputStream(), 2048);
            // The name is guessed from the URL and content type; an existing file with the same
            // name is overwritten by the FileOutputStream.
            String fileName = URLUtil.guessFileName(url, null, connection.getContentType());

            // file name to save
            OutputStream output = new FileOutputStream(new File(pathToDownload + fileName));

            while ((count = input.read(data)) != -1) {
                // Checked before writing each 1024-byte chunk; on cancel the partial file is
                // deleted and the loop ends.
                if (cancelled) {
                    File file = new File(pathToDownload + fileName);
                    file.delete();
                    break;
                }
                bytesDownloaded += count;
                // Example: 512000 of 2048000 bytes gives 25; with no known length, percent stays
                // 0.
                percent = contentLength > 0 ? (int) (bytesDownloaded * 100 / contentLength) : 0;
                // Throttled refresh, so most chunks don't touch the notification.
                refreshProgress();
                output.write(data, 0, count);
            }

            // flushing output
            output.flush();

            // closing streams

            input.close();
            output.close();
            connection.disconnect();
            // Setting percent to 100 drops this title from the notification, and zeroing the
            // counts removes it from the totals; the null result tells startDownload to skip
            // installing.
            if (cancelled) {
                percent = 100;
                contentLength = 0;
                bytesDownloaded = 0;
                updateNotification(true);
                return null;
            }
            DownloadResult result = new DownloadResult();
            result.fileName = fileName;
            result.directory = pathToDownload;
            return result;
        }

        /**
         * Only sets a flag; the worker notices it on its next read.
         */
        public void cancel() {
            cancelled = true;
        }
    }

    /**
     * Local broadcast of task id and percent for in-app listeners of
     * ItemUpdateConstants.updateItemAction.
     */
    private void sendProgressBroadcast(final String taskId, final int percent) {
        Intent localIntent = new Intent();
        localIntent.setAction(ItemUpdateConstants.updateItemAction);
        localIntent.putExtra("id", taskId);
        localIntent.putExtra("progress", percent);
        LocalBroadcastManager.getInstance(this). sendBroadcast(localIntent);

    }

    private void refreshProgress() {
        updateNotification(false);
    }


    /**
     * Synchronized because worker threads and the main thread all call it, sharing lastUpdateTime
     * and notificationTitle.
     */
    private synchronized void updateNotification(boolean now) {
        final long now1 = System.currentTimeMillis();
        boolean shouldUpdate = false;
        // Without force, it refreshes at most once per 800 ms: calls 0, 500 and 900 ms after the
        // last update refresh only at 900.
        if (now || now1 - lastUpdateTime > 800) {
            lastUpdateTime = now1;
            shouldUpdate = true;

        }
        if (shouldUpdate) {
            long currentTotalSize = 0;
            long currentFileSize = 0;
            // Snapshot so the counts and arrays line up even if tasks changes meanwhile.
            List<DownloadTask> toProcess = new ArrayList<>(tasks);
            notificationTitle = ",";
            String taskIds[] = new String[toProcess.size()];
            int percents[] = new int[toProcess.size()];
            for (int i = 0; i < toProcess.size(); i++) {
                DownloadTask task = toProcess.get(i);
                taskIds[i] = task.taskId;
                percents[i] = task.percent;
                currentTotalSize += task.contentLength;
                currentFileSize += task.bytesDownloaded;
                // Tasks at 100 percent, finished or cancelled, are left out of the title; titles
                // are joined with no separator.
                if (task.percent < 100) {
                    notificationTitle += task.title;
                }
            }
            // Drops the leading comma.
            notificationTitle = notificationTitle.substring(1);
            broadcastProgress(taskIds, percents);

            if (currentTotalSize > 0) {
                // Progress is weighted by bytes: tasks of 100 and 300 bytes with 50 and 150 done
                // give 200*100/400 = 50. It is clamped at 100 because received bytes can exceed
                // the expected length.
                int progress = (int) (currentFileSize * 100 / currentTotalSize);
                if (progress > 100) progress = 100;
                if (notificationTitle.length() == 0) notificationTitle = "Downloading..";
                postNotification(notificationTitle, 100, progress, progress + "%", false);
            } else {
                // With no expected bytes, for example when all tasks are cancelled or the list is
                // empty, every notification of this app is removed.
                notificationManager.cancelAll();
            }
        }
    }

    synchronized private void broadcastProgress(String[] taskIds, int[] percents) {
        for (int i = 0; i < taskIds.length; i++) {
            sendProgressBroadcast(taskIds[i], percents[i]);
        }

    }

    /**
     * Unregisters first so a repeat call doesn't register twice; the cancel action is on both the
     * local and system receivers, the add-task action only on the local one.
     */
    private void registerCancelReceiver() {
        unregisterCancelReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(cancelDownloadAction);
        filter.addAction(ACTIONADDTASKDOWNLOAD);
        LocalBroadcastManager.getInstance(this).registerReceiver(cancelReceiver, filter);
        // The notification's cancel action arrives as a system broadcast
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(cancelReceiver, new IntentFilter(cancelDownloadAction), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(cancelReceiver, new IntentFilter(cancelDownloadAction));
        }
        receiverRegistered = true;
    }

    private void unregisterCancelReceiver() {
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelReceiver);
            // Both registrations from registerCancelReceiver are undone together, guarded by the
            // flag.
            unregisterReceiver(cancelReceiver);
            receiverRegistered = false;
        }
    }


    private final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case cancelDownloadAction:
                    final String itemId = intent.getStringExtra("id");
                    if (itemId != null) {
                        for (DownloadTask task : tasks) {
                            // Ids match here ignoring case, but exactly in the duplicate checks.
                            if (task.taskId.equalsIgnoreCase(itemId)) {
                                task.cancel();
                                break;
                            }
                        }
                    }
                    break;
                case ACTIONADDTASKDOWNLOAD:

                    // Only adds a task while a download loop is running; startDownload submits it
                    // and waits on the shared completion service.
                    if (started) {
                        final String id = intent.getStringExtra(EXTRAID);
                        for (DownloadTask task : tasks) {
                            if (task.taskId.equals(id)) return;
                        }
                        final String title = intent.getStringExtra(EXTRATITLE);

                        final String url = intent.getStringExtra(EXTRAURL);
                        long size = intent.getLongExtra(EXTRASIZE, 0);
                        startDownload(id, title, url, size);
                    }

                    break;
            }
        }
    };

    /**
     * Every call updates the same notification id, 133, so all downloads share one notification; a
     * max of 100 shows a determinate bar.
     */
    void postNotification(String title, int max, int progress, String contentText, boolean setOngoing) {
        notificationBuilder.setOngoing(setOngoing);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setProgress(max, progress, false);
        notificationBuilder.setContentText(contentText);

        int NOTIFICATIONID = 133;
        notificationManager.notify(NOTIFICATIONID, notificationBuilder.build());
    }
}
