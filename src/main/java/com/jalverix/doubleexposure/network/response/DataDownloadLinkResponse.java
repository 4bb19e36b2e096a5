/*
 * Holds a list of DataLink entries in items; the setter keeps the caller's list reference rather
 * than a copy.
 */
package com.jalverix.doubleexposure.network.response;

import com.jalverix.doubleexposure.data.model.DataLink;

import java.util.List;

public class DataDownloadLinkResponse {
    private List<DataLink> items;

    public List<DataLink> getItems() {
        return this.items;
    }

    public void setItems(List<DataLink> items) {
        this.items = items;
    }
}
