/*
 * Presents the upgrade screen: a tabbed pager holding one payment-methods page, an accept button
 * that opens an external app or its store page, and a close button that finishes the activity.
 * onCreate sets the layout and binds the views first, since the pager setup and both listeners use
 * the bound fields. Activity launches go through safeStartActivity, which logs before starting the
 * activity.
 */
package com.jalverix.doubleexposure.ui.upgradevip;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ui.home.HomePagerAdapter;
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity;
import com.safedk.android.utils.Logger;

public class UpgradeVipActivity extends DownloadInstallActivity {
    private HomePagerAdapter pagerAdapter;

    @BindView(R.id.pagerUpgradeVip)
    ViewPager pagerUpgradeVip;

    @BindView(R.id.tabUpgradeVip)
    TabLayout tabUpgradeVip;

    @BindView(R.id.btnAcceptUpgrade)
    Button btnAcceptUpgrade;

    @BindView(R.id.btnClose)
    View btnClose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_vip);
        ButterKnife.bind(this);

        setupViewPager();

        btnAcceptUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGameManager();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void openGameManager() {
        try {
            // If this package has a launch intent, it is started directly; otherwise a market
            // details intent for the same package id is sent.
            String appName = "com.gosm.gamemanager";
            Intent intent = getPackageManager().getLaunchIntentForPackage(appName);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                safeStartActivity(this, intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://details?id=" + appName));
                safeStartActivity(this, intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void setupViewPager() {
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new PayUpgradeFragment(), getString(R.string.txt_label_available_upgrades));

        pagerUpgradeVip.setAdapter(pagerAdapter);
        tabUpgradeVip.setupWithViewPager(pagerUpgradeVip);
        // An offscreen limit of 3 keeps up to three pages on each side alive; with only one page
        // added, it has no effect yet.
        pagerUpgradeVip.setOffscreenPageLimit(3);
    }

    // Logs the call and skips a null intent.
    public static void safeStartActivity(Activity activity, Intent intent) {
        // Logs before the null check, so a null intent is still logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
