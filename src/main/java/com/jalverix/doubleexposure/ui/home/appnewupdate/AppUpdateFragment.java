/*
 * Shows a paged, pull-to-refresh list of update items that a view model fetches. onViewCreated
 * gets the view model, sets up the RecyclerView through setupViews, and observes three LiveData
 * streams. First-page results replace the adapter contents, further pages are appended, and errors
 * stop the spinners and show a toast. Page 1 is requested by loadData, from a swipe or from
 * loadDataIfNeeded, and later pages by the endless-scroll listener. The dataLoaded flag lets
 * loadDataIfNeeded skip the request once any page has arrived.
 */
package com.jalverix.doubleexposure.ui.home.appnewupdate;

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
import com.jalverix.doubleexposure.ui.home.appnewupdate.viewmodel.AppNewUpdateViewModel;
import com.jalverix.doubleexposure.ui.home.feature.FeatureView;
import com.jalverix.doubleexposure.ui.home.feature.adapter.FeatureAdapter;
import com.jalverix.doubleexposure.utils.EndlessScrollListener;

import java.util.List;

public class AppUpdateFragment extends Fragment implements FeatureView {

    /**
     * Set to true when either observer receives a page, and never reset here, so loadDataIfNeeded
     * asks for data at most until the first result arrives.
     */
    private boolean dataLoaded = false;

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

    private FeatureAdapter adapter;
    private EndlessScrollListener loadMoreListener;
    private AppNewUpdateViewModel viewModel;


    /**
     * Error observer: hides both the swipe spinner and the load-more row before the toast, so a
     * failed request does not leave an indicator running.
     */
    private void handleError(BaseException t){
        hideLoading();
        onError(t.getMessage());
    }

    /**
     * Observer for getNewUpdates: marks data as loaded, stops the indicators and replaces the
     * whole list through showFirstPage.
     */
    private void showFirstPage2(List<BlockDiscoverItemRespone> items) {
        dataLoaded = true;
        hideLoading();
        showFirstPage(items);
    }

    /**
     * Observer for getMoreUpdates: it appends the page to the current list rather than replacing
     * it.
     */
    private void showRefreshedPage(List<BlockDiscoverItemRespone> items) {
        hideLoading();
        dataLoaded = true;
        appendPage(items);
    }


    public void loadDataIfNeeded() {
        if (!dataLoaded) {
            loadData();
        }
    }

    /**
     * Resets the scroll listener, when setupViews has created one, so that its paging state starts
     * over with the new first page. Any exception is printed and swallowed, for example a null
     * viewModel when this is called before onViewCreated.
     */
    public void loadData() {
        try {
            if (loadMoreListener != null) {
                loadMoreListener.reset();
            }
            viewModel.loadUpdates(1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reuses an existing adapter, so the same fragment instance keeps its adapter when its view is
     * recreated.
     */
    void setupViews() {
        if (adapter == null) {
            adapter = new FeatureAdapter();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rcvDiscover.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setInitialPrefetchItemCount(10);
        rcvDiscover.setItemViewCacheSize(15);
        rcvDiscover.setAdapter(adapter);
        swipeDiscover.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // The listener is created here but attached only in showFirstPage, so scrolling cannot
        // request further pages until a first page has been shown.
        loadMoreListener = new EndlessScrollListener(rcvDiscover.getLayoutManager(), 10) {
            @Override
            public void onLoadMore(int nextPage) {
                // Triggered when the next page needs to be appended to the list
                showLoadMore();
                viewModel.loadUpdates(nextPage);
            }
        };
    }

    @Override
    public void hideLoading() {
        // These null checks let late results or errors arrive after the views are cleared without
        // a crash.
        if (swipeDiscover != null) {
            loadmoreDiscover.setVisibility(View.GONE);
            swipeDiscover.setRefreshing(false);
        }
    }

    @Override
    public void showRefreshing() {
        if (swipeDiscover != null) swipeDiscover.setRefreshing(true);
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
    public void showFirstPage(List<BlockDiscoverItemRespone> matches) {
        if (rcvDiscover != null) {
            tvNoDataDiscover.setVisibility(View.GONE);
            rcvDiscover.setVisibility(View.VISIBLE);
            adapter.setItems(matches);
            // Removing before adding stops repeated first-page loads, such as each refresh, from
            // registering the listener twice, which would fire onLoadMore twice per scroll.
            rcvDiscover.removeOnScrollListener(loadMoreListener);
            rcvDiscover.addOnScrollListener(loadMoreListener);
        }
    }

    @Override
    public void appendPage(List<BlockDiscoverItemRespone> matches) {
        if (rcvDiscover != null) {
            adapter.addItems(matches);
        }
    }

    @Override
    public void showLoadMore() {
        if (loadmoreDiscover != null) {
            loadmoreDiscover.setVisibility(View.VISIBLE);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the view model's subscriptions only when the fragment is really finishing.
        // During a configuration change the view model is kept, so its requests keep running.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            viewModel.getDisposables().dispose();
        }
    }

    @Override
    public void onError(String message) {
        if (rcvDiscover != null) {
            // The "" + message concatenation turns a null message into the text "null" instead of
            // passing null to the toast.
            Toast.makeText(this.getContext(), "" + message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping the view model to the fragment lets it outlive the view and survive
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(AppNewUpdateViewModel.class);
        setupViews();
        // Observing with the view's lifecycle owner removes these observers when the view is
        // destroyed, so a recreated view does not add duplicate observers.
        viewModel.getNewUpdates().observe(getViewLifecycleOwner(), this::showFirstPage2);
        viewModel.getMoreUpdates().observe(getViewLifecycleOwner(), this::showRefreshedPage);
        viewModel.getError().observe(getViewLifecycleOwner(), this::handleError);
        // This only starts the spinner and makes no request itself. The spinner runs until a
        // result or an error calls hideLoading.
        showRefreshing();
    }
}
