/*
 * A named album whose photo list is handed out as is, so callers fill it through getAlbumPhotos;
 * the cover is the first photo's URI, or null while the list is empty.
 */
package com.tormerel.multipleexposure.model;

import java.util.ArrayList;
import java.util.List;

public class PhoneAlbum {

    private String name;
    private List<PhonePhoto> albumPhotos = new ArrayList<>();

    public PhoneAlbum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getCoverUri() {
        return albumPhotos.isEmpty() ? null : albumPhotos.get(0).getPhotoUri();
    }

    public List<PhonePhoto> getAlbumPhotos() {
        return albumPhotos;
    }
}
