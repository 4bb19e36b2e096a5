/*
 * Remote app configuration parsed by Gson: on/off switches and priorities for several ad networks,
 * per-network id lists, request limits, version and update data, payment methods and server
 * strings. No field carries @SerializedName except updateRequired, so the JSON keys must match the
 * field names. toJson builds a new instance from a JSON string, and callers then read it through
 * the getters. Only isUpdateRequired derives a value; the rest return fields as stored.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailApp {

    boolean admod_ads_status;
    boolean unity_ads_status;
    boolean vungle_ads_status;
    boolean applovi_ads_status;
    String background;
    String ads_id;
    String download_url;
    String video_guide;
    String link_guide_license;
    String message;
    int timeout;
    String version_name;
    String version_code;
    String fanpage;
    /**
     * These initializers survive deserialization when a key is missing, because Gson creates the
     * object through the implicit no-argument constructor before filling fields; the offset of 20
     * and limits of 30 therefore apply unless the JSON sets them.
     */
    int offset_native_ads = 20;
    int limit_request_ads_native = 30;
    int limit_request_ads_banner = 30;
    int limit_request_ads_interstitial = 30;
    List<Unity3d> unity;
    List<Admob> admob;
    List<Startapp> startapp;
    List<Inmobi> inmobi;
    List<Applovin> applovin;
    /**
     * Elements are Coo objects, and setCoo replaces the whole list reference.
     */
    List<Coo> coo;
    List<VungLe> vungle;
    List<PaymentMethod> payment_method;
    /**
     * Plain strings; null, not empty, when the key is absent, as for every list here.
     */
    List<String> server;
    /**
     * These top-level priorities default to 0 and are separate from the priority carried in each
     * network's own list entry; nothing here compares or sorts them.
     */
    int admod_priority = 0, unity_priority = 0, vungle_priority = 0, applovi_priority = 0;


    @SerializedName("update_required")
    int updateRequired;


    public int getAdmod_priority() {
        return admod_priority;
    }

    public int getApplovi_priority() {
        return applovi_priority;
    }

    public int getUnity_priority() {
        return unity_priority;
    }

    public int getVungle_priority() {
        return vungle_priority;
    }

    public List<Admob> getAdmob() {
        return admob;
    }

    public String getAds_id() {
        return ads_id;
    }

    public List<Applovin> getApplovin() {
        return applovin;
    }

    public String getBackground() {
        return background;
    }

    public List<Coo> getCoo() {
        return coo;
    }

    public void setCoo(List<Coo> coo) {
        this.coo = coo;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getFanpage() {
        return fanpage;
    }

    public List<Inmobi> getInmobi() {
        return inmobi;
    }

    public List<Unity3d> getUnity() {
        return unity;
    }

    public int getLimit_request_ads_banner() {
        return limit_request_ads_banner;
    }

    public int getLimit_request_ads_interstitial() {
        return limit_request_ads_interstitial;
    }

    public int getLimit_request_ads_native() {
        return limit_request_ads_native;
    }

    /**
     * Named getVungLe but returns the vungle field, which is bound to the JSON key vungle.
     */
    public List<VungLe> getVungLe() {
        return vungle;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getServer() {
        return server;
    }

    public List<Startapp> getStartapp() {
        return startapp;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public boolean isUnity_ads_status() {
        return unity_ads_status;
    }

    public int getOffset_native_ads() {
        return offset_native_ads;
    }

    public void setOffset_native_ads(int offset_native_ads) {
        this.offset_native_ads = offset_native_ads;
    }

    public boolean isAdmod_ads_status() {
        return admod_ads_status;
    }

    public boolean isApplovi_ads_status() {
        return applovi_ads_status;
    }

    public boolean isVungle_ads_status() {
        return vungle_ads_status;
    }

    public List<PaymentMethod> getPayment_method() {
        return payment_method;
    }

    public String getLink_guide_license() {
        return link_guide_license;
    }

    public void setLink_guide_license(String link_guide_license) {
        this.link_guide_license = link_guide_license;
    }

    public String getVideo_guide() {
        return video_guide;
    }

    /**
     * Any non-zero value counts as required: 1 or -1 give true, while 0 or an absent key gives
     * false.
     */
    public boolean isUpdateRequired() {
        return (updateRequired != 0);
    }

    /**
     * Ignores this instance and returns a new one. A null argument yields a fresh DetailApp with
     * only the field initializers set; otherwise Gson parses the string, and a malformed string
     * makes Gson throw rather than fall back.
     */
    public DetailApp toJson(String json) {
        if (json == null) {
            return new DetailApp();
        }
        return new Gson().fromJson(json, DetailApp.class);
    }


    /**
     * Per-network id set with its own priority; these fields have no initializers, so absent ones
     * are null or 0.
     */
    public static class Applovin {
        String app_id;
        String banner;
        String native_content;
        String interstitial;
        int priority;

        public String getApp_id() {
            return app_id;
        }

        public String getBanner() {
            return banner;
        }

        public String getInterstitial() {
            return interstitial;
        }

        /**
         * Returns native_content under the name getMrec; its setter is setNative_content and its
         * JSON key is native_content.
         */
        public String getMrec() {
            return native_content;
        }

        public int getPriority() {
            return priority;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setInterstitial(String interstitial) {
            this.interstitial = interstitial;
        }

        public void setNative_content(String native_content) {
            this.native_content = native_content;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }
    }


    public static class VungLe {
        String app_id;
        /**
         * When these keys are absent, the getters return the literal initializer strings rather
         * than null.
         */
        String banner = "BANNER_PLACEMENT_ID";
        String native_content = "MREC_PLACEMENT_ID";
        String interstitial = "INTERSTITIAL_PLACEMENT_ID";
        int priority;

        public String getApp_id() {
            return app_id;
        }

        /**
         * Reads the banner field, whose setter is setBanner and whose JSON key is banner.
         */
        public String getBanner_home() {
            return banner;
        }

        public String getInterstitial() {
            return interstitial;
        }

        public String getMrec() {
            return native_content;
        }

        public int getPriority() {
            return priority;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setInterstitial(String interstitial) {
            this.interstitial = interstitial;
        }

        public void setNative_content(String native_content) {
            this.native_content = native_content;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

    }

    public static class Admob {
        /**
         * The empty-string initializers mean these getters return a non-null String when a key is
         * missing; priority has no initializer and defaults to 0.
         */
        String app_id = "";
        String reward = "";
        String banner = "";
        String native_content = "";
        String interstitial = "";
        int priority ;

        public String getApp_id() {
            return app_id;
        }

        public String getBanner() {
            return banner;
        }

        public String getInterstitial() {
            return interstitial;
        }

        public String getNative_content() {
            return native_content;
        }

        public int getPriority() {
            return priority;
        }

        public String getReward() {
            return reward;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setInterstitial(String interstitial) {
            this.interstitial = interstitial;
        }

        public void setNative_content(String native_content) {
            this.native_content = native_content;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }
    }

    public static class Startapp {
        String app_id;

        public String getApp_id() {
            return app_id;
        }
    }

    public static class Unity3d {
        String app_id;
        /**
         * status starts false and stays false unless the JSON sets it, since it has no setter.
         */
        boolean status = false;

        public String getApp_id() {
            return app_id;
        }

        public boolean isStatus() {
            return status;
        }
    }

    public static class Inmobi {
        String native_content;
        String rewarded_video;
        String banner;
        String interstitial;
        /**
         * The field name starts upper-case, so the JSON key must be VideoAd with exactly that
         * casing.
         */
        String VideoAd;

        public String getBanner() {
            return banner;
        }

        public String getInterstitial() {
            return interstitial;
        }

        public String getNative_content() {
            return native_content;
        }

        public String getRewarded_video() {
            return rewarded_video;
        }

        public String getVideoAd() {
            return VideoAd;
        }
    }

    /**
     * Each payment entry holds icon, name and url_docs strings, which have no setters and are read
     * only after parsing.
     */
    public static class PaymentMethod {
        String icon;
        String name;
        String url_docs;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getUrl_docs() {
            return url_docs;
        }
    }
}
