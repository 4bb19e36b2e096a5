/*
 * Sends a create-conversation request for the dialog and reports the outcome. createConversation
 * checks connectivity first, and when offline it shows the network error and reports failure
 * without calling the repository. When online it shows progress, runs the repository call on the
 * io scheduler and delivers the result on the Android main thread. There progress is hidden and
 * the callback set through attachView gets either the new conversation or a failure.
 */
package com.jalverix.doubleexposure.ui.alert.inbox.newconversation;

import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.exception.NetworkChecker;
import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.network.response.NewConversationResponse;
import com.jalverix.doubleexposure.repository.InboxRepository;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;

public class NewConversationPresenter extends ListenerHolder<NewConversationCallback> {
    private NewConversationView view;
    private InboxRepository dataRepository;
    /**
     * Holds the subscription of each request started by createConversation.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public NewConversationPresenter(NewConversationView view) {
        this.dataRepository = InboxRepository.getInstance();
        this.view = view;
    }

    /**
     * Stores the callback via ListenerHolder so that getListener() returns it in each outcome
     * branch below.
     */
    public void attachView(NewConversationCallback callback) {
        super.setListener(callback);
    }

    public void createConversation(String title, String userId, String content) {
        if (!NetworkChecker.isConnected()) {
            view.showNetworkError();
            getListener().onCreateFailed();
            return;
        }
        view.showProgress();

        disposables.add(this.dataRepository.createConversation(title, userId, content)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<NewConversationResponse>() {
                    @Override
                    public void onFailure(BaseException e) {
                        view.hideProgress();
                        getListener().onCreateFailed();
                    }

                    @Override
                    public void onSuccess(NewConversationResponse data) {
                        // A successful response carrying null data is still reported to the
                        // callback as a failure.
                        if (data != null) {
                            getListener().onConversationCreated(data);
                        } else {
                            getListener().onCreateFailed();
                        }
                        view.hideProgress();
                    }
                }));
    }

    public interface NewConversationView {
        void hideProgress();

        void showProgress();

        void showNetworkError();
    }
}
