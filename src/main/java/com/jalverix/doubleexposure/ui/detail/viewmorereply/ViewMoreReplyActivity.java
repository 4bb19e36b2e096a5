/*
 * Shows one profile post with its replies and lets the user reply to it and like it. onCreate
 * wires the views, then observes two ViewModel streams before requesting the post. Loaded posts go
 * to showProfilePost, and the result of a sent reply goes to showReply. Both hide the progress bar
 * that sendReply shows. Sending and liking first pass through requireLogin, and after a login the
 * post is reloaded.
 */
package com.jalverix.doubleexposure.ui.detail.viewmorereply;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.resource.Resource;
import com.jalverix.doubleexposure.network.response.ProfilePostResponse;
import com.jalverix.doubleexposure.network.response.Tree;
import com.jalverix.doubleexposure.ui.login.LoginDialog;
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity;
import com.jalverix.doubleexposure.utils.KeyboardUtils;
import com.jalverix.doubleexposure.widget.dialog.DialogHelper;

// A profile post with all its comments (extra "data": the profile post id): like it, comment on it
public class ViewMoreReplyActivity extends DownloadInstallActivity implements ReplyView {
    private ReplyViewModel viewModel;
    private CommentAdapter adapter;
    private RecyclerView rcvViewMoreReply;
    private ProgressBar progresLoadmoreViewMoreReply;
    private TextView tvNodataViewMoreReply;
    private EditText edtComment;
    /**
     * Without a "data" extra, this is 0.
     */
    private int profilePostId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_more_reply);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.comment_reply));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        profilePostId = getIntent().getIntExtra("data", 0);
        rcvViewMoreReply = findViewById(R.id.rcvViewMoreReply);
        progresLoadmoreViewMoreReply = findViewById(R.id.progresLoadmoreViewMoreReply);
        tvNodataViewMoreReply = findViewById(R.id.tvNodataViewMoreReply);
        edtComment = findViewById(R.id.edtComment);
        adapter = new CommentAdapter(this);
        rcvViewMoreReply.setLayoutManager(new LinearLayoutManager(this));
        rcvViewMoreReply.setAdapter(adapter);
        findViewById(R.id.btnSendComment).setOnClickListener(v -> sendReply());
        viewModel = new ViewModelProvider(this).get(ReplyViewModel.class);
        // The observers are registered before loadProfilePost so that its result reaches them.
        viewModel.getProfileLiveData().observe(this, this::showProfilePost);
        viewModel.getReplyLiveData().observe(this, this::showReply);
        viewModel.loadProfilePost(profilePostId);
    }

    private void showProfilePost(Resource<ProfilePostResponse> resource) {
        progresLoadmoreViewMoreReply.setVisibility(View.GONE);
        // Found only when both the response and its profile_post exist. Otherwise the no-data
        // label shows and the adapter keeps whatever it held.
        boolean found = resource.getData() != null && resource.getData().getProfile_post() != null;
        if (found) {
            adapter.setPost(resource.getData());
        }
        tvNodataViewMoreReply.setVisibility(found ? View.GONE : View.VISIBLE);
    }

    private void showReply(Resource<Tree> resource) {
        progresLoadmoreViewMoreReply.setVisibility(View.GONE);
        // On failure the typed text stays in the box and a generic error dialog appears.
        if (resource.getData() == null) {
            DialogHelper.showDefaultError(this);
            return;
        }
        // The input is cleared only after the reply is accepted.
        edtComment.setText("");
        adapter.addReply(resource.getData());
        // The new reply is appended, so the list scrolls to its last row.
        rcvViewMoreReply.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Returns true and opens the login dialog when there is no token, and callers then stop. A
     * successful login reloads the post.
     */
    private boolean requireLogin() {
        if (App.getOauthToken().trim().length() > 0) {
            return false;
        }
        LoginDialog.showInActivity(this, () -> viewModel.loadProfilePost(profilePostId));
        return true;
    }

    private void sendReply() {
        // The text is read before the login check, so the login prompt comes before the empty-text
        // warning.
        String text = edtComment.getText().toString().trim();
        if (requireLogin()) {
            return;
        }
        if (text.isEmpty()) {
            Toast.makeText(this, getString(R.string.txt_pl_insert), Toast.LENGTH_SHORT).show();
            return;
        }
        KeyboardUtils.hideKeyboard(edtComment, this);
        progresLoadmoreViewMoreReply.setVisibility(View.VISIBLE);
        viewModel.postComment(profilePostId, text);
    }

    @Override
    public void updateLikeState(int id, int likeCount, boolean isLiked, boolean likeState) {
        if (requireLogin()) {
            return;
        }
        // The UI flips right away. For example, isLiked with 10 likes shows 9 and not liked. The
        // callback then sets whatever count and state toggleLike reports.
        adapter.updateLike(isLiked ? likeCount - 1 : likeCount + 1, !isLiked);
        viewModel.toggleLike(id, likeCount, isLiked, (count, liked) -> adapter.updateLike(count, liked));
    }

    @Override
    public void onRefreshed() {
        // Moves focus to the reply box and opens the keyboard.
        edtComment.requestFocus();
        KeyboardUtils.showKeyboard(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
