/*
 * Receives Firebase Cloud Messaging pushes, turns their data payload into system notifications,
 * and reports refreshed FCM tokens to the server. onMessageReceived routes each message by its
 * "type" key. Alert messages about posts open a thread or post screen, and conversation messages
 * open an inbox conversation. post_game messages are packed into a NotifyPullData and shown by
 * showPullNotification, and any other type opens MainActivity. Both notification builders post on
 * a channel named by the app_name string, creating it first on Android O and later. onNewToken
 * stores the token and, when a user is logged in, uploads it through sendFcmToken.
 */
package com.jalverix.doubleexposure.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.api.ApiUrls;
import com.jalverix.doubleexposure.data.model.DetailUser;
import com.jalverix.doubleexposure.data.model.NotifyPullData;
import com.jalverix.doubleexposure.network.request.FcmRequest;
import com.jalverix.doubleexposure.repository.InboxRepository;
import com.jalverix.doubleexposure.ui.alert.inbox.InboxFragment;
import com.jalverix.doubleexposure.ui.alert.inbox.detail.InboxDetailActivity;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.ui.detailpost.DetailPostActivity;
import com.jalverix.doubleexposure.ui.main.MainActivity;
import com.jalverix.doubleexposure.utils.AppPreferences;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if(remoteMessage.getData().size() > 0) {
            try {
                // Nothing is shown unless the data payload has a sender and a "type" key; any
                // exception in the routing below is caught and printed, so a bad payload silently
                // produces no notification.
                if (remoteMessage.getFrom() != null) {
                    String type = remoteMessage.getData().get("type");
                    if (type != null) {
                        if (type.equals("alert")) {//nhận thông báo từ alert
                            String title = "";
                            String body = "";

                            // Title and body stay empty when the message has no notification
                            // block; showNotification then sets no title because it skips empty
                            // titles.
                            if (remoteMessage.getNotification() != null) {
                                title = remoteMessage.getNotification().getTitle();
                                body = remoteMessage.getNotification().getBody();
                            }

                            final Map<String, String> messageData = remoteMessage.getData();

                            final String content_type = messageData.get("content_type");

                            if (content_type != null) {
                                // Only post content is handled for alerts; any other or missing
                                // content_type shows nothing.
                                if (content_type.equals("post")) {// nhận thông báo post
                                    String content_action = messageData.get("content_action");
                                    String thread_id = messageData.get("thread_id");
                                    String thread_name = messageData.get("thread_name");
                                    String post_id = messageData.get("content_id");

                                    // A forum-watch insert opens the thread screen with the thread
                                    // id passed as a String extra, while other post actions below
                                    // pass ids as int extras to the post screen.
                                    if (content_action != null && content_action.equals("forumwatch_insert")) {
                                        Intent intent = new Intent(getApplicationContext(), DetailItemActivity.class);
                                        intent.putExtra("threadId", thread_id);

                                        if (thread_id != null) {
                                            // The numeric thread id doubles as the notification
                                            // id, so a newer alert for the same thread replaces
                                            // the older one in the tray; without a thread id no
                                            // notification is posted.
                                            showNotification(title, body, null, intent, Integer.parseInt(thread_id));
                                        }
                                    }
                                    else {
                                        Intent intent = new Intent(getApplicationContext(), DetailPostActivity.class);

                                        // If post_id or thread_id is not a number, parseInt throws
                                        // and the target is swapped for MainActivity.
                                        try {
                                            if (post_id != null)
                                                intent.putExtra("post_id", Integer.parseInt(post_id));
                                            if(thread_id != null)
                                                intent.putExtra("thread_id", Integer.parseInt(thread_id));

                                        } catch (Exception e) {
                                            intent = new Intent(getApplicationContext(), MainActivity.class);
                                            e.printStackTrace();
                                        }
                                        // Added after the try so the thread name rides on
                                        // whichever intent was chosen.
                                        intent.putExtra("thread_name", thread_name);
                                        if (thread_id != null) {
                                            showNotification(title, body, null, intent, Integer.parseInt(thread_id));
                                        }
                                    }
                                }
                            }
                        } else if (type.equals("conversation")) {//nhận thông báo từ inbox
                            String title = "";
                            String body = "";

                            if (remoteMessage.getNotification() != null) {
                                title = remoteMessage.getNotification().getTitle();
                                body = remoteMessage.getNotification().getBody();
                            }

                            final Map<String, String> messageData = remoteMessage.getData();

                            String conversationId = messageData.get("conversation_id");
                            String creatorUsername = messageData.get("creator_username");

                            Intent intent = new Intent(getApplicationContext(), InboxDetailActivity.class);
                            try {
                                // The conversation id must parse as an int, for example "57"
                                // becomes 57; otherwise the intent falls back to MainActivity.
                                intent.putExtra(InboxFragment.EXTRA_CONVERSATION_ID, Integer.parseInt(conversationId));
                                intent.putExtra(InboxFragment.EXTRA_CREATOR, creatorUsername);
                            } catch (Exception e) {
                                intent = new Intent(getApplicationContext(), MainActivity.class);
                                e.printStackTrace();
                            }
                            // Using the conversation id as the notification id gives each
                            // conversation one slot, so new messages in conversation 57 replace
                            // its previous notification.
                            showNotification(title, body, null, intent, Integer.parseInt(conversationId));

                        } else if (type.equals("post_game")) {//Nhận thông báo từ game
                            showGameNotification(remoteMessage);
                        } else {// nhận thông báo mặc định
                            showDefaultNotification(remoteMessage);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        String refreshedTokenMessage = "Refreshed token: " + token;
        // The token is saved whether or not a user is logged in; the upload below needs a
        // logged-in user.
        AppPreferences.getInstance().putString2("fcm_token", token);
        updateFcmToken(token);
    }

    private void updateFcmToken(String fcmToken) {
        try {
            // App.getUser returns null when no user is signed in, and then the token is not sent.
            DetailUser userInfo = App.getUser();
            if (userInfo != null) {
                // The numeric user id is turned into a String by concatenating an empty string,
                // because the URL builder takes a String.
                sendFcmToken(userInfo.getUser_id() + "", fcmToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNotification(String title, String body, String imageUrl, Intent intent, int notifyId) {
        try {
            // notifyId is also the PendingIntent request code; with FLAG_UPDATE_CURRENT, a later
            // notification with the same id and target reuses the PendingIntent and overwrites its
            // extras. FLAG_IMMUTABLE stops the system from altering the intent.
            PendingIntent contentIntent = PendingIntent.getActivity(this, notifyId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // The same string is both channel id and channel name, so every notification from this
            // class shares one channel.
            String channelId = getString(R.string.app_name);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.ic_stat_notify_icon);
            // An empty or null title is skipped, leaving the notification without a title line.
            if (title != null && title.length() > 0)
                notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(Html.fromHtml(body))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(contentIntent);
            // Only showDefaultNotification passes an image URL; the alert and conversation paths
            // pass null and get expandable text instead.
            if (imageUrl != null) {
                Bitmap image = null;
                try {
                    // Picasso's get() downloads synchronously and blocks until done; on an
                    // IOException no style or large icon is set, so the notification keeps only
                    // its one-line text.
                    image = Picasso.with(this).load(Uri.parse(imageUrl)).get();
                    notificationBuilder.setLargeIcon(image).setStyle(new NotificationCompat.BigPictureStyle()
                            .setSummaryText(Html.fromHtml(body))
                            .bigPicture(image));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(Html.fromHtml(body)));
            }

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not duplicate it, so running
                // this for every notification is harmless.
                NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            // Posting with an id that is already shown replaces that notification rather than
            // adding a new one.
            notificationManager.notify(notifyId, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDefaultNotification(RemoteMessage remoteMessage) {
        try {
            String title = "";
            String body = "";
            String imageUrl = null;
            if (remoteMessage.getNotification() != null) {
                title = remoteMessage.getNotification().getTitle();
                body = remoteMessage.getNotification().getBody();
                if (remoteMessage.getNotification().getImageUrl() != null) {
                    imageUrl = remoteMessage.getNotification().getImageUrl().toString();
                }
            }

            // The fixed id 111 means each default notification replaces the previous default one.
            int msgId = 111;
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            showNotification(title, body, imageUrl, intent, msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGameNotification(RemoteMessage remoteMessage) {
        try {
            Map<String, String> messageData = remoteMessage.getData();

            String content_type = remoteMessage.getData().get("content_type");
            String content = "";

            RemoteMessage.Notification firebaseNotification = remoteMessage.getNotification();
            // Game notifications need a notification block; without it the method returns and
            // nothing is shown.
            if (firebaseNotification == null) {
                return;
            }

            // The localization args carry the game name at index 0 and version at index 1; for
            // example ["Chess", "2.1"] gives name "Chess" and version "2.1", while ["Chess"] keeps
            // the version "new".
            String[] bodyLocalize = firebaseNotification.getBodyLocalizationArgs();
            String gameName = "";
            String gameVersion = "new";
            if (bodyLocalize != null) {
                if (bodyLocalize.length > 0) {
                    gameName = bodyLocalize[0];
                }
                if (bodyLocalize.length > 1) {
                    gameVersion = bodyLocalize[1];
                }
            }

            // A non-empty server body is used as is; only an empty or missing body is rebuilt from
            // string resources below.
            content = firebaseNotification.getBody();
            if (content == null || content.length() == 0) {
                // content_type must be present here: switching on a null String throws, and the
                // outer catch then drops the message. An unrecognized type leaves the content
                // empty.
                switch (content_type) {
                    case "game_new":
                        content = getString(R.string.notify_newgame, gameName);
                        break;
                    case "game_hot":
                        content = getString(R.string.notify_gamehot, gameName);
                        break;
                    case "game_update":
                        String version = messageData.get("version");
                        content = getString(R.string.notify_gameupdate, gameName, gameVersion);
                        break;
                }
            }

            NotifyPullData data = new NotifyPullData();

            if (remoteMessage.getNotification() != null) {
                firebaseNotification = remoteMessage.getNotification();
            }

            // The title falls back to the app name, so the pull notification always has a title.
            if (firebaseNotification != null && firebaseNotification.getTitle() != null) {
                data.setTitle(firebaseNotification.getTitle());
            } else {
                // giá trị mặc định
                data.setTitle(getString(R.string.app_name));
            }
            if (firebaseNotification != null && firebaseNotification.getImageUrl() != null) {
                data.setImage(firebaseNotification.getImageUrl().toString());
            }
            // The remaining fields are copied from the data payload unchanged and may be null when
            // their keys are absent.
            data.setType(content_type);
            data.setContent(content);
            data.setCreatorUserId(remoteMessage.getData().get("creator_user_id"));
            data.setPackageName(remoteMessage.getData().get("package_name"));
            data.setThreadId(remoteMessage.getData().get("thread_id"));

            // Every game notification uses id 88, so a new one replaces any game notification
            // still showing.
            int msgId = 88;
            showPullNotification(data, msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPullNotification(NotifyPullData data, int msgId) {
        try {
            // All extras are raw Strings from the payload, including threadId, unlike the int
            // extras used for post alerts.
            Intent intent = new Intent(this, DetailItemActivity.class);
            intent.putExtra("creator", data.getCreatorUserId());
            intent.putExtra("title", data.getTitle());
            intent.putExtra("threadId", data.getThreadId());
            intent.putExtra("package_name", data.getPackageName());

            // Tapping clears the app's existing task and starts the thread screen as the new root,
            // so back leaves the app instead of returning to earlier screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);

            // Request code 33 is fixed; FLAG_CANCEL_CURRENT cancels the previous PendingIntent
            // with that code and creates a new one carrying the current extras.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 33,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            String channelId = getString(R.string.app_name);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.ic_stat_notify_icon);
            notificationBuilder.setContentTitle(data.getTitle())
                    .setContentText(Html.fromHtml(data.getContent()))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(contentIntent);

            // Same image handling as showNotification: a failed download leaves no style set, and
            // a missing image gives expandable text.
            if (data.getImage() != null) {
                Bitmap image = null;
                try {
                    image = Picasso.with(this).load(Uri.parse(data.getImage())).get();
                    notificationBuilder.setLargeIcon(image).setStyle(new NotificationCompat.BigPictureStyle()
                            .setSummaryText(Html.fromHtml(data.getContent()))
                            .bigPicture(image));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(Html.fromHtml(data.getContent())));
            }

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            // msgId is the caller's fixed id, so this replaces any notification already shown
            // under it.
            notificationManager.notify(msgId, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Gửi token FCM lên server
     * */
    public void sendFcmToken(String userId, String fcmToken) {
        // The request body holds only the token; the user is identified by the URL.
        FcmRequest request = new FcmRequest();
        request.setTokenFcm(fcmToken);
        // The upload runs on an IO thread and reports back on the main thread, but both callbacks
        // are empty, so neither the response nor a failure has any effect.
        InboxRepository.getInstance().updateFcmToken(ApiUrls.userFcmTokenUrl(userId), request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateFcmDataResponse -> {
                }, throwable -> {
                });
    }
}
