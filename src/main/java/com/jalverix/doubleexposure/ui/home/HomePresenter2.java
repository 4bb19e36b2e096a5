/*
 * Loads pages of thread listings for the home screen and passes the results, errors and load-end
 * signals to the attached HomeView2. loadThreads subscribes to the repository on an IO thread and
 * delivers to the listener on the main thread. Each subscription is added to one
 * CompositeDisposable, which clearListener disposes when the view detaches.
 */
package com.jalverix.doubleexposure.ui.home;

import com.jalverix.doubleexposure.repository.CategoryRepository;
import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Type;

public class HomePresenter2 extends ListenerHolder<HomeView2> {
    /**
     * Holds every in-flight thread request, so one dispose call cancels them all.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void clearListener() {
        super.clearListener();
        // A disposed CompositeDisposable disposes anything added later at once, so loadThreads
        // calls made after this deliver no callbacks.
        this.disposables.dispose();
    }

    /**
     * Loads a page of threads; the first page is cached.
     */
    public void loadThreads(final int page, final int pageSize) {
        // Only page 1 passes a cache key and true to BaseObserver. Every other page passes null
        // and false, so later pages are fetched without that cache setup.
        disposables.add(CategoryRepository.getInstance()
                .getThreadList(page, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<ListThreadResponse>(page == 1 ? "data_cache_trending" : null,
                        page == 1
                ) {
                    @Override
                    public Type getResultType() {
                        return ListThreadResponse.class;
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        e.printStackTrace();
                        // Forwards only the exception message to the view. The stack trace goes to
                        // the log.
                        getListener().onError(e.getMessage());

                    }

                    @Override
                    public void onCacheMiss() {
                        super.onCacheMiss();
                        // Ends the loading indicator when no cached data is found.
                        getListener().hideLoading();
                    }

                    @Override
                    public void onErrorFallback(ListThreadResponse responses) {
                        super.onErrorFallback(responses);
                    }

                    @Override
                    public void onSuccess(ListThreadResponse responses) {
                        // Hands the whole response to the view unchanged.
                        getListener().showThreads(responses);
                    }
                }));

    }
}
