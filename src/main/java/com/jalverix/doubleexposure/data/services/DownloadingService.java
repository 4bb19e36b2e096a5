/*
 * Downloads files over HTTP in a background service, up to three at once, shows their combined
 * progress in one foreground notification and hands each finished file to an installer. A start
 * request normally reaches onHandleIntent, which shows the foreground notification and runs
 * runDownload on the worker thread. When a result loop is already running, onStartCommand submits
 * the task itself and flags the intent so onHandleIntent skips it. Each DownloadTask streams into
 * the public Downloads folder on a pool thread and reports through refreshNotification, which also
 * broadcasts per-item progress locally. A local cancel broadcast flags the matching task so its
 * loop stops.
 */
package com.jalverix.doubleexposure.data.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.eventbus.DownloadVersionNew;
import com.jalverix.doubleexposure.ui.app_manager.XAPKActivity;
import com.jalverix.doubleexposure.ui.base.ItemUpdateConstants;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DownloadingService extends IntentService {

	/**
	 * True while a worker thread is inside runDownload's result loop. onStartCommand reads it to
	 * decide whether to submit directly, and hasPending clears it under the same lock, so a task
	 * is never added after the loop has decided to stop.
	 */
	private boolean started;
	private String tag = DownloadingService.class.getSimpleName();
	public static String updateDownloadAction = "com.jalverix.doubleexposure.data.services.action.UPDATEDOWNLOAD";
	/**
	 * Titles appended on every runDownload call, with no separator, and shown as the foreground
	 * notification title.
	 */
	private String pendingTitles;
	private NotificationCompat.Builder notificationBuilder;
	private NotificationManager notificationManager;
	private long lastProgressTime = 0;

	public DownloadingService() {
		super("DownloadingService");
	}

	/**
	 * Runs on the IntentService worker thread and blocks taking completed futures until hasPending
	 * reports that every listed task has been taken. It starts at takenCount because tasks is
	 * never cleared: after one earlier download takenCount is 1, so the new task lands at index 1
	 * and the loop takes one result and stops at i = 2. Tasks that onStartCommand adds meanwhile
	 * grow the list and keep the loop going.
	 */
	private void runDownload(String id, String title, String downloadUrl, long size) {
		pendingTitles = pendingTitles + title;
		showForegroundNotification(pendingTitles);
		postNotification(activeIds, 0, 0, "Loading..", true);
		DownloadTask task2 = new DownloadTask(id, title, downloadUrl, size);
		synchronized (this) {
			tasks.add(task2);
		}
		completionService.submit(task2);
		for (int i = takenCount; hasPending(i); i++) {
			try {
				Future<DownloadResult> result = completionService.take();
				final DownloadResult downloadResult = result.get();
				// A null result comes from a cancelled task, which gets no install step.
				if (downloadResult != null) {
					refreshNotification(true);
					postNotification("BlackMod", 100, 100, "Open file install", false);

					// The extension is the text after the last dot, compared case-insensitively; a
					// name with no dot is compared whole. xapk and zip go to the in-app XAPK
					// screen, and anything else is treated as an APK.
					if (downloadResult.fileName.substring(downloadResult.fileName.lastIndexOf(".") + 1).equalsIgnoreCase("xapk")
							|| downloadResult.fileName.substring(downloadResult.fileName.lastIndexOf(".") + 1).equalsIgnoreCase("zip")) {
						openXapkInstaller(downloadResult.directory + downloadResult.fileName, downloadResult.fileName);
					}else{
						installApk(downloadResult.directory + downloadResult.fileName);
					}
				}
			} catch (InterruptedException e) {
				// A failed or interrupted download clears every notification, including progress
				// for other tasks, and the loop goes on to the next result.
				notificationManager.cancelAll();
				e.printStackTrace();
			} catch (ExecutionException e) {
				notificationManager.cancelAll();
				e.printStackTrace();
			}

		}

	}

	/**
	 * Opens the system package installer on the file. From API 24 a file URI may not be passed to
	 * another app, so a FileProvider content URI is built and read permission is granted; below 24
	 * a plain file URI is used. A DownloadVersionNew event follows on the default EventBus.
	 */
	private void installApk(String path) {
		if (Build.VERSION.SDK_INT < 24) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
			startActivity(intent);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(FileProvider.getUriForFile(DownloadingService.this, getString(R.string.file_provider_authority),
					new File(path)), "application/vnd.android.package-archive");
			startActivity(intent);
		}

		EventBus.getDefault().post(new DownloadVersionNew());
	}

	/**
	 * NEW_TASK is required because the activity is started from a service context.
	 */
	private void openXapkInstaller(String path, String name) {
		Intent intent = new Intent(this, XAPKActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("app_path", path);
		intent.putExtra("action", "install");
		intent.putExtra("name", name);
		startActivity(intent);
	}

	private boolean receiverRegistered;
	/**
	 * Flags the first task whose id matches case-insensitively; the task notices on its next
	 * chunk. Only DOWNLOADCANCEL is added to the registered filter, and the ADDDOWNLOAD branch
	 * does nothing.
	 */
	private final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
				case DOWNLOADCANCEL:
					String id = intent.getStringExtra("id");
					if (id != null) {
						for (final DownloadTask task : tasks) {
							if (task.id.equalsIgnoreCase(id)) {
								task.cancel();
								break;
							}
						}
					}
					break;
				case ADDDOWNLOAD:
					break;
			}
		}
	};

	private void broadcastProgress(String id, int progress) {
		Intent intent = new Intent();
		intent.setAction(ItemUpdateConstants.updateItemAction);
		intent.putExtra("id", id);
		intent.putExtra("progress", progress);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * Three pool threads bound how many downloads run at once; further tasks wait in the executor
	 * queue. The completion service returns results in the order they finish, not the order
	 * submitted.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(3);
	private CompletionService<DownloadResult> completionService = new ExecutorCompletionService<DownloadResult>(executor);
	/**
	 * Every task submitted during this service instance, in submission order; nothing is removed,
	 * so positions line up with takenCount.
	 */
	private List<DownloadTask> tasks = new ArrayList<DownloadTask>();

	private void updateProgress() {
		refreshNotification(false);
	}

	/**
	 * Built by refreshNotification from unfinished task titles; the leading comma is stripped
	 * after appending.
	 */
	String activeIds = ",";
	private int takenCount;
	private static final String SUBMITTED_EXTRA = "com.jalverix.doubleexposure.data.services.extra.SUBMITTED";

	/**
	 * When taken has reached the list size, saves the count for the next runDownload and clears
	 * started, so later start requests go through onHandleIntent instead of joining this loop.
	 */
	private synchronized boolean hasPending(int taken) {
		if (taken < tasks.size()) return true;
		takenCount = taken;
		started = false;
		return false;
	}

	/**
	 * Non-immediate calls from the download loops update at most once per 800 ms. Overall progress
	 * is total downloaded over total expected bytes: two 100 MB tasks with 50 MB and 0 MB done
	 * give 50 * 100 / 200 = 25%.
	 */
	synchronized private void refreshNotification(boolean immediate) {
		if (immediate || (System.currentTimeMillis() - lastProgressTime) > 800) {
			lastProgressTime = System.currentTimeMillis();
			List<DownloadTask> activeTasks = tasks;
			activeIds = ",";
			String[] ids = new String[activeTasks.size()];
			int[] progresses = new int[activeTasks.size()];
			long totalBytes = 0, downloadedBytes = 0;
			for (int i = 0; i < activeTasks.size(); i++) {
				DownloadTask task = activeTasks.get(i);
				ids[i] = task.id;
				progresses[i] = task.progress;
				totalBytes += task.totalBytes;
				downloadedBytes += task.downloadedBytes;
				// A task at 100 percent leaves the title list, but its bytes still count in the
				// totals unless cancellation zeroed them.
				if (task.progress < 100) {
					activeIds += task.title;
				}
			}
			activeIds = activeIds.substring(1);
			broadcastProgressList(ids, progresses);
			if (totalBytes > 0) {
				int progress = (int) ((downloadedBytes * 100) / totalBytes);
				// Downloads can deliver more bytes than the expected size used as a fallback
				// length.
				if (progress > 100) {
					progress = 100;
				}

				if (activeIds.length() == 0) {
					activeIds = "Loading..";
				}
				postNotification(activeIds, 100, progress, "Loading " + progress + "%", false);
			} else {
				// With no expected bytes at all, for instance when every task was cancelled, the
				// notification is removed.
				notificationManager.cancelAll();
			}

		}
	}

	synchronized private void broadcastProgressList(String[] ids, int[] progresses) {
		for (int i = 0; i < ids.length; i++) {
			broadcastProgress(ids[i], progresses[i]);
		}
	}

	private final String ADDDOWNLOAD = "com.jalverix.doubleexposure.data.services.action.ADDTASKDOWNLOAD";
	private final String DOWNLOADCANCEL = "com.jalverix.doubleexposure.data.services.action.CANCELDOWNLOAD";

	@Override
	protected void onHandleIntent(Intent intent) {
		// Skips intents whose task onStartCommand already submitted, so the same download is not
		// queued twice.
		if (intent != null && intent.getBooleanExtra(SUBMITTED_EXTRA, false)) return;
		// Must run before started is set, because postNotification relies on the builder this
		// creates.
		showForegroundNotification("Pre download...");
		synchronized (this) {
			started = true;
		}
		if (intent != null) {
			final String action = intent.getAction();
			if ("com.jalverix.doubleexposure.data.services.action.STARTDOWNLOAD".equals(action)) {
				final String id = intent.getStringExtra("com.jalverix.doubleexposure.data.services.extra.ID");
				final String title = intent.getStringExtra("com.jalverix.doubleexposure.data.services.extra.TITLE");
				final String downloadUrl = intent.getStringExtra("com.jalverix.doubleexposure.data.services.extra.URL");
				final long size = intent.getLongExtra("com.jalverix.doubleexposure.data.services.extra.SIZE", 0);

				runDownload(id, title, downloadUrl, size);

			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerCancelReceiver();
	}

	private void registerCancelReceiver() {
		// Unregistering first keeps the receiver from being registered twice.
		unregisterCancelReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(DOWNLOADCANCEL);
		LocalBroadcastManager.getInstance(this).registerReceiver(cancelReceiver, filter);
		receiverRegistered = true;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterCancelReceiver();
	}

	private void unregisterCancelReceiver() {
		if (receiverRegistered) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelReceiver);
			receiverRegistered = false;
		}
	}

	/**
	 * From Android O a service started in the background must use startForegroundService;
	 * showForegroundNotification then calls startForeground.
	 */
	public static void startDownload(Context context, String id, String title, String url, long size) {
		Intent intent = new Intent(context, DownloadingService.class);
		intent.setAction("com.jalverix.doubleexposure.data.services.action.STARTDOWNLOAD");
		intent.putExtra("com.jalverix.doubleexposure.data.services.extra.ID", id);
		intent.putExtra("com.jalverix.doubleexposure.data.services.extra.TITLE", title);
		intent.putExtra("com.jalverix.doubleexposure.data.services.extra.URL", url);
		intent.putExtra("com.jalverix.doubleexposure.data.services.extra.SIZE", size);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			context.startForegroundService(intent);
		} else {
			context.startService(intent);
		}
	}

	/**
	 * Runs on the main thread before the intent is queued for onHandleIntent. While a result loop
	 * runs, the task is submitted here so it starts at once rather than after the current
	 * onHandleIntent call returns. started is rechecked under the lock because hasPending may have
	 * ended the loop in between. The intent still reaches onHandleIntent, which sees
	 * SUBMITTED_EXTRA and returns.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (started) {
			refreshNotification(true);
			if (intent != null) {
				final String action = intent.getAction();
				if ("com.jalverix.doubleexposure.data.services.action.STARTDOWNLOAD".equals(action)) {
					final String id = intent.getStringExtra("com.jalverix.doubleexposure.data.services.extra.ID");
					final String title = intent.getStringExtra("com.jalverix.doubleexposure.data.services.extra.TITLE");
					final String downloadUrl = intent.getStringExtra("com.jalverix.doubleexposure.data.services.extra.URL");
					final long size = intent.getLongExtra("com.jalverix.doubleexposure.data.services.extra.SIZE", 0);
					DownloadTask task2 = new DownloadTask(id, title, downloadUrl, size);
					synchronized (this) {
						if (started) {
							tasks.add(task2);
							completionService.submit(task2);
							intent.putExtra(SUBMITTED_EXTRA, true);
						}
					}
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onStart(@Nullable Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	/**
	 * Runs on a pool thread; its byte counters and progress are read by refreshNotification from
	 * other threads.
	 */
	class DownloadTask implements Callable<DownloadResult> {
		private String id;
		private final String url;
		private final String title;
		long expectedSize;
		private boolean cancelled;
		int totalBytes = 0;
		long downloadedBytes = 0;
		private int progress;

		public DownloadTask(String id, String title, String url, long size) {
			this.id = id;
			this.url = url;
			this.title = title;
			this.expectedSize = size;
		}

		@Override
		public DownloadResult call() throws Exception {
			refreshNotification(true);
			byte data[] = new byte[8192];
			int count;
			File downFolder = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			if (!downFolder.exists())
				downFolder.mkdir();
			String path = downFolder.getAbsolutePath() + File.separator;
			URL url = new URL(this.url);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(10000);
			connection.connect();
			// fall back to the size passed by the caller when the server reports none
			totalBytes = connection.getContentLength();
			if(totalBytes == -1){
				totalBytes = (int)expectedSize;
			}
			if(totalBytes == 0){
				totalBytes = (int)expectedSize;
			}
			InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
			// The name is derived from the URL and content type; an existing file of that name in
			// Downloads is overwritten.
			String fileName = URLUtil.guessFileName(this.url, null, connection.getContentType());
			OutputStream output;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				output = Files.newOutputStream(new File(path + fileName).toPath());
			} else {
				output = new FileOutputStream(new File(path + fileName));
			}

			while ((count = input.read(data)) != -1) {
				// Cancellation is checked once per chunk, before writing, and the partial file is
				// deleted before leaving the loop.
				if (cancelled) {
					File file = new File(path + fileName);
					file.delete();
					break;
				}
				downloadedBytes += count;
				// downloadedBytes is a long, so multiplying by 100 first does not overflow;
				// 250,000 of 1,000,000 bytes gives 25.
				progress = totalBytes > 0 ? (int) ((downloadedBytes * 100) / totalBytes) : 0;
				updateProgress();
				output.write(data, 0, count);
			}
			output.flush();
			input.close();
			output.close();
			connection.disconnect();
			// A cancelled task reports 100 percent so its title leaves the notification, zeroes
			// its byte counts so it drops out of the total, and returns null so runDownload
			// installs nothing.
			if (cancelled) {
				progress = 100;
				totalBytes = 0;
				downloadedBytes = 0;
				refreshNotification(true);
				return null;
			} else {
				DownloadResult downloadResult = new DownloadResult();
				downloadResult.fileName = fileName;
				downloadResult.directory = path;
				return downloadResult;
			}
		}

		public void cancel() {
			this.cancelled = true;
		}
	}

	class DownloadResult {
		public String directory;
		public String fileName;
	}


	///////////////////////////////////////////
	/////////// NOTIFICATION
	void showForegroundNotification(String contentTitle) {
		// Creates the shared builder and promotes the service to the foreground under id 133,
		// which postNotification reuses. On O and later the channel is created with the id the
		// builder uses. Exceptions are only printed.
		try {
			// Get the notification manager.
			notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);


			// Create notification builder.
			notificationBuilder = new NotificationCompat.Builder(this, "com.jalverix.doubleexposure.BACKAPP");

			// Set notification text.
			notificationBuilder.setContentTitle(contentTitle
			).setContentText("Download in progress")
					.setOngoing(true).setAutoCancel(false)
					.setOnlyAlertOnce(true)
					.setPriority(NotificationCompat.PRIORITY_DEFAULT)
					.setSmallIcon(R.drawable.ic_download);

			// If Android Version is Oreo(26+) create notification channel.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				String channelId = "com.jalverix.doubleexposure.BACKAPP";
				NotificationChannel notificationChannel = new NotificationChannel(channelId, "Black-app", NotificationManager.IMPORTANCE_DEFAULT);
				notificationChannel.setDescription("Black-app");
				// Create notification channel.
				notificationManager.createNotificationChannel(notificationChannel);
			}

			// Create notification.
			Notification notification = notificationBuilder.build();

			// Show notification.
			startForeground(133, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reposts under the foreground id 133, replacing the current notification; max 0 hides the
	 * progress bar.
	 */
	void postNotification(String title, int max, int value, String contentTitle, boolean isOnGoing) {
		notificationBuilder.setOngoing(isOnGoing);
		notificationBuilder.setContentTitle(title);
		notificationBuilder.setProgress(max, value, false);
		notificationBuilder.setContentText(contentTitle);
		NotificationManagerCompat.from(this).notify(133, notificationBuilder.build());
	}

}
