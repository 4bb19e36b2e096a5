/*
 * Describes a set of hosted files: a list of HostedBean entries, each giving a title, size and
 * link, plus key, host name and type strings. Only key carries @SerializedName; the other fields
 * are matched by their own names, so under Gson's default naming hosted, name_host and type must
 * appear with exactly these spellings.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataLink {

    private List<HostedBean> hosted;
    @SerializedName("key")
    private String key;
    private String name_host;
    private String type;

    public List<HostedBean> getHosted() {
        return hosted;
    }

    public String getKey() {
        return key;
    }

    public String getName_host() {
        return name_host;
    }

    public String getType() {
        return type;
    }

    public void setHosted(List<HostedBean> hosted) {
        this.hosted = hosted;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName_host(String name_host) {
        this.name_host = name_host;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class HostedBean {
        private String title;
        /**
         * Size is a long, so values beyond int range parse here, unlike the int size in
         * DataDownloading.
         */
        private long size;
        private String link;

        public String getLink() {
            return link;
        }

        public long getSize() {
            return size;
        }

        public String getTitle() {
            return title;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
