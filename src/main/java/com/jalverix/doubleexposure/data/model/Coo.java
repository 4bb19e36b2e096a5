/*
 * Gson-filled pair of data and key strings; with no setters, only deserialization sets them.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.annotations.SerializedName;

public class Coo {

    @SerializedName("data")
    private String data;
    @SerializedName("key")
    private String key;

    public String getData() {
        return data;
    }


    public String getKey() {
        return key;
    }

}
