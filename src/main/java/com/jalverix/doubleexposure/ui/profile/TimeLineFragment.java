/*
 * Shows a paged timeline of profile posts for the user whose id comes from the host activity's
 * "user_id" intent extra, and lets a logged-in viewer post, like, report, delete, edit and open
 * replies. The fragment is the view side of CommentsPresenter: it calls loadComments,
 * createProfilePost, toggleLike and the other presenter methods, and the presenter answers through
 * the CommentsView callbacks below. Those callbacks replace or extend the CommendAdapter list and
 * switch between the list and the empty-state text. The page counter, the scroll listener and the
 * adapter are state shared by first-page loads, swipe refresh and load-more. Most callbacks
 * null-check the bound views because results can arrive after onDestroyView has unbound them.
 */
package com.jalverix.doubleexposure.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.network.response.EditCommentResponse;
import com.jalverix.doubleexposure.ui.alert.inbox.editmessage.EditMessageActivity;
import com.jalverix.doubleexposure.ui.detail.adapter.CommendAdapter;
import com.jalverix.doubleexposure.ui.detail.viewmorereply.ViewMoreReplyActivity;
import com.jalverix.doubleexposure.ui.login.LoginDialog;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.EndlessScrollListener;
import com.jalverix.doubleexposure.utils.KeyboardUtils;
import com.jalverix.doubleexposure.widget.dialog.DialogHelper;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class TimeLineFragment extends Fragment implements CommentsView {
    /**
     * Read once in onViewCreated; when the extra is absent no first load is started, but refresh,
     * load-more and posting still pass this value on unchanged.
     */
    private String userId;
    private CommentsPresenter presenter;
    /**
     * One-based page number sent to loadComments; loadFirstPage and setupRecyclerView reset it to
     * 1, and each onLoadMore adds one.
     */
    private int page = 1;
    /**
     * Built in setupRecyclerView but only attached to rvList in showComments, so load-more cannot
     * fire before a first page has been shown.
     */
    private EndlessScrollListener endlessScrollListener;
    private CommendAdapter commendAdapter;
    @BindView(R.id.btnSendTimeline)
    ImageView btnSendTimeline;
    @BindView(R.id.tvNoDataTimeline)
    TextView tvNoDataTimeline;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.layoutLoadingTimeline)
    View layoutLoadingTimeline;
    @BindView(R.id.layoutInsertTimeline)
    RelativeLayout layoutInsertTimeline;
    @BindView(R.id.tvLoginTimeline)
    TextView tvLoginTimeline;
    @BindView(R.id.edContentReplytimeline)
    EditText edContentReplytimeline;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_time_line, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created and attached, and the views are bound, before setupRecyclerView
        // and updateLoginState touch rvList and the other bound fields.
        presenter = new CommentsPresenter();
        presenter.attachView(this);
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        updateLoginState();
        userId = getActivity().getIntent().getStringExtra("user_id");
        if (userId != null) {
            // Page size 20 is used here, in loadFirstPage and in onLoadMore, and the same 20 is
            // handed to EndlessScrollListener.
            presenter.loadComments(userId, page, 20);
        }

        btnSendTimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only non-empty text is sent; text made only of spaces still passes because it is
                // not trimmed.
                if (edContentReplytimeline.getText().toString() != null && !edContentReplytimeline.getText().toString().isEmpty()) {
                    Toast.makeText(getContext(), getResources().getString(R.string.txt_label_please_wait), Toast.LENGTH_SHORT).show();
                    KeyboardUtils.hideKeyboard(getContext(), v);
                    // The text is read for the request before the field is cleared below; clearing
                    // first would send empty content.
                    presenter.createProfilePost(userId, edContentReplytimeline.getText().toString());
                    edContentReplytimeline.clearFocus();
                    edContentReplytimeline.setText(null);

                } else {
                    // Empty input leaves the field untouched and focuses it so the user can type.
                    Toast.makeText(getContext(), getResources().getString(R.string.txt_pl_insert), Toast.LENGTH_SHORT).show();
                    edContentReplytimeline.requestFocus();
                }
            }
        });

        edContentReplytimeline.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button shows only while the field has text, so the setText(null) after
                // sending hides it again.
                if (s.length() > 0) {
                    btnSendTimeline.setVisibility(View.VISIBLE);
                } else {
                    btnSendTimeline.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * A non-blank OAuth token shows the post input; otherwise the login prompt is shown and
     * tapping it opens the login dialog, whose completion calls this method again. A null token
     * makes trim() throw, and the catch leaves the visibilities unchanged.
     */
    private void updateLoginState() {
        try {
            if (App.getOauthToken().trim().length() > 0) {
                tvLoginTimeline.setVisibility(View.GONE);
                layoutInsertTimeline.setVisibility(View.VISIBLE);
            } else {
                tvLoginTimeline.setVisibility(View.VISIBLE);
                layoutInsertTimeline.setVisibility(View.GONE);
                ClickUtils.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requireLogin();
                    }
                }, tvLoginTimeline);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshData() {
        loadFirstPage();
    }

    /**
     * Resetting the scroll listener with the page means that, after a refresh, the next load-more
     * asks for page 2 again rather than continuing the old count.
     */
    private void loadFirstPage() {
        page = 1;
        if (endlessScrollListener != null) {
            endlessScrollListener.reset();
        }
        presenter.loadComments(userId, page, 20);
    }


    void setupRecyclerView() {
        page = 1;
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        commendAdapter = new CommendAdapter(getContext(), new CommendAdapter.CommentActionListener() {
            @Override
            public void onLike(Commends.PostsBean postsBean) {
                toggleLike(postsBean);
            }

            @Override
            public void onReport(Commends.PostsBean postsBean) {
                // The report itself is sent only after the dialog collects a reason; the outcome
                // comes back via onReportSent or onReportFailed.
                showReportDialog(postsBean.getProfilePostID());
            }

            @Override
            public void onDelete(Commends.PostsBean postsBean) {
                // No local removal here; the item is removed only in onProfilePostDeleted, and
                // onDeleteFailed shows a retry toast.
                presenter.deleteProfilePost(postsBean.getProfilePostID());
            }

            @Override
            public void onEdit(Commends.PostsBean postsBean) {
                Intent intent = new Intent(getContext(), EditMessageActivity.class);
                intent.putExtra("dataTimeline", postsBean);
                // Request code 100 is the one onActivityResult checks to apply the edited post.
                startActivityForResult(intent, 100);
            }

            @Override
            public void onReply(Commends.PostsBean postsBean) {
                Intent intent = new Intent(getContext(), ViewMoreReplyActivity.class);
                // Only the post id is passed, under the extra key "data".
                intent.putExtra("data", postsBean.getProfilePostID());
                startActivity(intent);
            }

            @Override
            public void onReplyUpdated(Commends.PostsBean.ReplyTreeBean replyTreeBean, int positionOfActiveItem) {

            }
        });
        rvList.setAdapter(commendAdapter);

        // A pull-to-refresh reloads the first page, replacing the list via showComments.
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);

        endlessScrollListener = new EndlessScrollListener(rvList.getLayoutManager(), 20) {
            @Override
            public void onLoadMore(int totalItemsCount) {
                // After page 1 is shown, the first onLoadMore requests page 2, the next page 3,
                // and so on, until loadFirstPage resets the counter.
                page++;
                presenter.loadComments(userId, page, 20);
            }
        };
    }

    /**
     * Toggles a like optimistically: the request goes to the presenter, then the bean and its row
     * are updated at once. For example, an unliked post with 5 likes becomes liked with 6; a liked
     * post with 0 likes becomes unliked and keeps 0. A logged-out user gets the login dialog, and
     * a post without like permission gets a toast.
     */
    void toggleLike(Commends.PostsBean profileComment) {
        if (App.getOauthToken().trim().length() == 0) {
            requireLogin();
            return;
        }
        if (!profileComment.getPermissions().isLike()) {
            Toast.makeText(getContext(), getString(R.string.permission_do_not_like), Toast.LENGTH_SHORT).show();
            return;
        }
        int likeCount = 0;
        // If reading the count throws NumberFormatException, likeCount stays 0 and the toggle
        // still goes ahead.
        try {
            likeCount = profileComment.getPostLikeCount();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            presenter.toggleLike(profileComment);
            if (!profileComment.isPostIsLiked()) {
                profileComment.setPostIsLiked(true);
                profileComment.setPostLikeCount(likeCount + 1);
            } else {
                profileComment.setPostIsLiked(false);
                if (likeCount > 0) {
                    likeCount--;
                    profileComment.setPostLikeCount(likeCount);
                }
            }
            commendAdapter.refreshProfileLike(profileComment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgress() {
        Toast.makeText(getContext(), getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK is handled; the result intent must carry an
        // EditCommentResponse under "dataTimeline", whose comment replaces the matching row.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            EditCommentResponse editCommentResponse = data.getParcelableExtra("dataTimeline");
            commendAdapter.updateProfileComment(editCommentResponse.getComment());
        }
    }

    @Override
    public void showCreatedProfilePost(Commends.PostsBean bean) {
        try {
            // When the empty-state text is still bound it is hidden and the list shown, so the
            // first post on an empty timeline becomes visible.
            if (bean != null && rvList != null) {
                if (tvNoDataTimeline != null) {
                    tvNoDataTimeline.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                }
                commendAdapter.addComment(bean);
                // Scrolls to the top, where addComment is expected to place the new post.
                rvList.smoothScrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateProfilePostFailed(String description) {
        if (edContentReplytimeline != null) {
            // On failure the field is filled with the description passed in, replacing the
            // now-cleared input.
            edContentReplytimeline.setText(description);
        }
    }

    @Override
    public void onError() {
        DialogHelper.showErrorDialog(getContext());
    }

    @Override
    public void revertLikeState(Commends.PostsBean profilePostBean) {
        // Replaces the adapter's copy with the bean the presenter supplies, undoing the optimistic
        // change made in toggleLike.
        commendAdapter.updateProfileComment(profilePostBean);
    }

    @Override
    public void onReportSent() {
        Toast.makeText(getContext(), getResources().getString(R.string.report_succes), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteFailed() {
        Toast.makeText(getContext(), getResources().getString(R.string.txt_pl_try_again), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReportFailed() {
        Toast.makeText(getContext(), getResources().getString(R.string.txt_pl_try_again), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showComments(Commends comments) {
        if (rvList != null) {
            rvList.setVisibility(View.VISIBLE);
            if (tvNoDataTimeline != null) {
                tvNoDataTimeline.setVisibility(View.GONE);
            }
            // Each first-page result clears and replaces the whole list rather than appending to
            // it.
            commendAdapter.clear();
            commendAdapter.setComments(comments.getPosts());
            // Removing before adding keeps the listener registered exactly once, however many
            // times a first page is shown.
            rvList.removeOnScrollListener(endlessScrollListener);
            rvList.addOnScrollListener(endlessScrollListener);
        }
    }

    @Override
    public void appendComments(List<Commends.PostsBean> comments) {
        if (rvList != null) {
            // The append is posted to rvList's message queue, so the adapter changes on a later
            // turn rather than inside the current call.
            rvList.post(new Runnable() {
                @Override
                public void run() {
                    commendAdapter.addMoreComments(comments);
                }
            });
        }
    }

    @Override
    public void showEmptyState() {
        if (tvNoDataTimeline != null) {
            tvNoDataTimeline.setVisibility(View.VISIBLE);
            // The list is hidden only together with a bound empty-state text.
            rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoNetwork() {
        if (tvNoDataTimeline != null) {
            Toast.makeText(getContext(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadingMore() {
        if (layoutLoadingTimeline != null) {
            layoutLoadingTimeline.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopLoadingMore() {
        if (layoutLoadingTimeline != null) {
            layoutLoadingTimeline.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProfilePostDeleted(int commentId) {
        Toast.makeText(getContext(), getResources().getString(R.string.toast_comment_deleted), Toast.LENGTH_SHORT).show();
        // The adapter looks posts up by a string id, so the int id is converted; if no rows
        // remain, the empty-state text replaces the list.
        commendAdapter.removeProfileComment(String.valueOf(commentId));
        if (commendAdapter.getItemCount() == 0) {
            if(tvNoDataTimeline != null){
                tvNoDataTimeline.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showRefreshing() {
        // The state checks avoid restarting or stopping an indicator that is already in that
        // state.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void stopRefreshing() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides any open keyboard when the fragment is no longer visible.
        KeyboardUtils.hideKeyboard(getContext(), getView());
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views are unbound.
        presenter.detachView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public void showReportDialog(int commentId) {
        int inputType = 1;
        // An empty token opens the login dialog instead of the report form.
        if (App.getOauthToken().length() == 0) {
            requireLogin();
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.title(getString(R.string.report_post));
        builder.inputType(inputType);
        builder.backgroundColorRes(R.color.bg_item);
        builder.titleColorRes(R.color.whiteCl);
        builder.widgetColorRes(R.color.whiteCl);
        // With empty input disallowed, the dialog does not submit a blank reason; the typed text
        // is sent with the post id.
        builder.input(getString(R.string.reason_for_report), "", false, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                presenter.reportProfilePost(commentId, input.toString());
            }
        });
        MaterialDialog dialog = builder.show();
        // The input field exists only once the dialog is shown, so its hint and text colours are
        // set after show().
        EditText editText = dialog.getInputEditText();
        editText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.whiteCl));
    }

    void requireLogin() {
        // The host context is cast to AppCompatActivity, so the fragment must sit in one.
        // Finishing the login re-runs updateLoginState to show the post input.
        LoginDialog.showInActivity((AppCompatActivity) getContext(), new LoginDialog.OnLoginListener() {
            @Override
            public void onLoginComplete() {
                updateLoginState();
            }
        });
    }
}
