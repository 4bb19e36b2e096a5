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

import org.greenrobot.eventbus.c;
import org.jetbrains.annotations.NotNull;

public final class AlertViewModel extends ViewModel {

    private final InboxRepository repository;
    private final MutableLiveData<Resource<AlertResponse>> alertsLiveData = new MutableLiveData<>();
    private final h.a.y.a disposables = new h.a.y.a();

    public AlertViewModel() {
        repository = InboxRepository.getInstance();
    }

    public void dispose() {
        disposables.dispose();
    }

    public LiveData<Resource<AlertResponse>> getAlerts() {
        return alertsLiveData;
    }

    public void loadAlerts(int page, int perPage) {
        disposables.b(repository.getAlerts(page, perPage)
            .subscribeOn(h.a.e0.a.b())
            .observeOn(h.a.x.b.a.a())
            .subscribeWith(new BaseObserver<AlertResponse>() {
                @Override
                public void onFailure(@NonNull BaseException error) {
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
        disposables.b(NotifyRepository.getInstance().markNotified(contenType, contentId)
            .subscribeOn(h.a.e0.a.b())
            .observeOn(h.a.x.b.a.a())
            .subscribeWith(new BaseObserver<Object>() {
                @Override
                public void onFailure(@NonNull @NotNull BaseException error) {
                    alertsLiveData.setValue(Resource.FACTORY.error(error));
                    error.printStackTrace();
                }

                @Override
                public void onSuccess(@NonNull @NotNull Object alert) {
                    c.c().l(new UpdateNotifyCount());
                }
            }));
    }

    public interface PostListListener {
        void onPostLoaded(DetailListPostResponse response);

        void onLoadFinished();
    }
}
