/*
 * Callbacks, on top of Listener, through which a home screen receives loaded content: discover
 * data, forum data for feature, threads and last posts, genres, media, and a loading signal.
 */
package com.jalverix.doubleexposure.ui.home;

import com.jalverix.doubleexposure.data.model.ItemGenre;
import com.jalverix.doubleexposure.data.model.Media;
import com.jalverix.doubleexposure.data.model.forums.DetailForums;
import com.jalverix.doubleexposure.network.response.HomeDiscoverZip;
import com.jalverix.doubleexposure.ui.holder.Listener;

import java.util.List;

public interface HomeView extends Listener {
    void showDiscover(HomeDiscoverZip data);

    void showFeature(DetailForums data);

    void showGenres(List<ItemGenre> data);

    void showLoading();

    void showThreads(DetailForums data);

    void showMedia(Media media);

    void showLastPosts(DetailForums data);
}
