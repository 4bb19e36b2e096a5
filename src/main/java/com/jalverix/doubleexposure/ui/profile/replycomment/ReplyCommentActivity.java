/*
 * Shows one comment with its replies, and lets the user post a reply and like the comment or a
 * reply. onCreate binds the views, builds the presenter and adapter, then loads the replies for
 * the id passed in the intent. The presenter reports back through the ReplyCommentView callbacks
 * here, which switch between the list, the empty text and a bottom status bar. Likes change the
 * adapter at once, and onLikeUpdated puts back the state saved in isLiked and likeCount when the
 * presenter reports a failed request. A posted reply is appended to the adapter without a reload.
 */
package com.jalverix.doubleexposure.ui.profile.replycomment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.network.response.CommentPostResponse;
import com.jalverix.doubleexposure.network.response.CommentResponse;
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity;
import com.jalverix.doubleexposure.ui.profile.replycomment.adapter.ReplyCommentAdapter;
import com.jalverix.doubleexposure.utils.KeyboardUtils;

public class ReplyCommentActivity extends DownloadInstallActivity implements ReplyCommentView {

    @BindView(R.id.swipeReplyComment)
    SwipeRefreshLayout swipeReplyComment;
    @BindView(R.id.rcvReplyComment)
    RecyclerView rcvReplyComment;
    @BindView(R.id.tvSenddingReplyComment)
    TextView tvSenddingReplyComment;
    @BindView(R.id.tvNodataRelyComment)
    TextView tvNodataRelyComment;
    @BindView(R.id.layoutBottomReply)
    RelativeLayout layoutBottomReply;
    @BindView(R.id.layoutReplyComment)
    RelativeLayout layoutReplyComment;
    @BindView(R.id.edContentReplyComment)
    EditText edContentReplyComment;
    @BindView(R.id.btnSendReply)
    ImageView btnSendReply;
    @BindView(R.id.tvLoginReplyComment)
    TextView tvLoginReplyComment;
    @BindView(R.id.layoutLoadingReply)
    LinearLayout layoutLoadingReply;
    @BindView(R.id.prgLoadingReplyComment)
    ProgressBar prgLoadingReplyComment;

    /**
     * Created in onCreate and detached in onDestroy; every network call goes through it.
     */
    private ReplyCommentPresenter presenter;
    private ReplyCommentAdapter adapter;

    /**
     * Holds the "data_intent" extra once onCreate runs, so it is null if that extra was absent;
     * refresh and send reuse it.
     */
    private String commentId = "";

    /**
     * The liked state from just before the latest like click, shared by both like handlers and
     * onLikeUpdated for rolling back.
     */
    private boolean isLiked = false;

    /**
     * The like count from just before the latest like click, paired with isLiked; for example,
     * liking a post with 5 likes stores 5 while the row shows 6.
     */
    private int likeCount = 0;

    /**
     * Reloads the whole thread; showReplies clears the adapter before it fills it again.
     */
    private void refreshReplies() {
        presenter.loadReplies(commentId);
    }

    @Override
    public void onReplyPosted(CommentResponse commentResponse) {
        // A null list means the views were never bound, so there is nothing to add to.
        if (rcvReplyComment == null || commentResponse == null) {
            return;
        }
        // Copies the new comment's fields into the list item type the adapter holds, so the reply
        // can be appended in place without reloading the thread.
        CommentPostResponse.ProfilePostBean.ReplyTreeBean.ListBean replyBean = new CommentPostResponse.ProfilePostBean.ReplyTreeBean.ListBean();
        replyBean.setAvatar(commentResponse.getComment().getAvatar());
        replyBean.setIs_admin(commentResponse.getComment().isIs_admin());
        replyBean.setPost_id(commentResponse.getComment().getPost_id());
        replyBean.setProfile_post_id(commentResponse.getComment().getProfile_post_id());
        replyBean.setUser_id(commentResponse.getComment().getUser_id());

        replyBean.setUsername(commentResponse.getComment().getUsername());
        replyBean.setIs_staff(commentResponse.getComment().isIs_staff());
        replyBean.setIs_vip(commentResponse.getComment().isIs_vip());
        replyBean.setIs_banned(commentResponse.getComment().isIs_banned());
        replyBean.setPost_date(commentResponse.getComment().getPost_date());
        replyBean.setUser_id(commentResponse.getComment().getUser_id());
        replyBean.setPost_body(commentResponse.getComment().getPost_body());
        adapter.addReply(replyBean);
    }

    @Override
    public void onError(String message) {
        // The empty-string prefix makes a null message print as "null" rather than fail.
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    void setupAdapter() {
        adapter = new ReplyCommentAdapter();

        rcvReplyComment.setLayoutManager(new LinearLayoutManager(this));
        rcvReplyComment.setAdapter(adapter);
        // Pull-to-refresh goes back to the server; hideLoading stops the spinner after either
        // success or failure.
        swipeReplyComment.setOnRefreshListener(() -> {
            refreshReplies();
        });

        adapter.setListener(new ReplyCommentAdapter.ReplyCommentListener() {
            @Override
            public void onChildLikeClick(int position, int parentPosition, boolean isLikeID, int totalLike) {
                // Stores the state from before the click so that onLikeUpdated can restore it if
                // the request fails.
                isLiked = isLikeID;
                likeCount = totalLike;

                // A reply that is already liked is only shown as unliked here; no request is sent
                // for it.
                if (isLikeID) {
                    // update the adapter dataset
                    adapter.updateReplyLike(parentPosition, false, totalLike - 1);
                } else {
                    // The position is passed as the identifier for the like request, and
                    // parentPosition is the row index that onLikeUpdated uses to roll back.
                    presenter.likeComment(String.valueOf(position), parentPosition);
                    // update the adapter dataset
                    adapter.updateReplyLike(parentPosition, true, totalLike + 1);
                }
            }

            @Override
            public void onReplyClick() {
                KeyboardUtils.showKeyboard(getApplicationContext());
                edContentReplyComment.requestFocus();
            }

            @Override
            public void onParentLikeClick(int parentID, boolean isLikeID, int totalLike) {

                // Same snapshot as for replies; the parent post always uses index 0 so
                // onLikeUpdated can tell it apart from reply rows.
                isLiked = isLikeID;
                likeCount = totalLike;

                // Example: unliking a post with 8 likes shows 7 at once and stores true and 8, so
                // a failed unlike restores true and 8.
                if (isLikeID) {
                    adapter.updatePostLike(false, totalLike - 1);
                    presenter.unlikeProfilePost(String.valueOf(parentID), 0);
                } else {
                    adapter.updatePostLike(true, totalLike + 1);
                    presenter.likeProfilePost(String.valueOf(parentID), 0);
                }
            }
        });
    }

    @Override
    public void onLikeUpdated(String documentId, int position) {
        // parent like update
        if (position == 0) {
            if (!isLiked) {
                adapter.updatePostLike(false, likeCount);
            } else {
                adapter.updatePostLike(true, likeCount);
            }
        } else // children like update
        {
            if (!isLiked) {
                adapter.updateReplyLike(position, false, likeCount);
            } else {
                adapter.updateReplyLike(position, true, likeCount);
            }
        }
    }

    void setupToolbar() {
        // Runs before ButterKnife.bind in onCreate; it touches only the action bar, not the bound
        // views.
        getSupportActionBar().setTitle(getString(R.string.comment_reply));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void showSending() {
        if (rcvReplyComment != null) {
            // The progress bar is made INVISIBLE rather than GONE, so the text keeps its place in
            // the bar.
            tvSenddingReplyComment.setText(getResources().getString(R.string.please_wait));
            prgLoadingReplyComment.setVisibility(View.INVISIBLE);
            layoutLoadingReply.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showReplies(CommentPostResponse response) {
        if (rcvReplyComment != null) {
            rcvReplyComment.setVisibility(View.VISIBLE);
            tvNodataRelyComment.setVisibility(View.GONE);
            // The old items are cleared first so a refresh replaces the thread rather than adding
            // to it.
            adapter.clearPost();
            adapter.setPost(response.getProfile_post());
        }
    }

    @Override
    public void hideLoading() {
        if (rcvReplyComment != null) {
            swipeReplyComment.setRefreshing(false);
            layoutLoadingReply.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if (rcvReplyComment != null) {
            tvSenddingReplyComment.setText(getResources().getString(R.string.loading_sever));
            prgLoadingReplyComment.setVisibility(View.VISIBLE);
            layoutLoadingReply.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetworkError() {
        // The toast is shown and then the activity closes, so a lost connection at any call ends
        // this screen.
        if (tvSenddingReplyComment != null) {
            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void showEmpty() {
        if (rcvReplyComment != null) {
            rcvReplyComment.setVisibility(View.GONE);
            tvNodataRelyComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRetry(String content) {
        if (rcvReplyComment != null) {
            // Puts back the text that the send click cleared, so the user can resend it unchanged.
            edContentReplyComment.setText(content);
            tvSenddingReplyComment.setText(getResources().getString(R.string.txt_pl_try_again));
            layoutLoadingReply.setVisibility(View.VISIBLE);
            tvSenddingReplyComment.setVisibility(View.VISIBLE);
            // The Handler is created on the main thread, so after 4000 ms (4 seconds) the bar is
            // hidden on the main thread again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutLoadingReply.setVisibility(View.GONE);
                }
            }, 4000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_comment);
        setupToolbar();

        isLiked = false;

        // Must run before setupAdapter and the click listener, which use the bound views.
        ButterKnife.bind(this);

        presenter = new ReplyCommentPresenter();
        // The view is attached before any load starts, because the presenter calls getListener
        // right away.
        presenter.setListener(this);

        setupAdapter();

        Intent mIntent = getIntent();
        if (mIntent != null) {
            commentId = mIntent.getStringExtra("data_intent");
            // With no comment id, nothing is loaded and the list stays as laid out.
            if (commentId != null)
                presenter.loadReplies(commentId);
        }

        btnSendReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toString never gives null here, so in effect this only rejects empty text; text
                // made only of spaces is still sent.
                if (edContentReplyComment.getText().toString() != null
                        && !edContentReplyComment.getText().toString().isEmpty()) {
                    KeyboardUtils.hideKeyboard(ReplyCommentActivity.this);
                    presenter.postReply(commentId, edContentReplyComment.getText().toString());
                    // The field is cleared as soon as the request starts; showRetry puts the text
                    // back if the post fails.
                    edContentReplyComment.setText(null);
                    edContentReplyComment.clearFocus();

                } else {
                    Toast.makeText(ReplyCommentActivity.this, getResources().getString(R.string.txt_pl_insert), Toast.LENGTH_SHORT).show();
                    edContentReplyComment.requestFocus();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Comes after super.onDestroy; it cancels pending requests so their callbacks do not reach
        // this finished activity.
        presenter.detachView();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow close this screen the same way the back button does.
        onBackPressed();
        return true;
    }

}
