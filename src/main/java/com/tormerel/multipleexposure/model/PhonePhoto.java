/*
 * Holds one photo's URI string, set once at construction.
 */
package com.tormerel.multipleexposure.model;

public class PhonePhoto {

    private String photoUri;

    public PhonePhoto(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getPhotoUri() {
        return photoUri;
    }
}
