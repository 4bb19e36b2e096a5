/*
 * Holds license record fields read from keys such as valid_from, valid_to, total_reset and
 * max_reset, all kept as strings. No dates or counts are parsed or checked here, e.g. comparing
 * total_reset against max_reset needs Integer.parseInt on both, which throws on a blank or
 * non-numeric value.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.annotations.SerializedName;

public class UserLicense {

    /**
     * Every field is package-private, so classes in this package can read or write them directly,
     * bypassing the setters.
     */
    @SerializedName("ext_sec_key")
    String extSecKey;
    @SerializedName("valid_from")
    String validFrom;
    @SerializedName("valid_to")
    String validTo;
    @SerializedName("total_reset")
    String totalReset;
    @SerializedName("user_agent")
    String userAgent;
    @SerializedName("license_file")
    String licenseFile;
    @SerializedName("last_reset")
    String lastReset;
    @SerializedName("max_reset")
    String maxReset;
    /**
     * log has a getter but no setter, so only reflective parsing can fill it.
     */
    @SerializedName("log")
    String log;

    public String getExtSecKey() {
        return extSecKey;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public String getTotalReset() {
        return totalReset;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getLicenseFile() {
        return licenseFile;
    }

    public String getLastReset() {
        return lastReset;
    }

    public String getMaxReset() {
        return maxReset;
    }

    public String getLog() {
        return log;
    }

    public void setExtSecKey(String extSecKey) {
        this.extSecKey = extSecKey;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

    public void setTotalReset(String totalReset) {
        this.totalReset = totalReset;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setLicenseFile(String licenseFile) {
        this.licenseFile = licenseFile;
    }

    public void setLastReset(String lastReset) {
        this.lastReset = lastReset;
    }

    public void setMaxReset(String maxReset) {
        this.maxReset = maxReset;
    }
}
