/*
 * Holds metadata about one APK file, such as package, name, path, size and version, plus an icon
 * and a source name. The fields marked with Expose are mapped by Gson to short JSON keys; icon and
 * sourceName carry no such annotation. formatSize turns a byte count into a two-decimal Kb, Mb or
 * Gb string. Two instances count as equal when their file paths match.
 */
package com.jalverix.doubleexposure.data.installer;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApkInfo {
    @Expose
    @SerializedName("t")
    public String type;
    @Expose
    @SerializedName("pn")
    public String packageName;
    @Expose
    @SerializedName("n")
    public String name;
    @Expose
    @SerializedName("fp")
    public String filePath;
    @Expose
    @SerializedName("sz")
    public long size;
    @Expose
    @SerializedName("vc")
    public int versionCode;
    @Expose
    @SerializedName("vn")
    public String versionName;

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable icon;
    public String sourceName;

    public Drawable getIcon() {
        return this.icon;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getName() {
        return name;
    }

    /**
     * The unit is the largest one whose bound the size reaches. For example, 1536 gives "1.50 Kb"
     * and 3145728 gives "3.00 Mb". A size under 1024 still shows in Kb, so 512 gives "0.50 Kb".
     * String.format uses the default locale, so the decimal separator can vary.
     */
    public static String formatSize(long size) {
        if (size < 1024 * 1024) {
            double sz = size / 1024.0;
            return String.format("%.2f Kb", sz);
        } else if (size < 1024 * 1024 * 1024) {
            double sz = size / (1024.0 * 1024.0);
            return String.format("%.2f Mb", sz);
        } else {
            double sz = size / (1024.0 * 1024.0 * 1024.0);
            return String.format("%.2f Gb", sz);
        }
    }

    public String getFormattedSize() {
        return ApkInfo.formatSize(size);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ApkInfo)) {
            return false;
        }
        return ((ApkInfo) o).filePath.equals(this.filePath);
    }
}
