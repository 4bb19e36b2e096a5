package com.tormerel.multipleexposure.ui.common.smac;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.tormerel.multipleexposure.ui.common.AdConfig;

import java.io.IOException;

/**
 * Class xử lý các phản hồi từ phía server google gcm về
 * các thông tin cho trước đó
 *
 */

public class RegistrationIntentService extends IntentService {

	private static final String TAG = "RegIntentService";

	// Topics to subscribe to
	private static final String[] TOPICS = { "global" };

	public RegistrationIntentService() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		try {
			// Initially this call goes out to the network to retrieve the
			// token, subsequent
			// calls are local.
			InstanceID instanceID = InstanceID.getInstance(this);

			String token = instanceID.getToken(
					"YOUR_GCM_SENDER_ID", GoogleCloudMessaging.INSTANCE_ID_SCOPE,
					null);

			Log.i(TAG, "GCM Registration Token received");

			sendRegistrationToServer(getApplicationContext(), token);

			// Subscribe to topic channels
			subscribeTopics(token);
		} catch (Exception e) {
			Log.d(TAG, "Failed to complete token refresh", e);
		}

	}

	/**
	 * Hands the registration token over to AdConfig.
	 *
	 * @param token
	 *            The new token.
	 */
	private void sendRegistrationToServer(Context context, String token) {
		AdConfig.sendRegistrationToken(context, token);
	}

	/**
	 * Subscribe to any GCM topics of interest, as defined by the TOPICS
	 * constant.
	 *
	 * @param token
	 *            GCM token
	 * @throws IOException
	 *             if unable to reach the GCM PubSub service
	 */
	private void subscribeTopics(String token) throws IOException {
		GcmPubSub pubSub = GcmPubSub.getInstance(this);
		for (String topic : TOPICS) {
			pubSub.subscribe(token, "/topics/" + topic, null);
		}
	}

}
