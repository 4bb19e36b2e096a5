/*
 * Robolectric tests of ThreadsFragment's tabbed store, hosted alone in a plain AppCompatActivity
 * and run against StandInServer. The page helper selects a tab and waits until that tab's list
 * shows a given text. The tests click through to check which screen and extras each list opens:
 * the game ranking opens detail, the app ranking is checked for its first item, and a category
 * opens its genre list.
 */
package com.jalverix.doubleexposure.ui.threads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.StartApp;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.ui.home.gamebygenre.GameByGenreActivity;
import com.jalverix.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTabTest {
    private AppCompatActivity activity;
    private ThreadsFragment store;

    @Before
    public void setUp() {
        StandInServer.ensureStarted();
        StandInServer.state().reset();
        // The fragment is added with commitNow so its view and tabs exist as soon as setUp
        // returns.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        store = new ThreadsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, store).commitNow();
    }

    /**
     * Reads tlHome and pagerAdapter directly, which works because the test shares the fragment's
     * package. The page fragment's view must already exist, or getView() gives null. dump appends,
     * so the builder is cleared on each poll.
     */
    private RecyclerView page(int index, String text) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        store.tlHome.getTabAt(index).select();
        RecyclerView list = store.pagerAdapter.getItem(index).getView().findViewById(R.id.rcvDiscover);
        StringBuilder sb = new StringBuilder();
        StartApp.idleUntil(() -> {
            sb.setLength(0);
            StartApp.dump(list, 0, sb);
            return sb.toString().contains(text);
        }, 10000);
        assertTrue(sb.toString(), sb.toString().contains(text));
        return list;
    }

    @Test
    public void gameAndAppRankingsAreRankedAndOpenDetail() throws Exception {
        // Tab 0 ranks games, and its first row is thread 103.
        RecyclerView games = page(0, "Dungeon Tactics");
        games.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailItemActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("threadId"));
        page(1, "File Commander");
    }

    @Test
    public void categoryOpensItsGenreList() throws Exception {
        // Each category row holds its own nested list. Its second item is the puzzle genre, passed
        // as value "puzzle" with slug "game" and key "genre".
        RecyclerView categories = page(2, "Puzzle");
        RecyclerView items = categories.getChildAt(0).findViewById(R.id.rcvCategory);
        items.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent genre = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameByGenreActivity.class.getName(), genre.getComponent().getClassName());
        assertEquals("puzzle", genre.getStringExtra(GameByGenreActivity.EXTRA_VALUE));
        assertEquals("game", genre.getStringExtra(GameByGenreActivity.EXTRA_SLUG));
        assertEquals("genre", genre.getStringExtra(GameByGenreActivity.EXTRA_KEY));
    }
}
