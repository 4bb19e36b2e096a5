/*
 * Shows one ad inside a frame by trying ad networks in turn: an AdMob native ad drawn into an
 * inflated TemplateView, then an AppLovin MREC view, then a Vungle MREC banner. loadNextAd drives
 * the chain. Each loader reports failure through AdLoadListener, and the failure callbacks clear
 * the frame, move networkIndex on and call loadNextAd again. networkIndex, limitRequests and the
 * per-network flags are the shared state behind this, and any child view already in the frame
 * stops a new attempt. setTypeAds is the entry point: it sets the type that subclasses use in
 * getLayoutID, then starts loading.
 */
package com.jalverix.doubleexposure.ads;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.analytics.AnalyticsLogger;
import com.jalverix.doubleexposure.data.model.DetailApp;
import com.jalverix.doubleexposure.utils.AdManager;
import com.jalverix.doubleexposure.utils.AppPreferences;
import com.vungle.warren.AdConfig;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

public abstract class NativeAdFrame extends FrameLayout {
    /**
     * Callbacks from each network loader. Only the AdMob path calls onLoaded; the AppLovin and
     * Vungle paths only ever report failure.
     */
    public interface AdLoadListener{
        void onFailed();
        void onLoaded();
    }
    /**
     * Layout used for the AdMob template. Its root must be a TemplateView, or the cast in
     * loadAdmobNative throws.
     */
    public abstract int getLayoutID();
    /**
     * Slot type set by setTypeAds. Only 1 and 2 allow the AppLovin and Vungle MREC fallbacks;
     * other values end the chain at index 1 without loading anything.
     */
    protected int typeAds=0;
    TemplateView templateView;
    /**
     * Non-null while a Vungle banner is held. A second Vungle load is refused until
     * releaseVungleBanner clears it.
     */
    VungleBanner vungleBanner;


    private AdLoader nativeAdLoader;
    /**
     * Unit id of the current attempt. Each network branch overwrites it, and the analytics calls
     * read it back.
     */
    private String adUnitId;
    /**
     * Per-network switches. Each loadNextAd call refreshes them from the app detail when that
     * detail is available, and they start as true.
     */
    boolean admobEnabled=true;
    boolean applovinEnabled=true;
    boolean vungleEnabled=true;
    /**
     * Allows one restart from network 0. While it is false, an AppLovin or Vungle failure resets
     * networkIndex to 0 and sets this flag to true, so the next failure moves on instead of
     * looping.
     */
    boolean limitRequests=true;
    /**
     * Position in the fallback chain: 0 is AdMob, 1 is AppLovin, and 2 or above is Vungle.
     */
    int networkIndex=0;

    public NativeAdFrame(@NonNull Context context) {
        super(context);
        // The start position comes from AdManager, so a frame may begin past AdMob. The restart
        // flag is seeded from the AdMob enabled check.
        networkIndex=AdManager.getInstance().getNetworkSubIndex();
        limitRequests=AdManager.getInstance().isAdmobEnabled();
    }
    private boolean hasNoBanner(){
        return vungleBanner==null;
    }

    /**
     * Sends the request through the loader built in loadAdmobNative. With no loader it does
     * nothing, and an exception is printed rather than reaching the failure callback.
     */
    private void loadNativeAd() {
        try {
            if (nativeAdLoader != null) {
                nativeAdLoader.loadAd(new AdRequest.Builder().build());
                AnalyticsLogger.logAdShow(getContext(),AdManager.getInstance().getAdmobAd().getApp_id(),"NativeAd_call");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void loadAdmobNative(Context context,String adUnitId,AdLoadListener listener){
        // Inflated without a parent so it can be added only after the ad loads. Each call replaces
        // the template field.
        templateView= (TemplateView) LayoutInflater.from(getContext()).inflate(getLayoutID(),null,false);
        // Set video options.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .setClickToExpandRequested(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setRequestMultipleImages(true)
                .setVideoOptions(videoOptions)
                .build();
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                // The ad is bound to the template here, but the template joins the frame only in
                // onAdLoaded below.
                templateView.setNativeAd(nativeAd);
            }
        });
        nativeAdLoader=builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The listener runs first, then the failure time is stored under this key; a later
                // success writes 0 to the same key.
                listener.onFailed();
                AppPreferences.getInstance().putLong2("nativeads_load_fail_at",System.currentTimeMillis());
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // A frame hidden earlier, by a failed attempt or by the subclass constructor,
                    // is shown again here.
                    setVisibility(View.VISIBLE);
                    addView(templateView);
                    AppPreferences.getInstance().putLong2("nativeads_load_fail_at",0L);
                    AnalyticsLogger.logAdShow(getContext(), AdManager.getInstance().getAdmobAd().getApp_id(),"NativeAd");
                    listener.onLoaded();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        })
                .withNativeAdOptions(adOptions)
                .build();

        // The request is sent only after nativeAdLoader is assigned, because loadNativeAd reads
        // that field.
        loadNativeAd();
    }
    protected void loadVungleBanner(Context context,String adUnitId,AdLoadListener listener){
        // One Vungle banner per frame. While one is held, the listener fails at once and
        // loadVungle's failure path runs.
        if(hasNoBanner()) {
            BannerAdConfig adConfig = new BannerAdConfig();
            // MREC size, muted, under the fixed placement name item, which canPlayAd and getBanner
            // repeat.
            adConfig.setAdSize(AdConfig.AdSize.VUNGLE_MREC);
            adConfig.setMuted(true);

            Banners.loadBanner(adUnitId, "item", adConfig, new LoadAdCallback() {
                @Override
                public void onAdLoad(String s) {
                    // If the banner has loaded but cannot be played, nothing happens and the
                    // listener is not called.
                    if (Banners.canPlayAd(adUnitId, "item", adConfig.getAdSize())) {
                        vungleBanner = Banners.getBanner(adUnitId, "item",   adConfig, new PlayAdCallback() {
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
                                // Playback errors take the same failure path as load errors.
                                listener.onFailed();
                            }

                            @Override
                            public void onAdViewed(String s) {

                            }
                        });
                        try {
                            // Add bannerView to your view hierarchy
                            if (vungleBanner != null) {
                                int width = AppLovinSdkUtils.dpToPx(context, 300);
                                int height = AppLovinSdkUtils.dpToPx(context, 250);
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                );
                                // The banner fills the frame's width, wraps its height and is
                                // centred.
                                layoutParams.gravity = Gravity.CENTER;
                                vungleBanner.setLayoutParams(layoutParams);

                                vungleBanner.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_item));
                                setBackgroundResource(R.color.bg_item);
                                AnalyticsLogger.logAdShow(getContext(), NativeAdFrame.this.adUnitId, "VungLe_NativeAd_call");
                                // Lifecycle handling is turned off, so only releaseVungleBanner
                                // finishes and destroys the banner.
                                vungleBanner.disableLifeCycleManagement(true);
                                addView(vungleBanner);
                                vungleBanner.renderAd();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String s, VungleException e) {
                    listener.onFailed();

                }
            });

        }else{
            listener.onFailed();
        }
    }
    /**
     * Pausing releases any Vungle banner instead of suspending it, so a later loadNextAd has to
     * load a fresh ad.
     */
    public void pause(){
        releaseVungleBanner();
    }
    public void releaseVungleBanner(){
        try {
            if (vungleBanner != null) {
                // Finish, then destroy, then drop the reference so hasNoBanner allows a new load.
                // Clearing the frame stops the child check in loadNextAd from blocking the next
                // attempt.
                vungleBanner.finishAd();
                vungleBanner.destroyAd();
                vungleBanner = null;
                removeAllViews();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    protected MaxAdView createApplovinView(Context context,String adUnitId,AdLoadListener listener){
        // Returns null for a context that is not an Activity. loadNextAd then adds nothing and
        // leaves networkIndex at 1.
        if(context instanceof Activity) {
            Activity activity=(Activity)context;
            MaxAdView applovinView = new MaxAdView(adUnitId,MaxAdFormat.MREC, activity);

            applovinView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    AnalyticsLogger.logAdShow(getContext(),NativeAdFrame.this.adUnitId,"AppLovin_NativeAd");
                    // A successful load only makes the frame visible; listener.onLoaded is not
                    // called on this path.
                    setVisibility(View.VISIBLE);
                }


                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    listener.onFailed();
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error)
                {
                    // A display failure is treated like a load failure and also logged under its
                    // own fail event.
                    listener.onFailed();
                    AnalyticsLogger.logAdShow(getContext(),NativeAdFrame.this.adUnitId,"AppLovin_NativeAd_fail");
                    removeAllViews();
                }

                @Override
                public void onAdClicked(final MaxAd ad)
                {
                    // Optional click callback

                }

                @Override
                public void onAdExpanded(final MaxAd ad)
                {
                    // Optional expand callback
                }

                @Override
                public void onAdCollapsed(final MaxAd ad)
                {
                    // Optional collapse callback
                }

                @Override
                public void onAdDisplayed(final MaxAd ad)
                {
                    // Optional adDisplayed callback
                }

                @Override
                public void onAdHidden(final MaxAd ad)
                {
                    // Optional adHidden callback
                }
            });
            int width =AppLovinSdkUtils.dpToPx(context, 300);
            int height = AppLovinSdkUtils.dpToPx(context, 250);

            // Full width, fixed MREC height
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            applovinView.setLayoutParams(lp);

            applovinView.setBackgroundColor(ContextCompat.getColor(context,R.color.bg_item));
            setBackgroundResource(R.color.bg_item);
            AnalyticsLogger.logAdShow(getContext(),NativeAdFrame.this.adUnitId,"AppLovin_NativeAd_call");
            // Load the ad
            applovinView.loadAd();
            return applovinView;
        }else{
            return null;
        }

    }
    void loadVungle(DetailApp.VungLe vungLe){
        try{
            // Vungle is used only for types 1 and 2, when Vungle is enabled and the MREC id is
            // non-empty. Otherwise nothing loads, and loadNextAd has already reset networkIndex to
            // 0.
            if((typeAds==1||typeAds==2)&&vungLe!=null&&vungleEnabled&&vungLe.getMrec() !=null&& vungLe.getMrec().length() >0) {
                adUnitId= vungLe.getMrec();
                if(adUnitId!=null&&adUnitId.length()>0) {
                    loadVungleBanner(getContext(), adUnitId, new AdLoadListener() {
                        @Override
                        public void onFailed() {
                            AnalyticsLogger.logAdShow(getContext(), adUnitId, "VungLe_NativeAd_fail");
                            // Clears and hides the frame. With limitRequests false the chain
                            // restarts once from AdMob; otherwise the frame stays empty.
                            removeAllViews();
                            setVisibility(View.GONE);
                            if(!limitRequests) {
                                networkIndex = 0;
                                limitRequests=true;
                                loadNextAd();
                            }
                        }

                        @Override
                        public void onLoaded() {

                        }
                    });
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void loadNextAd(){
        try{
            // VIP users get no ad request at all.
            if(App.isVip()){
                return;
            }
            DetailApp detailApp=App.loadDetailApp();
            // Without app detail, the flags keep their previous values.
            if(detailApp!=null){
                detailApp.getLimit_request_ads_banner();
                admobEnabled=detailApp.isAdmod_ads_status();
                detailApp.isUnity_ads_status();
                applovinEnabled=detailApp.isApplovi_ads_status();
                vungleEnabled=detailApp.isVungle_ads_status();
            }
            // Any child, whether a loaded ad or a view still loading, blocks a new attempt.
            // Failure callbacks call removeAllViews first so their retry passes this check.
            if(getChildCount()>0) return;;

            String tag="Native:"+networkIndex;
            if(networkIndex==0) {
                DetailApp.Admob admob= AdManager.getInstance().getAdmobAd();
                // AdMob needs a config, the enabled flag and a non-empty native unit id. Without
                // them the chain moves straight to index 1 by recursion.
                if(admob!=null && admobEnabled &&admob.getNative_content().length() >0)  {
                    adUnitId = admob.getNative_content();
                        if(adUnitId!=null) {
                            loadAdmobNative(getContext(), adUnitId, new AdLoadListener() {
                                @Override
                                public void onFailed() {
                                    AnalyticsLogger.logAdShow(getContext(), NativeAdFrame.this.adUnitId, "Admod_NativeAd_fail");
                                    removeAllViews();
                                    // Failure moves on to AppLovin. The recursion re-reads the
                                    // flags and checks the child count again.
                                    networkIndex++;
                                    loadNextAd();
                                }

                                @Override
                                public void onLoaded() {

                                }
                            });
                        }
                }else{
                    networkIndex++;
                    loadNextAd();
                }
            }
            // Index 1 loads only for types 1 and 2. Other types return here with nothing shown and
            // networkIndex left at 1.
            if(networkIndex==1){
                if(typeAds==1||typeAds==2) {
                    DetailApp.Applovin applovin= AdManager.getInstance().getApplovinAd();
                    if(applovin!=null && applovinEnabled && applovin.getMrec() !=null) {
                        adUnitId = AdManager.getInstance().getApplovinAd().getMrec();
                        MaxAdView applovinView = createApplovinView(getContext(), adUnitId, new AdLoadListener() {
                            @Override
                            public void onFailed() {
                                AnalyticsLogger.logAdShow(getContext(), NativeAdFrame.this.adUnitId, "AppLovin_NativeAd_fail");
                                removeAllViews();
                                // With limitRequests false, the first failure goes back to AdMob
                                // once; otherwise the chain moves to Vungle. For example, starting
                                // at 0 with the flag false: AdMob fails and the index becomes 1,
                                // AppLovin fails and it resets to 0 with the flag now true, AdMob
                                // fails again to 1, then AppLovin fails to 2.
                                if (limitRequests) {
                                    networkIndex++;
                                } else {
                                    networkIndex = 0;
                                    limitRequests = true;
                                }
                                loadNextAd();
                            }

                            @Override
                            public void onLoaded() {

                            }
                        });
                        // While it loads, the AppLovin view already counts as a child, so further
                        // loadNextAd calls return early until a failure clears it.
                        if(applovinView !=null){
                            addView(applovinView);
                            applovinView.loadAd();
                        }
                    }else{
                        networkIndex++;
                        loadNextAd();
                    }
                }
                return;
            }
            else if(networkIndex>=2){
                DetailApp.VungLe vungLe= AdManager.getInstance().getVungleAd();
                if(com.vungle.warren.Vungle.isInitialized()) {
                    // Both branches post the same call, so Vungle loading starts 2000 ms later on
                    // the UI thread whether or not the SDK is initialized.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadVungle(vungLe);
                        }
                    },2000);

                }else{
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadVungle(vungLe);
                        }
                    },2000);
                }
                //nếu tới vungle thì k có gì nữa thì reset
                networkIndex=0;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Detaching frees any Vungle banner; AdMob and AppLovin views are left in place.
            releaseVungleBanner();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setTypeAds(int typeAds) {
        // The type must be set before loading, because the layout choice and the MREC checks read
        // it. Each call starts a load, which returns early if the frame already holds a view.
        this.typeAds = typeAds;
        loadNextAd();
    }
}
