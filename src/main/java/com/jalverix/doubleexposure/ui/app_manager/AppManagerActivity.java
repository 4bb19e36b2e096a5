/*
 * Shows three tabs (downloaded, installed, installer) in a ViewPager linked to a TabLayout, and
 * asks for write access to external storage on create. A banner ad loads after setup and is
 * destroyed on stop and on destroy. Unity banners are destroyed after the activity itself. Tapping
 * the back view finishes the screen, and tapping the title loads a Unity banner.
 */
package com.jalverix.doubleexposure.ui.app_manager;

import android.Manifest;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gun0912.tedpermission.PermissionListener;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ads.CustomBannerAds;
import com.jalverix.doubleexposure.ui.app_manager.fragment.DownloadedFragment;
import com.jalverix.doubleexposure.ui.app_manager.fragment.InstalledFragment;
import com.jalverix.doubleexposure.ui.app_manager.fragment.InstallerFragment;
import com.jalverix.doubleexposure.ui.home.HomePagerAdapter;
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity;
import com.unity3d.services.banners.UnityBanners;

import java.util.ArrayList;

public class AppManagerActivity extends DownloadInstallActivity {

    @BindView(R.id.btnBack)
    RelativeLayout btnBack;
    @BindView(R.id.tlHome)
    TabLayout tlHome;
    @BindView(R.id.vpHome)
    ViewPager vpHome;
    HomePagerAdapter pagerAdapter;
    @BindView(R.id.adView)
    CustomBannerAds banner;

    @OnClick(R.id.btnBack)
    void setBtnBack() {
        finish();
    }
    /**
     * Both callbacks are empty, so granting or denying the permission does not change this screen.
     */
    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        }

        @Override
        public void onPermissionGranted() {
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        // Binding must come first because setupTabsAndPermissions uses vpHome and tlHome.
        ButterKnife.bind(this);
        setupTabsAndPermissions();
        if (banner != null) {
            banner.loadBanner();
        }
    }
    private void setupTabsAndPermissions() {
        // With three pages, a limit of 3 keeps every tab's fragment alive once it has been
        // created.
        vpHome.setOffscreenPageLimit(3);
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new DownloadedFragment(), getString(R.string.downloaded));
        pagerAdapter.addFragment(new InstalledFragment(), getResources().getString(R.string.installed));
        pagerAdapter.addFragment(new InstallerFragment(), getResources().getString(R.string.installer));
        vpHome.setAdapter(pagerAdapter);
        // The adapter must already be set here, because the TabLayout builds its tabs from the
        // pager's adapter.
        tlHome.setupWithViewPager(vpHome);
        com.gun0912.tedpermission.TedPermission permissionRequest = new com.gun0912.tedpermission.TedPermission(this);
        permissionRequest.setPermissionListener(permissionListener);
        permissionRequest.setDeniedMessage("If you refuse to allow, You can not download the game\nPlease turn on permissions [Setting]> [Permission]");
        permissionRequest.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Starts the request for WRITE_EXTERNAL_STORAGE; the outcome goes to permissionListener.
        permissionRequest.check();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        if (banner != null) {
            // The banner is destroyed here and again in onDestroy, each time behind the same null
            // check.
            banner.destroyVungleBanner();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (banner != null) {
            banner.destroyVungleBanner();
        }
        super.onDestroy();
        // Unity banners are released only after the activity's own teardown has run.
        UnityBanners.destroy();
    }
    @OnClick(R.id.title)
    public void testBaner() {
        // Loads a Unity banner for the "banner" placement when the title view is tapped.
        UnityBanners.loadBanner(this, "banner");
    }
}
