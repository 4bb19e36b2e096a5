/*
 * Dexter permission callback for LicenseActivity: once storage permission is granted, it writes
 * the license text as UTF-8 to keyhub.license in the public Downloads folder. After the write it
 * records a writeLicense flag in the default shared preferences, shows the saved path in the
 * activity's path view and shows a toast. Any exception in these steps shows an error toast
 * instead.
 */
package com.jalverix.doubleexposure.ui.license;

import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import kotlin.text.Charsets;

public final class StoragePermissionListener extends BasePermissionListener {
    private final String licenseFile;
    private final LicenseActivity activity;

    public StoragePermissionListener(String licenseFile, LicenseActivity activity) {
        this.licenseFile = licenseFile;
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "keyhub.license");
        // try-with-resources closes the stream on both paths, and an existing file with this name
        // is overwritten.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(licenseFile.getBytes(Charsets.UTF_8));
            // The flag is set only after the write has returned without throwing.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("writeLicense", true).apply();
            LicenseActivity.getPathDownloadText(activity).setVisibility(View.VISIBLE);
            LicenseActivity.getPathDownloadText(activity).setText(file.getAbsolutePath());
            Toast.makeText(activity, "File Save Completed", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(activity, "File Save Error", Toast.LENGTH_LONG).show();
        }
    }
}
