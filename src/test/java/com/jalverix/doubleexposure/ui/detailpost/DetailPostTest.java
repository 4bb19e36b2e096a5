/*
 * Opens DetailPostActivity with the extras a reply push carries (post 203 in thread 101, "Shadow
 * Racer") and checks that the question and its reply both render while lbNotFound stays GONE.
 */
package com.jalverix.doubleexposure.ui.detailpost;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.StartApp;
import com.jalverix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.Instance.class)
public class DetailPostTest {

    @Test
    public void postThreadOpenedFromPushExtrasShowsThePostAndItsReplies() throws Exception {
        StandInServer.ensureStarted();
        StandInServer.state().reset();
        // the extras a "reply" alert push carries (StartActivity and MyFirebaseMessagingService build this intent)
        Intent push = new Intent(RuntimeEnvironment.getApplication(), DetailPostActivity.class)
                .putExtra("post_id", 203).putExtra("thread_id", 101).putExtra("thread_name", "Shadow Racer");
        DetailPostActivity activity = Robolectric.buildActivity(DetailPostActivity.class, push).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvListComment);
        StringBuilder shown = new StringBuilder();
        // Each poll clears the buffer and dumps the list again, because rows bind after loading
        // and an old dump would hold stale text.
        StartApp.idleUntil(() -> {
            shown.setLength(0);
            StartApp.dump(list, 0, shown);
            // indexOf > 0 is used rather than >= 0, so a match at offset 0 would count as absent.
            return shown.indexOf("Yes, coins are unlimited") > 0;
        }, 15000);
        // The full dump is passed as the failure message, so a failing run shows what was on
        // screen.
        assertTrue(shown.toString(), shown.indexOf("Does this version include unlimited coins?") > 0);
        assertTrue(shown.indexOf("Yes, coins are unlimited in this version.") > 0);
        assertTrue(activity.findViewById(R.id.lbNotFound).getVisibility() == View.GONE);
    }
}
