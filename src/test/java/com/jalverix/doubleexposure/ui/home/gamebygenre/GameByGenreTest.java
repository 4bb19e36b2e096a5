/*
 * Opens GameByGenreActivity for the "action" genre and checks its list. The expected list has two
 * games, each showing a status label; tapping the status opens DocumentGameStatusDialog, and
 * tapping the row starts DetailItemActivity for thread 101. The request the server saw must carry
 * page 1, limit 10 and the genre.
 */
package com.jalverix.doubleexposure.ui.home.gamebygenre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.StartApp;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.ui.main.MainPresenter;
import com.jalverix.doubleexposure.utils.AppPreferences;
import com.jalverix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameByGenreTest {

    @Test
    public void genreListShowsItsGamesWithStatusAndOpensDetail() throws Exception {
        StandInServer.ensureStarted();
        StandInServer.state().reset();
        // Status documents are loaded and the test waits until sp_document_game_status holds text,
        // so that preference is stored before the list renders its status labels.
        new MainPresenter().loadDocuments();
        StartApp.idleUntil(() -> AppPreferences.getInstance().getString("sp_document_game_status").length() > 0, 10000);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Launch goes through the static start helper, and the intent it fires on host is replayed
        // into a built activity.
        GameByGenreActivity.start("Action", host, "action", "game", "genre");
        Intent intent = shadowOf(host).getNextStartedActivity();
        GameByGenreActivity activity = Robolectric.buildActivity(GameByGenreActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcvGameByGenre);
        // The list is expected to settle at exactly two rows, Shadow Racer then Sky Kingdom.
        StartApp.idleUntil(() -> list.getChildCount() == 2, 10000);
        TextView title = list.getChildAt(0).findViewById(R.id.tvTitleGameGyGenre);
        assertEquals("Shadow Racer", title.getText().toString());
        assertEquals("Trusted", ((TextView) list.getChildAt(0).findViewById(R.id.tvGameStatus)).getText().toString());
        assertEquals("Sky Kingdom", ((TextView) list.getChildAt(1).findViewById(R.id.tvTitleGameGyGenre)).getText().toString());

        // Tapping the status area opens a dialog fragment, and its tvStatusTrust shows the long
        // text behind the "Trusted" label.
        list.getChildAt(0).findViewById(R.id.llGameStatus).performClick();
        StartApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("DocumentGameStatusDialog") != null, 5000);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("DocumentGameStatusDialog");
        assertEquals("Tested and safe", ((TextView) dialog.getView().findViewById(R.id.tvStatusTrust)).getText().toString());

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailItemActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the thread id as a String under "threadId".
        assertEquals("101", detail.getStringExtra("threadId"));
        assertTrue(StandInServer.state().requests().toString().contains("game/genre?page=1&limit=10&genre=action"));
    }
}
