/*
 * Two-tab notification screen: tab 0 shows alerts from AlertViewModel in a paged, pull-to-refresh
 * list, and tab 1 hosts an InboxFragment added on first visit. The endless scroll listener and
 * refresh both write the page field before calling loadAlerts. showAlerts reads that field to
 * replace the list on page 1 or append otherwise. Tapping an alert marks it read, then opens the
 * screen its content type calls for. Tab titles show unread counts parsed from stored preferences.
 */
package com.jalverix.doubleexposure.ui.alert;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.AlertData;
import com.jalverix.doubleexposure.data.model.NotifyUnread;
import com.jalverix.doubleexposure.data.resource.Resource;
import com.jalverix.doubleexposure.data.resource.Status2;
import com.jalverix.doubleexposure.network.response.AlertResponse;
import com.jalverix.doubleexposure.ui.alert.inbox.InboxFragment;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.ui.detail.viewmorereply.ViewMoreReplyActivity;
import com.jalverix.doubleexposure.ui.detailpost.DetailPostActivity;
import com.jalverix.doubleexposure.ui.profile.ViewProfileActivity;
import com.jalverix.doubleexposure.utils.AppPreferences;
import com.jalverix.doubleexposure.utils.EndlessScrollListener;
import com.jalverix.doubleexposure.utils.GsonHelper;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends Fragment implements AlertAdapter.AlertListener {

  TabLayout tlAlert;
  SwipeRefreshLayout swipeAlert;
  RecyclerView rcvAlert;
  TextView tvNodata;
  FrameLayout frameInbox;

  private AlertViewModel viewModel;
  private AlertAdapter adapter;
  private EndlessScrollListener scrollListener;
  private int page = 1;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_notification, container, false);
    tlAlert = view.findViewById(R.id.tlAlert);
    swipeAlert = view.findViewById(R.id.swipeAlert);
    rcvAlert = view.findViewById(R.id.rcvAlert);
    tvNodata = view.findViewById(R.id.tvNodata);
    frameInbox = view.findViewById(R.id.frameInbox);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Both tabs must exist before updateTabTitles, which sets text on positions 0 and 1.
    tlAlert.addTab(tlAlert.newTab());
    tlAlert.addTab(tlAlert.newTab());
    updateTabTitles();
    tlAlert.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        showPage(tab.getPosition());
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });

    adapter = new AlertAdapter(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    rcvAlert.setLayoutManager(layoutManager);
    rcvAlert.setAdapter(adapter);
    // viewModel is only read when this callback fires, which is after it is assigned below. The
    // next page number is stored first, so its result is appended.
    scrollListener = new EndlessScrollListener(layoutManager, 20) {
      @Override
      public void onLoadMore(int currentPage) {
        page = currentPage;
        viewModel.loadAlerts(page, 20);
      }
    };
    rcvAlert.addOnScrollListener(scrollListener);
    swipeAlert.setOnRefreshListener(this::refresh);

    // The observer is attached before the first load so that result reaches showAlerts, which also
    // stops the spinner started here.
    viewModel = new ViewModelProvider(this).get(AlertViewModel.class);
    viewModel.getAlerts().observe(getViewLifecycleOwner(), this::showAlerts);
    swipeAlert.setRefreshing(true);
    viewModel.loadAlerts(page, 20);
  }

  /**
   * Setting page 1 makes the next result replace the list; the scroll listener is reset so its
   * page count starts over.
   */
  private void refresh() {
    page = 1;
    scrollListener.reset();
    viewModel.loadAlerts(page, 20);
  }

  private void showAlerts(Resource<AlertResponse> resource) {
    // The spinner stops on every result, but a failed one leaves the list untouched. A null alert
    // list counts as empty: if a refresh returns none, setAlerts gets an empty list, the count
    // drops to 0 and the no-data text shows.
    swipeAlert.setRefreshing(false);
    if (resource.getStatus() == Status2.SUCCESS && resource.getData() != null) {
      List<AlertData> alerts = resource.getData().getAlertList() != null ? resource.getData().getAlertList() : new ArrayList<>();
      if (page == 1) {
        adapter.setAlerts(alerts);
      } else {
        adapter.addAlerts(alerts);
      }
    }
    tvNodata.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
  }

  /**
   * Position 0 shows alerts and position 1 the inbox. The inbox fragment is looked up by tag so it
   * is added only once, and commitAllowingStateLoss lets the add go through even after state is
   * saved.
   */
  private void showPage(int position) {
    swipeAlert.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    tvNodata.setVisibility(position == 0 && adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    frameInbox.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    if (position == 1 && getChildFragmentManager().findFragmentByTag("InboxFragment") == null) {
      getChildFragmentManager().beginTransaction().add(R.id.frameInbox, new InboxFragment(), "InboxFragment").commitAllowingStateLoss();
    }
  }

  public void updateTabTitles() {
    // tlAlert is only set in onCreateView, so calls made before the view exists return here. When
    // the stored data parses to null, both counts are 0.
    if (tlAlert == null) {
      return;
    }
    NotifyUnread unread = GsonHelper.createGson().fromJson(AppPreferences.getInstance().getString("notify_unread"), NotifyUnread.class);
    tlAlert.getTabAt(0).setText(tabTitle(R.string.tab_alert, unread == null ? 0 : unread.getAlertsUnread()));
    tlAlert.getTabAt(1).setText(tabTitle(R.string.tab_inbox, unread == null ? 0 : unread.getConversationsUnread()));
  }

  private String tabTitle(int title, int count) {
    // A count of 3 gives the title followed by " (3)"; a count of zero or less gives the bare
    // title.
    return count > 0 ? getString(title) + " (" + count + ")" : getString(title);
  }

  private void markRead(AlertData item) {
    // Only unread items change: the flag is cleared and the list redrawn before the server call,
    // so tapping the same alert again sends nothing.
    if (item.getNotificationIsUnread()) {
      item.setNotificationIsUnread(false);
      adapter.notifyDataSetChanged();
      viewModel.markContentRead(item.getContentType(), item.getContentId());
    }
  }

  @Override
  public void onProfileClicked(AlertData item) {
    markRead(item);
    ViewProfileActivity.launch(getContext(), String.valueOf(item.getCreatorUserId()));
  }

  @Override
  public void onPostClicked(AlertData item) {
    markRead(item);
    openContent(item);
  }

  @Override
  public void onCommentClicked(AlertData item) {
    markRead(item);
    openContent(item);
  }

  private void openContent(AlertData item) {
    // A null content type throws NullPointerException in this string switch. Posts whose action is
    // forumwatch_insert open their thread, and other posts open the post itself. Conversation
    // messages select tab 1, which runs showPage through the tab listener. Unknown types open the
    // creator's profile.
    switch (item.getContentType()) {
      case "post":
        if ("forumwatch_insert".equals(item.getContentAction())) {
          DetailItemActivity.start(getContext(), String.valueOf(item.getThreadId()));
        } else {
          Intent intent = new Intent(getContext(), DetailPostActivity.class);
          intent.putExtra("post_id", item.getContentId());
          intent.putExtra("thread_id", item.getThreadId());
          intent.putExtra("thread_name", item.getThreadName());
          startActivity(intent);
        }
        break;
      case "thread":
        DetailItemActivity.start(getContext(), String.valueOf(item.getContentId()));
        break;
      case "conversation_message":
        tlAlert.getTabAt(1).select();
        break;
      case "profile_post_comment":
        Intent intent = new Intent(getContext(), ViewMoreReplyActivity.class);
        intent.putExtra("data", item.getContentId());
        startActivity(intent);
        break;
      default:
        ViewProfileActivity.launch(getContext(), String.valueOf(item.getCreatorUserId()));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // viewModel is still null if the view was never created.
    if (viewModel != null) {
      viewModel.dispose();
    }
  }
}
