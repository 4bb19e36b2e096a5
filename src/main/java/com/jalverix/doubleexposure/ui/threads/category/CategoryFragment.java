/*
 * Shows a refreshable list of category threads and acts as the view side of a CategoryPresenter.
 * onCreateView inflates and binds the layout, then onViewCreated registers this fragment as the
 * presenter's listener and wires the recycler and the swipe-to-refresh gesture. The presenter
 * calls back into showLoading, hideLoading, showCategories, showEmpty and the error methods. The
 * loaded flag is shared between showCategories, reloadIfNotLoaded and onDestroy, so a reload
 * request fetches only until one result has been displayed.
 */
package com.jalverix.doubleexposure.ui.threads.category;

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
import com.jalverix.doubleexposure.network.response.CategoryThread;
import com.jalverix.doubleexposure.ui.threads.category.adapter.CategoryAdapter;

import java.util.List;

public class CategoryFragment extends Fragment implements CategoryView {
    @BindView(R.id.loadmoreDiscover)
    LinearLayout loadmoreDiscover;
    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;
    @BindView(R.id.rcvDiscover)
    RecyclerView rcvDiscover;
    @BindView(R.id.textView50)
    TextView textView50;
    @BindView(R.id.swipeDiscover)
    SwipeRefreshLayout swipeDiscover;
    @BindView(R.id.tvNoDataDiscover)
    TextView tvNoDataDiscover;
    /**
     * Created with the fragment instance, so it outlives view recreation until onDestroy clears
     * its listener.
     */
    private CategoryPresenter presenter = new CategoryPresenter();
    /**
     * Becomes true only once showCategories has displayed data; reloadIfNotLoaded reads it and
     * onDestroy resets it.
     */
    private boolean loaded = false;
    private CategoryAdapter adapter;

    /**
     * Keeps any existing adapter, so a recreated view shows the threads already handed to it
     * instead of an empty list.
     */
    void setupRecycler() {
        if (adapter == null) {
            adapter = new CategoryAdapter();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rcvDiscover.setLayoutManager(linearLayoutManager);
        // Prefetches 10 rows ahead and keeps 15 off-screen row views cached, trading memory for
        // smoother scrolling.
        linearLayoutManager.setInitialPrefetchItemCount(10);
        rcvDiscover.setItemViewCacheSize(15);
        rcvDiscover.setAdapter(adapter);
        swipeDiscover.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCategories();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Views are null until onCreateView binds them, so callbacks that arrive earlier are
        // ignored.
        if(swipeDiscover != null) {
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

    /**
     * Safe to call repeatedly: after one successful display it does nothing, and until then each
     * call starts a new fetch.
     */
    public void reloadIfNotLoaded() {
        if(!loaded) {
            presenter.loadCategories();
        }
    }

    @Override
    public void showEmpty() {
        // All views are bound together, so checking one of them covers the others touched here.
        if(loadmoreDiscover != null) {
            tvNoDataDiscover.setVisibility(View.VISIBLE);
            rcvDiscover.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCategories(List<CategoryThread> categories) {
        if(rcvDiscover != null) {
            // Set only while the view exists, so data arriving without a view does not count as
            // loaded.
            loaded = true;
            tvNoDataDiscover.setVisibility(View.GONE);
            rcvDiscover.setVisibility(View.VISIBLE);
            adapter.setThreads(categories);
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
        // Clears the listener so the presenter stops calling a destroyed fragment, and resets the
        // flag for a fresh instance.
        loaded = false;
        presenter.clearListener();
    }

    @Override
    public void onError(String message) {
        if (rcvDiscover != null) {
            // Concatenating with an empty string turns a null message into the text "null" instead
            // of throwing.
            Toast.makeText(getContext(), "" + message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The listener is registered before the refresh gesture is wired, so the first pull
        // already has a view to report to.
        presenter.setListener(this);
        setupRecycler();
        loadmoreDiscover.setVisibility(View.GONE);
    }
}
