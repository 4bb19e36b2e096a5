/*
 * Fetches a page of alerts and marks notified content as read. Each request runs on the RxJava io
 * scheduler, and its result is handled on the Android main thread. Alert pages, and failures from
 * either request, are published as Resource values through one LiveData, so an observer of
 * getAlerts also sees errors from marking content read. A successful mark posts an
 * UpdateNotifyCount event on the default EventBus instead. Both kinds of subscription share one
 * CompositeDisposable, which dispose() clears.
 */
package com.jalverix.doubleexposure.ui.alert;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalverix.doubleexposure.data.resource.Resource;
import com.jalverix.doubleexposure.repository.InboxRepository;
import com.jalverix.doubleexposure.repository.NotifyRepository;
import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.data.model.eventbus.UpdateNotifyCount;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.response.AlertResponse;
import com.jalverix.doubleexposure.network.response.DetailListPostResponse;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public final class AlertViewModel extends ViewModel {

    private final InboxRepository repository;
    private final MutableLiveData<Resource<AlertResponse>> alertsLiveData = new MutableLiveData<>();
    /**
     * Once disposed, a CompositeDisposable disposes any subscription added later at once, so calls
     * made after dispose() deliver nothing.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public AlertViewModel() {
        repository = InboxRepository.getInstance();
    }

    public void dispose() {
        disposables.dispose();
    }

    public LiveData<Resource<AlertResponse>> getAlerts() {
        return alertsLiveData;
    }

    /**
     * Each call starts its own request, and with overlapping calls the last to complete sets the
     * value.
     */
    public void loadAlerts(int page, int perPage) {
        disposables.add(repository.getAlerts(page, perPage)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(new BaseObserver<AlertResponse>() {
                @Override
                public void onFailure(@NonNull BaseException error) {
                    // setValue must run on the main thread, which the observeOn above ensures.
                    alertsLiveData.setValue(Resource.FACTORY.error(error));
                    error.printStackTrace();
                }

                @Override
                public void onSuccess(@NonNull @NotNull AlertResponse alert) {
                    alertsLiveData.setValue(Resource.FACTORY.success(alert));
                }
            }));
    }

    public void markContentRead(String contenType, long contentId) {
        disposables.add(NotifyRepository.getInstance().markNotified(contenType, contentId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(new BaseObserver<Object>() {
                @Override
                public void onFailure(@NonNull @NotNull BaseException error) {
                    alertsLiveData.setValue(Resource.FACTORY.error(error));
                    error.printStackTrace();
                }

                @Override
                public void onSuccess(@NonNull @NotNull Object alert) {
                    // The response body is not used; only the event is posted.
                    EventBus.getDefault().post(new UpdateNotifyCount());
                }
            }));
    }

    public interface PostListListener {
        void onPostLoaded(DetailListPostResponse response);

        void onLoadFinished();
    }
}
