/*
 * Robolectric tests of the account screens reached from the main screen's fourth tab, run against
 * StandInServer. They cover login, register, VIP login, language, dark mode, theme, upgrade,
 * profile, licence and about. Helpers drive the shared steps. waitFor idles the main looper until
 * a condition holds. latestDialog returns the newest dialog's view, submitLogin fills a login form
 * and submits it, and login does a full sign-in through LoginActivity. openMeTab runs
 * StartActivity to MainActivity and selects the tab. Tests set server state first, act through
 * views, and check views, toasts, App state or the server's request log.
 */
package com.jalverix.doubleexposure.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.StartApp;
import com.jalverix.doubleexposure.ui.aboutus.AboutUsActivity;
import com.jalverix.doubleexposure.ui.license.LicenseActivity;
import com.jalverix.doubleexposure.ui.login.LoginActivity;
import com.jalverix.doubleexposure.ui.main.MainActivity;
import com.jalverix.doubleexposure.ui.main.StartActivity;
import com.jalverix.doubleexposure.ui.upgradevip.UpgradeVipActivity;
import com.jalverix.doubleexposure.utils.AppPreferences;
import com.jalverix.standin.StandInServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Here settle runs between starting the server and resetting its state, unlike the other test
     * classes, which reset right after starting.
     */
    @Before
    public void setUp() throws Exception {
        StandInServer.ensureStarted();
        StartApp.settle();
        StandInServer.state().reset();
    }

    /**
     * Polls by wall-clock time with a 15000 ms limit and fails with "timed out" after that. Each
     * pass runs pending main-looper work, then parks for 20 ms (20_000_000 ns) so background work
     * has time to progress. One last idle after success runs any callbacks posted alongside the
     * change that was awaited.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The idle first lets a dialog that was posted but not yet shown appear. If no dialog has been
     * shown, getLatestDialog gives null and this throws.
     */
    static View latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Takes any view that holds the login fields, so it works both on a login dialog and on the
     * register form that reuses those fields.
     */
    static void submitLogin(View view, String user, String password) {
        ((EditText) view.findViewById(R.id.edtUsername)).setText(user);
        ((EditText) view.findViewById(R.id.edtPassword)).setText(password);
        view.findViewById(R.id.btnLogin).performClick();
    }

    /**
     * LoginActivity shows its form as a dialog. The activity finishing is taken as the sign that
     * login is complete.
     */
    static void login(String user, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(latestDialog(), user, password);
        waitFor(activity::isFinishing);
    }

    /**
     * Follows the real launch path so MainActivity gets the intent StartActivity builds, then
     * switches to tab index 3.
     */
    static ActivityController<MainActivity> openMeTab() {
        StartApp.installSigned();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        return meTab(Robolectric.buildActivity(MainActivity.class, next[0]).setup());
    }

    /**
     * Index 3 is the fourth bottom tab. Idling lets its content attach before views are looked up.
     */
    static ActivityController<MainActivity> meTab(ActivityController<MainActivity> main) {
        ((AHBottomNavigation) main.get().findViewById(R.id.bottomNavigation)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void loginFromTheMeTabShowsTheName() {
        MainActivity main = openMeTab().get();
        // Before login this button opens the login dialog; afterwards the same view shows the
        // user's name.
        main.findViewById(R.id.btnLogin).performClick();
        submitLogin(latestDialog(), "alice", "alice123");
        TextView name = main.findViewById(R.id.btnLogin);
        waitFor(() -> "alice".equals(name.getText().toString()));
        // The badge is reached by position: the bar's first child, that child's third item, then
        // the item's second child.
        TextView badge = (TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomNavigation)).getChildAt(0)).getChildAt(2)).getChildAt(1);
        waitFor(() -> "2".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnLogout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ivVip).getVisibility());
    }

    @Test
    public void vipLoginWelcomesAndRestarts() {
        // VIP is set on the server before login, so the login response marks alice as VIP.
        StandInServer.state().setVip("alice", true);
        MainActivity main = openMeTab().get();
        main.findViewById(R.id.btnLogin).performClick();
        submitLogin(latestDialog(), "alice", "alice123");
        // Choosing the negative action on the welcome dialog restarts the app: MainActivity
        // finishes and starts StartActivity.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        waitFor(main::isFinishing);
        assertEquals(StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(App.isVip());
    }

    @Test
    public void languageAndDarkModeSwitch() {
        ActivityController<MainActivity> main = openMeTab();
        main.get().findViewById(R.id.btnLanguage).performClick();
        // The list fills in later, so the test waits for the Vietnamese row before clicking
        // position 1, which stores "vi".
        RecyclerView languages = ShadowDialog.getLatestDialog().findViewById(R.id.rvListLanguage);
        waitFor(() -> shows(languages, "Tiếng Việt"));
        languages.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("vi", AppPreferences.getInstance().getString("language_current"));
        ((SwitchCompat) meTab(main).get().findViewById(R.id.switch_dark_mode)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.getInstance().isNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, main.get().getDelegate().getLocalNightMode());
    }

    @Test
    public void chosenThemeColoursTheMainScreenAfterTheRestart() {
        MainActivity main = openMeTab().get();
        main.findViewById(R.id.btnTheme).performClick();
        // The theme screen is built from the intent MainActivity started. Picking position 1 makes
        // MainActivity finish and start StartActivity.
        SetThemeActivity themes = Robolectric.buildActivity(SetThemeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((RecyclerView) themes.findViewById(R.id.rvListTheme)).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(main::isFinishing);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // This advances the main looper's clock by 3 seconds so delayed posts from StartActivity
        // can run before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        TypedValue primary = new TypedValue();
        Robolectric.buildActivity(MainActivity.class, next[0]).setup().get().getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        // The rebuilt main screen's colorPrimary equals theme_red, so position 1 in the theme list
        // is the red theme.
        assertEquals(main.getColor(R.color.theme_red), primary.data);
    }

    @Test
    public void upgradeVipListsTheConfigsPaymentMethods() {
        MainActivity main = openMeTab().get();
        main.findViewById(R.id.btnUpgradeVip).performClick();
        UpgradeVipActivity vip = Robolectric.buildActivity(UpgradeVipActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView methods = vip.findViewById(R.id.rcvContentAvalableUpgrade);
        waitFor(() -> shows(methods, "PayPal"));
        // Clicking the first payment method starts an activity whose data is the image address the
        // config gives for PayPal.
        methods.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://server.example/img/paypal.png", shadowOf(vip).getNextStartedActivity().getDataString());
    }

    @Test
    public void wrongPasswordShowsTheServerError() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The toast carries the server's own error text, and no OAuth token is kept.
        submitLogin(latestDialog(), "alice", "wrong1");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Incorrect password. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(App.getOauthToken().isEmpty());
    }

    @Test
    public void registerThenLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View view = latestDialog();
        // Register swaps the same dialog view to the sign-up form, so view still holds both the
        // email and the login fields.
        view.findViewById(R.id.btnRegister).performClick();
        ((EditText) view.findViewById(R.id.edtEmail)).setText("carol@mail.example");
        view.findViewById(R.id.edtBirdth).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).updateDate(2000, 4, 6);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        submitLogin(view, "carol", "carol123");
        // After registering, the form shows a success toast and keeps the new username filled in
        // for the login that follows.
        waitFor(() -> activity.getString(R.string.register_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("carol", ((TextView) view.findViewById(R.id.edtUsername)).getText().toString());
        view.findViewById(R.id.btnLogin).performClick();
        waitFor(activity::isFinishing);
        assertEquals("carol", App.getUser().getUsername());
    }

    /**
     * Searches the tree depth first and stops at the first TextView, or subclass such as EditText,
     * whose text equals the string exactly. A partial match does not count.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void openProfileFollowAndPostOnItsTimeline() {
        // The follow and timeline post below run as alice, who logs in first.
        login("alice", "alice123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewProfileActivity.class).putExtra("user_id", "3");
        ViewProfileActivity activity = Robolectric.buildActivity(ViewProfileActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> shows(root, "bob") && shows(root, "Please read the rules before posting."));
        activity.findViewById(R.id.btnFollow).performClick();
        waitFor(() -> "Followed".equals(ShadowToast.getTextOfLatestToast()));
        // The request log stores method and path as one string, so the follow must hit exactly
        // this path for user 3.
        assertTrue(StandInServer.state().requests().contains("POST /oauth_api/index.php?users/3/followers"));
        ((EditText) activity.findViewById(R.id.edContentReplytimeline)).setText("Hello Bob");
        activity.findViewById(R.id.btnSendTimeline).performClick();
        waitFor(() -> shows(root, "Hello Bob"));
        // The timeline keeps its order: the existing post comes first, then the new one.
        assertEquals("[Please read the rules before posting., Hello Bob]", StandInServer.state().timeline("bob").toString());
    }

    @Test
    public void licenceScreenShowsTheRefusal() {
        // With no one signed in, the licence screen sends the user to login first.
        Activity signedOut = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        Intent next = shadowOf(signedOut).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        login("alice", "alice123");
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.llScreenError).getVisibility() == View.VISIBLE);
        // Only the prefix is matched, because the request may carry a query after the path.
        assertTrue(StandInServer.state().requests().stream().anyMatch(r -> r.startsWith("GET /oauth_api/users/license")));
    }

    @Test
    public void aboutUsShowsTheVersionAndOffersANewerOne() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The version shown is the app's version name, with no server call yet.
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tvInfoVersion)).getText().toString());
        StandInServer.state().setConfigVersion("20240101");
        activity.findViewById(R.id.btnCheckUpdate).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView version = ShadowDialog.getLatestDialog().findViewById(R.id.tvVersion);
        // The dialog shows the version name followed by the config version in brackets, e.g. "1.0"
        // and 20240101 give "1.0 (20240101)".
        assertEquals("1.0 (20240101)", version.getText().toString());
    }
}
