/*
 * Shows a scrolling list of discover items with pull-to-refresh and paged loading. Once the view
 * is created, the fragment registers itself as the presenter's listener and wires up the list, the
 * swipe gesture and an endless-scroll listener. Load requests go to the presenter by page number,
 * and the FeatureView callbacks here update the views. The first page replaces the adapter
 * contents and attaches the scroll listener, while later pages are appended. The dataLoaded flag,
 * set by either page callback, lets loadOnce skip requests once content has arrived.
 */
package com.jalverix.doubleexposure.ui.home.feature;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.network.response.BlockDiscoverItemRespone;
import com.jalverix.doubleexposure.ui.home.feature.adapter.FeatureAdapter;
import com.jalverix.doubleexposure.utils.EndlessScrollListener;

import java.util.List;

public class FeatureFragment extends Fragment implements FeatureView {

    @BindView(R.id.swipeDiscover)
    SwipeRefreshLayout swipeDiscover;

    private EndlessScrollListener scrollListener;

    @BindView(R.id.rcvDiscover)
    RecyclerView rcvDiscover;

    @BindView(R.id.loadmoreDiscover)
    LinearLayout loadmoreDiscover;

    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;

    @BindView(R.id.textView50)
    TextView textView50;

    private FeaturePresenter presenter = new FeaturePresenter();
    private FeatureAdapter adapter;
    private boolean dataLoaded = false;
    @BindView(R.id.tvNoDataDiscover)
    TextView tvNoDataDiscover;

    /**
     * Runs on every view creation. The adapter stays in its field when the view is rebuilt, but a
     * new layout manager and scroll listener are built for the new RecyclerView. The scroll
     * listener is only created here; showFirstPage attaches it, so paging cannot start before a
     * first page is shown.
     */
    void setupRecycler() {
        if (adapter == null) {
            adapter = new FeatureAdapter();
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rcvDiscover.setLayoutManager(manager);
        manager.setInitialPrefetchItemCount(10);
        rcvDiscover.setItemViewCacheSize(15);
        rcvDiscover.setAdapter(adapter);
        // Pull-to-refresh restarts paging at page 1 through reload.
        swipeDiscover.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        scrollListener = new EndlessScrollListener(rcvDiscover.getLayoutManager(), 10) {
            @Override
            public void onLoadMore(int page) {
                // When the user scrolls near the end, the presenter is asked for the page number
                // the listener passes in.
                presenter.loadPage(page);
            }
        };

    }

    @Override
    public void hideLoading() {
        // Skips view work when the views are not bound.
        if (null != swipeDiscover) {
            loadmoreDiscover.setVisibility(View.GONE);
            swipeDiscover.setRefreshing(false);
        }
    }

    @Override
    public void showRefreshing() {
        if (null != swipeDiscover) {
            swipeDiscover.setRefreshing(true);
        }
    }


    @Override
    public void showNetworkError() {
        Toast.makeText(getContext(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
    }

    // Loads the first page only if no data has been shown yet
    public void loadOnce() {
        // Repeated calls keep requesting page 1 until a page callback sets dataLoaded. The
        // fragment is registered again whenever the presenter reports no listener.
        if(!dataLoaded) {
            if (presenter.getListener() == null) {
                presenter.setListener(this);
            }
            reload();
        }
    }

    @Override
    public void showEmpty() {
        if (null != loadmoreDiscover) {
            tvNoDataDiscover.setVisibility(View.VISIBLE);
            rcvDiscover.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFirstPage(List<BlockDiscoverItemRespone> data) {
        dataLoaded = true;
        if (null != rcvDiscover) {
            tvNoDataDiscover.setVisibility(View.GONE);
            rcvDiscover.setVisibility(View.VISIBLE);
            adapter.setItems(data);
            // Removing before adding keeps a single registration when page 1 is loaded again by a
            // refresh, so one scroll does not trigger onLoadMore twice.
            rcvDiscover.removeOnScrollListener(scrollListener);
            rcvDiscover.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void appendPage(List<BlockDiscoverItemRespone> data) {
        // Appended pages also count as loaded content for loadOnce.
        dataLoaded = true;
        if (null != rcvDiscover) {
            adapter.addItems(data);
        }
    }

    @Override
    public void showLoadMore() {
        if (null != loadmoreDiscover) {
            loadmoreDiscover.setVisibility(View.VISIBLE);
        }

    }


    public void reload() {
        // The reset comes before the page 1 request so the listener's page counting restarts with
        // the new list. The listener is null until setupRecycler runs, so the guard lets reload be
        // called before that.
        if (null != scrollListener) {
            scrollListener.reset();
        }
        presenter.loadPage(1);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discover, container, false);
        // Binding fills the @BindView fields from the inflated layout; the callbacks below depend
        // on these fields being set.
        ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onViewCreated and loadOnce, but only when the whole
        // fragment is destroyed, not when only its view is.
        presenter.clearListener();
    }

    @Override
    public void onError(String message) {
        if (null != rcvDiscover) {
            // Concatenating with "" means a null message shows as the text "null" instead of
            // failing.
            Toast.makeText(getContext(), "" + message, Toast.LENGTH_SHORT).show();
        }

    }

    @Override

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registration comes before setupRecycler, so the presenter already has a listener before
        // any refresh or scroll can request a page.
        presenter.setListener(this);
        setupRecycler();
    }
}
