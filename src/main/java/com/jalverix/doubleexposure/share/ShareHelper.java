package com.jalverix.doubleexposure.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.m.b;
import com.google.firebase.m.c;
import com.google.firebase.m.d_2;
import com.google.firebase.m.e_2;
import com.google.firebase.m.f_2;
import com.google.firebase.m.h_2;
import com.safedk.android.utils.Logger;

public class ShareHelper {

    public static void shareThreadLink(Activity activity, String link, String title, String description, String thumbnail, OnCompleteListener listener) {
        c builder = f_2.c().a();
        builder.e(Uri.parse("https://forum-host.example/threads/" + link));

        builder.c("https://share-link.example");

        builder.b(new b.a("com.jalverix.doubleexposure").a());

        d_2.a androidParams = new d_2.a("com.jalverix.doubleexposure");
        androidParams.b("123456789");
        androidParams.c("1.0.1");
        builder.d(androidParams.a());
        // Title, description and image shown with the shared link
        e_2.a metaParams = new e_2.a();
        metaParams.d(title);
        metaParams.b(description);
        metaParams.c(Uri.parse(thumbnail));
        builder.f(metaParams.a());
        builder.a(2)
                .addOnCompleteListener(activity, listener);
    }

    public static void shareText(Context context, h_2 link) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "" + link.u());
        startActivitySafely(context, Intent.createChooser(sendIntent, "Share using"));

    }

    public static void handleDynamicLink(Activity activity, OnSuccessListener listener) {
        f_2.c()
                .b(activity.getIntent())
                .addOnSuccessListener(activity, listener)
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
    }

    // Logs the call and starts the activity unless the intent is null
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
