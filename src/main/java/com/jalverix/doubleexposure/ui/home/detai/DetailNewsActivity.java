/*
 * Shows one news thread, passed as JSON in the "data" extra: its title, the first post's HTML body
 * and its comments, which are loaded once through DetailPresenter. Comments arrive in
 * showCommends, which writes the total count and rebuilds the comment list as plain TextViews. A
 * failure shows the error text in the count field instead. The other DetailView callbacks are left
 * empty.
 */
package com.jalverix.doubleexposure.ui.home.detai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.data.model.forums.DetailNews;
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity;

// A news thread: its first post and its comments.
public class DetailNewsActivity extends DownloadInstallActivity implements DetailView {
    public static void start(DetailNews.Forum news, Context context, String keyword) {
        Intent starter = new Intent(context, DetailNewsActivity.class);
        // The thread travels as one JSON string, and onCreate parses it back with
        // DetailNews.Forum.fromJson.
        starter.putExtra("data", new Gson().toJson(news));
        DetailForumsActivity.startActivityFromContext(context, starter);
    }

    DetailPresenter presenter = new DetailPresenter();
    TextView tvCountPost;
    LinearLayout llComments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attachView(this);
        setContentView(R.layout.activity_detail_news);
        DetailNews.Forum news = DetailNews.Forum.fromJson(getIntent().getStringExtra("data"));
        ((TextView) findViewById(R.id.title)).setText(news.getThread_title());
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        tvCountPost = findViewById(R.id.tvCountPost);
        llComments = findViewById(R.id.llComments);
        // The body is set only when both the first post and its HTML exist; otherwise the layout's
        // own text stays.
        if (news.getFirst_post() != null && news.getFirst_post().getPost_body_html() != null) {
            ((TextView) findViewById(R.id.tvContent)).setText(Html.fromHtml(news.getFirst_post().getPost_body_html()));
        }
        // Only the first page of comments is requested, using the current OAuth token from App.
        presenter.loadCommends(news.getThread_id(), 1, App.getOauthToken());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clearListener();
    }

    @Override
    public void showNews(DetailNews news) {

    }

    @Override
    public void showCommends(Commends commends) {
        tvCountPost.setText(String.valueOf(commends.getPostsTotal()));
        // Old comment views are removed first, so a repeated call replaces the list instead of
        // adding to it.
        llComments.removeAllViews();
        for (Commends.PostsBean post : commends.getPosts()) {
            TextView tvComment = new TextView(this);
            // Padding is in pixels, not dp: 16 px above and below each comment.
            tvComment.setPadding(0, 16, 0, 16);
            // The poster name is bolded above the post body with a line break between them, and
            // both are parsed as one HTML string.
            tvComment.setText(Html.fromHtml("<b>" + post.getPosterUsername() + "</b><br>" + post.getPostBodyHtml()));
            llComments.addView(tvComment);
        }
    }

    @Override
    public void showCommendsError(String error) {
        tvCountPost.setText(error);
    }

    @Override
    public void onError(String error) {

    }
}
