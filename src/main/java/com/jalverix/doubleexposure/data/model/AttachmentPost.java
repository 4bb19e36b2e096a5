/*
 * Models one attachment record parsed from JSON by Gson, with a download count, an id, a filename,
 * a links object holding data, permalink and thumbnail strings, and a permissions object with
 * delete and view flags. Every class is Serializable, so a whole record can pass through Java
 * serialization.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; changing the
 * fields changes that value and stops older serialized copies from loading.
 */
public class AttachmentPost implements Serializable {

    @SerializedName("attachment_download_count")
    private int attachmentDownloadCount;
    @SerializedName("attachment_id")
    private int attachmentId;
    @SerializedName("filename")
    private String filename;
    /**
     * Java serialization requires LinksBean and PermissionsBean to be Serializable too; if either
     * were not, serializing a record that holds a non-null one would throw
     * NotSerializableException.
     */
    @SerializedName("links")
    private LinksBean links;
    @SerializedName("permissions")
    private PermissionsBean permissions;

    public int getAttachmentDownloadCount() {
        return attachmentDownloadCount;
    }

    public int getAttachmentId() {
        return attachmentId;
    }

    public String getFilename() {
        return filename;
    }

    public LinksBean getLinks() {
        return links;
    }

    public PermissionsBean getPermissions() {
        return permissions;
    }

    public void setAttachmentDownloadCount(int attachmentDownloadCount) {
        this.attachmentDownloadCount = attachmentDownloadCount;
    }

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setLinks(LinksBean links) {
        this.links = links;
    }

    public void setPermissions(PermissionsBean permissions) {
        this.permissions = permissions;
    }

    public static class LinksBean implements Serializable {
        @SerializedName("data")
        private String data;
        @SerializedName("permalink")
        private String permalink;
        @SerializedName("thumbnail")
        private String thumbnail;

        public String getData() {
            return data;
        }

        public String getPermalink() {
            return permalink;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setPermalink(String permalink) {
            this.permalink = permalink;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }

    /**
     * If the JSON omits either key, Gson leaves that flag at its default of false, so a missing
     * "view" reads as no permission.
     */
    public static class PermissionsBean implements Serializable {
        @SerializedName("delete")
        private boolean delete;
        @SerializedName("view")
        private boolean view;

        public boolean isDelete() {
            return delete;
        }

        public boolean isView() {
            return view;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }

        public void setView(boolean view) {
            this.view = view;
        }
    }
}
