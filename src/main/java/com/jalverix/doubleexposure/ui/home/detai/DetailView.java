package com.jalverix.doubleexposure.ui.home.detai;

import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.data.model.forums.DetailNews;
import com.jalverix.doubleexposure.ui.holder.Listener;

/**
 * Callbacks the detail screen implements: news and comment results, with comment failures kept
 * apart from news failures in onError.
 */
public interface DetailView extends Listener {

    void showNews(DetailNews news);

    void showCommends(Commends commendsList);

    void showCommendsError(String error);

    void onError(String error);
}
