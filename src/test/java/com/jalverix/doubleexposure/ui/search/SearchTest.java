/*
 * Robolectric tests of SearchActivity against StandInServer, each on a freshly built activity.
 * Typing a keyword fills the result list. Its first row opens the thread's detail screen, and its
 * download button opens the links screen. An empty keyword and a keyword with no hits both show
 * the empty state and leave the list with no items.
 */
package com.jalverix.doubleexposure.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.StartApp;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.ui.detail.download.LinksDownloadActivity;
import com.jalverix.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Built anew in setUp after the server reset, so no test sees another's results.
     */
    private SearchActivity activity;

    @Before
    public void setUp() {
        StandInServer.ensureStarted();
        StandInServer.state().reset();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @Test
    public void typedKeywordShowsResultsThatOpenDetail() throws Exception {
        ((TextView) activity.findViewById(R.id.edtSearch)).setText("tactics");
        RecyclerView list = activity.findViewById(R.id.rvListSearch);
        StartApp.idleUntil(() -> list.getChildCount() > 0, 10000);
        TextView title = list.getChildAt(0).findViewById(R.id.tvTitle);
        assertEquals("Dungeon Tactics", title.getText().toString());
        assertTrue(title.isShown());
        list.getChildAt(0).performClick();
        // Reading the detail intent removes it from the queue, so the next read returns the one
        // the download button starts.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailItemActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("threadId"));
        list.getChildAt(0).findViewById(R.id.btnDowload).performClick();
        assertEquals(LinksDownloadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noKeywordAndNoResultShowTheEmptyState() throws Exception {
        View empty = activity.findViewById(R.id.tvEmpty);
        ((TextView) activity.findViewById(R.id.edtSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.VISIBLE, empty.getVisibility());
        ((TextView) activity.findViewById(R.id.edtSearch)).setText("zzzz");
        // The empty view is already visible from the previous step, so the check also waits for a
        // search/threads request in the log; otherwise it would pass before the "zzzz" search ran.
        StartApp.idleUntil(() -> empty.getVisibility() == View.VISIBLE && StandInServer.state().requests().toString().contains("search/threads"), 10000);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvListSearch)).getAdapter().getItemCount());
    }
}
