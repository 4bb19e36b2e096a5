package com.jalverix.doubleexposure.ui.app_manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.StartApp;
import com.jalverix.doubleexposure.data.installer.InstallManager;
import com.jalverix.doubleexposure.ui.app_manager.fragment.DownloadedFragment;
import com.jalverix.doubleexposure.ui.app_manager.fragment.InstalledFragment;
import com.jalverix.doubleexposure.ui.app_manager.fragment.InstallerFragment;
import com.jalverix.doubleexposure.ui.detail.download.LinksDownloadTest;
import com.jalverix.doubleexposure.ui.main.StartActivity;
import com.jalverix.standin.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    /**
     * The same path serves as the zip entry name and the install path, so the expansion should
     * land at this path under external storage.
     */
    private static final String OBB = "Android/obb/com.example.game/main.1.com.example.game.obb";

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LinksDownloadTest.prepareDevice();
    }

    /**
     * Builds a minimal XAPK holding a manifest, an APK, an icon and one expansion, each with short
     * text content.
     */
    private static File xapkInDownloads() throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "game.xapk");
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // The entries alternate name and content, so the loop steps by two. An odd length
            // would index past the end.
            String[] entries = {"manifest.json", "{\"xapk_version\":2,\"package_name\":\"com.example.game\",\"name\":\"Game\",\"version_code\":\"1\","
                    + "\"version_name\":\"1.0\",\"expansions\":[{\"file\":\"" + OBB + "\",\"install_path\":\"" + OBB + "\"}]}",
                    "com.example.game.apk", "APK", "icon.png", "PNG", OBB, "EXPANSION"};
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    @Test
    public void xapkInstallCopiesTheExpansionAndHandsTheApkToTheInstaller() throws Exception {
        File xapk = xapkInDownloads();
        XAPKActivity activity = Robolectric.buildActivity(XAPKActivity.class, new Intent()
                .putExtra("app_path", xapk.getPath()).putExtra("action", "install").putExtra("name", "game.xapk")).setup().get();
        assertEquals("game.xapk", ((TextView) activity.findViewById(R.id.tvNameFile)).getText().toString());
        Intent[] next = new Intent[1];
        StartApp.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 10000);
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        assertEquals("application/vnd.android.package-archive", next[0].getType());
        assertEquals(activity.getString(R.string.file_provider_authority), next[0].getData().getAuthority());
        assertArrayEquals("EXPANSION".getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), OBB).toPath()));
        assertArrayEquals("APK".getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(new InstallManager(activity).getTempApkFile("com.example.game").toPath()));
        StartApp.idleUntil(activity::isFinishing, 5000);
    }

    @Test
    public void downloadedTabListsTheFileAndDeletesIt() throws Exception {
        File xapk = xapkInDownloads();
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        View tab = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DownloadedFragment).findFirst().get().getView();
        RecyclerView list = tab.findViewById(R.id.rvListAppInstaller);
        StartApp.idleUntil(() -> list.getChildCount() == 1, 10000);
        assertEquals("Game", ((TextView) list.getChildAt(0).findViewById(R.id.tv_itemappdown_title)).getText().toString());

        list.getChildAt(0).findViewById(R.id.btnMenu).performClick();
        ListView menu = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Position 1 of the row's popup menu is the delete entry, which asks for confirmation.
        menu.performItemClick(null, 1, menu.getItemIdAtPosition(1));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete this file?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartApp.idleUntil(() -> list.getChildCount() == 0, 5000);
        assertFalse(xapk.exists());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void installedTabUninstallsAndInstallerTabInstallsAfterTheAdWall() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.shadowracer";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.publicSourceDir = "/data/app/" + game.packageName + "/base.apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        xapkInDownloads();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StandInServer.ensureStarted();
        StandInServer.state().reset();
        StartApp.installSigned();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        StartApp.idleUntil(() -> shadowOf(start).getNextStartedActivity() != null, 10000);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();

        RecyclerView installed = fragment(activity, InstalledFragment.class).findViewById(R.id.rvListApp);
        StartApp.idleUntil(() -> installed.getChildCount() > 0, 5000);
        // The installed list may hold other packages, so only the row titled with this package
        // name is clicked.
        for (int i = 0; i < installed.getChildCount(); i++) {
            if (((TextView) installed.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString().equals(game.packageName)) {
                installed.getChildAt(i).findViewById(R.id.tv_itemappdown_install).performClick();
            }
        }
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:" + game.packageName, uninstall.getDataString());

        RecyclerView installer = fragment(activity, InstallerFragment.class).findViewById(R.id.rvListAppInstaller);
        StartApp.idleUntil(() -> installer.getChildCount() == 1, 10000);
        assertEquals("Game", ((TextView) installer.getChildAt(0).findViewById(R.id.tv_itemappdown_title)).getText().toString());
        // Earlier started activities are cleared, so the null check below reflects only the next
        // click.
        shadowOf(activity).clearNextStartedActivities();
        installer.getChildAt(0).findViewById(R.id.tv_itemappdown_install).performClick();
        // The first install click starts nothing. Only the second one opens XAPKActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        installer.getChildAt(0).findViewById(R.id.tv_itemappdown_install).performClick();
        assertEquals(XAPKActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static View fragment(AppManagerActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    /**
     * Depth-first search for the first ListView in the popup. Returns null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
