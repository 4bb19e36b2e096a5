/*
 * Creates Firebase short dynamic links for forum threads, shares them through the system chooser,
 * and reads incoming dynamic links. shareThreadLink builds the long link with Android and iOS
 * parameters and preview metadata, then hands the short-link Task to the caller's listener. That
 * listener can pass the resulting ShortDynamicLink to shareText, which opens the chooser through
 * startActivitySafely. handleDynamicLink reads the link carried by the activity's launch intent.
 */
package com.jalverix.doubleexposure.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.safedk.android.utils.Logger;

public class ShareHelper {

    public static void shareThreadLink(Activity activity, String link, String title, String description, String thumbnail, OnCompleteListener listener) {
        DynamicLink.Builder builder = FirebaseDynamicLinks.getInstance().createDynamicLink();
        builder.setLink(Uri.parse("https://forum-host.example/threads/" + link));

        builder.setDomainUriPrefix("https://share-link.example");

        builder.setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.jalverix.doubleexposure").build());

        DynamicLink.IosParameters.Builder androidParams = new DynamicLink.IosParameters.Builder("com.jalverix.doubleexposure");
        androidParams.setAppStoreId("123456789");
        androidParams.setMinimumVersion("1.0.1");
        builder.setIosParameters(androidParams.build());
        // Title, description and image shown with the shared link
        DynamicLink.SocialMetaTagParameters.Builder metaParams = new DynamicLink.SocialMetaTagParameters.Builder();
        metaParams.setTitle(title);
        metaParams.setDescription(description);
        // thumbnail must not be null, because Uri.parse throws on null before the link is
        // requested.
        metaParams.setImageUrl(Uri.parse(thumbnail));
        builder.setSocialMetaTagParameters(metaParams.build());
        // Requests the short form with option 2; the listener is bound to the activity, so it is
        // dropped if the activity stops before the Task completes.
        builder.buildShortDynamicLink(2)
                .addOnCompleteListener(activity, listener);
    }

    public static void shareText(Context context, ShortDynamicLink link) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        // The subject is empty, and concatenating with an empty string turns the short-link Uri
        // into its text form.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "" + link.getShortLink());
        startActivitySafely(context, Intent.createChooser(sendIntent, "Share using"));

    }

    /**
     * Only success reaches the caller's listener; the failure listener does nothing, so a failed
     * lookup produces no callback at all.
     */
    public static void handleDynamicLink(Activity activity, OnSuccessListener listener) {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(activity.getIntent())
                .addOnSuccessListener(activity, listener)
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
    }

    // Logs the call and starts the activity unless the intent is null
    public static void startActivitySafely(Context context, Intent intent) {
        // The log runs before the null check, so even a null intent is logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
