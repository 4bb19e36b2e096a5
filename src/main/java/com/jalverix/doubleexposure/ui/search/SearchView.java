/*
 * Callbacks a search screen implements; SearchPresenter calls showItemSearch for both success and
 * error results.
 */
package com.jalverix.doubleexposure.ui.search;

import com.jalverix.doubleexposure.data.model.ItemSearch;
import com.jalverix.doubleexposure.data.model.SearchData;
import com.jalverix.doubleexposure.ui.holder.Listener;

public interface SearchView extends Listener {

    void showSearchData(SearchData data);

    void showItemSearch(ItemSearch data);
}
