package com.jalverix.doubleexposure.data.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.StartApp;
import com.jalverix.doubleexposure.ui.detail.download.LinksDownloadTest;
import com.jalverix.doubleexposure.ui.main.StartActivity;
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
public class DownloadingServiceTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureStarted();
        StandInServer.state().reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LinksDownloadTest.prepareDevice();
    }

    @Test
    public void appUpdateDownloadsTheNewVersionAndOpensTheInstaller() throws Exception {
        // A config version set above the app's own is expected to make the start screen show the
        // update dialog that the test waits for next.
        StandInServer.state().setConfigVersion("20990101");
        Robolectric.buildActivity(StartActivity.class).setup();
        StartApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvInstall).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadingService.class.getName(), service.getComponent().getClassName());

        // The shadow only records that the service was started, so it is built and run by hand
        // with the recorded intent.
        Robolectric.buildService(DownloadingService.class, service).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // The one-slot array carries the intent out of the lambda; other started activities are
        // drained until an ACTION_VIEW one appears.
        StartApp.idleUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()), 10000);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(app.getString(R.string.file_provider_authority), install[0].getData().getAuthority());
        // The downloaded file is named after the package, and it must not be empty.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "com.jalverix.doubleexposure.apk").length() > 0);
    }
}
