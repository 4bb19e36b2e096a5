/*
 * Gson model for a grid block: an ApiBean of key, slug and value strings, an int limit and a list
 * of ListThreadResponse.ThreadsBean, so grid entries share the thread type used in thread-list
 * responses.
 */
package com.jalverix.doubleexposure.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailItemGird {
    @SerializedName("api")
    private ApiBean api;

    /**
     * 0 when the JSON has no "limit" key; nothing in this class ties it to the size of list.
     */
    @SerializedName("limit")
    private int limit;
    @SerializedName("list")
    private List<ListThreadResponse.ThreadsBean> list;

    public ApiBean getApi() {
        return api;
    }

    public int getLimit() {
        return limit;
    }

    public List<ListThreadResponse.ThreadsBean> getList() {
        return list;
    }

    public void setApi(ApiBean api) {
        this.api = api;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setList(List<ListThreadResponse.ThreadsBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be built without a DetailItemGird instance; its strings map from
     * the same-named keys.
     */
    public static class ApiBean {
        @SerializedName("key")
        private String key;
        @SerializedName("slug")
        private String slug;
        @SerializedName("value")
        private String value;

        public String getKey() {
            return key;
        }

        public String getSlug() {
            return slug;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
