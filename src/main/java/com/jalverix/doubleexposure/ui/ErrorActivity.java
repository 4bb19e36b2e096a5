/*
 * Error screen built on DownloadInstallActivity that shows its own layout and, on retry, restarts
 * the app flow from StartActivity.
 */
package com.jalverix.doubleexposure.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity;
import com.jalverix.doubleexposure.ui.main.StartActivity;

public class ErrorActivity extends DownloadInstallActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ErrorActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while the parent's onCreate
        // runs.
        isSplash = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Finishing after the launch removes this screen from the back stack, so Back does not
        // return to it.
        StartActivity.start(this);
        finish();
    }
}
