/*
 * Drives ViewMoreReplyActivity for profile post 301. The test loads its comments, tries to send a
 * reply while logged out (which brings up LoginActivityDialog), logs in, resends, and then likes
 * the first comment. It checks the rendered list and the requests StandInServer recorded. waitFor
 * and text work as DetailItemTest's helpers of the same names.
 */
package com.jalverix.doubleexposure.ui.detail.viewmorereply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.StartApp;
import com.jalverix.standin.StandInServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.Instance.class)
public class ViewMoreReplyTest {

    @Before
    public void setUp() {
        StandInServer.ensureStarted();
        StandInServer.state().reset();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        StartApp.idleUntil(done, 15000);
        assertTrue("timed out", done.getAsBoolean());
    }

    static String text(View view) {
        StringBuilder sb = new StringBuilder();
        StartApp.dump(view, 0, sb);
        return sb.toString();
    }

    @Test
    public void profilePostShowsItsCommentsAndTakesAReplyAndALikeAfterLogin() throws Exception {
        // The post id travels as an int extra under the key "data".
        ViewMoreReplyActivity activity = Robolectric.buildActivity(ViewMoreReplyActivity.class, new Intent().putExtra("data", 301)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcvViewMoreReply);
        waitFor(() -> text(list).contains("Welcome to the forum, Alice!") && text(list).contains("Thanks Bob!"));

        ((EditText) activity.findViewById(R.id.edtComment)).setText("See you around");
        // This first send happens while logged out, and it opens the login dialog instead of
        // posting; the idle that follows gives the fragment time to attach.
        activity.findViewById(R.id.btnSendComment).performClick();
        StartApp.idleUntil(() -> false, 200);
        View login = activity.getSupportFragmentManager().findFragmentByTag("LoginActivityDialog").getView();
        ((EditText) login.findViewById(R.id.edtUsername)).setText("alice");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("alice123");
        login.findViewById(R.id.btnLogin).performClick();
        // A visible btnRepost on the first row is taken as the sign that the list has redrawn for
        // the logged-in user.
        waitFor(() -> App.getOauthToken().length() > 0 && list.getChildAt(0).findViewById(R.id.btnRepost).getVisibility() == View.VISIBLE);

        // The comment box still holds the typed reply, so a second click sends it.
        activity.findViewById(R.id.btnSendComment).performClick();
        waitFor(() -> text(list).contains("See you around"));
        assertTrue(StandInServer.state().requests().stream().anyMatch(r -> r.startsWith("POST /oauth_api/profile-posts/301/comments")));

        list.getChildAt(0).findViewById(R.id.llLikeCount).performClick();
        waitFor(() -> StandInServer.state().requests().stream().anyMatch(r -> r.startsWith("POST /oauth_api/profile-posts/301/likes")));
        // The count shown on the first row goes from its loaded value to "1" after the like.
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tvLikeCount)).getText().toString());
    }
}
