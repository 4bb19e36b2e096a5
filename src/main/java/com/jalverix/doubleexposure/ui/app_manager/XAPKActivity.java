/*
 * Shows a screen that installs either a plain APK or an XAPK bundle with expansion files,
 * reporting status text and percent progress. onCreate resolves an ApkInfo from an app_path extra
 * or from the intent's data URI, and starts installing only when the action extra is install. A
 * plain APK goes to the system package installer through an ACTION_VIEW intent, while an XAPK is
 * unpacked on a background thread by InstallTask. That thread and InstallProgressListener never
 * touch views directly; they post status, progress and result messages to ProgressHandler, which
 * runs them on the main looper.
 */
package com.jalverix.doubleexposure.ui.app_manager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.installer.ApkInfo;
import com.jalverix.doubleexposure.data.installer.InstallManager;
import com.jalverix.doubleexposure.data.installer.ProgressCallback;
import com.jalverix.doubleexposure.data.installer.XApkFile;
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity;

import java.io.File;

public class XAPKActivity extends DownloadInstallActivity  {

    @BindView(R.id.tvNameFile)
    TextView tvNameFile;
    @BindView(R.id.tvCurrentLoad)
    TextView tvCurrentLoad;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    ApkInfo apkInfo;
    TextView statusView;
    /**
     * Returned from each onProgress call, so the install code reads this flag as it reports
     * progress.
     */
    boolean cancelRequested = false;
    /**
     * Bound to the main looper, so messages posted from the worker thread are handled on the UI
     * thread.
     */
    ProgressHandler handler = new ProgressHandler(Looper.getMainLooper());

    private void startInstall() {
        if (apkInfo == null) {
            finish();
        }

        // Only the exact type string APK goes to the system installer; any other type is treated
        // as an XAPK and unpacked off the main thread.
        if ("APK".equals(apkInfo.type)) { // if it's regular APK file
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(apkInfo.filePath)), "application/vnd.android.package-archive");
            startActivity(intent);

            // The activity closes as soon as the installer intent is started and waits for no
            // result.
            finish();
        } else { // if it's expansion file
            new Thread(new InstallTask(apkInfo.filePath)).start();
        }
    }

    /**
     * If the URI's own path names an existing file, that path is used as is; otherwise the content
     * resolver is asked for the DATA column of the first row. A null cursor yields null, while a
     * query exception falls back to the URI path even though no file exists there.
     */
    private String getPathFromUri(Uri uri) {
        String path = uri.getPath();
        if (new File(path).exists()) {
            return path;
        }

        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        try {
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor == null) {
                return null;
            }

            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            path = cursor.getString(columnIndex);
            cursor.close();

            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
    }
    private final InstallProgressListener progressListener = new InstallProgressListener();

    public void onInstallResult(XApkFile.InstallResult result) {
        // Only success and user cancel close the screen; format, I/O and any other error show a
        // short toast and leave it open.
        if (result == XApkFile.InstallResult.NoError) {
            finish();
        } else if (result == XApkFile.InstallResult.UserCanceled) {
            Toast.makeText(this, "user_canceled", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            String code;
            if (result == XApkFile.InstallResult.FileFormatError) {
                code = "Error fomat";
            } else if (result == XApkFile.InstallResult.IoError) {
                code = "Error io_error";
            } else {
                code = "unknown_err";
            }
            Toast.makeText(this, code, Toast.LENGTH_SHORT).show();
        }
    }

    ProgressBar progressBar;

    @SuppressLint("SetTextI18n")
    public void updateProgress(int progress) {
        // Values of zero or below, such as the -1 the worker sends while parsing, leave the bar
        // and both labels unchanged. A value of 45 shows as 45% and 45/100.
        if (progress > 0) {
            progressBar.setProgress(progress);
            tvCurrentLoad.setText(String.valueOf(progress) + "%");
            tvTotal.setText(String.valueOf(progress) + "/100");
        }
    }

    public void updateStatus(String status) {
        // A null status hides the status line instead of showing empty text.
        if (status == null) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(status);
        }
    }

    class ProgressHandler extends Handler {
        public ProgressHandler(Looper looper) {
            super(looper);
        }

        public void sendResult(XApkFile.InstallResult result) {
            Message message = this.obtainMessage();
            message.what = 3;
            message.obj = result;
            this.sendMessage(message);
        }

        public void sendProgress(int progress) {
            Message message = this.obtainMessage();
            message.what = 2;
            message.obj = progress;
            this.sendMessage(message);
        }

        public void sendStatus(String status) {
            Message message = this.obtainMessage();
            message.what = 0;
            message.obj = status;
            this.sendMessage(message);
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes 0, 2 and 3 are set by sendStatus, sendProgress and sendResult; any other code
            // is ignored here.
            switch (msg.what) {
                case 0:
                    updateStatus((String) msg.obj);
                    break;
                case 2:
                    updateProgress(((Integer) msg.obj).intValue());
                    break;
                case 3:
                    XAPKActivity.this.onInstallResult((XApkFile.InstallResult) msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    class InstallTask implements Runnable {
        String path;

        InstallTask(String path) {
            this.path = path;
        }

        /**
         * Runs the XAPK steps in order: parse, install expansion files, copy the main APK to a
         * temp file named for the manifest package, then start installation. A status message goes
         * out before each step so the screen shows which one is running.
         */
        @Override
        public void run() {
            // Parsing xapk file
            handler.sendStatus(getString(R.string.parsing_xapk));
            handler.sendProgress(-1);
            try{
                XApkFile xapkFile = new XApkFile(new File(path));
                XApkFile.Manifest manifest = xapkFile.getManifest();

                // Try installing expansions
                handler.sendStatus(getString(R.string.installing_obb));
                xapkFile.installExpansions(progressListener);

                // Try installing main apk
                handler.sendStatus(getString(R.string.extracting_apk));
                InstallManager installManager = new InstallManager(XAPKActivity.this);
                File tempFile = installManager.getTempApkFile(manifest.packageName);
                XApkFile.InstallResult result = xapkFile.copyMainApk(tempFile, progressListener);
                // A failed copy is reported as is and stops before the installer is started.
                if (result != XApkFile.InstallResult.NoError) {
                    handler.sendResult(result);
                    xapkFile.close();
                    return;
                }

                // Start package installation intent
                installManager.install(tempFile.getAbsolutePath(), false);
                handler.sendResult(XApkFile.InstallResult.NoError);

                xapkFile.close();
            }catch(Exception e){
                e.printStackTrace();
                handler.sendResult(XApkFile.InstallResult.IoError);
            }
        }
    }
    class InstallProgressListener implements ProgressCallback {
        /**
         * Starts at -1 so that a first report of 0 percent still counts as a change and is sent.
         */
        int progress = -1;

        @Override
        public void onMessage(String message) {
            handler.sendStatus(message);
        }

        @Override
        public boolean onProgress(float value) {
            // The fraction is truncated to a whole percent: 0.456 and 0.459 both become 45, so the
            // second report is dropped as unchanged and the handler gets at most one message per
            // percent step.
            int progress = (int) (value * 100);
            if (progress != this.progress) {
                handler.sendProgress(progress);
                this.progress = progress;
            }
            return cancelRequested;
        }
    }
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API level 26 exactly, the orientation is left unspecified; every other version locks
        // the screen to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_xapk);
        // Binding must follow setContentView so that the annotated views exist.
        ButterKnife.bind(this);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 11) {
            setFinishOnTouchOutside(false);
        }

        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Stretches the window to the full screen width.
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        progressBar = findViewById(R.id.progressBar);
        statusView = findViewById(R.id.tv_status);
        Intent intent = getIntent();
        InstallManager installManager = new InstallManager(this);
        String app_path = intent.getStringExtra("app_path");
        tvNameFile.setText(intent.getStringExtra("name"));
        if (app_path != null) {
            apkInfo = installManager.loadApkInfo(new File(app_path));
        }

        // The intent's data URI is tried only when the app_path extra was absent or could not be
        // loaded.
        if (apkInfo == null) {
            Uri uri = intent.getData();
            String filename = null;
            if (uri != null) {
                filename = getPathFromUri(uri);
            }
            if (filename != null && !TextUtils.isEmpty(filename)) {
                apkInfo = installManager.loadApkInfo(new File(filename));
            }

        }
        // Without an ApkInfo there is nothing to install, so the screen closes before the action
        // is read.
        if (apkInfo == null) { // parse failed.
            finish();
            return;
        }
        String action = intent.getStringExtra("action");
        // Any action other than install leaves the screen open without starting work.
        if ("install".equals(action)) {
            startInstall();
        }
    }

}
