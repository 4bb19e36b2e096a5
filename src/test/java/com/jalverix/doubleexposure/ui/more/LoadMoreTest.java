/*
 * Robolectric test of the list that LoadMoreActivity shows for a creator. It uses the intent built
 * by LoadMoreActivity.start, which a plain host activity records. It waits for the server's six
 * results to load, checks the title and rows, and then clicks the first row to check that it opens
 * that thread's detail screen.
 */
package com.jalverix.doubleexposure.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.StartApp;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreTest {

    @Test
    public void creatorListShowsTheAuthorsGamesAndOpensDetail() throws Exception {
        // Without a @Before method, the test starts and resets the server itself before building
        // anything.
        StandInServer.ensureStarted();
        StandInServer.state().reset();
        // This host only needs to record the intent that start() sends. It is never navigated.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoadMoreActivity.start(host, "blackmarket", "1", "", "", 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        LoadMoreActivity activity = Robolectric.buildActivity(LoadMoreActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvListLoadMore);
        // The adapter can already count six items before any row is laid out, so the wait also
        // needs child views before it reads rows.
        StartApp.idleUntil(() -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 0, 10000);
        assertEquals("blackmarket", ((TextView) activity.findViewById(R.id.textview_title)).getText().toString());
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Shadow Racer", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        // The third row being shown confirms that the list laid out more than the first item.
        assertTrue(list.getChildAt(2).findViewById(R.id.tvTitle).isShown());
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailItemActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("threadId"));
    }
}
