/*
 * Queues download jobs with WorkManager and keeps a JSON list of the current downloads in app
 * preferences under the key "downloading". Each method that changes the list reads the whole JSON
 * string, parses it with Gson, changes it and writes the whole list back. Because of this, two
 * calls that overlap can overwrite each other's changes. Jobs are unique work named by their `id`,
 * so cancelling needs the same `id` that was used to enqueue. Most failures are printed and
 * reported to Crashlytics rather than thrown, so callers get no error signal.
 */
package com.jalverix.doubleexposure.data.services.worker;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalverix.doubleexposure.data.model.DataDownloading;
import com.jalverix.doubleexposure.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class DownloadWorkManager {
    /**
     * Eagerly created, so `getInstance` needs no locking.
     */
    private static final DownloadWorkManager instance = new DownloadWorkManager();

    private DownloadWorkManager() {
    }

    public static DownloadWorkManager getInstance() {
        return instance;
    }

    public void cancelDownload(Context context, String id) {
        // Stops only the unique work chain named `id`, as `enqueueDownload` registered it. The
        // saved "downloading" list is left untouched, so a caller that cancels must also call
        // `removeDownload`.
        WorkManager.getInstance(context).cancelUniqueWork(id);
    }

    /**
     * Returns an empty list when nothing is saved or when the JSON fails to parse. The caught
     * exception is reported, so callers never see a null from a parse failure.
     */
    public List<DataDownloading> getDownloadingList() {
        List<DataDownloading> downloadingList = new ArrayList<>();
        try {
            String downloadingStr = AppPreferences.getInstance().getString("downloading");
            if (downloadingStr != null && downloadingStr.length() > 0) {
                Gson gson = new Gson();
                downloadingList = gson.fromJson(downloadingStr, new TypeToken<List<DataDownloading>>() {
                }.getType());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return downloadingList;
    }

    /**
     * Removes at most one entry: the first whose id matches `idGame` ignoring case. Duplicates are
     * left in place.
     */
    public void removeDownload(String idGame) {
        try {
            List<DataDownloading> downloadingList = new ArrayList<>();
            String downloadingStr = AppPreferences.getInstance().getString("downloading");
            if (downloadingStr != null && downloadingStr.length() > 0) {
                Gson gson = new Gson();
                downloadingList = gson.fromJson(downloadingStr, new TypeToken<List<DataDownloading>>() {
                }.getType());
            }

            // `index` tracks the position of the current element, so `remove(index)` deletes that
            // element. The loop breaks right after the removal, before the iterator could fail on
            // the changed list.
            int index = 0;
            for (DataDownloading downloading : downloadingList) {
                if (idGame.equalsIgnoreCase(downloading.getId())) {
                    downloadingList.remove(index);
                    break;
                }
                index++;
            }

            // The list is written back even when nothing matched, which rewrites the same content.
            Gson gson = new Gson();
            String downloadingJson = gson.toJson(downloadingList);
            AppPreferences.getInstance().putString2("downloading", downloadingJson);
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                // Replaces the exception's stack trace with two synthetic frames. They carry
                // `idGame` and the original message, so the Crashlytics report shows which entry
                // failed; the line number is fixed.
                StackTraceElement stackTraceElement1 = new StackTraceElement("BlackDownWorkManager.java", "removeDataDownload", "idGame:" + idGame, 155);
                StackTraceElement stackTraceElement2 = new StackTraceElement("BlackDownWorkManager.java", "removeDataDownload", ex.getMessage(), 155);
                StackTraceElement[] stackTraceElements = new StackTraceElement[]{stackTraceElement1, stackTraceElement2};
                ex.setStackTrace(stackTraceElements);
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public void saveDownload(DataDownloading downloading) {
        try {
            List<DataDownloading> downloadingList = new ArrayList<>();
            String downloadingStr = AppPreferences.getInstance().getString("downloading");
            if (downloadingStr != null && downloadingStr.length() > 0) {
                Gson gson = new Gson();
                downloadingList = gson.fromJson(downloadingStr, new TypeToken<List<DataDownloading>>() {
                }.getType());
            }
            // Appends without checking for an existing entry with the same id, so saving twice
            // makes a duplicate entry.
            downloadingList.add(downloading);
            Gson gson = new Gson();
            String downloadingJson = gson.toJson(downloadingList);
            AppPreferences.getInstance().putString2("downloading", downloadingJson);
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                // Reading the id and title here assumes `downloading` is not null; if this line
                // throws, the inner catch only prints it.
                StackTraceElement stackTraceElement1 = new StackTraceElement("BlackDownWorkManager.java", "saveDownloading", "idGame:" + downloading.getId() + "_title:" + downloading.getTitle(), 86);
                StackTraceElement stackTraceElement2 = new StackTraceElement("BlackDownWorkManager.java", "saveDownloading", ex.getMessage(), 86);
                StackTraceElement[] stackTraceElements = new StackTraceElement[]{stackTraceElement1, stackTraceElement2};
                ex.setStackTrace(stackTraceElements);
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Overwrites the whole saved list with the given one; a null list is ignored and leaves the
     * stored value as it was. Failures here are printed but not sent to Crashlytics.
     */
    public void saveDownloadingList(List<DataDownloading> downloadingList) {
        if (downloadingList != null) {
            try {
                Gson gson = new Gson();
                String downloadingJson = gson.toJson(downloadingList);
                AppPreferences.getInstance().putString2("downloading", downloadingJson);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Same as `enqueueDownload` with no target uri, which the worker then receives as an empty
     * string.
     */
    public void startDownload(Context context, String gameId, String id, String title, String url, long size, String key) {
        enqueueDownload(context, gameId, id, title, url, size, key, null);

    }

    public void enqueueDownload(Context context, String gameId, String id, String title, String url, long size, String key, String uri) {
        try {
            // `id` is passed both as "id" and "id_thread". A null uri becomes "" because a null
            // value would be missing from the worker input, which the worker would then read back
            // as null.
            Data data = new Data.Builder().putString("id", id).
                    putString("id_thread", id).
                    putString("title", title)
                    .putString("url", url)
                    .putLong("size", size)
                    .putString("key", key).
                            putString("uri", uri == null ? "" : uri).
                            build();

            // Create a Constraints object that defines when the task should run
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            // ...then create a OneTimeWorkRequest that uses those constraints
            OneTimeWorkRequest downloadWork = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                    .addTag(id)
                    .setInputData(data)
                    .setConstraints(constraints)
                    .build();

            // KEEP means that a second request with the same `id`, while earlier work under that
            // name is still pending or running, is dropped instead of starting a second download.
            WorkManager
                    .getInstance(context)
                    .beginUniqueWork(id,
                            ExistingWorkPolicy.KEEP,
                            downloadWork)
                    .enqueue();


        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                // `gameId` is used only here, to tag the error report; it is not passed to the
                // worker.
                StackTraceElement stackTraceElement1 = new StackTraceElement("BlackDownWorkManager.java", "startDownload", "idGame:" + gameId + "_title:" + title, 57);
                StackTraceElement stackTraceElement2 = new StackTraceElement("BlackDownWorkManager.java", "startDownload", ex.getMessage(), 57);
                StackTraceElement[] stackTraceElements = new StackTraceElement[]{stackTraceElement1, stackTraceElement2};
                ex.setStackTrace(stackTraceElements);
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }

            FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }
}
