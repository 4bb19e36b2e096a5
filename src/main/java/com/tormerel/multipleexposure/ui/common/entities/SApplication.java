/*
 * Plain mutable data holder for one application record: an id, a package name, an ads switch, a
 * creation date and three integer settings. Every getter returns its field exactly as stored, and
 * no setter validates or clamps its value.
 */
package com.tormerel.multipleexposure.ui.common.entities;

import java.util.Date;

/**
 * Application information
 */
public class SApplication {
    public int getRandomToAds() {
        return randomToAds;
    }

    public void setRandomToAds(int randomToAds) {
        this.randomToAds = randomToAds;
    }

    public int getRandomToShow() {
        return randomToShow;
    }

    public void setRandomToShow(int randomToShow) {
        this.randomToShow = randomToShow;
    }

    public int getTimeToReloadConfig() {
        return timeToReloadConfig;
    }

    public void setTimeToReloadConfig(int timeToReloadConfig) {
        this.timeToReloadConfig = timeToReloadConfig;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isActiveAds() {
        return activeAds;
    }

    public void setActiveAds(boolean activeAds) {
        this.activeAds = activeAds;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * The primitive fields default to 0 or false, and the reference fields to null, until their
     * setters run.
     */
    private int id;
    private String packageName;
    private boolean activeAds;
    /**
     * getCreateDate returns this same Date reference, so a change made through it also changes the
     * value held here.
     */
    private Date createDate;
    private int timeToReloadConfig;
    private int randomToAds;
    private int randomToShow;
}
