/*
 * Holds search results split into two lists, results_1 and results_2, plus a numeric status. Each
 * ItemResult names a thread and nests a CustomFieldResult with app details such as name, version,
 * package name and thumbnails. Lists are null until set, and nothing here merges or orders the two
 * lists, so callers decide how to combine them.
 */
package com.jalverix.doubleexposure.data.model;

import java.util.List;

public class SearchData {

    /**
     * status is stored as sent; this class gives no meaning to particular codes.
     */
    private int status;
    private List<ItemResult> results_1;
    private List<ItemResult> results_2;

    public List<ItemResult> getResults_1() {
        return results_1;
    }

    public List<ItemResult> getResults_2() {
        return results_2;
    }

    public int getStatus() {
        return status;
    }


    public void setResults_1(List<ItemResult> results_1) {
        this.results_1 = results_1;
    }

    public void setResults_2(List<ItemResult> results_2) {
        this.results_2 = results_2;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * thread_id and view_count are strings, unlike the int ids in ListThreadResponse.ThreadsBean,
     * so numeric use needs parsing, e.g. Integer.parseInt("42") gives 42 while a blank or
     * non-numeric value throws NumberFormatException.
     */
    public static class ItemResult {

        private CustomFieldResult custom_fields;
        private String thread_id;
        private String title;
        private String username;
        private String view_count;


        public CustomFieldResult getCustom_fields() {
            return custom_fields;
        }

        public String getThread_id() {
            return thread_id;
        }

        public String getTitle() {
            return title;
        }

        public String getUsername() {
            return username;
        }

        public String getView_count() {
            return view_count;
        }

        public void setCustom_fields(CustomFieldResult custom_fields) {
            this.custom_fields = custom_fields;
        }

        public void setThread_id(String thread_id) {
            this.thread_id = thread_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }
    }

    public static class CustomFieldResult {

        private String background_app;
        private String name;
        private String version;
        private String package_name;
        /**
         * time_update is kept as a raw string; no date parsing happens here.
         */
        private String time_update;
        /**
         * thumbnail and thumbnail_m are two separate image strings, and each may be null on its
         * own.
         */
        private String thumbnail;
        private String thumbnail_m;


        public String getBackground_app() {
            return background_app;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getTime_update() {
            return time_update;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getThumbnail_m() {
            return thumbnail_m;
        }

        public void setBackground_app(String background_app) {
            this.background_app = background_app;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setTime_update(String time_update) {
            this.time_update = time_update;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setThumbnail_m(String thumbnail_m) {
            this.thumbnail_m = thumbnail_m;
        }
    }
}
