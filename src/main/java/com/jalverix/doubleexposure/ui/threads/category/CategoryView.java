/*
 * Callbacks through which CategoryPresenter drives the category screen: loading toggles, offline,
 * empty and error states, and the fetched list.
 */
package com.jalverix.doubleexposure.ui.threads.category;

import com.jalverix.doubleexposure.network.response.CategoryThread;
import com.jalverix.doubleexposure.ui.holder.Listener;

import java.util.List;

public interface CategoryView extends Listener {
    void hideLoading();

    void showLoading();

    void showNetworkError();

    void showEmpty();

    void showCategories(List<CategoryThread> data);

    void onError(String message);
}
