/*
 * Hosts only LoginDialog and finishes once that dialog's view is destroyed, so dismissing the
 * dialog ends the activity. The configuration-change check keeps a rotation from finishing it. The
 * dialog is shown only on first creation because the fragment manager restores it after
 * recreation.
 */
package com.jalverix.doubleexposure.ui.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false argument limits these callbacks to fragments held directly by this activity's
        // manager, not their child fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
                if (fragment instanceof LoginDialog && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);
        if (savedInstanceState == null) {
            LoginDialog.showInActivity(this, null);
        }
    }
}
