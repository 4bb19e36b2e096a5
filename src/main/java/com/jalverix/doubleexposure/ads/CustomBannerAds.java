/*
 * FrameLayout that hosts a Vungle banner. loadBanner hides the view when the user is VIP, no home
 * banner placement is configured or Vungle ads are disabled. Otherwise it loads the banner and,
 * once loaded, builds the VungleBanner, adds it as a child and renders it. Load and playback
 * errors both hide the view, store the failure time and log an analytics event.
 * destroyVungleBanner finishes and detaches the current banner when the host no longer needs it.
 */
package com.jalverix.doubleexposure.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.analytics.AnalyticsLogger;
import com.jalverix.doubleexposure.data.model.DetailApp;
import com.jalverix.doubleexposure.utils.AdManager;
import com.jalverix.doubleexposure.utils.AppPreferences;
import com.vungle.warren.AdConfig;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

public class CustomBannerAds extends FrameLayout {

    /**
     * Null until a banner is created, and null again after destroyVungleBanner.
     */
    private VungleBanner vungleBanner;

    public CustomBannerAds(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBanner() {
        DetailApp.VungLe vungLe = AdManager.getInstance().getVungleAd();
        DetailApp detailApp = App.loadDetailApp();
        if (App.isVip() || vungLe == null || vungLe.getBanner_home() == null || vungLe.getBanner_home().isEmpty()
                || detailApp == null || !detailApp.isVungle_ads_status()) {
            setVisibility(GONE);
            return;
        }
        // Captured once so that both callbacks log and report failures under the same id.
        String adUnitId = vungLe.getBanner_home();
        BannerAdConfig adConfig = new BannerAdConfig();
        adConfig.setAdSize(AdConfig.AdSize.BANNER);
        Banners.loadBanner(adUnitId, "banner", adConfig, new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {
                // A successful load does not mean the ad can play. If canPlayAd is false, nothing
                // is added and the view keeps its current visibility.
                if (!Banners.canPlayAd(adUnitId, "banner", adConfig.getAdSize())) return;
                // getBanner can return null, which the check below handles.
                vungleBanner = Banners.getBanner(adUnitId, "banner", adConfig, new PlayAdCallback() {
                    @Override
                    public void creativeId(String s) {
                    }

                    @Override
                    public void onAdStart(String s) {
                    }

                    @Override
                    public void onAdEnd(String s) {
                    }

                    @Override
                    public void onAdEnd(String s, boolean b, boolean b1) {
                    }

                    @Override
                    public void onAdClick(String s) {
                    }

                    @Override
                    public void onAdLeftApplication(String s) {
                    }

                    @Override
                    public void onAdRewarded(String s) {
                    }

                    @Override
                    public void onError(String s, VungleException e) {
                        // Playback errors after display take the same path as load failures.
                        onBannerFailed(adUnitId);
                    }

                    @Override
                    public void onAdViewed(String s) {
                    }
                });
                if (vungleBanner != null) {
                    setVisibility(VISIBLE);
                    addView(vungleBanner);
                    vungleBanner.renderAd();
                    AnalyticsLogger.logAdShow(getContext(), adUnitId, "VungLe_Banner");
                }
            }

            @Override
            public void onError(String id, VungleException e) {
                onBannerFailed(adUnitId);
            }
        });
    }

    private void onBannerFailed(String adUnitId) {
        setVisibility(GONE);
        // Only the failure time is saved here; this class never reads it back.
        AppPreferences.getInstance().putLong2("bannerads_load_fail_at", System.currentTimeMillis());
        AnalyticsLogger.logAdShow(getContext(), adUnitId, "VungLe_Banner_fail");
    }

    public void destroyVungleBanner() {
        if (vungleBanner != null) {
            // The ad is finished before it is destroyed. Then the view is detached and the field
            // cleared, so a second call does nothing.
            vungleBanner.finishAd();
            vungleBanner.destroyAd();
            removeView(vungleBanner);
            vungleBanner = null;
        }
    }
}
