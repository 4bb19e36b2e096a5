/*
 * Robolectric tests that drive the alerts tab, the conversation list, a message thread,
 * conversation creation from a profile and push handling against StandInServer, then check both
 * the views and the requests and data that server recorded. setUp resets the server data, signs in
 * as alice and stores her user, so every test starts from the same seeded inbox and alerts. The
 * helpers poll with StartApp.idleUntil because lists and badges fill asynchronously, and
 * activities launched by clicks are built by hand from the captured intent.
 */
package com.jalverix.doubleexposure.ui.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.StartApp;
import com.jalverix.doubleexposure.data.model.DetailUser;
import com.jalverix.doubleexposure.network.response.InboxResponse;
import com.jalverix.doubleexposure.notify.MyFirebaseMessagingService;
import com.jalverix.doubleexposure.repository.InboxRepository;
import com.jalverix.doubleexposure.ui.alert.inbox.adapter.InboxAdapter;
import com.jalverix.doubleexposure.ui.alert.inbox.detail.InboxDetailActivity;
import com.jalverix.doubleexposure.ui.alert.inbox.editmessage.EditMessageActivity;
import com.jalverix.doubleexposure.ui.detail.viewmorereply.ViewMoreReplyActivity;
import com.jalverix.doubleexposure.ui.main.MainActivity;
import com.jalverix.doubleexposure.ui.profile.ViewProfileActivity;
import com.jalverix.standin.StandInServer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlertsTest {

    @Before
    public void setUp() throws Exception {
        // Server data is reset before every test, so counts such as the two messages of the seeded
        // thread and the two unread alerts hold regardless of what earlier tests changed.
        StandInServer.ensureStarted();
        StartApp.settle();
        StandInServer.state().reset();
        StartApp.installSigned();
        // Any work the repository schedules on the Android main thread runs inline here, so
        // blockingFirst can return without idling the paused Robolectric main looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        DetailUser user = InboxRepository.getInstance().getUserDetail("alice", "alice123").blockingFirst();
        // Restored so the activities under test use normal main-thread scheduling, which the tests
        // drive by idling the looper.
        RxAndroidPlugins.reset();
        // Later requests run as alice; the tests check alice's unread alerts and FCM token on the
        // server.
        App.setOauthToken(user.getOauth_token());
        App.saveUser(user);
    }

    /**
     * Polls for up to 10000 ms until the view exists and holds at least the given number of child
     * rows; the one-element array lets the lambda hand the found view back.
     */
    private static RecyclerView list(Activity activity, int id, int rows) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        // The view is looked up again on each poll because it may only be inflated after the
        // activity has started.
        StartApp.idleUntil(() -> (list[0] = activity.findViewById(id)) != null && list[0].getChildCount() >= rows, 10000);
        return list[0];
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The third item (index 2) of the bottom navigation's inner menu view is the alerts tab;
     * idling lets the tab switch finish before the caller looks up its views.
     */
    private static MainActivity alertsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomNavigation)).getChildAt(0);
        bar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Opens conversation 501 created by alice and waits for its two messages, which the later
     * tests know as the "Download problem" thread.
     */
    private static InboxDetailActivity thread() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InboxDetailActivity.class).putExtra("data_id", 501).putExtra("data_creator", "alice");
        InboxDetailActivity detail = Robolectric.buildActivity(InboxDetailActivity.class, intent).setup().get();
        list(detail, R.id.rcvInboxDetail, 2);
        return detail;
    }

    @Test
    public void alertsTabListsAlertsAndMarkingOneReadLowersTheBadge() throws Exception {
        MainActivity main = alertsTab();
        // The badge is the second child of the same navigation item that alertsTab clicks.
        TextView badge = (TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomNavigation)).getChildAt(0)).getChildAt(2)).getChildAt(1);
        RecyclerView alerts = list(main, R.id.rcvAlert, 2);
        // The badge count arrives asynchronously, so the test waits for it before asserting.
        StartApp.idleUntil(() -> badge.getText().toString().equals("2"), 10000);
        assertEquals("2", badge.getText().toString());
        assertTrue(text(alerts.getChildAt(0), R.id.tvContent).contains("wrote on your profile"));
        // Tapping the first alert must open ViewMoreReplyActivity and mark it read, lowering the
        // badge from 2 to 1 and leaving alice with 0 unread alerts on the server.
        alerts.getChildAt(0).performClick();
        assertEquals(ViewMoreReplyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        StartApp.idleUntil(() -> badge.getText().toString().equals("1"), 10000);
        assertEquals("1", badge.getText().toString());
        assertEquals(0, StandInServer.state().unreadAlerts("alice"));
        assertEquals("Alerts", ((TabLayout) main.findViewById(R.id.tlAlert)).getTabAt(0).getText().toString());
    }

    @Test
    public void conversationsListOpensAThread() throws Exception {
        // Twenty conversations are created synchronously with the same scheduler swap as setUp, so
        // the list starts with more rows than a single screen shows.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        for (int i = 0; i < 20; i++) {
            InboxRepository.getInstance().createConversation("Trade " + i, "bob", "Want to swap keys?").blockingFirst();
        }
        RxAndroidPlugins.reset();
        MainActivity main = alertsTab();
        ((TabLayout) main.findViewById(R.id.tlAlert)).getTabAt(1).select();
        RecyclerView inbox = list(main, R.id.rcvInbox, 1);
        // After scrolling to position 19 the adapter must come to hold more than 20 items, so
        // further items load on scroll; position 20 is then the older seeded conversation.
        inbox.scrollToPosition(19);
        StartApp.idleUntil(() -> inbox.getAdapter().getItemCount() > 20, 10000);
        inbox.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewByPosition returns a row only once it is laid out, which is why the scroll and
        // idle come first.
        View oldest = inbox.getLayoutManager().findViewByPosition(20);
        assertEquals("Download problem", text(oldest, R.id.tv_title_item_inbox));
        oldest.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Robolectric records the started intent but does not launch it, so the thread screen is
        // built from it here.
        InboxDetailActivity detail = Robolectric.buildActivity(InboxDetailActivity.class, next).setup().get();
        RecyclerView messages = list(detail, R.id.rcvInboxDetail, 2);
        assertEquals("Please update the app and try again.", text(messages.getChildAt(0), R.id.tvContentReceiver));
    }

    @Test
    public void appendedConversationWithoutTitleOrAvatarIsListed() throws Exception {
        MainActivity main = alertsTab();
        ((TabLayout) main.findViewById(R.id.tlAlert)).getTabAt(1).select();
        RecyclerView inbox = list(main, R.id.rcvInbox, 1);
        int count = inbox.getAdapter().getItemCount();
        ((InboxAdapter) inbox.getAdapter()).appendItems(Collections.singletonList(new InboxResponse.ItemsBean()));
        inbox.scrollToPosition(count);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(inbox.getLayoutManager().findViewByPosition(count), R.id.tv_title_item_inbox));
    }

    @Test
    public void sentMessageShowsAndTheServerStoresIt() throws Exception {
        InboxDetailActivity detail = thread();
        ((EditText) detail.findViewById(R.id.edReplyInbox)).setText("Works now, thanks");
        detail.findViewById(R.id.imgSendReplyInbox).performClick();
        // The list must grow from 2 to 3 rows; the sent text appears at UI position 0 while the
        // server appends it at index 2, so the two orders differ.
        RecyclerView messages = list(detail, R.id.rcvInboxDetail, 3);
        assertEquals("Works now, thanks", text(messages.getLayoutManager().findViewByPosition(0), R.id.tvContentSender));
        assertEquals("Works now, thanks", StandInServer.state().messages("Download problem").get(2));
    }

    @Test
    public void likeIsSentAndCounted() throws Exception {
        InboxDetailActivity detail = thread();
        View row = ((RecyclerView) detail.findViewById(R.id.rcvInboxDetail)).getLayoutManager().findViewByPosition(0);
        row.findViewById(R.id.tvLikeReceiver).performClick();
        // Waits until the server has recorded the like request for message 602, the message shown
        // in row 0, before reading the count of 1.
        StartApp.idleUntil(() -> StandInServer.state().requests().contains("POST /oauth_api/conversation-messages/602/likes"), 5000);
        assertEquals("1", text(row, R.id.tvCountLikeReceiver));
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        InboxDetailActivity detail = thread();
        ((EditText) detail.findViewById(R.id.edReplyInbox)).setText("   ");
        detail.findViewById(R.id.imgSendReplyInbox).performClick();
        assertEquals(detail.getString(R.string.txt_pl_insert), ShadowToast.getTextOfLatestToast());
        assertEquals(2, StandInServer.state().messages("Download problem").size());
    }

    @Test
    public void editedMessageIsSavedAndShown() throws Exception {
        InboxDetailActivity detail = thread();
        RecyclerView messages = detail.findViewById(R.id.rcvInboxDetail);
        // Long-pressing the message at position 1 opens a dialog whose edit item starts
        // EditMessageActivity for a result.
        messages.getLayoutManager().findViewByPosition(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvEditBottomSheet).performClick();
        Intent next = shadowOf(detail).getNextStartedActivityForResult().intent;
        EditMessageActivity edit = Robolectric.buildActivity(EditMessageActivity.class, next).setup().get();
        ((EditText) edit.findViewById(R.id.edContentEditMessage)).setText("The XAPK installs now.");
        edit.findViewById(R.id.btnUpdateEditMessage).performClick();
        StartApp.idleUntil(edit::isFinishing, 10000);
        // Results are not routed between separately built activities, so the edit screen's result
        // intent is delivered to the thread by hand.
        shadowOf(detail).receiveResult(next, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // Server index 0 and UI position 1 refer to the same message, matching the reversed order
        // seen when sending.
        assertEquals("The XAPK installs now.", StandInServer.state().messages("Download problem").get(0));
        // The condition is never true, so this only idles for 300 ms while the thread refreshes.
        StartApp.idleUntil(() -> false, 300);
        assertEquals("The XAPK installs now.", text(messages.getLayoutManager().findViewByPosition(1), R.id.tvContentSender));
    }

    @Test
    public void newConversationFromAProfileAppearsInTheList() throws Exception {
        // The send button gets its click listener only after the profile of user 3 has loaded,
        // hence the wait below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewProfileActivity.class).putExtra("user_id", "3");
        ViewProfileActivity profile = Robolectric.buildActivity(ViewProfileActivity.class, intent).setup().get();
        View send = profile.findViewById(R.id.btnSendMsg);
        StartApp.idleUntil(send::hasOnClickListeners, 10000);
        send.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edTitleNewConversation)).setText("Trade");
        ((EditText) dialog.findViewById(R.id.edContentNewConversation)).setText("Want to swap keys?");
        dialog.findViewById(R.id.tvCreateNewConversation).performClick();
        Intent[] next = new Intent[1];
        // Creating the conversation must open its thread in InboxDetailActivity.
        StartApp.idleUntil(() -> (next[0] = shadowOf(profile).getNextStartedActivity()) != null, 10000);
        assertEquals(InboxDetailActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = alertsTab();
        ((TabLayout) main.findViewById(R.id.tlAlert)).getTabAt(1).select();
        // The new "Trade" conversation must be the first row of the inbox.
        assertEquals("Trade", text(list(main, R.id.rcvInbox, 2).getChildAt(0), R.id.tv_title_item_inbox));
    }

    @Test
    public void pushMessageNotifiesAndItsTapOpensTheScreen() throws Exception {
        // The message is built straight from a bundle, so no messaging connection is needed;
        // conversation_id 501 is expected as the notification id, the PendingIntent request code
        // and the data_id extra.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle push = new Bundle();
        push.putString("from", "fcm");
        push.putString("type", "conversation");
        push.putString("conversation_id", "501");
        push.putString("creator_username", "blackmarket");
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "blackmarket");
        push.putString("gcm.n.body", "Please update the app");
        service.onMessageReceived(new RemoteMessage(push));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(501, shadowOf(shadowOf(manager).getNotification(501).contentIntent).getRequestCode());
        Intent tap = shadowOf(shadowOf(manager).getNotification(501).contentIntent).getSavedIntent();
        assertEquals(InboxDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(501, tap.getIntExtra("data_id", -1));
        // A new token must be sent to the server and stored for the signed-in user alice.
        service.onNewToken("token-42");
        StartApp.idleUntil(() -> "token-42".equals(StandInServer.state().fcmToken("alice")), 10000);
        assertEquals("token-42", StandInServer.state().fcmToken("alice"));
    }
}
