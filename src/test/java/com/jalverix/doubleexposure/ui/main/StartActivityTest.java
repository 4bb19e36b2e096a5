/*
 * Robolectric tests that follow the app's launch path against StandInServer. Each test sets the
 * server's state, builds StartActivity and waits for the intent it starts. One test checks that
 * the main screen fills in, one that a failed config load shows the error view and recovers on
 * retry, and one that a newer config version shows an update dialog before moving on. One covers a
 * denied storage permission during that update, and one that a shared link opens its thread
 * directly.
 */
package com.jalverix.doubleexposure.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.StartApp;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Each test starts from a freshly reset server state. The server is started before its state
     * is touched.
     */
    @Before
    public void setUp() {
        StandInServer.ensureStarted();
        StandInServer.state().reset();
        StartApp.installSigned();
    }

    @After
    public void tearDown() {
        // Resetting again means a config failure or version set by a test does not stay in place
        // once the test ends.
        StandInServer.state().reset();
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so the lambda keeps it
     * in a one-element array instead of calling it a second time. The array is needed because a
     * lambda cannot assign a local variable.
     */
    private static Intent nextScreen(StartActivity start) throws Exception {
        Intent[] next = new Intent[1];
        StartApp.idleUntil(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    @Test
    public void launchReachesMainScreenWithHomeFilledFromStandIn() throws Exception {
        // setup() drives the activity through create, start and resume, so its config request
        // begins here.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = nextScreen(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the exact intent StartActivity sent, so it receives whatever
        // extras the launch step put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StringBuilder screen = new StringBuilder();
        // dump appends to the builder, so it is cleared on each poll; otherwise text from an
        // earlier pass would satisfy the check.
        StartApp.idleUntil(() -> {
            screen.setLength(0);
            StartApp.dump(main.getWindow().getDecorView(), 0, screen);
            return screen.toString().contains("Shadow Racer");
        }, 10000);
        // Passing the dump as the message means a failure prints what the screen actually held.
        assertTrue(screen.toString(), screen.toString().contains("Shadow Racer"));
        assertTrue(screen.toString().contains(main.getString(R.string.title_forums)));
    }

    @Test
    public void failingConfigShowsErrorAndRetryRecovers() throws Exception {
        // The failure is switched on before the activity exists, so the first config request made
        // during setup fails.
        StandInServer.state().setConfigFails(true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The asserts rely on this layout: child 0 of the error view is its message text and child
        // 1 is the retry control.
        ViewGroup error = start.findViewById(R.id.errorCustomView);
        StartApp.idleUntil(() -> error.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(start.getString(R.string.connect_service_fail), ((TextView) error.getChildAt(0)).getText().toString());
        // Failures are turned off before retry is clicked, so the second request succeeds and the
        // main screen follows.
        StandInServer.state().setConfigFails(false);
        error.getChildAt(1).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(start).getComponent().getClassName());
    }

    @Test
    public void newerConfigVersionShowsUpdateDialog() throws Exception {
        // A version far newer than the app's own makes StartActivity show the update dialog
        // instead of going straight on.
        StandInServer.state().setConfigVersion("20990101");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        StartApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(((TextView) dialog.findViewById(R.id.tvVersion)).getText().toString().contains("20990101"));
        // While the dialog is open, nothing has been started yet; the main screen waits on the
        // user's choice.
        assertNull(shadowOf(start).getNextStartedActivity());
        dialog.findViewById(R.id.btnCancel).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(start).getComponent().getClassName());
    }

    @Test
    public void deniedStorageForAnOptionalUpdateGoesOnToTheMainScreen() throws Exception {
        StandInServer.state().setConfigVersion("20990101");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        StartApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000);
        // Tapping install asks for a permission. Robolectric shows no system prompt, so the test
        // reads the recorded request and passes its code and permissions back with a denied
        // result. The AlertDialog that follows is then confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvInstall).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(start).getComponent().getClassName());
    }

    @Test
    public void sharedLinkOpensItsThread() throws Exception {
        // The thread address is nested in the link's query parameter, and its last path segment is
        // the thread id.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share-link.example?link=https://forum-host.example/threads/101"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks the manifest's intent filter, not a class
        // chosen by the test.
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(MainActivity.class.getName(), target.name);
        // setClassName makes the intent explicit so Robolectric can build that activity with the
        // link's data.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link.setClassName(target.packageName, target.name)).setup().get();
        // No idling happens before this read, so the detail screen is started during
        // MainActivity's setup itself.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailItemActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("threadId"));
    }
}
