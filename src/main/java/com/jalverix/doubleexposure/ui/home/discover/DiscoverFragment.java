/*
 * Shows the discover screen as a swipe-refreshable list of content rows, with all loading handed
 * to a DiscoverPresenter that reports back through the DiscoverView callbacks. onViewCreated
 * registers the fragment as the presenter's listener, builds the list, and starts the first load.
 * After that, pulling to refresh reloads the first content and scrolling asks for further pages.
 * The loaded flag records whether a load has finished with data or with an empty result, so
 * loadIfNeeded reloads only before that or after an error.
 */
package com.jalverix.doubleexposure.ui.home.discover;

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
import com.jalverix.doubleexposure.ui.home.discover.adapter.DiscoverAdapter;
import com.jalverix.doubleexposure.utils.EndlessScrollListener;

import java.util.List;

public class DiscoverFragment extends Fragment implements DiscoverView {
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

    /**
     * Created along with the fragment, not the view, so it persists across view recreation;
     * onDestroy clears its listener and its subscriptions.
     */
    private DiscoverPresenter presenter = new DiscoverPresenter();
    private DiscoverAdapter adapter;
    private EndlessScrollListener scrollListener;
    /**
     * Set by showNoData, showBlocks and appendBlocks, and cleared by onError and onDestroy; only
     * loadIfNeeded reads it.
     */
    private boolean loaded = false;

    /**
     * Resets the scroll listener only once initViews has created it; on the first call from
     * onViewCreated it already exists, since initViews runs just before.
     */
    private void refresh() {
        if (this.scrollListener != null) {
            this.scrollListener.reset();
        }
        presenter.loadHome();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void hideLoading() {
        // Only swipeDiscover is checked, but every bound view is set and cleared together by the
        // binding class, so loadmoreDiscover is non-null here too.
        if(swipeDiscover != null){
            // The footer is hidden here as well because the presenter calls hideLoading after both
            // first loads and page loads.
            loadmoreDiscover.setVisibility(View.GONE);
            swipeDiscover.setRefreshing(false);
        }
    }
    @Override
    public void showLoading() {
        if(swipeDiscover != null){
            swipeDiscover.setRefreshing(true);
        }
    }
    @Override
    public void showNetworkError() {
        Toast.makeText(getContext(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.loaded = false;
        presenter.clearListener();
    }

    void initViews(){
        adapter = new DiscoverAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rcvDiscover.setLayoutManager(layoutManager);
        layoutManager.setInitialPrefetchItemCount(10);
        rcvDiscover.setItemViewCacheSize(15);
        rcvDiscover.setAdapter(adapter);

        swipeDiscover.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // The presenter receives the listener's page number minus one, so a listener page of 1
        // requests repository page 0.
        scrollListener = new EndlessScrollListener(rcvDiscover.getLayoutManager(), 10) {
            @Override
            public void onLoadMore(int page) {
                presenter.loadPage(page - 1);
            }
        };
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before refresh, because loadHome calls getListener() right away for the
        // network error or the loading state.
        presenter.setListener(this);
        initViews();
        refresh();
    }

    @Override
    public void onError(String error) {
        // Clearing the flag lets a later loadIfNeeded retry the load.
        this.loaded = false;
        if (rcvDiscover != null) {
            Toast.makeText(getContext(), error + "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showNoData() {
        // An empty result also counts as loaded, so loadIfNeeded won't retry it.
        this.loaded = true;
        if (loadmoreDiscover != null) {
            tvNoDataDiscover.setVisibility(View.VISIBLE);
            rcvDiscover.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBlocks(List<BlockDiscoverItemRespone> blocks) {
        if (rcvDiscover != null) {
            this.loaded = true;
            tvNoDataDiscover.setVisibility(View.GONE);
            rcvDiscover.setVisibility(View.VISIBLE);
            adapter.setItems(blocks);
            // Removing before adding keeps repeated showBlocks calls, one per refresh, from
            // registering the same listener twice; paging by scroll also starts only after the
            // first content is shown.
            rcvDiscover.removeOnScrollListener(scrollListener);
            rcvDiscover.addOnScrollListener(scrollListener);
        }
    }


    @Override
    public void appendBlocks(List<BlockDiscoverItemRespone> blocks) {
        // Unlike showBlocks, the flag is set even when the views are not bound.
        this.loaded = true;
        if (rcvDiscover != null) {
            adapter.addItems(blocks);
        }
    }

    @Override
    public void showLoadMore() {
        if(loadmoreDiscover != null){
            loadmoreDiscover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-registers the fragment as listener when it was cleared, then reloads only if no load has
     * yet finished with data or an empty result.
     */
    public void loadIfNeeded(){
         if (!this.loaded) {
             if(presenter.getListener() == null){
                 presenter.setListener(this);
             }
             refresh();
         }
    }
}
