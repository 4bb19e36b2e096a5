/*
 * Robolectric tests of the download flow. LinksDownloadActivity lists thread 101's links; tapping
 * a direct link finishes it, and the APK is then fetched into Downloads, after which an install
 * prompt appears over the AppManagerActivity beneath it. A download that gets HTTP 404 must report
 * the error in a toast and leave DownloadWorkManager's downloading list empty. Before each test,
 * setUp starts and resets StandInServer, grants the storage permission and runs prepareDevice;
 * prepareDevice is public static, so other test classes can call it too.
 */
package com.jalverix.doubleexposure.ui.detail.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.StartApp;
import com.jalverix.doubleexposure.data.services.worker.DownloadWorkManager;
import com.jalverix.doubleexposure.ui.app_manager.AppManagerActivity;
import com.jalverix.standin.StandInServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinksDownloadTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureStarted();
        StandInServer.state().reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        prepareDevice();
    }

    /** As on a device: a WorkManager (Robolectric runs no content provider, so not the manifest's androidx-startup entry), a validated
     *  network, Downloads under the external storage root, and no FileProvider roots left from an earlier test's folders. */
    public static void prepareDevice() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        Configuration config = new Configuration.Builder().build();
        // setDelegate swaps the WorkManager singleton for a freshly built WorkManagerImpl on every
        // call, so each test gets its own instance.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The reflection depends on the private static field name sCache inside FileProvider; if
        // that field is renamed, getDeclaredField throws NoSuchFieldException and setUp fails.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void directLinkDownloadsTheFileAndOffersToInstall() throws Exception {
        // Built first so it is the activity underneath, since the install intent is later read
        // from its shadow.
        AppManagerActivity below = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        // title_post becomes the install prompt's title, as asserted below, and id_thread picks
        // which links are loaded.
        ActivityController<LinksDownloadActivity> links = Robolectric.buildActivity(LinksDownloadActivity.class,
                new Intent().putExtra("id_thread", "101").putExtra("title_post", "Shadow Racer")).setup();
        // Thread 101 is expected to list exactly three links.
        StartApp.idleUntil(() -> links.get().findViewById(R.id.rcvList) != null
                && ((RecyclerView) links.get().findViewById(R.id.rcvList)).getChildCount() == 3, 10000);
        RecyclerView list = links.get().findViewById(R.id.rcvList);
        assertEquals("APK 2.4.1", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        // Tapping a direct link finishes the links screen at once, and its lifecycle is then torn
        // down so the download has to go on without it.
        list.getChildAt(0).performClick();
        assertTrue(links.get().isFinishing());
        links.pause().stop().destroy();

        StartApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog, 10000);
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Shadow Racer", prompt.getTitleView().getText().toString());
        // The file lands in the public Downloads folder under the package-style name that appears
        // in the server's GET path.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "com.example.shadowracer.apk");
        assertTrue(apk.length() > 0);
        assertTrue(StandInServer.state().requests().contains("GET /files/com.example.shadowracer.apk"));
        // Drains every activity started so far, so the next intent read is the one the install
        // button fires.
        while (shadowOf(below).getNextStartedActivity() != null) {
        }
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        Intent install = shadowOf(below).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The install URI must come through the app's FileProvider authority.
        assertEquals(below.getString(R.string.file_provider_authority), install.getData().getAuthority());
    }

    @Test
    public void failedDownloadReportsItsError() throws Exception {
        AppManagerActivity screen = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        // The URL points at a file the server answers with HTTP 404, and the thread id "999" and
        // title "Lost Game" feed the failure message.
        DownloadWorkManager.getInstance().startDownload(screen, null, "999", "Lost Game",
                "https://server.example/files/com.example.lost.apk", 100, "lost");
        StartApp.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        // The message is read from the toast's custom view through R.id.text.
        assertEquals("Download Lost Game failed: HTTP 404", message.getText().toString());
        assertTrue(DownloadWorkManager.getInstance().getDownloadingList().isEmpty());
    }
}
