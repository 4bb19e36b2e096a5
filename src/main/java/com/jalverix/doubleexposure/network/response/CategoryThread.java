/*
 * Gson model for a titled group of category entries; each entry has a name, an icon and an ApiBean
 * describing the request to make for it.
 */
package com.jalverix.doubleexposure.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryThread {
    private String title;
    private List<CategoryItem> items;

    public String getTitle() {
        return title;
    }

    public List<CategoryItem> getItems() {
        return items;
    }

    public static class CategoryItem {
        private String name;
        private String icon;
        private ApiBean api;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public ApiBean getApi() {
            return api;
        }

        /**
         * The JSON keys differ from the field names: "value" fills path, "slug" fills queryName
         * and "key" fills queryValue. Renaming a field keeps the mapping, but changing an
         * annotation changes which key is read.
         */
        public static class ApiBean {
            @SerializedName("value")
            private String path;
            @SerializedName("slug")
            private String queryName;
            @SerializedName("key")
            private String queryValue;

            public String getPath() {
                return path;
            }

            public String getQueryName() {
                return queryName;
            }

            public String getQueryValue() {
                return queryValue;
            }
        }
    }
}
