// Stand-in for play-services-gcm's GcmPubSub: no GCM server keeps subscriptions.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class GcmPubSub {
    private static final GcmPubSub INSTANCE = new GcmPubSub();

    private GcmPubSub() {
    }

    public static GcmPubSub getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Unlike GCM, malformed topic names throw nothing here.
     */
    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
    }
}
