/*
 * Shows a paged list of threads whose source is picked by the integer type in the launch intent: 1
 * loads by creator id, 2 loads related items, 3 loads by filter, and any other value loads a
 * default list. onCreate reads the extras, builds the adapters and adds a scroll listener that
 * advances the shared page counter and asks the presenter for the next page. The presenter answers
 * through the view callbacks, which replace the adapter contents when page is 1 and append
 * otherwise. Tapping a result fills the link adapter and opens its links; tapping a link stores
 * the URL until openDownloadUrl opens it.
 */
package com.jalverix.doubleexposure.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.data.model.forums.DetailForums;
import com.jalverix.doubleexposure.data.model.forums.LastPost;
import com.jalverix.doubleexposure.ui.detail.adapter.LinkDownloadAdapter;
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity;
import com.jalverix.doubleexposure.ui.search.SearAdapter;
import com.jalverix.doubleexposure.utils.EndlessScrollListener;
import com.jalverix.doubleexposure.utils.KeyboardUtils;
import com.safedk.android.utils.Logger;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Acts as the presenter's view, the search result click target and the download link click target,
 * and inherits the download request flow from its base activity.
 */
public class LoadMoreActivity extends DownloadInstallActivity implements MoreGameView, SearAdapter.ResultClickListener, LinkDownloadAdapter.LinkClickListener {

    @BindView(R.id.rvListLoadMore)
    RecyclerView rvListLoadMore;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.btnBack)
    RelativeLayout btnBack;
    @BindView(R.id.textview_title)
    TextView textviewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progresbar)
    View progresbar;
    @BindView(R.id.shimmerGameByGenre)
    ShimmerLayout shimmerGameByGenre;
    String title = "";
    String creator = "";
    String related = "";
    String discover = "";
    /**
     * Chosen source; 0 comes from the intent default and selects the default list.
     */
    int type = 0;

    SearAdapter searAdapter;
    MoreGameAdapter moreGameAdapter;

    /**
     * One-based page number shared by the first load, refresh, retry and scroll paths; each
     * callback compares it to 1 to choose between replace and append.
     */
    int page = 1;

    MoreGamePresenter loader = new MoreGamePresenter();
    EndlessScrollListener endlessScrollListener;
    /**
     * Written by onLinkClick and read by openDownloadUrl; while it is empty, openDownloadUrl opens
     * nothing.
     */
    private String pendingDownloadUrl = "";
    LinkDownloadAdapter downloader;

    /**
     * Hides the list behind the shimmer, then requests the current page. For type 1 it also swaps
     * in moreGameAdapter, because onCreate attaches searAdapter. A null or non-numeric creator
     * makes Long.parseLong throw; the catch only prints it, so no request is sent.
     */
    private void loadCurrentPage() {
        try {
            if (shimmerGameByGenre != null) {
                rvListLoadMore.setVisibility(View.GONE);
                shimmerGameByGenre.startShimmerAnimation();
                shimmerGameByGenre.setVisibility(View.VISIBLE);
            }
            final String key = "page:" + page;
            if (type == 1) {
                rvListLoadMore.setAdapter(moreGameAdapter);
                loader.loadByCreator(Long.parseLong(creator), page);
            } else if (type == 2) {
                loader.loadRelated(related, page);
            } else if (type == 3) {
                loader.loadByFilter("1", page);
            } else {
                loader.loadDefaultList(page);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh handler. It resets page and the scroll listener together so later scroll
     * loads count up from 1 again. Unlike loadCurrentPage, it shows no shimmer and leaves the
     * current adapter in place.
     */
    private void reloadFirstPage() {
        page = 1;
        if (endlessScrollListener != null)
            endlessScrollListener.reset();
        if (type == 1) {
            loader.loadByCreator(Long.parseLong(creator), page);
        } else if (type == 2) {
            loader.loadRelated(related, page);
        } else if (type == 3) {
            loader.loadByFilter("1", page);
        } else {
            loader.loadDefaultList(page);
        }
    }

    /**
     * The related value goes under the key "relasted", which onCreate reads back. The two keys
     * must stay spelled the same.
     */
    public static void start(Context context, String title, String creator, String relasted, String discover, int type) {
        Intent intent = new Intent(context, LoadMoreActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("creator", creator);
        intent.putExtra("relasted", relasted);
        intent.putExtra("discover", discover);
        intent.putExtra("discover", discover);
        intent.putExtra("type", type);
        // Goes through the helper below, which skips a null intent.
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
    }

    /**
     * Only swRefresh is null-checked. The list and shimmer are used as bound views, and any
     * exception from them is caught and printed.
     */
    void hideLoadingState() {
        try {
            if (swRefresh != null) {
                rvListLoadMore.setVisibility(View.VISIBLE);
                swRefresh.setRefreshing(false);
                shimmerGameByGenre.stopShimmerAnimation();
                shimmerGameByGenre.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResultClick(View view, LastPost.Results data) {
        // Fills the link adapter before opening, so the links shown belong to the tapped thread.
        downloader.setLinks(data.getFirst_post().getLink_download());
        openLinksDownload(data.getFirst_post(), data.getThread_id(), data.getName());
    }

    @Override
    public void onLinkClick(String url) {
        FirebaseAnalytics.getInstance(this).logEvent("onClickDownloadFromItem", new Bundle());

        // The URL waits here because requestDownload decides when openDownloadUrl runs.
        pendingDownloadUrl = url;
        requestDownload();
    }

    @OnClick(R.id.btnBack)
    void back() {
        finish();
    }

    @Override
    public void showThreads(ListThreadResponse threads) {

        try {
            hideLoadingState();
            swRefresh.setRefreshing(false);
            progresbar.setVisibility(View.GONE);
            // Example: the first load replaces the list; after two scroll loads page is 3 and that
            // page's threads are appended.
            if (page == 1) {
                moreGameAdapter.setThreads(threads.getThreads());
            } else {
                moreGameAdapter.appendThreads(threads.getThreads());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try, so it still runs if updating the adapter threw.
        onReload();
    }

    @Override
    public void onError(String message) {
        hideLoadingState();
        progresbar.setVisibility(View.GONE);
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        if (swRefresh != null)
            swRefresh.setRefreshing(true);
    }

    @Override
    public void showTopUpdate(DetailForums detailForums) {

        try {
            hideLoadingState();
            progresbar.setVisibility(View.GONE);
            swRefresh.setRefreshing(false);
            if (page == 1) {
                searAdapter.setResults(detailForums.getThreads());
            } else {
                searAdapter.appendResults(detailForums.getThreads());
            }
            // Inside the try here, so an exception above skips it, unlike showThreads and
            // showFeature.
            onReload();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showFeature(DetailForums detailForums) {
        try {

            hideLoadingState();
            swRefresh.setRefreshing(false);
            progresbar.setVisibility(View.GONE);
            if (page == 1) {
                searAdapter.setResults(detailForums.getThreads());
            } else {
                searAdapter.appendResults(detailForums.getThreads());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        onReload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_more);
        // Assigns the inherited error view from the layout just set, before the bindings below.
        errorView = findViewById(R.id.errorCustomView);
        KeyboardUtils.hideSoftKeyboard(this);
        // Must come before the bound views are used from the title onward.
        ButterKnife.bind(this);
        // Attaches this view before any load starts; onDestroy detaches it.
        loader.setListener(this);
        title = getIntent().getStringExtra("title");
        creator = getIntent().getStringExtra("creator");
        related = getIntent().getStringExtra("relasted");
        discover = getIntent().getStringExtra("discover");
        type = getIntent().getIntExtra("type", 0);

        downloader = new LinkDownloadAdapter(this, this);
        moreGameAdapter = new MoreGameAdapter(this, new MoreGameAdapter.OnDownloadClickListener() {
            @Override
            public void onDownloadClick(View view, ListThreadResponse.ThreadsBean data) {

            }
        });

        final String key = creator + "/" + related + "/" + discover;
        textviewTitle.setText(title);
        searAdapter = new SearAdapter(this, this);
        rvListLoadMore.setLayoutManager(new LinearLayoutManager(this));
        rvListLoadMore.setAdapter(searAdapter);
        // Pull-to-refresh reloads page 1 through reloadFirstPage.
        swRefresh.setOnRefreshListener(this::reloadFirstPage);
        endlessScrollListener = new EndlessScrollListener(rvListLoadMore.getLayoutManager(), 20) {
            @Override
            public void onLoadMore(int page) {
                // The page is incremented before the request, so the callback sees a value above 1
                // and appends instead of replacing.
                LoadMoreActivity.this.page++;
                if (type == 1) {
                    loader.loadByCreator(Long.parseLong(creator), LoadMoreActivity.this.page);
                } else if (type == 2) {
                    loader.loadRelated(related, LoadMoreActivity.this.page);
                } else if (type == 3) {
                    loader.loadByFilter("1", LoadMoreActivity.this.page);
                } else {
                    loader.loadDefaultList(LoadMoreActivity.this.page);
                }
                // The footer progress view stays visible until a callback or onError hides it.
                progresbar.setVisibility(View.VISIBLE);
            }
        };
        rvListLoadMore.addOnScrollListener(endlessScrollListener);
        // Runs last, after the adapters, layout manager and scroll listener are in place.
        loadCurrentPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener set in onCreate.
        loader.clearListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void openDownloadUrl() {
        super.openDownloadUrl();
        try {
            if (pendingDownloadUrl != null && pendingDownloadUrl.length() > 0)
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, new Intent(Intent.ACTION_VIEW, Uri.parse(pendingDownloadUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRetry() {
        super.onRetry();
        onReload();
        try {
            if (swRefresh != null)
                swRefresh.setRefreshing(false);
            page = 1;
            if (endlessScrollListener != null)
                endlessScrollListener.reset();
            loadCurrentPage();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs the call, then starts the intent from the activity unless the intent is null.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Works the same way as the helper above, but for a Context. The static start method uses it.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
