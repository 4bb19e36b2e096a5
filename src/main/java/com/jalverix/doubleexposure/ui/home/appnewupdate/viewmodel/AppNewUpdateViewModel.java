/*
 * Keeps NewUpdateViewModel's loading and page routing but changes the source: fetch asks
 * CategoryRepository.getItemPage for 10 items per page instead of getItemList. loadUpdates and
 * getMoreUpdates just forward to loadPage and getUpdates.
 */
package com.jalverix.doubleexposure.ui.home.appnewupdate.viewmodel;

import androidx.lifecycle.LiveData;

import com.jalverix.doubleexposure.network.response.BlockDiscoverItemRespone;
import com.jalverix.doubleexposure.repository.CategoryRepository;
import com.jalverix.doubleexposure.ui.home.gamenewupdate.viewmodel.NewUpdateViewModel;

import io.reactivex.Observable;

import java.util.List;

// The app list has the game list's shape, loaded from the app updates
public class AppNewUpdateViewModel extends NewUpdateViewModel {

    @Override
    protected Observable<List<Object>> fetch(int page) {
        return CategoryRepository.getInstance().getItemPage(page, 10);
    }

    public void loadUpdates(int page) {
        loadPage(page);
    }

    public LiveData<List<BlockDiscoverItemRespone>> getMoreUpdates() {
        return getUpdates();
    }
}
