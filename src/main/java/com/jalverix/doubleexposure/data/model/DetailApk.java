/*
 * Read-only holder in which version is a boxed Float, null when absent, so unboxing it unchecked
 * throws.
 */
package com.jalverix.doubleexposure.data.model;

public class DetailApk {

    String package_name;
    String rating;

    Float version;


    public String getPackage_name() {
        return package_name;
    }

    public String getRating() {
        return rating;
    }

    public Float getVersion() {
        return version;
    }
}
