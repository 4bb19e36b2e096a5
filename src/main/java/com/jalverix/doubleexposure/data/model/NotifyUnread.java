/*
 * Holds three unread counters read from the keys conversations_unread, alerts_unread and
 * total_unread. totalUnread is a separate value, not computed from the other two, so it keeps
 * whatever was sent even if that differs from their sum; missing keys leave 0.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.annotations.SerializedName;

public class NotifyUnread {
    @SerializedName("conversations_unread")
    private int conversationsUnread;
    @SerializedName("alerts_unread")
    private int alertsUnread;
    @SerializedName("total_unread")
    private int totalUnread;

    public int getConversationsUnread() {
        return conversationsUnread;
    }

    public void setConversationsUnread(int conversationsUnread) {
        this.conversationsUnread = conversationsUnread;
    }

    public int getAlertsUnread() {
        return alertsUnread;
    }

    public void setAlertsUnread(int alertsUnread) {
        this.alertsUnread = alertsUnread;
    }

    public int getTotalUnread() {
        return totalUnread;
    }

    public void setTotalUnread(int totalUnread) {
        this.totalUnread = totalUnread;
    }
}
