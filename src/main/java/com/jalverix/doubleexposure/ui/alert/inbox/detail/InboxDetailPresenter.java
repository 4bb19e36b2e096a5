/*
 * Drives the inbox conversation screen: it loads pages of messages, sends replies with or without
 * photo attachments, deletes messages, and archives or unarchives conversations. Each public
 * action first checks connectivity and reports to the attached InboxDetailView when offline.
 * Otherwise it starts an RxJava request on the io scheduler and delivers the outcome to the view
 * on the Android main thread. Every subscription goes into one CompositeDisposable, so
 * clearListener cancels all of them at once. attachView must be called before any action, because
 * each callback reads the view through getListener.
 */
package com.jalverix.doubleexposure.ui.alert.inbox.detail;

import android.content.Context;
import android.net.Uri;

import com.jalverix.doubleexposure.network.ApiClient;
import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.repository.InboxRepository;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.base.remote.response.BaseResponse;
import com.jalverix.doubleexposure.network.exception.NetworkChecker;
import com.jalverix.doubleexposure.network.response.InboxDetailResponse;
import com.jalverix.doubleexposure.network.response.MessageResponse;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;
import com.jalverix.doubleexposure.utils.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InboxDetailPresenter extends ListenerHolder<InboxDetailView> {
  /**
   * Once disposed by clearListener, this container immediately disposes anything added later, so
   * requests started after the view is cleared never run to completion.
   */
  private CompositeDisposable disposables = new CompositeDisposable();
  private InboxRepository repository = InboxRepository.getInstance();
  /**
   * Written by uploadAttachments from the reply that was just created, and read by the final step
   * of sendMessageWithAttachments. It is shared by all calls on this presenter.
   */
  int messageId;

  // -------------------------------------------------------------------------
  // Vòng đời
  // -------------------------------------------------------------------------
  @Override
  public void clearListener() {
    super.clearListener();
    // Cancels every request still in flight so none of their callbacks reach the view after this.
    disposables.dispose();
  }

  public void attachView(InboxDetailView view) {
    super.setListener(view);
  }

  // -------------------------------------------------------------------------
  // Các thao tác với tin nhắn
  // -------------------------------------------------------------------------
  public void deleteMessage(InboxDetailResponse.ItemsBean item) {
    if (!NetworkChecker.isConnected()) {
      getListener().showNoInternet();
      return;
    }
    // On success the item is reported as deleted whatever the response holds. Any error goes to
    // showItemError with the same item.
    disposables.add(repository.deleteMessage(item.getMessage_id())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe(o -> onItemUpdated(item, o),
            e -> onItemUpdateError(item, e))
    );
  }

  /**
   * Uses the repository's sendMessage call and reports through showReplySent or showSendError. In
   * contrast, sendMessage below uses replyMessage and reports through showMessageSent or
   * showSendFailure with the unsent text.
   */
  public void replyToMessage(long messageId, String content) {
    if (!NetworkChecker.isConnected()) {
      getListener().showNoInternet();
      return;
    }
    getListener().showLoading();
    disposables.add(repository.sendMessage(messageId, content)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(new BaseObserver<MessageResponse>() {
          @Override
          public void onSuccess(MessageResponse response) {
            getListener().hideLoading();
            // A null response is reported the same way as a failure.
            if (response != null) {
              getListener().showReplySent(response);
            } else {
              getListener().showSendError();
            }
          }

          @Override
          public void onFailure(BaseException exception) {
            getListener().hideLoading();
            getListener().showSendError();
          }
        }));
  }

  public void loadMessages(long messageId, int page) {
    // Unlike the other actions, loading is also hidden here, so the view does not keep showing
    // progress while offline.
    if (!NetworkChecker.isConnected()) {
      getListener().showNoInternet();
      getListener().hideLoading();
      return;
    }
    getListener().showLoading();
    // Pages are requested 20 items at a time. Page 1 replaces the shown detail through showDetail,
    // and any other page, for example page 2, goes to appendMessages.
    disposables.add(repository.getInboxDetail(messageId, page, 20)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map(itemsBeans -> itemsBeans)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(new BaseObserver<InboxDetailResponse>() {
          @Override
          public void onSuccess(InboxDetailResponse response) {
            getListener().hideLoading();
            // A null response only hides the loader and leaves the list as it was.
            if (response != null) {
              if (page == 1) {
                getListener().showDetail(response);
              } else {
                getListener().appendMessages(response);
              }
            }
          }

          @Override
          public void onFailure(BaseException exception) {
            // Nothing is shown to the user on failure; only the loader is hidden.
            exception.printStackTrace();
            getListener().hideLoading();
          }
        }));
  }

  /**
   * Returns the request without subscribing, so the caller picks schedulers and subscribes.
   * sendMessageWithAttachments uses it as its last step.
   */
  public Observable<MessageResponse> buildSendMessage(long conversationId, String content) {
    return repository.sendMessage(conversationId, content);
  }

  public void setItemStatus(final InboxDetailResponse.ItemsBean item, final int position, boolean isArchived) {
    if (!NetworkChecker.isConnected()) {
      getListener().showNoInternet();
      return;
    }
    // The two branches differ only in the repository call. Both report success only when
    // status_code equals the string "200", and treat any other code, a null response or an error
    // as a failure for that position.
    if (isArchived) {
      Single<BaseResponse<Object>> request = repository.archiveConversation(item.getMessage_id())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribeOn(io.reactivex.schedulers.Schedulers.io());
      io.reactivex.observers.DisposableSingleObserver<BaseResponse<Object>> observer = new io.reactivex.observers.DisposableSingleObserver<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
              if (response != null && response.getStatus_code().equals("200")) {
                getListener().showItemUpdated(position);
              } else {
                getListener().showItemStatusError(position, item);
              }
            }

            @Override
            public void onError(Throwable e) {
              getListener().showItemStatusError(position, item);
            }
          };
      // The observer itself is the Disposable, so it is added to the container after subscribing.
      request.subscribeWith(observer);
      disposables.add(observer);
    } else {
      Single<BaseResponse<Object>> request = repository.unarchiveConversation(item.getMessage_id())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribeOn(io.reactivex.schedulers.Schedulers.io());
      io.reactivex.observers.DisposableSingleObserver<BaseResponse<Object>> observer = new io.reactivex.observers.DisposableSingleObserver<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
              if (response != null && response.getStatus_code().equals("200")) {
                getListener().showItemUpdated(position);
              } else {
                getListener().showItemStatusError(position, item);
              }
            }

            @Override
            public void onError(Throwable e) {
              getListener().showItemStatusError(position, item);
            }
          };
      request.subscribeWith(observer);
      disposables.add(observer);
    }
  }

  public void sendMessage(long conversationId, String content) {
    if (!NetworkChecker.isConnected()) {
      getListener().showNoInternet();
      // The unsent text is handed back with a null exception, the same shape used below when the
      // server returns a null response.
      getListener().showSendFailure(content, null);
      return;
    }
    getListener().showLoading();
    disposables.add(repository.replyMessage(conversationId, content)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(new BaseObserver<MessageResponse>() {
          @Override
          public void onSuccess(MessageResponse response) {
            getListener().hideLoading();
            if (response != null) {
              getListener().showMessageSent(response);
            } else {
              getListener().showSendFailure(content, null);
            }
          }

          @Override
          public void onFailure(BaseException exception) {
            getListener().hideLoading();
            getListener().showSendFailure(content, exception);
          }
        }));
  }

  /**
   * Runs three steps in order: post the text reply, upload every photo tied to the new message,
   * then call buildSendMessage with the messageId recorded during the upload step. Only the last
   * step's response reaches onSuccess, and an error in any step ends the chain.
   */
  public void sendMessageWithAttachments(final Context context,
      final long conversationId,
      final String content,
      final List<String> photoPaths) {
    if (!NetworkChecker.isConnected()) {
      getListener().showNoInternet();
      getListener().showSendFailure(content, null);
      return;
    }
    getListener().showLoading();
    disposables.add(repository.replyMessage(conversationId, content)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .switchMap(messageResponse -> uploadAttachments(photoPaths, context, conversationId, messageResponse))
        .switchMap(new Function<Object, Observable<MessageResponse>>() {
          @Override
          public Observable<MessageResponse> apply(Object o) throws Exception {
            // Reads the messageId field rather than conversationId. That field is filled in by
            // uploadAttachments, which runs before this step because this switchMap only receives
            // what the upload step emits.
            return buildSendMessage(messageId, content);
          }
        })
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(new BaseObserver<MessageResponse>() {
          @Override
          public void onSuccess(MessageResponse response) {
            getListener().hideLoading();
            if (response != null) {
              getListener().showMessageSent(response);
            } else {
              getListener().showSendFailure(content, null);
            }
          }

          @Override
          public void onFailure(BaseException exception) {
            getListener().hideLoading();
            getListener().showSendFailure(content, exception);
          }
        }));
  }

  // -------------------------------------------------------------------------
  // Phương thức private
  // -------------------------------------------------------------------------
  private void onItemUpdated(InboxDetailResponse.ItemsBean item, Object o) throws Exception {
    getListener().showItemDeleted(item);
  }

  private void onItemUpdateError(InboxDetailResponse.ItemsBean item, Throwable e) throws Exception {
    e.printStackTrace();
    getListener().showItemError(item, e);
  }

  /**
   * Builds one upload request per photo path and combines them with zip, which emits once every
   * upload has emitted.
   */
  private ObservableSource<Object> uploadAttachments(List<String> photoPaths,
      Context context,
      long conversationId,
      MessageResponse messageResponse) throws Exception {
    // Stored on the presenter so the next step of the chain can read it.
    messageId = messageResponse.getConversation().getMessage_id();
    List observableList = new ArrayList<>();
    if (photoPaths != null) {
      for (String path : photoPaths) {
        // Each path is parsed as a Uri and resolved to a local file path through ImageLoader,
        // which also receives the Uri's last path segment.
        String realPath = ImageLoader.getFilePath(context, path, Uri.parse(path).getLastPathSegment());
        File file = new File(realPath);
        // Every file is sent with the image/jpg media type, whatever its actual format.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        // MultipartBody.Part is used to send also the actual filename
        MultipartBody.Part body =
            MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody requestCoId =
            RequestBody.create(MediaType.parse("text/plain"), String.valueOf(conversationId));
        RequestBody requestMessageId = RequestBody.create(MediaType.parse("text/plain"),
            String.valueOf(messageResponse.getConversation().getMessage_id()));
        // Each upload subscribes on its own new thread, so the uploads run concurrently rather
        // than one after another. The conversation and message ids are passed as plain strings.
        observableList.add(
            ApiClient.getAttachmentService().uploadAttachment(body, String.valueOf(conversationId),
                String.valueOf(messageResponse.getConversation().getMessage_id()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread()));
      }
    }

    return Observable.zip(observableList, new Function<Object[], Object>() {
      @Override
      public Object apply(Object[] objects) throws Exception {
        // The combined value is a constant marker that the next step ignores.
        return "Success";
      }
    });
  }
}
