/*
 * HomeFragment is hosted in a bare AppCompatActivity and driven through its tabs. page selects a
 * tab and waits until that page's rcvDiscover shows the given text. tapRow scrolls to the first
 * item of a view type, clicks it or one of its child views, and returns the intent it started. The
 * tests check that the discover page opens detail and genre screens, that the other three pages
 * fill, and that the search button opens search.
 */
package com.jalverix.doubleexposure.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.StartApp;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.ui.home.gamebygenre.GameByGenreActivity;
import com.jalverix.doubleexposure.ui.search.SearchActivity;
import com.jalverix.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private AppCompatActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() {
        StandInServer.ensureStarted();
        StandInServer.state().reset();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
    }

    /** Selects a Home page as the user does, waits until its list shows the text, and returns the list. */
    private RecyclerView page(int index, String text) throws Exception {
        // tlHome and pagerAdapter are HomeFragment fields read directly, and each page's list is
        // reached through the adapter's fragment for that index.
        home.tlHome.getTabAt(index).select();
        RecyclerView list = home.pagerAdapter.getItem(index).getView().findViewById(R.id.rcvDiscover);
        StringBuilder sb = new StringBuilder();
        StartApp.idleUntil(() -> {
            sb.setLength(0);
            StartApp.dump(list, 0, sb);
            return sb.toString().contains(text);
        }, 10000);
        // The last dump is used as the failure message.
        assertTrue(sb.toString(), sb.toString().contains(text));
        return list;
    }

    /** Scrolls to the first row of the given view type and taps it; returns the screen it starts. */
    private Intent tapRow(RecyclerView list, int viewType, int viewId) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The number given is an adapter view type, not a position: in the discover page, type
            // 4 rows open detail and type 3 rows carry the genre button.
            if (list.getAdapter().getItemViewType(i) == viewType) {
                list.scrollToPosition(i);
                // Idling after the scroll lets the RecyclerView bind the holder, so
                // findViewHolderForAdapterPosition returns it.
                shadowOf(Looper.getMainLooper()).idle();
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                (viewId == 0 ? row : row.findViewById(viewId)).performClick();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        // Null means no item has the requested view type.
        return null;
    }

    @Test
    public void discoverShowsBlocksAndOpensDetailAndGenre() throws Exception {
        RecyclerView list = page(0, "Shadow Racer");
        assertEquals(DetailItemActivity.class.getName(), tapRow(list, 4, 0).getComponent().getClassName());
        Intent genre = tapRow(list, 3, R.id.btnMoreTopUpdate);
        assertEquals(GameByGenreActivity.class.getName(), genre.getComponent().getClassName());
        assertEquals("action", genre.getStringExtra(GameByGenreActivity.EXTRA_VALUE));
    }

    @Test
    public void featuredGameAndAppUpdatesFillTheirPages() throws Exception {
        page(1, "Dungeon Tactics");
        page(2, "Shadow Racer");
        RecyclerView apps = page(3, "File Commander");
        // On the app-updates page, a type 2 row is the one that opens detail.
        assertEquals(DetailItemActivity.class.getName(), tapRow(apps, 2, 0).getComponent().getClassName());
    }

    @Test
    public void searchButtonOpensSearch() {
        // frameLayout is the view that works as the search button on the home screen.
        activity.findViewById(R.id.frameLayout).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
