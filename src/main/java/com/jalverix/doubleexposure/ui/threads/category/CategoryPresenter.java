/*
 * Fetches the category list for a CategoryView and reports each stage of the request to it.
 * loadCategories checks for a listener and connectivity, shows loading, then runs the repository
 * call on the io scheduler and delivers the result on the main thread. The subscription is kept in
 * a composite that clearListener disposes when it detaches the view.
 */
package com.jalverix.doubleexposure.ui.threads.category;

import com.google.gson.reflect.TypeToken;
import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.repository.CategoryRepository;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.exception.NetworkChecker;
import com.jalverix.doubleexposure.network.response.CategoryThread;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;

import java.lang.reflect.Type;
import java.util.List;

public class CategoryPresenter extends ListenerHolder<CategoryView> {
    /**
     * Once disposed it cannot be reused: RxJava disposes anything added afterward immediately, so
     * after clearListener this presenter starts no further requests.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void clearListener() {
        super.clearListener();
        disposables.dispose();
    }

    public void loadCategories() {
        if (getListener() == null) {
            return;
        }

        // When offline, the view gets only the network error; loading was never shown, so there is
        // nothing to hide.
        if(!NetworkChecker.isConnected()) {
            getListener().showNetworkError();
            return;
        }

        getListener().showLoading();
        disposables.add(CategoryRepository.getInstance()
                .getCategoryThreads()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<List<CategoryThread>>("getCategories") {

                    @Override
                    public Type getResultType() {
                        // An anonymous TypeToken subclass keeps the element type, which List.class
                        // alone would lose, so the result can be built as a list of
                        // CategoryThread.
                        return new TypeToken<List<CategoryThread>>() {}.getType();
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        getListener().hideLoading();
                        getListener().onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<CategoryThread> data) {
                        // A null list is shown as empty, but an empty non-null list still goes to
                        // showCategories.
                        if (data != null) {
                            getListener().showCategories(data);
                        } else {
                            getListener().showEmpty();
                        }

                        // On success loading is hidden after the content is shown, while on
                        // failure it is hidden before the error.
                        getListener().hideLoading();
                    }
                }));
    }
}
