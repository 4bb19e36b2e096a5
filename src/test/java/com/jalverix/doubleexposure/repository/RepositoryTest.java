package com.jalverix.doubleexposure.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.data.model.DetailApp;
import com.jalverix.doubleexposure.data.model.DetailUser;
import com.jalverix.doubleexposure.network.ApiClient;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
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
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    private static DetailUser login(String name, String password) {
        DetailUser user = InboxRepository.getInstance().getUserDetail(name, password).blockingFirst();
        App.setOauthToken(user.getOauth_token());
        App.saveUser(user);
        return user;
    }

    @Test
    public void configLoadNamesTheServer() {
        DetailApp config = ApiClient.getAppService().getAppDetail().toBlocking().first();
        assertEquals("https://app-server.example/", config.getServer().get(0));
    }

    @Test
    public void storeRankingPageComesFromTheServer() {
        assertEquals("Dungeon Tactics", CategoryRepository.getInstance().getRankingList(1, 10).blockingFirst().getItems().get(0).getThreadTitle());
        assertTrue(CategoryRepository.getInstance().getRankingList(2, 10).blockingFirst().getItems().isEmpty());
    }

    @Test
    public void loggedInCommentShowsInTheThread() {
        login("alice", "alice123");
        PostRepository.getInstance().getPostDetailByQuery("101", "Runs fine on my phone", "", "Pixel").blockingFirst();
        boolean found = false;
        for (Commends.PostsBean post : PostRepository.getInstance().searchCommends("101", 1, "natural", "", "20").blockingFirst().getPosts()) {
            found |= "Runs fine on my phone".equals(post.getPostBody());
        }
        assertTrue(found);
    }

    @Test
    public void serverErrorCarriesItsFirstMessage() {
        try {
            login("alice", "wrong");
            fail();
        } catch (BaseException e) {
            assertEquals(BaseException.Type.SERVER, e.getErrorType());
            assertEquals("Incorrect password. Please try again.", e.getMessage());
        }
    }

    @Test
    public void unknownTokenLogsOut() {
        login("bob", "bob123");
        App.setOauthToken("expired");
        try {
            NotifyRepository.getInstance().fetchUnread().blockingFirst();
            fail();
        } catch (RuntimeException expected) {
        }
        assertFalse(App.getOauthToken().length() > 0);
        assertNull(App.getUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }
}
