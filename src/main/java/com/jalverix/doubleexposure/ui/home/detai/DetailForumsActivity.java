/*
 * Shows the threads of one forum in a paged list that refreshes on swipe, and opens a thread's
 * download links when it is tapped. The forum id and title come in as intent extras. onCreate asks
 * the presenter for page 1, and showThreads receives each page. Page 1 replaces the list and
 * installs a new endless-scroll listener, whose callbacks request the following pages; later pages
 * are appended. While the activity is between onResume and onStop, a timer keeps asking for a
 * banner ad.
 */
package com.jalverix.doubleexposure.ui.home.detai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.ItemGenre;
import com.jalverix.doubleexposure.data.model.Media;
import com.jalverix.doubleexposure.data.model.forums.DetailForums;
import com.jalverix.doubleexposure.data.model.forums.LastPost;
import com.jalverix.doubleexposure.network.response.HomeDiscoverZip;
import com.jalverix.doubleexposure.ui.detail.adapter.LinkDownloadAdapter;
import com.jalverix.doubleexposure.ui.home.HomePresenter;
import com.jalverix.doubleexposure.ui.home.HomeView;
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity;
import com.jalverix.doubleexposure.ui.search.SearAdapter;
import com.jalverix.doubleexposure.utils.KeyboardUtils;
import com.jalverix.doubleexposure.utils.EndlessScrollListener;
import com.safedk.android.utils.Logger;
import com.unity3d.services.banners.UnityBanners;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DetailForumsActivity extends DownloadInstallActivity implements HomeView, SearAdapter.ResultClickListener, LinkDownloadAdapter.LinkClickListener {
    /**
     * Puts the id and title under the keys that onCreate reads back, then starts the activity
     * through the logging helper below.
     */
    public static void start(Context context, String id, String title) {
        Intent starter = new Intent(context, DetailForumsActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("title", title);
        startActivityFromContext(context, starter);
    }

    @BindView(R.id.btnBack)
    RelativeLayout btnBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.rvListDetailForums)
    RecyclerView rvListDetailForums;
    @BindView(R.id.progresbar)
    ProgressBar progresbar;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.progresLoadmore)
    View progresLoadmore;
    @BindView(R.id.adView)
    LinearLayout mAdView;
    SearAdapter forumsAdapter;
    /**
     * The presenter is created with the activity, so it exists before onCreate attaches this view
     * to it.
     */
    HomePresenter presenter = new HomePresenter();
    EndlessScrollListener scrollListener;
    /**
     * These defaults are overwritten in onCreate. getStringExtra returns null for a missing extra,
     * so a start without extras leaves these fields null, not "0".
     */
    String forumId = "0";
    String forumTitle = "0";
    /**
     * Page counter shared by the first load, the scroll callback and refresh. It starts at 1, and
     * showThreads uses the value 1 to tell a fresh list from an appended page.
     */
    private int page = 1;

    Timer bannerTimer;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is attached before the first load is requested, so callbacks have a target.
        presenter.attachView(this);
        setContentView(R.layout.activity_detail_forums);
        // Binding must come after setContentView, because the bound views are only found in the
        // inflated layout.
        ButterKnife.bind(this);
        KeyboardUtils.hideKeyboard(this);
        forumId = getIntent().getStringExtra("id");
        forumTitle = getIntent().getStringExtra("title");
        String title = forumTitle;
        tvTitle.setText(title);
        swRefresh.setOnRefreshListener(() -> refreshForums());
        new LinkDownloadAdapter(this, this);
        forumsAdapter = new SearAdapter(this, this);
        rvListDetailForums.setLayoutManager(new LinearLayoutManager(this));
        rvListDetailForums.setAdapter(forumsAdapter);
        // The first request asks for page 1, with 20 as the last argument. The scroll callback and
        // refresh send the same arguments.
        presenter.loadForumDetail(forumId, page, 20);
    }

    @Override
    protected void onDestroy() {
        // Banners are destroyed before the superclass tears down, and the presenter listener is
        // cleared last.
        UnityBanners.destroy();
        super.onDestroy();
        presenter.clearListener();
    }

    @OnClick(R.id.btnBack)
    void setBtnBack() {
        finish();
    }


    @Override
    public void showFeature(DetailForums detailForums) {

    }

    @Override
    public void showGenres(List<ItemGenre> genres) {

    }

    @Override
    public void showLastPosts(DetailForums detailForums) {

    }

    @Override
    public void showThreads(DetailForums threads) {
        // Any exception while updating the views is printed and dropped, so a bad page leaves the
        // list as it was.
        try {
            progresbar.setVisibility(View.GONE);
            progresLoadmore.setVisibility(View.GONE);
            swRefresh.setRefreshing(false);
            // Both the first load and a refresh reach this branch, because refresh sets page back
            // to 1. Removing the old scroll listener first keeps two listeners from each asking
            // for more pages.
            if (page == 1) {
                UnityBanners.loadBanner(this, "banner");
                forumsAdapter.setResults(threads.getThreads());
                if (scrollListener != null) rvListDetailForums.removeOnScrollListener(scrollListener);
                scrollListener = new EndlessScrollListener(rvListDetailForums.getLayoutManager(), 20) {
                    @Override
                    public void onLoadMore(int loadMorePosition) {
                        progresLoadmore.setVisibility(View.VISIBLE);
                        // The page number is raised before the request. For example, if page 1 is
                        // shown, scrolling asks for page 2 and the response is then appended.
                        page++;
                        presenter.loadForumDetail(forumId, page, 20);
                    }
                };
                rvListDetailForums.addOnScrollListener(scrollListener);
            } else {
                forumsAdapter.appendResults(threads.getThreads());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMedia(Media media) {

    }

    @Override
    public void showDiscover(HomeDiscoverZip discover) {

    }

    /**
     * Skips the refresh indicator when the view is not bound yet.
     */
    @Override
    public void showLoading() {

        if (swRefresh != null) {
            swRefresh.setRefreshing(true);
        }
    }

    @Override
    public void onResultClick(View v, LastPost.Results resultsBean) {
        // Opens the download links for the tapped thread using its first post, thread id and name.
        openLinksDownload(resultsBean.getFirst_post(), resultsBean.getThread_id(), resultsBean.getName());
    }

    @Override
    public void onLinkClick(String link) {
        // Opens the link with ACTION_VIEW, so any app that handles the URI can show it.
        startActivityFromActivity(this, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        startBannerTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A cancelled Timer cannot be scheduled again, which is why startBannerTimer creates a new
        // one on every resume.
        if (bannerTimer != null) bannerTimer.cancel();
        UnityBanners.destroy();
    }

    private void refreshForums() {
        page = 1;
        // Resets the scroll listener so its state starts over along with the page counter.
        if (scrollListener != null) scrollListener.reset();
        presenter.loadForumDetail(forumId, page, 20);
    }

    private void startBannerTimer() {
        // Cancels any timer already running, so repeated resumes never leave two timers loading
        // banners.
        if (bannerTimer != null) bannerTimer.cancel();
        bannerTimer = new Timer();
        // The first banner request comes 1000 ms after scheduling, then one every 2000 ms. For
        // example, requests go out at 1 s, 3 s and 5 s until onStop. The task runs on the timer's
        // own thread, not on the main thread.
        bannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                UnityBanners.loadBanner(DetailForumsActivity.this, "banner");
            }
        }, 1000, 2000);
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void startActivityFromActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void startActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
