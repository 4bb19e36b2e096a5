/*
 * Loads one page of the thread feed for a NewThreadsView, running the request on the io scheduler
 * and delivering results on the main thread. Results from success and from the fallback both go to
 * showNewThreads, and failures go to onError. The subscription lives in a composite that
 * clearListener disposes along with the view reference.
 */
package com.jalverix.doubleexposure.ui.threads.presenter;

import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.repository.CategoryRepository;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;
import com.jalverix.doubleexposure.ui.threads.view.NewThreadsView;

import java.lang.reflect.Type;

public class NewThreadsPresenter extends ListenerHolder<NewThreadsView> {
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void clearListener() {
        super.clearListener();
        disposables.dispose();
    }

    /**
     * For page 1 the observer gets the key "cache_list_game_new" and true; for page 2 or later it
     * gets null and false.
     */
    public void loadThreads(int page, int limit) {
        // Only the first page is cached
        disposables.add(CategoryRepository.getInstance()
                .getThreadFeed(page, limit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<ListThreadResponse>(page == 1 ? "cache_list_game_new" : null, page == 1) {

                    @Override
                    public Type getResultType() {
                        // A plain class is enough here because the result type is not generic.
                        return ListThreadResponse.class;
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        e.printStackTrace();
                        getListener().onError();
                    }

                    // The base fallback handling runs first, then the data is shown exactly like a
                    // fresh result, so the view cannot tell the two apart.
                    @Override
                    public void onErrorFallback(ListThreadResponse data) {
                        super.onErrorFallback(data);
                        getListener().showNewThreads(data);
                    }

                    @Override
                    public void onSuccess(ListThreadResponse data) {
                        getListener().showNewThreads(data);
                    }
                }));
    }
}
