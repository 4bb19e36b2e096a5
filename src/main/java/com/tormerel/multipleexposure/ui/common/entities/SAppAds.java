package com.tormerel.multipleexposure.ui.common.entities;

/**
 * Ad unit of an application
 */
public class SAppAds {
    public String getAdsType() {
        return adsType;
    }

    public String getAdsKey() {
        return adsKey;
    }

    private String adsType;
    private String adsKey;
}
