/*
 * Shows a paged ranking list with pull-to-refresh and endless scrolling, loading the game or app
 * ranking depending on loadType. Load requests go to RankingPresenter, and results come back
 * through the RankingView callbacks: showItems replaces the whole list and attaches the scroll
 * listener, and showMoreItems appends a further page. The presenter listener is set in onCreate
 * and cleared in onDestroy. The refresh, scroll and first-load paths share the page counter, the
 * loaded flag and loadType.
 */
package com.jalverix.doubleexposure.ui.threads.ranking;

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
import com.jalverix.doubleexposure.network.response.RankingResponse;
import com.jalverix.doubleexposure.ui.threads.ranking.adapter.RankingAdapter;
import com.jalverix.doubleexposure.utils.EndlessScrollListener;

public class RankingFragment extends Fragment implements RankingView {

    private RankingPresenter presenter;

    @BindView(R.id.textView50)
    TextView textView50;

    @BindView(R.id.tvNoDataDiscover)
    TextView tvNoDataDiscover;

    @BindView(R.id.rcvDiscover)
    RecyclerView rcvDiscover;

    @BindView(R.id.swipeDiscover)
    SwipeRefreshLayout swipeDiscover;

    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;

    @BindView(R.id.loadmoreDiscover)
    LinearLayout loadmoreDiscover;

    private EndlessScrollListener scrollListener;
    /**
     * This is the next page to request. initViews and refresh reset it to 1, and it is incremented
     * before each load-more request.
     */
    private int page = 1;
    // 1 loads the game ranking, 2 the app ranking
    private int loadType = 0;
    private RankingAdapter adapter;
    /**
     * showItems sets this once a full list arrives, and loadDataIfNeeded skips loading while it is
     * true. initViews and onDestroy clear it.
     */
    private boolean loaded = false;

    public RankingFragment() {
        presenter = new RankingPresenter();
    }

    /**
     * This runs on every view creation, so page, loaded and the adapter start fresh for each new
     * view. The bound views must already exist, which holds because onCreateView binds them before
     * onViewCreated calls this.
     */
    private void initViews() {
        page = 1;
        loaded = false;
        adapter = new RankingAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rcvDiscover.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setInitialPrefetchItemCount(10);
        rcvDiscover.setItemViewCacheSize(15);
        rcvDiscover.setAdapter(adapter);
        swipeDiscover.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // This ignores currentPage and advances the fragment's own counter instead. For example,
        // after a refresh resets page to 1, the next load-more requests page 2, then page 3.
        scrollListener = new EndlessScrollListener(rcvDiscover.getLayoutManager(), 10) {
            @Override
            public void onLoadMore(int currentPage) {
                page++;
                if (loadType == 1) {
                    presenter.loadGameRank(page);
                } else if (loadType == 2) {
                    presenter.loadAppRank(page);
                }
            }
        };
    }

    private void refresh() {
        page = 1;
        // scrollListener only exists after initViews, so this check keeps refresh from failing if
        // it runs earlier.
        if (scrollListener != null) {
            scrollListener.reset();
        }
        if (loadType == 1) {
            presenter.loadGameRank(page);
        } else if (loadType == 2) {
            presenter.loadAppRank(page);
        }
    }

    /**
     * This loads the first page of the current loadType. It does nothing once loaded is set, and
     * with loadType 0 it requests nothing.
     */
    public void loadDataIfNeeded() {
        try {
            if (!loaded) {
                if (loadType == 1) {
                    presenter.loadGameRank(page);
                } else if (loadType == 2) {
                    presenter.loadAppRank(page);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onViewCreated reads this for the automatic first load, so the type must be set before the
     * view is created for that load to happen.
     */
    public void setLoadType(int type) {
        loadType = type;
    }

    @Override
    public void showMoreItems(RankingResponse items) {
        // rcvDiscover stays null until ButterKnife binds it in onCreateView, so results that
        // arrive earlier are dropped.
        if (rcvDiscover != null) {
            adapter.appendItems(items.getItems());
        }
    }

    @Override
    public void showItems(RankingResponse items) {
        try {
            if (rcvDiscover != null) {
                loaded = true;
                tvNoDataDiscover.setVisibility(View.GONE);
                rcvDiscover.setVisibility(View.VISIBLE);
                adapter.replaceItems(items.getItems());
                // Removing the listener before adding it keeps it registered only once, even
                // though showItems runs again on every refresh.
                rcvDiscover.removeOnScrollListener(scrollListener);
                rcvDiscover.addOnScrollListener(scrollListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        if (swipeDiscover != null) {
            // This ends both indicators together, the load-more footer and the pull-to-refresh
            // spinner.
            loadmoreDiscover.setVisibility(View.GONE);
            swipeDiscover.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        if (swipeDiscover != null) {
            swipeDiscover.setRefreshing(true);
        }
    }

    @Override
    public void showNetworkError() {
        Toast.makeText(getContext(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadMore() {
        if (loadmoreDiscover != null) {
            loadmoreDiscover.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.setListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.loaded = false;
        presenter.clearListener();
    }

    @Override
    public void onError(String message) {
        if (rcvDiscover != null) {
            Toast.makeText(getContext(), "" + message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Only the game ranking loads automatically here. Type 2 waits for loadDataIfNeeded or a
        // pull-to-refresh.
        if (!loaded) {
            if (loadType == 1) {
                presenter.loadGameRank(page);
            }
        }
    }
}
