package com.tormerel.core.sticker.model;

import com.tormerel.core.sticker.StringHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class JAlbum {

    private String name;
    private String path;

    private List<String> photos = new ArrayList<String>();

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }


    /**
     * @return the path
     */
    public String getPath() {
        return path;
    }

    /**
     * Adds the photo at the given path and, if it is a file, takes the
     * album's path and name from its parent folder.
     */
    public void setPath(String path) {
        this.getPhotos().add(StringHelper.formatPath(path));
        File f = new File(path);
        if (f.isFile()) {
            this.path = f.getParent();
            name = FilenameUtils.getName(this.path);
        }
    }

    public String getThumbnail() {
        return (!getPhotos().isEmpty()) ? getPhotos().get(0) : null;
    }

    @Override
    public int hashCode() {
        return 31 + ((path == null) ? 0 : path.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        JAlbum other = (JAlbum) obj;
        if (path == null) {
            if (other.path != null)
                return false;
        } else if (!path.equals(other.path))
            return false;
        return true;
    }

    /**
     * @return the photos
     */
    public List<String> getPhotos() {
        return photos;
    }

}
