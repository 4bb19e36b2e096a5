/*
 * Plain data holder that pairs one SApplication record with a list of SAppAds entries. The getters
 * and setters store and return these references directly, with no copying and no null checks.
 */
package com.tormerel.multipleexposure.ui.common.entities;

import java.util.List;

/**
 * Application information
 */
public class PackageInfo {
    public SApplication getApplication() {
        return application;
    }

    public void setApplication(SApplication application) {
        this.application = application;
    }

    public List<SAppAds> getListAds() {
        return listAds;
    }

    public void setListAds(List<SAppAds> listAds) {
        this.listAds = listAds;
    }

    /**
     * Stays null until setApplication is called; listAds likewise stays null until setListAds is
     * called.
     */
    private SApplication application;
    private List<SAppAds> listAds;
}
