/*
 * Shows a paged list of threads from NewThreadsPresenter in a RecyclerView, with pull-to-refresh
 * and load-more on scroll. The presenter lives from onCreate to onDestroy, while the ButterKnife
 * bindings follow the view from onCreateView to onDestroyView. onViewCreated wires the adapter and
 * both listeners, shows skeleton rows and requests page 1 of 20 items. The shared page field links
 * each request to its response: showNewThreads replaces the list when page is 1 and appends
 * otherwise.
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

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.ui.home.adapter.LastPostItemAdapter;
import com.jalverix.doubleexposure.ui.threads.presenter.NewThreadsPresenter;
import com.jalverix.doubleexposure.ui.threads.view.NewThreadsView;
import com.jalverix.doubleexposure.utils.EndlessScrollListener;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

public class NewsThreadFragment extends Fragment implements NewThreadsView {

    @BindView(R.id.rvListNewPost)
    RecyclerView rvListNewPost;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.progresLoadmore)
    View progresLoadmore;

    LastPostItemAdapter adapter;
    EndlessScrollListener scrollListener;
    /**
     * Page most recently requested: refresh sets it to 1, load-more increments it, and
     * showNewThreads reads it to choose between replacing and appending.
     */
    int page = 1;
    Unbinder unbinder;
    /**
     * Skeleton placeholder laid over the list, hidden once a first page is shown.
     */
    private RecyclerViewSkeletonScreen loadMoreAdapter;


    NewThreadsPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created per fragment instance rather than per view, so it survives view recreation and
        // stays attached until onDestroy.
        presenter = new NewThreadsPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_posts, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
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
        rvListNewPost.setLayoutManager(new LinearLayoutManager(getContext()));
        rvListNewPost.setAdapter(adapter);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the request makes its response count as a first page, so
                // it replaces the items instead of appending.
                NewsThreadFragment.this.page = 1;
                presenter.loadThreads(page, 20);
                if (NewsThreadFragment.this.scrollListener != null) {
                    NewsThreadFragment.this.scrollListener.reset();
                }
            }
        });
        // The 20 here matches the page size passed to loadThreads.
        scrollListener = new EndlessScrollListener(rvListNewPost.getLayoutManager(), 20) {
            @Override
            public void onLoadMore(int page) {
                // The listener's page argument is not used; the fragment's own counter advances,
                // e.g. from 1 to 2, so page 2 of 20 is requested and its response is appended.
                NewsThreadFragment.this.page++;
                presenter.loadThreads(NewsThreadFragment.this.page, 20);
                progresLoadmore.setVisibility(View.VISIBLE);
            }
        };
        rvListNewPost.addOnScrollListener(scrollListener);

        // placeholder rows shown until the first page arrives
        RecyclerViewSkeletonScreen.Builder loadingBuilder = com.ethanhua.skeleton.Skeleton.bind(rvListNewPost);
        // The skeleton shows rows from item_last_post_loading instead of the adapter's rows until
        // hide is called.
        loadingBuilder.adapter(adapter);
        loadingBuilder.load(R.layout.item_last_post_loading);
        loadMoreAdapter = loadingBuilder.show();
        page = 1;
        presenter.loadThreads(page, 20);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String tag = "setUserVisibleHint:" + getClass().getName() + "/" + isVisibleToUser;
    }

    @Override
    public void showNewThreads(ListThreadResponse response) {
        try {
            // The presenter stays attached after onDestroyView, so a response can arrive when the
            // refresh layout is no longer bound.
            if (swRefresh != null) {
                swRefresh.setRefreshing(false);
            }

            progresLoadmore.setVisibility(View.GONE);
            // Page 1 means an initial load or a refresh: hide the skeleton, reset the adapter
            // state to 0 and replace all items; any other page is appended.
            if (page == 1) {
                if (loadMoreAdapter != null) {
                    loadMoreAdapter.hide();
                }
                adapter.setState(0);
                adapter.setItems(adapter.convertThreads(response.getThreads()));
            } else {
                adapter.addItems(adapter.convertThreads(response.getThreads()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onError() {
    }

}
