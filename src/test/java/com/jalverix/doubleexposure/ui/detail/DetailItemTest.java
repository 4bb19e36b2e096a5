/*
 * Robolectric tests drive DetailItemActivity, the game-detail screen, against StandInServer. They
 * open a thread, read its header and blocks, log in from the Comments tab, and post, like, report,
 * edit and delete comments. The last test checks that a VIP-only game shuts a non-VIP user out of
 * commenting. setUp runs before each test: it starts the server, lets the app settle and resets
 * the server's state. The helpers chain together. open builds the activity from the intent that
 * start() fires, login fills the LoginActivityDialog fragment, and openAsAlice combines the two
 * and then waits for the like controls. row, menu, visibilities and list search view trees by
 * visible text, so tests name rows by their comment body rather than by position. Most checks look
 * at both the rendered text and what the server recorded in its requests, comments and reports.
 */
package com.jalverix.doubleexposure.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.StartApp;
import com.jalverix.doubleexposure.ui.detailpost.EditPostActivity;
import com.jalverix.standin.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.Instance.class)
public class DetailItemTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureStarted();
        StartApp.settle();
        StandInServer.state().reset();
        // WorkManager.getInstance throws IllegalStateException while WorkManager is uninitialized,
        // so the catch initializes it once with a default Configuration, and later tests reuse
        // that instance.
        try {
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException e) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
    }

    /**
     * Idles for up to 15000 ms, then re-checks the condition, so a wait that runs out fails the
     * test with "timed out" instead of going on with stale views.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        StartApp.idleUntil(done, 15000);
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Flattens the view subtree through StartApp.dump into one string, and tests match against it
     * with contains().
     */
    static String text(View view) {
        StringBuilder sb = new StringBuilder();
        StartApp.dump(view, 0, sb);
        return sb.toString();
    }

    // Opens a game as a list row does
    static DetailItemActivity open(String threadId) throws InterruptedException {
        // A plain Activity stands in for the caller, so the intent that DetailItemActivity.start
        // builds can be captured with getNextStartedActivity and launched the same way a list row
        // launches it.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        DetailItemActivity.start(list, threadId);
        DetailItemActivity activity = Robolectric.buildActivity(DetailItemActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // A non-empty tvTitle is taken as the sign that the thread has loaded, and callers rely on
        // it before they touch the blocks or comments.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tvTitle)).length() > 0);
        return activity;
    }

    // Shows the Comments tab and logs in through its login button
    static void login(DetailItemActivity activity, String user, String password) throws InterruptedException {
        ((ViewPager) activity.findViewById(R.id.vpHome)).setCurrentItem(1);
        // Page 1 of vpHome is the Comments tab, and its btnLogin opens the login dialog.
        activity.findViewById(R.id.btnLogin).performClick();
        // The condition never turns true, so this simply runs the main looper for the full 200 ms
        // and gives the dialog fragment time to attach before it is looked up by tag.
        StartApp.idleUntil(() -> false, 200);
        View login = activity.getSupportFragmentManager().findFragmentByTag("LoginActivityDialog").getView();
        ((EditText) login.findViewById(R.id.edtUsername)).setText(user);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        // This btnLogin belongs to the dialog's own view, not the Comments tab button clicked
        // earlier.
        login.findViewById(R.id.btnLogin).performClick();
        // Login counts as done only once a token exists and the dialog fragment has gone from the
        // fragment manager.
        waitFor(() -> App.getOauthToken().length() > 0 && activity.getSupportFragmentManager().findFragmentByTag("LoginActivityDialog") == null);
    }

    // Opens thread 101 as alice, with the comments she may like listed
    static DetailItemActivity openAsAlice() throws InterruptedException {
        DetailItemActivity activity = open("101");
        login(activity, "alice", "alice123");
        // The wait treats a visible like control on the "unlimited coins?" row as the sign that
        // the list has redrawn for the logged-in user.
        waitFor(() -> {
            View like = row(activity, "unlimited coins?").findViewById(R.id.llLikeCount);
            return like != null && like.getVisibility() == View.VISIBLE;
        });
        return activity;
    }

    static RecyclerView comments(Activity activity) {
        return activity.findViewById(R.id.rvListComment);
    }

    /**
     * Each adapter position is scrolled into view and the looper idled so the RecyclerView lays
     * out that child; then the attached children are scanned by their dumped text. If no row
     * matches, the list itself comes back, so a caller's findViewById then searches the whole
     * list.
     */
    static View row(Activity activity, String body) {
        RecyclerView list = comments(activity);
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i)).contains(body)) return list.getChildAt(i);
            }
        }
        return list;
    }

    // Picks an entry of a comment's menu, then gives the reason its dialog asks for
    static void menu(Activity activity, String body, String entry, String reason) {
        // btnRepost on the row opens the comment's popup menu, and the entries are read from the
        // ListView inside the most recent popup window.
        row(activity, body).findViewById(R.id.btnRepost).performClick();
        ListView items = list(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Every entry whose text equals the label is clicked, so duplicate labels would each
            // fire.
            if (items.getAdapter().getItem(i).toString().equals(entry)) items.performItemClick(null, i, i);
        }
        // A null reason is for entries that open no reason dialog, such as Edit, which starts an
        // editor instead.
        if (reason != null) {
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            dialog.getInputEditText().setText(reason);
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
        }
    }

    // Visibility of each view with this id in a comment row, its reply's included
    static List<Integer> visibilities(View view, int id) {
        // The search is depth-first and includes the view itself, so a comment row holding one
        // reply yields two entries: the comment's first, then the reply's.
        List<Integer> found = new ArrayList<>();
        if (view.getId() == id) found.add(view.getVisibility());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(visibilities(((ViewGroup) view).getChildAt(i), id));
        }
        return found;
    }

    /**
     * Returns the first ListView met in depth-first order, or null when the tree has none.
     */
    static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void gameOpenedFromAListShowsItsHeaderAndBlocks() throws Exception {
        DetailItemActivity activity = open("101");
        RecyclerView blocks = activity.findViewById(R.id.rcvList);
        waitFor(() -> blocks.getChildCount() > 0);
        assertEquals("Shadow Racer", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Nightcode Studio", ((TextView) activity.findViewById(R.id.tvCreatorName)).getText().toString());
        assertEquals("Trusted", ((TextView) activity.findViewById(R.id.tvGameStatus)).getText().toString());
        assertTrue(text(blocks).contains("Screenshots"));
        // Seven blocks are expected for thread 101, Screenshots among them.
        assertEquals(7, blocks.getAdapter().getItemCount());
    }

    @Test
    public void loggedInUserPostsACommentThatIsListedAndStored() throws Exception {
        DetailItemActivity activity = openAsAlice();
        ((EditText) activity.findViewById(R.id.edtComment)).setText("Works on Android 14 too.");
        activity.findViewById(R.id.btnSendComment).performClick();
        waitFor(() -> text(comments(activity)).contains("Works on Android 14 too."));
        // The text must appear both in the rendered list and in the comments the server stored for
        // thread 101.
        assertTrue(StandInServer.state().comments(101).contains("Works on Android 14 too."));
    }

    @Test
    public void commentsAreLikedEditedReportedAndDeleted() throws Exception {
        DetailItemActivity activity = openAsAlice();
        View thread = row(activity, "coins are unlimited in this version");
        // Both the thread comment and its reply show the menu button for alice, giving exactly two
        // VISIBLE entries.
        assertEquals(List.of(View.VISIBLE, View.VISIBLE), visibilities(thread, R.id.btnRepost));
        row(activity, "unlimited coins?").findViewById(R.id.llLikeCount).performClick();
        // The report check below ties the "unlimited coins?" row to post 202, which is why the
        // like shows up as a POST to posts/202/likes.
        waitFor(() -> StandInServer.state().requests().stream().anyMatch(r -> r.startsWith("POST /oauth_api/index.php?posts/202/likes")));

        menu(activity, "unlimited coins?", "Report", "Asks for cheats");
        waitFor(() -> StandInServer.state().reports().stream().anyMatch(r -> r.startsWith("post 202: Asks for cheats")));

        menu(activity, "Runs great", "Edit", null);
        // Edit starts EditPostActivity for a result, and its intent is captured here so the editor
        // can be built from it.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        EditPostActivity editor = Robolectric.buildActivity(EditPostActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.edContentEditMessage)).setText("Runs great on my tablet too");
        editor.findViewById(R.id.btnUpdateEditMessage).performClick();
        // Robolectric does not pass the editor's result back by itself, so the editor's result
        // intent is handed to the detail activity by hand.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitFor(() -> StandInServer.state().comments(101).contains("Runs great on my tablet too"));
        waitFor(() -> text(comments(activity)).contains("Runs great on my tablet too"));
        // Idling one more second and checking again confirms that no later refresh puts the old
        // text back.
        StartApp.idleUntil(() -> false, 1000);
        assertTrue(text(comments(activity)).contains("Runs great on my tablet too"));

        // Delete asks for a reason, given here as "Duplicate".
        menu(activity, "Runs great", "Delete", "Duplicate");
        waitFor(() -> !StandInServer.state().comments(101).contains("Runs great on my tablet too"));
        waitFor(() -> !text(comments(activity)).contains("Runs great"));
    }

    @Test
    public void commentBoxRefusesAnEmptyText() throws Exception {
        DetailItemActivity activity = open("101");
        // Send is clicked with an empty box and nobody logged in.
        activity.findViewById(R.id.btnSendComment).performClick();
        assertEquals(activity.getString(R.string.comment_valid_text_than6characters), ShadowToast.getTextOfLatestToast());
        // The toast must come without any comment request reaching the server.
        assertFalse(StandInServer.state().requests().stream().anyMatch(r -> r.startsWith("POST /oauth_api/posts")));
    }

    @Test
    public void vipOnlyGameAsksANonVipUserToUpgradeBeforeCommenting() throws Exception {
        // Thread 103 is the VIP-only game, and alice is logged in as a non-VIP user.
        DetailItemActivity activity = open("103");
        login(activity, "alice", "alice123");
        assertEquals(View.GONE, activity.findViewById(R.id.clComment).getVisibility());
        assertEquals(activity.getString(R.string.upgrade_vip_to_comment), ((TextView) activity.findViewById(R.id.tvComment)).getText().toString());
    }
}
