package com.jalverix.doubleexposure.ui.alert.inbox;

import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.repository.InboxRepository;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.exception.NetworkChecker;
import com.jalverix.doubleexposure.network.response.InboxResponse;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InboxPresenter extends ListenerHolder<InboxView> {

  private InboxRepository repository;
  private CompositeDisposable disposables = new CompositeDisposable();

  public InboxPresenter() {
    this.repository = InboxRepository.getInstance();
  }

  @Override
  public void clearListener() {
    super.clearListener();
    disposables.dispose();
  }

  public void attach(InboxView view) {
    super.setListener(view);
  }

  public void loadInbox() {

    if (!NetworkChecker.isConnected()) {
      getListener().showNetworkError();
      getListener().showRetryState();
      return;
    }

    getListener().showShimmer();
    disposables.add(repository
            .getInbox(20, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new BaseObserver<InboxResponse>() {
              @Override
              public void onFailure(BaseException e) {
                getListener().hideShimmer();
                getListener().showRetryState();
              }

              @Override
              public void onSuccess(InboxResponse inboxResponse) {
                if (inboxResponse != null && inboxResponse.getItems() != null) {
                  getListener().showConversations(inboxResponse.getItems());
                } else {
                  getListener().showEmptyState();
                }
                getListener().hideShimmer();
              }
            }));
  }

  public void loadMore(final int page) {
    getListener().showLoadMore();
    disposables.add(repository
            .getInbox(20, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new BaseObserver<InboxResponse>() {
              @Override
              public void onFailure(BaseException e) {
                getListener().hideShimmer();
                getListener().showRetryState();
              }

              @Override
              public void onSuccess(InboxResponse inboxResponse) {

                if (inboxResponse != null && inboxResponse.getItems() != null) {
      getListener().appendConversations(inboxResponse.getItems());
                }
                getListener().hideLoadMore();
              }
            }));
  }
}
