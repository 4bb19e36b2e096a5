/*
 * Shows a pull-to-refresh, endlessly scrolling list of threads filtered by a key and value under a
 * slug, with the activity acting as the view that GameByGenrePresenter drives. onCreate reads the
 * title, value, key and slug from the launching intent, keeping the field defaults where they are
 * missing. It then either renders a thread list passed in as JSON and requests the next page, or
 * loads page 1. The page field holds the paging state: loadFirstPage resets it to 1, and the
 * scroll listener increments it before each load-more. The presenter answers page 1 with
 * showThreads, which replaces the list, and later pages with appendThreads.
 */
package com.jalverix.doubleexposure.ui.home.gamebygenre;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.ui.dialog.GameStatusDialogFragment;
import com.jalverix.doubleexposure.ui.home.gamebygenre.adapter.GameByGenreAdapter;
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity;
import com.jalverix.doubleexposure.utils.EndlessScrollListener;
import com.jalverix.doubleexposure.utils.GsonHelper;
import com.safedk.android.utils.Logger;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.List;

public class GameByGenreActivity extends DownloadInstallActivity implements GameByGenreView {

    /**
     * Intent extra names shared by the two start helpers and onCreate.
     */
    public static String EXTRA_VALUE = "data_value";
    public static String EXTRA_KEY = "data_key";
    public static String EXTRA_SLUG = "data_slug";
    public static String EXTRA_TITLE = "data_title";
    public static String EXTRA_LIST = "data_list";
    @BindView(R.id.tvNodataGameByGenre)
    TextView tvNodataGameByGenre;
    @BindView(R.id.layoutLoadingGameByGenre)
    LinearLayout layoutLoadingGameByGenre;
    @BindView(R.id.pgrGameByGenre)
    ProgressBar pgrGameByGenre;
    @BindView(R.id.tvPrgGameByGenre)
    TextView tvPrgGameByGenre;
    @BindView(R.id.swipeGameByGenre)
    SwipeRefreshLayout swipeGameByGenre;
    @BindView(R.id.rcvGameByGenre)
    RecyclerView rcvGameByGenre;
    @BindView(R.id.shimmerGameByGenre)
    ShimmerLayout shimmerGameByGenre;
    @BindView(R.id.btnAgainGameByGenre)
    TextView btnAgainGameByGenre;
    private GameByGenrePresenter presenter;
    private GameByGenreAdapter adapter;
    private EndlessScrollListener scrollListener;
    /**
     * Last page requested; it goes back to 1 on refresh and grows by one for each load-more or
     * after a pre-supplied list.
     */
    private int page = 1;
    /**
     * Replaced in onCreate by the intent value, which is null when that extra is absent, and null
     * sends onCreate to the retry state instead of loading.
     */
    private String genreValue = "";
    /**
     * Kept as "genre" unless the intent carries a non-empty key.
     */
    private String filterKey = "genre";
    /**
     * Kept as "game" unless the intent carries a non-null slug.
     */
    private String slug = "game";
    private String title = "";

    protected void onRefresh() {
        loadFirstPage();
    }

    public static void start(String title, Context context, String genre, String slug, String filterKey) {
        Intent intent = new Intent(context, GameByGenreActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SLUG, slug);
        intent.putExtra(EXTRA_KEY, filterKey);
        intent.putExtra(EXTRA_VALUE, genre);
        launchActivity(context, intent);
    }

    /**
     * Serializes the threads to JSON in EXTRA_LIST so the screen can show them at once without
     * fetching page 1; any exception while serializing or starting is printed and the screen is
     * not opened.
     */
    public static void startWithThreads(String title, Context context, String value, String slug, String filterKey, List<ListThreadResponse.ThreadsBean> threads) {
        try {
            Intent intent = new Intent(context, GameByGenreActivity.class);
            intent.putExtra(EXTRA_TITLE, title);
            intent.putExtra(EXTRA_SLUG, slug);
            intent.putExtra(EXTRA_KEY, filterKey);
            intent.putExtra(EXTRA_VALUE, value);
            intent.putExtra(EXTRA_LIST, GsonHelper.createGson().toJson(threads));
            launchActivity(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the next page of threads on load more.
     */
    @Override
    public void appendThreads(List<ListThreadResponse.ThreadsBean> threads) {
        // Acts only once the views are bound; the adapter change is posted to the RecyclerView's
        // UI-thread queue instead of running inline.
        if (rcvGameByGenre != null) {
            rcvGameByGenre.post(new Runnable() {
                @Override
                public void run() {
                    adapter.appendThreads(threads);
                }
            });
        }
    }

    void setupRecyclerView() {
        adapter = new GameByGenreAdapter(new GameByGenreAdapter.StatusClickListener() {
            @Override
            public void onStatusClick() {
                new GameStatusDialogFragment().show(getSupportFragmentManager(), "DocumentGameStatusDialog");
            }
        });
        rcvGameByGenre.setLayoutManager(new LinearLayoutManager(this));
        rcvGameByGenre.setAdapter(adapter);
        swipeGameByGenre.setOnRefreshListener(() -> onRefresh());
        // Created here but registered only in showThreads, so no load-more can fire before a first
        // page is on screen. The page number it passes is ignored in favour of the activity's own
        // counter.
        scrollListener = new EndlessScrollListener(rcvGameByGenre.getLayoutManager(), 10) {
            @Override
            public void onLoadMore(int current_page) {
                page++;
                presenter.loadThreads(slug, filterKey, genreValue, page);
            }
        };
    }

    void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Resets the listener's own tracking together with the counter, so both start again from page
     * 1 on refresh.
     */
    void loadFirstPage() {
        page = 1;
        if (scrollListener != null) {
            scrollListener.reset();
        }
        presenter.loadThreads(slug, filterKey, genreValue, page);
    }

    @Override
    public void hideLoading() {
        if (layoutLoadingGameByGenre != null) {
            layoutLoadingGameByGenre.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if (layoutLoadingGameByGenre != null) {
            layoutLoadingGameByGenre.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetworkError() {
        if (tvNodataGameByGenre != null) {
            // The null check only tests that views are bound; the toast itself uses the
            // application context.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showNoData() {
        if (rcvGameByGenre != null) {
            tvNodataGameByGenre.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showThreads(List<ListThreadResponse.ThreadsBean> threads) {
        if (rcvGameByGenre != null) {
            rcvGameByGenre.setVisibility(View.VISIBLE);
            // Clearing before adding makes this a replacement, used for page 1 and refresh. The
            // listener is removed before it is added so that repeated calls never register it
            // twice.
            adapter.clear();
            adapter.addThreads(threads);
            rcvGameByGenre.removeOnScrollListener(scrollListener);
            rcvGameByGenre.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_by_genre);
        // Binding must precede setupRecyclerView, which touches the bound RecyclerView and
        // SwipeRefreshLayout.
        ButterKnife.bind(this);
        setupActionBar();
        // The presenter is attached before any loadThreads call, because the presenter calls its
        // listener without a null check.
        presenter = new GameByGenrePresenter();
        presenter.attach(this);
        setupRecyclerView();
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra(EXTRA_TITLE);
            if (title == null || title.isEmpty()) {
                title = getResources().getString(R.string.top_updated_games);
            }
            genreValue = intent.getStringExtra(EXTRA_VALUE);
            if (intent.hasExtra(EXTRA_KEY)) {
                String k = intent.getStringExtra(EXTRA_KEY);
                if (k != null && !k.isEmpty()) {
                    filterKey = k;
                }
            }
            if (intent.hasExtra(EXTRA_SLUG) && intent.getStringExtra(EXTRA_SLUG) != null) {
                slug = intent.getStringExtra(EXTRA_SLUG);
            }
        }
        // With a pre-supplied list, that list stands in for page 1 and the counter moves to 2. The
        // presenter then uses showLoading and appendThreads for the next fetch rather than shimmer
        // and replacement.
        String listJson = getIntent().getStringExtra(EXTRA_LIST);
        if (listJson != null) {
            hideShimmer();
            List<ListThreadResponse.ThreadsBean> list = GsonHelper.createGson().fromJson(listJson,
                    new com.google.gson.reflect.TypeToken<List<ListThreadResponse.ThreadsBean>>() {
                    }.getType());
            showThreads(list);
            page++;
            presenter.loadThreads(slug, filterKey, genreValue, page);
        } else {
            // Without a filter value no request is made; the screen goes straight to the no-data
            // text and the retry button.
            if (genreValue != null) {
                loadFirstPage();
            } else {
                onErrorRetry();
            }
        }
        // Set after the intent is read so the fallback string resource applies when no title was
        // passed.
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void hideShimmer() {
        if (swipeGameByGenre != null) {
            // The refresh spinner stops together with the shimmer, so a pull-to-refresh ends when
            // page 1 finishes or fails.
            swipeGameByGenre.setRefreshing(false);
            shimmerGameByGenre.stopShimmerAnimation();
            shimmerGameByGenre.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorRetry() {
        if (tvNodataGameByGenre != null) {
            // Shimmer is hidden first so the no-data text and retry button are not covered by the
            // loading placeholder.
            hideShimmer();
            showNoData();
            btnAgainGameByGenre.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showShimmer() {
        if (shimmerGameByGenre != null) {
            // During a page-1 load the list and the no-data text are hidden, leaving only the
            // shimmer visible.
            rcvGameByGenre.setVisibility(View.GONE);
            tvNodataGameByGenre.setVisibility(View.GONE);
            shimmerGameByGenre.startShimmerAnimation();
            shimmerGameByGenre.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the subscriptions before the view is removed stops pending responses from
        // calling back into a destroyed activity.
        presenter.detach();
        super.onDestroy();
    }

    public static void launchActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored rather than passed to startActivity.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
