/*
 * Lists the threads of one forum, received as JSON in the "data" extra, with pull-to-refresh and
 * further pages loaded as the user scrolls. The presenter is given this activity as its view, and
 * results arrive in showNews or onError. showNews keeps one accumulated list, clearing it when
 * page is 1 and appending otherwise, then hands the whole list to ListForumsNewsAdapter. The page
 * field is shared by the scroll listener, the refresh listener and showNews, so it is set before
 * each loadNews call it describes.
 */
package com.jalverix.doubleexposure.ui.home.detai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.data.model.forums.Category;
import com.jalverix.doubleexposure.data.model.forums.DetailNews;
import com.jalverix.doubleexposure.ui.home.adapter.ListForumsNewsAdapter;
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity;
import com.jalverix.doubleexposure.utils.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

// The threads of a forum whose layout is "news"; a tap opens DetailNewsActivity.
public class DetailForumNewsActivity extends DownloadInstallActivity implements DetailView {
    public static void start(Context context, Category.ItemBean forum) {
        Intent starter = new Intent(context, DetailForumNewsActivity.class);
        // The forum travels as one JSON string extra, and onCreate parses it back with
        // Category.ItemBean.fromJson.
        starter.putExtra("data", new Gson().toJson(forum));
        DetailForumsActivity.startActivityFromContext(context, starter);
    }

    DetailPresenter presenter = new DetailPresenter();
    ListForumsNewsAdapter adapter;
    List<DetailNews.Forum> threads = new ArrayList<>();
    SwipeRefreshLayout swRefresh;
    View progresbar;
    View progresLoadmore;
    EndlessScrollListener scrollListener;
    String forumId;
    /**
     * The page last requested; it starts at 1, and showNews reads it to decide whether to replace
     * or append.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is attached before any load starts, so results have somewhere to go.
        presenter.attachView(this);
        setContentView(R.layout.activity_detail_forums);
        Category.ItemBean forum = Category.ItemBean.fromJson(getIntent().getStringExtra("data"));
        forumId = String.valueOf(forum.getForum_id());
        ((TextView) findViewById(R.id.title)).setText(forum.getForum_title());
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        progresbar = findViewById(R.id.progresbar);
        progresLoadmore = findViewById(R.id.progresLoadmore);
        swRefresh = findViewById(R.id.swRefresh);
        RecyclerView rvList = findViewById(R.id.rvListDetailForums);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListForumsNewsAdapter(this);
        rvList.setAdapter(adapter);
        // onLoadMore ignores its current_page argument and advances the activity's own page field,
        // which the refresh handler also resets.
        scrollListener = new EndlessScrollListener(rvList.getLayoutManager(), 20) {
            @Override
            public void onLoadMore(int current_page) {
                progresLoadmore.setVisibility(View.VISIBLE);
                page++;
                presenter.loadNews(forumId, page, 20);
            }
        };
        rvList.addOnScrollListener(scrollListener);
        // Refresh returns to page 1 and resets the scroll listener so that scrolling can load page
        // 2 again; showNews then clears the old list because page is 1.
        swRefresh.setOnRefreshListener(() -> {
            page = 1;
            scrollListener.reset();
            presenter.loadNews(forumId, page, 20);
        });
        presenter.loadNews(forumId, page, 20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clearListener();
    }

    /**
     * Runs on both success and error so every spinner stops, including the pull-to-refresh one,
     * whichever load started it.
     */
    private void hideLoading() {
        progresbar.setVisibility(View.GONE);
        progresLoadmore.setVisibility(View.GONE);
        swRefresh.setRefreshing(false);
    }

    @Override
    public void showNews(DetailNews news) {
        hideLoading();
        // Page 1 means a first load or a refresh, so earlier threads are discarded; e.g. after a
        // refresh the list holds only the new threads, not the old ones plus the new.
        if (page == 1) {
            threads.clear();
        }
        // A response with no threads leaves the list as it was, but the adapter is still
        // refreshed.
        if (news.getThreads() != null) {
            threads.addAll(news.getThreads());
        }
        // The whole accumulated list is passed each time, not just the new page.
        adapter.setForums(threads);
    }

    @Override
    public void onError(String error) {
        hideLoading();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCommends(Commends commendsList) {

    }

    @Override
    public void showCommendsError(String error) {

    }
}
