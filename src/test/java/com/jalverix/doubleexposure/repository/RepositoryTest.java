package com.jalverix.doubleexposure.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.data.model.DetailUser;
import com.jalverix.doubleexposure.ui.login.LoginActivity;
import com.jalverix.standin.StandInServer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    @Before
    public void setUp() {
        StandInServer.ensureStarted();
        StandInServer.state().reset();
        // Main-thread work runs inline, so blockingFirst returns without the main looper having to
        // be idled.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    private static DetailUser login(String name, String password) {
        DetailUser user = InboxRepository.getInstance().getUserDetail(name, password).blockingFirst();
        App.setOauthToken(user.getOauth_token());
        App.saveUser(user);
        return user;
    }

    @Test
    public void unknownTokenLogsOut() {
        login("bob", "bob123");
        // The server does not know this token, so the next authorised call must fail and end the
        // session.
        App.setOauthToken("expired");
        // fail() throws an AssertionError, not a RuntimeException, so the catch below does not
        // swallow it.
        try {
            NotifyRepository.getInstance().fetchUnread().blockingFirst();
            fail();
        } catch (RuntimeException expected) {
        }
        // The failed call must clear the token and user and send the app to the login screen.
        assertFalse(App.getOauthToken().length() > 0);
        assertNull(App.getUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }
}
