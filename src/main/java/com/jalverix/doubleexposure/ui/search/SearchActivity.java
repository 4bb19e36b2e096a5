/*
 * Runs the search screen: the activity asks SearchPresenter for a page of results for a keyword,
 * and showItemSearch hands the reply to SearAdapter. A search starts from a typing pause, the
 * keyboard search action, a tap on the field, a swipe refresh or a restart. Scrolling to the end
 * requests the next page. All of these share page and keyword: page 1 replaces the list and a
 * higher page appends to it. A download tap opens a result's links, and a chosen link URL is kept
 * until onOpenLinkReady opens it.
 */
package com.jalverix.doubleexposure.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.ItemSearch;
import com.jalverix.doubleexposure.data.model.SearchData;
import com.jalverix.doubleexposure.data.model.ServerStatus;
import com.jalverix.doubleexposure.data.model.forums.LastPost;
import com.jalverix.doubleexposure.ui.detail.adapter.LinkDownloadAdapter;
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity;
import com.jalverix.doubleexposure.utils.EndlessScrollListener;
import com.jalverix.doubleexposure.utils.KeyboardUtils;
import com.safedk.android.utils.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class SearchActivity extends DownloadInstallActivity implements SearchView, LinkDownloadAdapter.LinkClickListener, SearAdapter.ResultClickListener {
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.rvListSearch)
    RecyclerView rvListSearch;
    @BindView(R.id.progresbar)
    ProgressBar progresbar;
    @BindView(R.id.progresLoadmore)
    View progresLoadmore;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    EndlessScrollListener loadMoreListener;
    SearAdapter adapter;
    /**
     * Attached to this view in onCreate, before any search is requested.
     */
    SearchPresenter presenter = new SearchPresenter();
    /**
     * Used both as the request size and as the threshold passed to the scroll listener.
     */
    int pageSize = 20;
    /**
     * Chooses the result handling in showItemSearch: 1 replaces the list and anything above 1
     * appends.
     */
    private int page = 1;
    /**
     * Last searched text, reused by load-more and onRestart.
     */
    String keyword = "";
    /**
     * Holds the pending debounce timer. It is cancelled on every text change, so at most one
     * search is waiting.
     */
    Timer searchTimer;

    private String downloadUrl = "";


    @Override
    public void onLinkClick(String url) {
        // The URL is stored first because onOpenLinkReady below reads it back.
        downloadUrl = url;
        requestOpenLink();
    }

    @OnClick(R.id.btnBack)
    void back() {
        finish();
    }

    @Override
    public void showSearchData(SearchData data) {

    }

    @Override
    public void showItemSearch(ItemSearch data) {
        // Exceptions are printed, and in every case the refresh spinner and the load-more
        // indicator are hidden afterwards.
        try {
            if (data.getData() != null) {
                tvEmpty.setVisibility(View.GONE);
                // The first page replaces the list. An empty first page also shows tvEmpty, while
                // an empty later page adds nothing.
                if (page == 1) {
                    if (data.getData().size() > 0) {
                        adapter.setResults(data.getData());
                    } else {

                        adapter.setResults(data.getData());
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                }
                else if (page > 1){
                    adapter.appendResults(data.getData());
                }
            }
            else if (data.getStatus() != null && data.getStatus().equalsIgnoreCase(ServerStatus.ERROR.getStatus())) {
                if (data.getErrors() != null && data.getErrors().size() > 0){
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setText(data.getErrors().get(0));
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        swRefresh.setRefreshing(false);
        progresLoadmore.setVisibility(View.GONE);
    }

    @Override
    public void onResultClick(View view, LastPost.Results result) {
        // The link list opens only when the first post has download links. Otherwise the tap does
        // nothing.
        if (result.getFirst_post() != null){
            if (result.getFirst_post().getLink_download() != null) {
                openLinksDownload(result.getFirst_post(),result.getThread_id(),result.getName());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        presenter.attachView(this);
        KeyboardUtils.setupKeyboard(this);
        // Walks the whole layout so that touches outside text fields hide the keyboard.
        setupUI(findViewById(R.id.parent));
        adapter = new SearAdapter(this,this);
        rvListSearch.setLayoutManager(new GridLayoutManager(this, 1));
        rvListSearch.setAdapter(adapter);
        LinkDownloadAdapter adapter2 = new LinkDownloadAdapter(this, this);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and resets the scroll listener, so paging starts
                // over.
                page = 1;
                if (loadMoreListener != null){
                    loadMoreListener.reset();
                }
                search();
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action searches from page 1 and consumes the event. Other
                // actions are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    search();
                    return true;
                }
                return false;
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Cancelling here debounces typing. For example, typing "lamp" quickly cancels the
            // timers for "l", "la" and "lam", so only "lamp" fires, 600 ms after the last
            // keystroke.
            if( searchTimer != null ){
                searchTimer.cancel();
            }
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            tvEmpty.setVisibility(View.GONE);
            searchTimer = new Timer();
            searchTimer.schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the timer's own thread and searches only when the text is
                            // longer than three characters, so "abc" never searches but "abcd"
                            // does.
                            if (editable.toString().length()>3) {
                                try {
                                    keyword = editable.toString();
                                    page = 1;
                                    // The keyword is read again from the field at fire time,
                                    // replacing the value just taken from the editable.
                                    keyword = edtSearch.getText().toString();
                                    presenter.searchItems(keyword, pageSize, page);
                                    if (loadMoreListener != null){
                                        loadMoreListener.reset();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The spinner must be shown on the UI thread because this code
                                // runs on the timer thread. It is shown even if the request above
                                // threw.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (swRefresh !=null){
                                            swRefresh.setRefreshing(true);

                                        }
                                    }
                                });
                            }
                        }
                    },
                    600);

        }
    });
        // Each load-more raises page and reuses the stored keyword, so the reply is appended
        // rather than replacing the list.
        loadMoreListener  = new EndlessScrollListener(rvListSearch.getLayoutManager(), pageSize) {
                @Override
            public void onLoadMore(int newpage) {
                page++;
                presenter.searchItems(keyword, pageSize,page);
                progresLoadmore.setVisibility(View.VISIBLE);
            }
        };
            rvListSearch.addOnScrollListener(loadMoreListener);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen reruns the stored keyword from page 1.
        page = 1;
        if (loadMoreListener != null) {
            loadMoreListener.reset();
        }
        presenter.searchItems(keyword, pageSize, page);
    }

    @OnClick(R.id.edtSearch)
    void setEdtSearch() {
        search();
    }


    /**
     * Uses page as it is. Every caller except the field tap sets page to 1 first.
     */
    private void search() {
        swRefresh.setRefreshing(true);
        keyword = edtSearch.getText().toString();
        presenter.searchItems(keyword, pageSize, page);
    }



    /**
     * Gives every view except EditTexts a touch listener that hides the keyboard, then recurses
     * into children. Returning false lets each view still handle the touch.
     */
    public void setupUI(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    KeyboardUtils.hideKeyboard(SearchActivity.this);
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    @Override
    protected void onOpenLinkReady() {
        super.onOpenLinkReady();

        try {
            // Only a non-empty URL is opened, as an ACTION_VIEW intent. Failures, such as having
            // no app to handle the link, are printed.
            if (downloadUrl != null && downloadUrl.length() > 0) {
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs a fixed message, then starts the intent. A null intent does nothing.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
          activity.startActivity(intent);
    }
}
