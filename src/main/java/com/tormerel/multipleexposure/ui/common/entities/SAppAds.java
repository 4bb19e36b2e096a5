package com.tormerel.multipleexposure.ui.common.entities;

/**
 * Ad unit of an application
 */
public class SAppAds {
    private String adsType;
    private String adsKey;
}
