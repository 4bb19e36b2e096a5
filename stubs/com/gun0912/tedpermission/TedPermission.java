// Stand-in for TedPermission 1.x (gun0912.ted:tedpermission): asks the permissions not yet granted and reports the answer.
package com.gun0912.tedpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Map;

public class TedPermission {
    private final Context context;
    private PermissionListener listener;
    private String deniedMessage;
    private String[] permissions = {};

    public TedPermission(Context context) { this.context = context; }

    public TedPermission setPermissionListener(PermissionListener listener) { this.listener = listener; return this; }

    public TedPermission setDeniedMessage(String deniedMessage) { this.deniedMessage = deniedMessage; return this; }

    public TedPermission setPermissions(String... permissions) { this.permissions = permissions; return this; }

    public void check() {
        ArrayList<String> needed = new ArrayList<>();
        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) needed.add(permission);
        if (needed.isEmpty()) { listener.onPermissionGranted(); return; }
        // Without a ComponentActivity this stub reports the permissions denied without asking;
        // TedPermission itself asks through its own activity from any context.
        if (!(context instanceof ComponentActivity)) { denied(needed); return; }
        @SuppressWarnings("unchecked") ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) context).getActivityResultRegistry().register("TedPermission#" + System.nanoTime(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    ArrayList<String> denied = new ArrayList<>();
                    for (Map.Entry<String, Boolean> e : result.entrySet()) if (!e.getValue()) denied.add(e.getKey());
                    if (denied.isEmpty() && !result.isEmpty()) listener.onPermissionGranted(); else denied(denied.isEmpty() ? needed : denied);
                });
        launcher[0].launch(needed.toArray(new String[0]));
    }

    private void denied(ArrayList<String> denied) {
        if (deniedMessage == null) { listener.onPermissionDenied(denied); return; }
        new AlertDialog.Builder(context).setMessage(deniedMessage)
                .setNeutralButton("Setting", (d, w) -> context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null))))
                .setPositiveButton("Close", null)
                .setOnDismissListener(d -> listener.onPermissionDenied(denied))
                .show();
    }
}
