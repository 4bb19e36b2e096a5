/*
 * Callbacks the inbox detail presenter uses to update the screen: loading state, message pages,
 * send results, and per-item results for status changes, deletion and errors. Callbacks carrying
 * request results arrive on the Android main thread.
 */
package com.jalverix.doubleexposure.ui.alert.inbox.detail;

import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.response.InboxDetailResponse;
import com.jalverix.doubleexposure.network.response.MessageResponse;
import com.jalverix.doubleexposure.ui.holder.Listener;

public interface InboxDetailView extends Listener {

  void showNoInternet();

  void showItemStatusError(int position, InboxDetailResponse.ItemsBean item);

  void showLoading();

  void hideLoading();

  void appendMessages(InboxDetailResponse response);

  void showDetail(InboxDetailResponse detail);

  void showSendError();

  void showReplySent(MessageResponse response);

  void showSendFailure(String pendingText, BaseException exception);

  void showMessageSent(MessageResponse response);

  void showItemUpdated(int position);

  void showItemDeleted(InboxDetailResponse.ItemsBean item);

  void showItemError(InboxDetailResponse.ItemsBean item, Throwable e);

}
