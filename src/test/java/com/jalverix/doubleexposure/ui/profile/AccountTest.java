package com.jalverix.doubleexposure.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ui.aboutus.AboutUsActivity;
import com.jalverix.doubleexposure.ui.license.LicenseActivity;
import com.jalverix.doubleexposure.ui.login.LoginActivity;
import com.jalverix.standin.StandInServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.Instance.class)
public class AccountTest {

    @Before
    public void setUp() {
        StandInServer.ensureStarted();
        StandInServer.state().reset();
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View loginView(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("LoginActivityDialog").getView();
    }

    static void submitLogin(View view, String user, String password) {
        ((EditText) view.findViewById(R.id.edtUsername)).setText(user);
        ((EditText) view.findViewById(R.id.edtPassword)).setText(password);
        view.findViewById(R.id.btnLogin).performClick();
    }

    static void login(String user, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(loginView(activity), user, password);
        waitFor(activity::isFinishing);
    }

    @Test
    public void wrongPasswordShowsTheServerError() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(loginView(activity), "alice", "wrong1");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Incorrect password. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(App.getOauthToken().isEmpty());
    }

    @Test
    public void registerThenLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View view = loginView(activity);
        view.findViewById(R.id.btnRegister).performClick();
        ((EditText) view.findViewById(R.id.edtEmail)).setText("carol@mail.example");
        view.findViewById(R.id.edtBirdth).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        findPicker(picker.getWindow().getDecorView()).updateDate(2000, 4, 6);
        ((android.app.AlertDialog) picker).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        submitLogin(view, "carol", "carol123");
        waitFor(() -> activity.getString(R.string.register_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("carol", ((TextView) view.findViewById(R.id.edtUsername)).getText().toString());
        view.findViewById(R.id.btnLogin).performClick();
        waitFor(activity::isFinishing);
        assertEquals("carol", App.getUser().getUsername());
    }

    static DatePicker findPicker(View view) {
        if (view instanceof DatePicker) return (DatePicker) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                DatePicker found = findPicker(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void licenceScreenShowsTheRefusal() {
        Activity signedOut = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        Intent next = shadowOf(signedOut).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        login("alice", "alice123");
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.llScreenError).getVisibility() == View.VISIBLE);
        assertTrue(StandInServer.state().requests().stream().anyMatch(r -> r.startsWith("GET /oauth_api/users/license")));
    }

    @Test
    public void aboutUsShowsTheVersionAndOffersANewerOne() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tvInfoVersion)).getText().toString());
        StandInServer.state().setConfigVersion("20240101");
        activity.findViewById(R.id.btnCheckUpdate).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView version = ShadowDialog.getLatestDialog().findViewById(R.id.tvVersion);
        assertEquals("1.0 (20240101)", version.getText().toString());
    }
}
