/*
 * Shows a paged list of updated threads from UpdatedThreadsPresenter in a RecyclerView, with
 * pull-to-refresh and load-more. The presenter spans onCreate to onDestroy, and the ButterKnife
 * bindings span onCreateView to onDestroyView. onViewCreated sets up the list, shows skeleton rows
 * and requests page 1 of 20 items. showUpdatedThreads installs the scroll listener only once a
 * first page has arrived. The page field decides whether a response replaces or extends the list,
 * and onError shows an error dialog.
 */
package com.jalverix.doubleexposure.ui.threads.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.ui.home.adapter.LastPostItemAdapter;
import com.jalverix.doubleexposure.ui.threads.presenter.UpdatedThreadsPresenter;
import com.jalverix.doubleexposure.ui.threads.view.UpdatedThreadsView;
import com.jalverix.doubleexposure.utils.EndlessScrollListener;
import com.jalverix.doubleexposure.widget.dialog.DialogHelper;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

public class WhatNewFragment extends Fragment implements UpdatedThreadsView {

    @BindView(R.id.rvListWhatNew)
    RecyclerView rvListWhatNew;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.progresLoadmore)
    View progresLoadmore;

    Unbinder unbinder;

    LastPostItemAdapter adapter;
    EndlessScrollListener scrollListener;
    /**
     * Page most recently requested; showUpdatedThreads reads it to choose between replacing and
     * appending.
     */
    int page = 1;

    private RecyclerViewSkeletonScreen loadMoreAdapter;


    UpdatedThreadsPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter outlives the view and stays attached until onDestroy.
        presenter = new UpdatedThreadsPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_what_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new LastPostItemAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Up to 15 item views that scroll off screen are kept ready for reuse without being
        // rebound.
        rvListWhatNew.setItemViewCacheSize(15);
        layoutManager.setInitialPrefetchItemCount(15);
        rvListWhatNew.setLayoutManager(layoutManager);
        rvListWhatNew.setAdapter(adapter);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The scroll listener is reset before page returns to 1; until the first page has
                // been shown it is still null, hence the check.
                if (scrollListener != null) {
                    scrollListener.reset();
                }
                page = 1;
                presenter.loadThreads(page, 20);
            }
        });
        // placeholder rows shown until the first page arrives
        RecyclerViewSkeletonScreen.Builder loadingBuilder = com.ethanhua.skeleton.Skeleton.bind(rvListWhatNew);
        // Skeleton rows from item_last_post_loading cover the list until the first page is shown.
        loadingBuilder.adapter(adapter);
        loadingBuilder.load(R.layout.item_last_post_loading);
        loadMoreAdapter = loadingBuilder.show();
        page = 1;
        // Requests the first page of 20; no scroll listener exists yet, so load-more cannot fire
        // before this page arrives.
        presenter.loadThreads(1, 20);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String tag = "setUserVisibleHint:" + getClass().getName() + "/" + isVisibleToUser;
    }

    @Override
    public void showUpdatedThreads(ListThreadResponse response) {
        try {
            swRefresh.setRefreshing(false);

            progresLoadmore.setVisibility(View.GONE);
            // Page 1 comes from the initial load or a refresh: hide the skeleton, reset the
            // adapter state to 0, replace the items and install a fresh scroll listener.
            if (page == 1) {
                if (loadMoreAdapter != null) {
                    loadMoreAdapter.hide();
                }
                adapter.setState(0);
                adapter.setItems(adapter.convertThreads(response.getThreads()));
                // The previous listener is removed first so only one listener triggers load-more;
                // after a refresh, the one built for the earlier list is dropped.
                if (scrollListener != null) {
                    rvListWhatNew.removeOnScrollListener(scrollListener);
                }
                scrollListener = new EndlessScrollListener(rvListWhatNew.getLayoutManager(), 20) {
                    @Override
                    public void onLoadMore(int page) {
                        // This advances the fragment's own counter, not the listener's page
                        // argument: from 1 the next request is page 2 of 20, and its response
                        // takes the append branch.
                        WhatNewFragment.this.page++;
                        presenter.loadThreads(WhatNewFragment.this.page, 20);
                        progresLoadmore.setVisibility(View.VISIBLE);
                    }
                };
                rvListWhatNew.addOnScrollListener(scrollListener);
            } else {
                adapter.addItems(adapter.convertThreads(response.getThreads()));
            }
        } catch (Exception e) {
            // Exceptions while rendering are printed and swallowed, so the presenter callback does
            // not throw.
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {
        // Any load failure the presenter reports shows the shared error dialog, and this method
        // leaves the list and page unchanged.
        DialogHelper.showErrorDialog(getContext());
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
