/*
 * Process-wide singleton. Each loadAds call reads the stored app detail, picks one ad network and
 * one config per network, and keeps the choices in fields for the getters. Every priority-based
 * pick rolls a number from 0 to 99 against entries sorted by ascending priority. The first entry
 * whose priority is at or above the roll wins; otherwise the lowest one is used, so priorities act
 * as cumulative thresholds. The network choice and each per-network pick run in their own try
 * blocks, so a failure in one leaves the others set. Until a successful load, the ad fields are
 * null and Admob is the active network.
 */
package com.jalverix.doubleexposure.utils;

import android.content.Context;

import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.data.model.DetailApp;
import com.jalverix.doubleexposure.data.model.DetailApp.Admob;
import com.jalverix.doubleexposure.data.model.DetailApp.Applovin;
import com.jalverix.doubleexposure.data.model.DetailApp.Unity3d;
import com.jalverix.doubleexposure.data.model.DetailApp.VungLe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class AdManager {
    private static AdManager INSTANCE = new AdManager();

    /**
     * These defaults stand until loadAds picks a network: Admob on, with both indices 0.
     */
    boolean admobEnabled = true;
    int networkIndex = 0;
    int networkSubIndex = 0;
    Admob admobAd;
    Applovin applovinAd;
    Unity3d unityAd;
    VungLe vungleAd;

    private AdManager() {}

    public static AdManager getInstance() { return INSTANCE; }

    public Admob getAdmobAd() {
        return admobAd;
    }

    public void loadAds(Context context) {
        Random rand = new Random();

        DetailApp appPreference = App.loadDetailApp();
        if (appPreference == null) {
            // Without stored detail nothing is changed, so earlier picks or the defaults stay in
            // place.
            return;
        }

        try {

            Random random2 = new Random();
            int randomNum2 =  random2.nextInt(100);

            List<AdPriority> list = new ArrayList<>();
            list.add(new AdPriority(appPreference.getAdmod_priority(), "admod"));
            list.add(new AdPriority(appPreference.getUnity_priority(), "unity"));
            list.add(new AdPriority(appPreference.getApplovi_priority(), "applovi"));
            list.add(new AdPriority(appPreference.getVungle_priority(), "vungle"));
            // Sorting ascending makes the first priority at or above the roll win. For example,
            // with priorities 30, 60 and 100 a roll of 45 gives the 60 entry, and a roll of 10
            // gives the 30 entry.
            Collections.sort(list, (o1, o2) -> {

                return o1.getPriority() - o2.getPriority();
            });
            // Fallback when the roll exceeds every priority: the network with the lowest priority.
            AdPriority lastItem = list.get(0);
            String test1 = appPreference.getAdmod_priority() + "";
            String test2 = appPreference.getUnity_priority() + "";
            String test3 = appPreference.getApplovi_priority() + "";
            String test4 = appPreference.getVungle_priority() + "";
            for (AdPriority one : list) {
                if (randomNum2 <= one.getPriority()) {
                    lastItem = one;
                    break;
                }
            }
            String item2 = lastItem.getPriority() + "";
            // Each key maps to a networkIndex from 0 to 3. Every branch except Unity also sets
            // networkSubIndex.
            if (lastItem.getNetworkName().equals("admod")) {
                admobEnabled = true;
                networkIndex = 0;
                networkSubIndex = 0;
            }
            // Unity leaves networkSubIndex at whatever the previous call set.
            if (lastItem.getNetworkName().equals("unity")) {
                admobEnabled = false;
                networkIndex = 1;
            }
            if (lastItem.getNetworkName().equals("applovi")) {
                admobEnabled = false;
                networkIndex = 2;
                networkSubIndex = 1;
            }
            if (lastItem.getNetworkName().equals("vungle")) {
                admobEnabled = false;
                networkIndex = 3;
                networkSubIndex = 2;
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        List<Admob> admobAdList = appPreference.getAdmob();


        try {
            if (admobAdList != null && admobAdList.size() > 0) {
                int randomNum = rand.nextInt(100);

                // Sorts the stored Admob list in place, then uses the same threshold pick as the
                // network choice.
                Collections.sort(admobAdList, new Comparator<Admob>() {
                    public int compare(Admob o1, Admob o2) {
                        return o1.getPriority() - o2.getPriority();
                    }
                });


                int save = randomNum;
                Admob lastResult = admobAdList.get(0);
                for (Admob one : admobAdList) {
                    if (save <= one.getPriority()) {
                        lastResult = one;
                        break;
                    }
                }

                lastResult.getBanner();
                String test = lastResult.getApp_id();

                setAdmobAd(lastResult);
            }
            else {
                // An empty Admob config replaces any earlier pick when the list is null or empty,
                // so getAdmobAd is not null after this path.
                setAdmobAd(new Admob());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (appPreference.getUnity() != null) {
                List<Unity3d> unity3dAdList = appPreference.getUnity();
                if (unity3dAdList != null && unity3dAdList.size() > 0) {
                    // Unity picks uniformly at random, ignoring priority. With a null or empty
                    // list, unityAd keeps its previous value.
                    Unity3d lastResult = unity3dAdList.get(rand.nextInt(unity3dAdList.size()));
                    lastResult.getApp_id();
                    setUnityAd(lastResult);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (appPreference.getApplovin() != null && appPreference.getApplovin().size() > 0) {
                Random rand2 = new Random();
                List<Applovin> applovinAdList = appPreference.getApplovin();

                // Overwrites the unit ids of whichever entry is first in the stored list, before
                // sorting reorders it.
                applovinAdList.get(0).setBanner("APPLOVIN_AD_UNIT_ID");
                applovinAdList.get(0).setInterstitial("APPLOVIN_AD_UNIT_ID");
                applovinAdList.get(0).setNative_content("APPLOVIN_NATIVE_AD_UNIT_ID");

                int randomNum = rand2.nextInt(100);

                Collections.sort(applovinAdList, new Comparator<Applovin>() {
                    public int compare(Applovin o1, Applovin o2) {
                        return o1.getPriority() - o2.getPriority();
                    }
                });

                Applovin lastResult = applovinAdList.get(0);
                for (Applovin one : applovinAdList) {
                    if (randomNum <= one.getPriority()) {
                        lastResult = one;
                        break;
                    }
                }
                setApplovinAd(lastResult);
            }
            else {
                // An empty Applovin config replaces any earlier pick when no list is stored.
                setApplovinAd(new Applovin());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (appPreference.getVungLe() != null && appPreference.getVungLe().size() > 0) {
                Random rand2 = new Random();
                List<VungLe> vungleAdList = appPreference.getVungLe();

                 int randomNum = rand2.nextInt(100);

                Collections.sort(vungleAdList, new Comparator<VungLe>() {
                    public int compare(VungLe o1, VungLe o2) {
                        return o1.getPriority() - o2.getPriority();
                    }
                });


                // Same threshold pick as the others, falling back to the lowest-priority VungLe
                // entry.
                VungLe save = vungleAdList.get(0);
                for (VungLe one : vungleAdList) {
                    if (randomNum <= one.getPriority()) {
                        save = one;
                        break;
                    }
                }
                setVungleAd(save);
            }
            else {
                // An empty VungLe config replaces any earlier pick when no list is stored.
                setVungleAd(new VungLe());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs a network's priority with the key string that loadAds matches to set the index fields.
     */
    class AdPriority {
        int priority;
        private String networkName;

        public AdPriority(int priority, String networkName) {
            this.priority = priority;
            this.networkName = networkName;
        }

        public int getPriority() {
            return priority;
        }

        public String getNetworkName() {
            return networkName;
        }
    }

    public Applovin getApplovinAd() {
        return applovinAd;
    }
    public int getNetworkIndex() {
        return networkIndex;
    }

    public int getNetworkSubIndex() {
        return networkSubIndex;
    }
    public Unity3d getUnityAd() {
        return unityAd;
    }


    public VungLe getVungleAd() {
        return vungleAd;
    }

    public boolean isAdmobEnabled() { return admobEnabled; }

    public void setAdmobAd(Admob admobAd) {
        this.admobAd = admobAd;
    }

    public void setApplovinAd(Applovin applovinAd) {
        this.applovinAd = applovinAd;
    }

    public void setUnityAd(Unity3d unityAd) {
        this.unityAd = unityAd;
    }

    public void setVungleAd(VungLe vungleAd) {
        this.vungleAd = vungleAd;
    }
}
