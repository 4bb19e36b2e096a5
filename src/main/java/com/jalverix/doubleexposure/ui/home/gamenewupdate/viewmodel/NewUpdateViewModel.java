/*
 * Loads one page of update items through fetch, turns the response into blocks with
 * DiscoverPresenter.parseBlocks, and publishes the result as LiveData. The request is subscribed
 * on the io scheduler and parsed before results switch to the main thread, where setValue must be
 * called. Subclasses change the source by overriding fetch, while the page routing and the error
 * channel stay shared. Every subscription is added to one CompositeDisposable, which
 * getDisposables exposes.
 */
package com.jalverix.doubleexposure.ui.home.gamenewupdate.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.network.response.BlockDiscoverItemRespone;
import com.jalverix.doubleexposure.repository.CategoryRepository;
import com.jalverix.doubleexposure.ui.home.discover.DiscoverPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NewUpdateViewModel extends ViewModel {

    private final MutableLiveData<List<BlockDiscoverItemRespone>> newUpdates = new MutableLiveData<>();
    private final MutableLiveData<List<BlockDiscoverItemRespone>> updates = new MutableLiveData<>();
    private final MutableLiveData<BaseException> error = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    // Page 1 goes to getNewUpdates(); later pages go to getUpdates()
    public void loadPage(int page) {
        // Each call adds a new subscription without cancelling earlier ones, so two pages
        // requested close together can both publish.
        disposables.add(fetch(page)
                .subscribeOn(Schedulers.io())
                .map(DiscoverPresenter::parseBlocks)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<List<BlockDiscoverItemRespone>>() {
                    @Override
                    public void onFailure(BaseException e) {
                        // One error LiveData serves all pages, so an observer cannot tell which
                        // page failed.
                        error.setValue(e);
                    }

                    // E.g. loadPage(1) fills newUpdates and loadPage(3) fills updates; each page's
                    // list replaces the previous value rather than adding to it.
                    @Override
                    public void onSuccess(List<BlockDiscoverItemRespone> items) {
                        (page == 1 ? newUpdates : updates).setValue(items);
                    }
                }));
    }

    /**
     * The default source is getItemList with 10 items per page; AppNewUpdateViewModel overrides
     * this.
     */
    protected Observable<List<Object>> fetch(int page) {
        return CategoryRepository.getInstance().getItemList(page, 10);
    }

    public LiveData<List<BlockDiscoverItemRespone>> getNewUpdates() {
        return newUpdates;
    }

    public LiveData<List<BlockDiscoverItemRespone>> getUpdates() {
        return updates;
    }

    public LiveData<BaseException> getError() {
        return error;
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }
}
