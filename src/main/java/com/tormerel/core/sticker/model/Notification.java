package com.tormerel.core.sticker.model;

/**
 * A push message: type 2 opens {@link #getLink()}, type 3 the store page of
 * {@link #getPackageName()}, any other type launches that package.
 */
public class Notification {

    private int notificationid;
    private int type;
    private String title;
    private String description;
    private String link;
    private String packageName;

    public int getNotificationid() {
        return notificationid;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getPackageName() {
        return packageName;
    }
}
