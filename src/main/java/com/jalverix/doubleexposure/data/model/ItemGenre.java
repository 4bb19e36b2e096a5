/*
 * A titled group holding a list of nested entries, each with a name and an icon string. All fields
 * have getters only, and items is null if never set.
 */
package com.jalverix.doubleexposure.data.model;

import java.util.List;

public class ItemGenre {
    private String title;
    private List<ItemsBean> items;

    public String getTitle() {
        return title;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
