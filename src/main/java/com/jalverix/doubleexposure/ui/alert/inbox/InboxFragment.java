package com.jalverix.doubleexposure.ui.alert.inbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.network.response.InboxResponse;
import com.jalverix.doubleexposure.ui.alert.inbox.adapter.InboxAdapter;
import com.jalverix.doubleexposure.ui.alert.inbox.detail.InboxDetailActivity;
import com.jalverix.doubleexposure.utils.EndlessScrollListener;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.List;

public class InboxFragment extends Fragment implements InboxView {

  public static String EXTRA_CREATOR = "data_creator";
  public static String EXTRA_CONVERSATION_ID = "data_id";
  public static String EXTRA_MESSAGE = "data_message";
  public static String EXTRA_POSITION = "data_position";


  @BindView(R.id.swipeInbox)
  SwipeRefreshLayout swipeInbox;
  @BindView(R.id.rcvInbox)
  RecyclerView rcvInbox;
  @BindView(R.id.progresLoadmore)
  LinearLayout progresLoadmore;
  @BindView(R.id.progressBar3)
  ProgressBar progressBar3;
  @BindView(R.id.textView50)
  TextView textView50;
  @BindView(R.id.shimmerInbox)
  ShimmerLayout shimmerInbox;
  @BindView(R.id.tvNodata)
  TextView tvNodata;
  @BindView(R.id.btnTryAgainInbox)
  TextView btnTryAgainInbox;

  InboxAdapter adapter;
  Unbinder unbinder;
  InboxPresenter presenter = new InboxPresenter();


  private void setupViews() {
    adapter = new InboxAdapter();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    rcvInbox.setLayoutManager(layoutManager);
    rcvInbox.setAdapter(adapter);

    swipeInbox.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        adapter.clearItems();
        presenter.loadInbox();
      }
    });

    EndlessScrollListener scrollListener = new EndlessScrollListener(layoutManager, 10) {
      @Override
      public void onLoadMore(int page) {
        presenter.loadMore(page);
      }
    };
    rcvInbox.addOnScrollListener(scrollListener);
    adapter.setOnConversationClickListener(new InboxAdapter.OnConversationClickListener() {
      @Override
      public void onConversationClick(int position, InboxResponse.ItemsBean model, String userName) {
        if (model.isConversation_has_new_message()) {
          adapter.setItemUnread(position, false);
        }

        Intent intent = new Intent(getContext(), InboxDetailActivity.class);
        intent.putExtra(EXTRA_CONVERSATION_ID, model.getConversation_id());
        intent.putExtra(EXTRA_CREATOR, userName);
        startActivity(intent);
      }
    });

  }

  private void onTryAgainClick(View view) {
    retry();
  }

  @Override
  public void showConversations(List<InboxResponse.ItemsBean> items) {
    if (rcvInbox != null) {
      tvNodata.setVisibility(View.GONE);
      if (swipeInbox.isRefreshing()) {
        swipeInbox.setRefreshing(false);
      }
      rcvInbox.setVisibility(View.VISIBLE);
      adapter.setItems(items);
      btnTryAgainInbox.setVisibility(View.GONE);
    }
  }

  void retry() {
    // Retrying message, let hide retry text and start loading message
    btnTryAgainInbox.setVisibility(View.GONE);
    presenter.loadInbox();
  }

  @Override
  public void appendConversations(List<InboxResponse.ItemsBean> items) {
    adapter.appendItems(items);
  }

  @Override
  public void showNetworkError() {
    if (progresLoadmore != null) {
      Toast.makeText(getContext(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void showEmptyState() {
    if (tvNodata != null) {
      hideLoadMore();
      hideShimmer();
      rcvInbox.setVisibility(View.GONE);
      if (swipeInbox.isRefreshing()) {
        swipeInbox.setRefreshing(false);
      }
      tvNodata.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void hideLoadMore() {
    if (progresLoadmore != null) {
      progresLoadmore.setVisibility(View.GONE);
    }
  }

  @Override
  public void showLoadMore() {
    if (shimmerInbox != null) {
      tvNodata.setVisibility(View.GONE);
      progresLoadmore.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_inbox, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    presenter.clearListener();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    presenter.attach(this);
    presenter.loadInbox();//first Load no Paging
    setupViews();
    btnTryAgainInbox.setOnClickListener(this::onTryAgainClick);
  }

  @Override
  public void hideShimmer() {
    if (shimmerInbox != null) {
      shimmerInbox.stopShimmerAnimation();
      shimmerInbox.setVisibility(View.GONE);
    }
  }

  @Override
  public void showRetryState() {
    if (tvNodata != null) {
      hideShimmer();
      showEmptyState();
      btnTryAgainInbox.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showShimmer() {
    if (shimmerInbox != null) {
      shimmerInbox.startShimmerAnimation();
      shimmerInbox.setVisibility(View.VISIBLE);
    }
  }

}
