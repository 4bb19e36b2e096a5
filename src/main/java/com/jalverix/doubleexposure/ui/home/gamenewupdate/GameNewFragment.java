/*
 * Shows a list of discover items, paged by swipe-to-refresh and endless scrolling, with the data
 * coming from NewUpdateViewModel through LiveData. onCreateView binds the views, then
 * onViewCreated gets the view model, sets up the list, and observes three streams: first pages,
 * which replace the list; further pages, which are appended; and errors. Calling refresh resets
 * the scroll listener and asks for page 1, while scrolling near the end asks for later pages. The
 * fragment's View methods switch between the spinners, the empty text and the list.
 */
package com.jalverix.doubleexposure.ui.home.gamenewupdate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.response.BlockDiscoverItemRespone;
import com.jalverix.doubleexposure.ui.home.feature.FeatureView;
import com.jalverix.doubleexposure.ui.home.feature.adapter.FeatureAdapter;
import com.jalverix.doubleexposure.ui.home.gamenewupdate.viewmodel.NewUpdateViewModel;
import com.jalverix.doubleexposure.utils.EndlessScrollListener;

import java.util.List;

public class GameNewFragment extends Fragment implements FeatureView {
    @BindView(R.id.swipeDiscover)
    SwipeRefreshLayout swipeDiscover;
    @BindView(R.id.rcvDiscover)
    RecyclerView rcvDiscover;
    @BindView(R.id.loadmoreDiscover)
    LinearLayout loadmoreDiscover;
    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;
    @BindView(R.id.textView50)
    TextView textView50;
    @BindView(R.id.tvNoDataDiscover)
    TextView tvNoDataDiscover;
    private FeatureAdapter featureAdapter;
    private EndlessScrollListener scrollListener;
    private boolean dataLoaded = false;
    private NewUpdateViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Must run after viewModel is assigned, because both listeners call into it. The adapter is
     * kept in a field and created only once per fragment instance, so a recreated view reuses the
     * same adapter.
     */
    void setupRecyclerView() {
        if (featureAdapter == null) {
            featureAdapter = new FeatureAdapter();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rcvDiscover.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setInitialPrefetchItemCount(10); // Prefetch items
        rcvDiscover.setItemViewCacheSize(15); // Cache more views
        rcvDiscover.setAdapter(featureAdapter);

        // Set up Swipe-to-Refresh
        swipeDiscover.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GameNewFragment.this.refresh();
            }
        });

        // Set up Endless Scroll
        scrollListener = new EndlessScrollListener(rcvDiscover.getLayoutManager(), 10) {
            @Override
            public void onLoadMore(int page) {
                // Shows the footer first. A page result or an error later hides it again through
                // hideLoading.
                showLoadMore();

                viewModel.loadPage(page);
            }
        };
    }

    /**
     * dataLoaded is set by either data observer, so page 1 is requested only once for each
     * fragment instance. It is a plain field and is not saved in the Bundle.
     */
    public void loadIfNeeded() {
        if (!dataLoaded) {
            refresh();
        }
    }

    public void refresh() {
        // Any exception from reset or loadPage is printed and swallowed, so the refresh spinner is
        // not turned off on that path.
        try {
            if (scrollListener != null) scrollListener.reset();

            viewModel.loadPage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The view model outlives a configuration change, so its subscriptions are disposed only
        // when the fragment is really going away.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            viewModel.getDisposables().dispose();
        }
    }

    @Override
    public void hideLoading() {
        if (swipeDiscover != null) {
            // Clears both indicators, because a result or an error may end either a refresh or a
            // load-more.
            loadmoreDiscover.setVisibility(View.GONE);
            swipeDiscover.setRefreshing(false);
        }
    }

    @Override
    public void showRefreshing() {
        if (swipeDiscover != null) {
            swipeDiscover.setRefreshing(true);
        }
    }

    @Override
    public void showNetworkError() {
        Toast.makeText(getContext(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmpty() {
        if (loadmoreDiscover != null) {
            tvNoDataDiscover.setVisibility(View.VISIBLE);
            rcvDiscover.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFirstPage(
            List<BlockDiscoverItemRespone>

                    items) {
        if (rcvDiscover != null) {
            tvNoDataDiscover.setVisibility(View.GONE);
            rcvDiscover.setVisibility(View.VISIBLE);
            featureAdapter.setItems(items);
            // Removing the listener before adding it keeps it registered once, even though every
            // refresh delivers a new first page. Without this, onLoadMore would fire once per
            // extra registration.
            rcvDiscover.removeOnScrollListener(scrollListener);
            rcvDiscover.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void appendPage(List<BlockDiscoverItemRespone> items) {
        if (rcvDiscover != null) {
            featureAdapter.addItems(items);
        }
    }

    @Override
    public void showLoadMore() {
        if (loadmoreDiscover != null)
            loadmoreDiscover.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String e) {
        if (rcvDiscover != null)
            Toast.makeText(getContext(), "" + e, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(this).get(NewUpdateViewModel.class);

        setupRecyclerView();

        viewModel.getNewUpdates().observe(getViewLifecycleOwner(), this::onDataLoaded);

        // Observe further pages; the page kept from before this view was made is not appended again
        List<BlockDiscoverItemRespone> keptPage = viewModel.getUpdates().getValue();
        // The check compares references. LiveData hands a new observer its stored list straight
        // away, and that same list object is skipped here, while any list posted afterwards is a
        // different object and gets appended.
        viewModel.getUpdates().observe(getViewLifecycleOwner(), items -> {
            if (items != keptPage) onMoreDataLoaded(items);
        });

        // Observe errors
        viewModel.getError().observe(getViewLifecycleOwner(), this::handleError);

        // The spinner stays on until an observer calls hideLoading on data or on an error. No
        // request is started here.
        showRefreshing();
    }

    private void onDataLoaded(List<BlockDiscoverItemRespone> items) {
        hideLoading();
        dataLoaded = true;
        showFirstPage(items);
    }

    private void onMoreDataLoaded(List<BlockDiscoverItemRespone> items) {
        hideLoading();
        dataLoaded = true;
        appendPage(items);

    }

    private void handleError(BaseException error) {
        hideLoading();
        onError(error.getMessage());
    }
}
