package com.jalverix.doubleexposure.ui.alert.inbox;

import com.jalverix.doubleexposure.network.response.InboxResponse;
import com.jalverix.doubleexposure.ui.holder.Listener;

import java.util.List;

public interface InboxView extends Listener {

  void showConversations(List<InboxResponse.ItemsBean> items);

  void appendConversations(List<InboxResponse.ItemsBean> items);

  void showNetworkError();

  void showEmptyState();

  void hideLoadMore();

  void showLoadMore();

  void hideShimmer();

  void showRetryState();

  void showShimmer();

}
