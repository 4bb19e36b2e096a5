package com.jalverix.doubleexposure.ui.detail.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.StartApp;
import com.jalverix.standin.StandInServer;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LinksDownloadTest {

    @Before
    public void setUp() {
        StandInServer.ensureStarted();
        StandInServer.state().reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        initWorkManager();
    }

    /** Robolectric installs no content providers, so the manifest's androidx-startup entry never runs: a fresh WorkManager per test. */
    public static void initWorkManager() {
        Configuration config = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
    }

    @Test
    public void directLinkDownloadsTheFileAndOffersToInstall() throws Exception {
        LinksDownloadActivity activity = Robolectric.buildActivity(LinksDownloadActivity.class,
                new android.content.Intent().putExtra("id_thread", "101").putExtra("title_post", "Shadow Racer")).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        StartApp.idleUntil(() -> (list[0] = activity.findViewById(R.id.rcvList)) != null && list[0].getChildCount() > 0, 10000);
        StringBuilder sb = new StringBuilder();
        StartApp.dump(activity.getWindow().getDecorView(), 0, sb);
        System.out.println(sb);
        list[0].getChildAt(0).performClick();
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "com.example.shadowracer.apk");
        StartApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000);
        System.out.println(StandInServer.state().requests());
        assertTrue(apk.exists());
    }
}
