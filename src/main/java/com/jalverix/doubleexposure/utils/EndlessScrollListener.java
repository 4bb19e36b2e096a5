package com.jalverix.doubleexposure.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotal       = 8; // The total number of items in the dataset after the last load
    private int visibleThreshold    = 2; // The minimum amount of items to have below your current scroll position before loading more.
    private int firstVisibleItem, visibleItemCount, totalItemCount;
    private int pageSize            = 2;
    private boolean loading         = true;
    private int currentPage         = 1;


    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager, int pageSize) {
        this.pageSize       = pageSize;
        this.previousTotal  = pageSize - 2;
        this.layoutManager  = (LinearLayoutManager)layoutManager;
    }

    public void reset() {
        loading         = true;
        previousTotal   = pageSize - 2;
        currentPage     = 1;
        visibleThreshold= 2;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount    = recyclerView.getChildCount();
        totalItemCount      = layoutManager.getItemCount();
        firstVisibleItem    = layoutManager.findFirstVisibleItemPosition();

        if (loading) {
            if (totalItemCount > previousTotal) {
                loading         = false;
                previousTotal   = totalItemCount;
            }
        }
        if (!loading && (totalItemCount > visibleItemCount) && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            onLoadMore(++currentPage);
            loading = true;
        }
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int currentPage);

}
