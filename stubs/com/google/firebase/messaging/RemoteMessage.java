// Stand-in for Firebase Messaging's RemoteMessage: reads the FCM bundle keys (from, data, gcm.n.* notification).
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        // Only the gcm.n. keys are read here, while Firebase also falls back to the older
        // gcm.notification. prefix for the notification flag and fields.
        return "1".equals(bundle.getString("gcm.n.e")) ? new Notification(bundle) : null;
    }

    public static class Notification {
        private final Bundle bundle;

        private Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        public String getTitle() {
            return bundle.getString("gcm.n.title");
        }

        public String getBody() {
            return bundle.getString("gcm.n.body");
        }

        public String[] getBodyLocalizationArgs() {
            String json = bundle.getString("gcm.n.body_loc_args");
            if (json == null) {
                return null;
            }
            try {
                JSONArray array = new JSONArray(json);
                String[] args = new String[array.length()];
                for (int i = 0; i < args.length; i++) {
                    args[i] = array.optString(i);
                }
                return args;
            } catch (JSONException e) {
                return null;
            }
        }

        public Uri getImageUrl() {
            String imageUrl = bundle.getString("gcm.n.image");
            return imageUrl != null ? Uri.parse(imageUrl) : null;
        }
    }
}
