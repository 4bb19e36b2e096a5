/*
 * Holds a JSON response that Gson maps by field annotation: the "items" array becomes a list of
 * AlertData and "system_info" becomes a SystemInfo, with plain accessors for both.
 */
package com.jalverix.doubleexposure.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalverix.doubleexposure.data.model.AlertData;

import java.util.List;

public class AlertResponse {
     @SerializedName("items")
    @Expose
     private List<AlertData> alertList;

    @SerializedName("system_info")
    @Expose
     private SystemInfo systemInfo;

    /**
     * Returns null if the JSON had no "items" key, since Gson leaves absent fields unset.
     */
    public List<AlertData> getAlertList() {
        return alertList;
    }

    public SystemInfo getSystemInfo() {
        return systemInfo;
    }

    public void setAlertList(List<AlertData> alertList) {
        this.alertList = alertList;
    }

    public void setSystemInfo(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }
}
