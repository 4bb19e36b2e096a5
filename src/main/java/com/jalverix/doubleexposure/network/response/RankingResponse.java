/*
 * Gson model for a ranking reply: the GameItem entries found under the items key.
 */
package com.jalverix.doubleexposure.network.response;

import com.jalverix.doubleexposure.ui.home.discover.model.GameItem;

import java.util.List;

public class RankingResponse {
    private List<GameItem> items;

    public List<GameItem> getItems() {
        return items;
    }
}
