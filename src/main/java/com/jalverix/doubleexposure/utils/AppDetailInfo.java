/*
 * Holds nine display fields copied from a post's info block: name, package, version, update time,
 * three image addresses, a short description and a background value. The fields stay fixed after
 * construction and are read through getters.
 */
package com.jalverix.doubleexposure.utils;

import com.jalverix.doubleexposure.data.model.forums.LastPost;

public class AppDetailInfo {
    /**
     * All of these empty-string defaults are overwritten in the constructor.
     */
    private String packageName = "";
    private String name = "";
    private String version = "";
    private String timeUpdate = "";
    private String thumbnail = "";
    private String coverLand = "";
    private String thumbnailMedium = "";
    private String shortDescription = "";
    private String backgroundApp = "";

    /**
     * Each field takes the info value as given, so a null from a getter replaces the empty default
     * with null. A null infoFields throws NullPointerException.
     */
    public AppDetailInfo(LastPost.InfoFields  infoFields) {
        this.coverLand = infoFields.getCoverLand();
        this.shortDescription = infoFields.getShortDescription();
        this.name = infoFields.getName();
        this.packageName = infoFields.getPackageName();
        this.thumbnail = infoFields.getThumbnail();
        this.thumbnailMedium = infoFields.getThumbnailM();
        this.timeUpdate = infoFields.getTimeUpdate();
        this.version = infoFields.getVersion();
        this.backgroundApp = infoFields.getBackgroundApp();
    }

    public String getBackgroundApp() {
        return backgroundApp;
    }

    public String getCoverLand() {
        return coverLand;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getThumbnailMedium() {
        return thumbnailMedium;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public String getVersion() {
        return version;
    }
}
