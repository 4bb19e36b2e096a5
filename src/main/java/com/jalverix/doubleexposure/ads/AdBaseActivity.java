/*
 * Base activity that applies the saved language and theme and manages one AdMob interstitial per
 * activity. attachBaseContext wraps the context in the stored locale. onCreate picks a theme
 * before calling super.onCreate, then starts loading an interstitial unless isSplash is set.
 * requestDownload, requestOpenLink and prepareDownload show the loaded ad if there is one, then
 * run the matching protected hook once the ad is dismissed or fails to show, and load the next ad.
 * Subclasses override the empty hooks.
 */
package com.jalverix.doubleexposure.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.ConfigurationCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.analytics.AnalyticsLogger;
import com.jalverix.doubleexposure.data.model.DetailApp;
import com.jalverix.doubleexposure.utils.AdManager;
import com.jalverix.doubleexposure.utils.AppPreferences;

import java.util.Locale;

public abstract class AdBaseActivity extends AppCompatActivity {

    /**
     * Must already be true when onCreate runs, for example set in a subclass field initializer, to
     * skip interstitial loading.
     */
    public boolean isSplash = false;

    private InterstitialAd interstitialAd;
    /**
     * Prevents a second load from starting while one is in flight.
     */
    private boolean interstitialLoading;

    @Override
    protected void attachBaseContext(Context newBase) {
        String language = AppPreferences.getInstance().getString("language_current");
        // An empty preference leaves the system locale untouched.
        if (language.length() > 0) {
            Locale locale = new Locale(language);
            // setDefault changes the JVM-wide default locale as well, so formatting elsewhere in
            // the process follows the chosen language.
            Locale.setDefault(locale);
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.setLocale(locale);
            newBase = newBase.createConfigurationContext(configuration);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // Only activities with no theme in the manifest get the user-chosen one. setTheme has
            // to come before super.onCreate so that the views inflate with it.
            if (getPackageManager().getActivityInfo(getComponentName(), 0).theme == 0) {
                setTheme(App.getInstance().getCurrentTheme());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        if (!isSplash) {
            loadInterstitial();
        }
    }

    public Locale getCurrentLocale() {
        return ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
    }

    public void updateLocale(String language) {
        AppPreferences.getInstance().putString2("language_current", language);
        // recreate() rebuilds the activity, so attachBaseContext runs again and applies the new
        // language.
        recreate();
    }

    private void loadInterstitial() {
        DetailApp detailApp = App.loadDetailApp();
        DetailApp.Admob admob = AdManager.getInstance().getAdmobAd();
        // Skips loading for VIP users, when an ad is already held or loading, when AdMob ads are
        // off in the config, or when no interstitial unit id is configured.
        if (App.isVip() || interstitialAd != null || interstitialLoading || detailApp == null || !detailApp.isAdmod_ads_status()
                || admob == null || admob.getInterstitial() == null || admob.getInterstitial().isEmpty()) {
            return;
        }
        interstitialLoading = true;
        InterstitialAd.load(this, admob.getInterstitial(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialLoading = false;
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialLoading = false;
                // Records the failure time and logs it. No retry happens here; the next attempt
                // comes from onCreate, onReload or the end of a shown ad.
                AppPreferences.getInstance().putLong2("inter_load_fail_at", System.currentTimeMillis());
                AnalyticsLogger.logAdShow(AdBaseActivity.this, admob.getApp_id(), "Interstitial_fail");
            }
        });
    }

    private void showInterstitialThen(Runnable next) {
        InterstitialAd ad = interstitialAd;
        // With no loaded ad, or for a VIP user, the action runs at once.
        if (ad == null || App.isVip()) {
            next.run();
            return;
        }
        // Cleared before showing so the same ad object is never shown twice; a fresh one is
        // requested in the callbacks.
        interstitialAd = null;
        // The follow-up action runs whether the ad was watched or failed to show, so the user's
        // request always goes ahead.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                next.run();
                loadInterstitial();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                next.run();
                loadInterstitial();
            }
        });
        ad.show(this);
    }

    protected void onReload() {
        loadInterstitial();
    }

    public void requestDownload() {
        showInterstitialThen(this::openDownloadUrl);
    }

    protected void openDownloadUrl() {
    }

    public void requestOpenLink() {
        showInterstitialThen(this::onOpenLinkReady);
    }

    protected void onOpenLinkReady() {
    }

    public void prepareDownload() {
        showInterstitialThen(this::onResumeDownload);
    }

    protected void onResumeDownload() {
    }

    protected void openPendingUrl() {
    }
}
