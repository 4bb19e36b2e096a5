package com.jalverix.doubleexposure.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
        home.tlHome.getTabAt(index).select();
        RecyclerView list = home.pagerAdapter.getItem(index).getView().findViewById(R.id.rcvDiscover);
        StringBuilder sb = new StringBuilder();
        StartApp.idleUntil(() -> {
            sb.setLength(0);
            StartApp.dump(list, 0, sb);
            return sb.toString().contains(text);
        }, 10000);
        assertTrue(sb.toString(), sb.toString().contains(text));
        return list;
    }

    private Intent clickItemWith(RecyclerView list, int viewId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(viewId);
            if (v != null) {
                list.getChildAt(i).performClick();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        return null;
    }

    @Test
    public void discoverShowsBlocksAndOpensDetailAndGenre() throws Exception {
        RecyclerView list = page(0, "Shadow Racer");
        Intent detail = clickItemWith(list, R.id.viewparent);
        assertEquals(DetailItemActivity.class.getName(), detail.getComponent().getClassName());
        View more = list.getChildAt(1).findViewById(R.id.btnMoreTopUpdate);
        more.performClick();
        Intent genre = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameByGenreActivity.class.getName(), genre.getComponent().getClassName());
        assertEquals("action", genre.getStringExtra(GameByGenreActivity.EXTRA_VALUE));
    }

    @Test
    public void featuredGameAndAppUpdatesFillTheirPages() throws Exception {
        page(1, "Featured");
        page(2, "Game new update");
        RecyclerView apps = page(3, "App new update");
        assertEquals(DetailItemActivity.class.getName(), clickItemWith(apps, R.id.backgroundView).getComponent().getClassName());
    }

    @Test
    public void searchButtonOpensSearch() {
        activity.findViewById(R.id.frameLayout).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
