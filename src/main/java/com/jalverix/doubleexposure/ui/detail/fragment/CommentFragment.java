/*
 * Nothing is fetched until onTabSelected first calls loadPage(1). loadPage records the page, marks
 * a request as in flight and asks the presenter. The presenter answers through showCommends, which
 * replaces the list on page 1 and appends on later pages, or through showCommentError. The
 * presenter is attached in onCreateView and detached in onDestroyView, and a null adapter marks
 * the time when there is no view. User actions on comments are forwarded to the host activity if
 * it implements CommentActions.
 */
package com.jalverix.doubleexposure.ui.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.ui.detail.CommendsPresenter;
import com.jalverix.doubleexposure.ui.detail.CommendsView;
import com.jalverix.doubleexposure.ui.detail.adapter.CommendAdapter;

import java.util.ArrayList;
import java.util.List;

// The Comments tab of the detail screen: the thread's comments, page by page, newest or oldest first
public class CommentFragment extends Fragment implements CommendsView, CommendAdapter.CommentActionListener {
    private final CommendsPresenter presenter = new CommendsPresenter();
    private CommendAdapter adapter;
    private CommentActions actions;
    private RecyclerView rvListComment;
    private TextView tvEmpty;
    private TextView llOrder;
    private String threadId;
    /**
     * True requests "natural_reverse" order from the presenter. False requests "natural".
     */
    private boolean newestFirst = true;
    /**
     * The page most recently requested. It is set before the request and rolled back if a later
     * page fails.
     */
    private int page = 1;
    /**
     * Set while a request is in flight. It stops the scroll listener and onTabSelected from
     * starting another request.
     */
    private boolean loading;
    /**
     * Becomes true once any result has arrived. From then on, a recreated view reloads by itself.
     */
    private boolean loaded;
    /**
     * Recomputed after each successful page. It gates the infinite scroll.
     */
    private boolean hasMore;

    public static CommentFragment newInstance(String threadId) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString("threadId", threadId);
        fragment.setArguments(args);
        return fragment;
    }

    public interface CommentActions {
        void onLike(Commends.PostsBean post);

        void onUnlike(Commends.PostsBean post);

        void onReport(Commends.PostsBean post);

        void onDelete(Commends.PostsBean post);

        void onShare(Commends.PostsBean post);

        void onReply(Commends.PostsBean post);

        void onSortChanged();

        void onLoadMore();

        void onUrlReceived(String url);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host does not implement CommentActions, actions stays null and every forwarded
        // action is dropped.
        if (context instanceof CommentActions) {
            actions = (CommentActions) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        // Missing arguments leave threadId as an empty string.
        threadId = getArguments() != null ? getArguments().getString("threadId") : "";
        rvListComment = view.findViewById(R.id.rvListComment);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        llOrder = view.findViewById(R.id.llOrder);
        adapter = new CommendAdapter(getContext(), this);
        rvListComment.setLayoutManager(new LinearLayoutManager(getContext()));
        rvListComment.setAdapter(adapter);
        rvListComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The next page loads only when scrolling down, when more pages exist, when no
                // request is in flight and when the list can no longer scroll further down.
                if (dy > 0 && hasMore && !loading && !recyclerView.canScrollVertically(1)) {
                    loadPage(page + 1);
                }
            }
        });
        llOrder.setOnClickListener(v -> {
            // Changing the sort order discards the current pages and starts again from page 1.
            newestFirst = !newestFirst;
            llOrder.setText(newestFirst ? R.string.sort_newest : R.string.sort_oldest);
            reloadComments();
        });
        presenter.attachView(this);
        // A recreated view has a new, empty adapter, so it refetches if comments were shown
        // before. A first-time view still waits for onTabSelected.
        if (loaded) {
            reloadComments();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        // A null adapter tells loadPage and showCommends that there is no view to fill.
        adapter = null;
    }

    private void loadPage(int page) {
        // While there is no view, nothing is requested.
        if (adapter == null) {
            return;
        }
        loading = true;
        // The page is stored before the request so that showCommends can decide between replacing
        // and appending.
        this.page = page;
        // The host is told about load-more only for pages after the first.
        if (page > 1 && actions != null) {
            actions.onLoadMore();
        }
        presenter.loadCommends(threadId, page, newestFirst ? "natural_reverse" : "natural");
    }

    public void onTabSelected() {
        // Only the first selection triggers a fetch. Later tab switches keep the comments already
        // loaded.
        if (!loaded && !loading) {
            loadPage(1);
        }
    }

    public void reloadComments() {
        loadPage(1);
    }

    public void onCommentAdded(Commends.PostsBean post) {
        if (adapter != null && post != null) {
            adapter.insertComment(post);
            tvEmpty.setVisibility(View.GONE);
            rvListComment.scrollToPosition(0);
        }
    }

    public void onCommentUpdated(Commends.PostsBean post) {
        if (adapter != null && post != null) {
            adapter.updateComment(post);
            if (loading) {
                reloadComments();
            }
        }
    }

    // Called with the id of a deleted comment
    public void onCommentError(String postId) {
        if (adapter != null) {
            adapter.removeCommentById(postId);
        }
    }

    @Override
    public void showCommends(Commends commends) {
        // The flags are updated even when the view is gone, so the next onCreateView sees loaded
        // and reloads.
        loading = false;
        loaded = true;
        if (adapter == null) {
            return;
        }
        // A null response or a null post list is treated as an empty page.
        List<Commends.PostsBean> posts = commends != null && commends.getPosts() != null ? commends.getPosts() : new ArrayList<>();
        if (page == 1) {
            adapter.setComments(posts);
        } else {
            adapter.addMoreComments(posts);
        }
        // More pages exist while the last page was not empty and the list holds fewer rows than
        // the reported total. With a total of 45, pages of 20 and 20 give 40 < 45, so paging
        // continues, and a final 5 gives 45, which stops it. Because an empty page short-circuits
        // the check, a null response is never read here.
        hasMore = posts.size() > 0 && adapter.getItemCount() < commends.getPostsTotal();
        tvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        if (actions != null) {
            // The host gets onSortChanged after every result, success or failure.
            actions.onSortChanged();
        }
    }

    @Override
    public void showCommentError(String error) {
        loading = false;
        // A failed page N above 1 resets page to N-1, so the next scroll to the bottom asks for N
        // again.
        if (page > 1) {
            page--;
        }
        if (actions != null) {
            actions.onSortChanged();
        }
        // The toast is skipped once the fragment is detached.
        if (getContext() != null) {
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReply(Commends.PostsBean post) {
        if (actions != null) {
            actions.onReply(post);
        }
    }

    @Override
    public void onEdit(Commends.PostsBean post) {
        if (actions != null) {
            actions.onShare(post);
        }
    }

    @Override
    public void onDelete(Commends.PostsBean post) {
        if (actions != null) {
            actions.onDelete(post);
        }
    }

    @Override
    public void onReport(Commends.PostsBean post) {
        if (actions != null) {
            actions.onReport(post);
        }
    }

    @Override
    public void onLike(Commends.PostsBean post) {
        if (actions == null) {
            return;
        }
        // A user counts as logged in when the OAuth token is not blank.
        boolean loggedIn = App.getOauthToken().trim().length() > 0;
        // A logged-in user without like permission gets a toast and nothing is sent. A logged-out
        // user goes on to the host.
        if (loggedIn && (post.getPermissions() == null || !post.getPermissions().isLike())) {
            Toast.makeText(getContext(), R.string.permission_do_not_like, Toast.LENGTH_SHORT).show();
            return;
        }
        // Like or unlike is chosen from the state before it is flipped.
        if (post.isPostIsLiked()) {
            actions.onUnlike(post);
        } else {
            actions.onLike(post);
        }
        // The local toggle happens only when logged in. The count is clamped at 0: liked with 1
        // like becomes unliked with 0, and liked with 0 likes also stays at 0.
        if (loggedIn) {
            post.setPostIsLiked(!post.isPostIsLiked());
            post.setPostLikeCount(Math.max(0, post.getPostLikeCount() + (post.isPostIsLiked() ? 1 : -1)));
            adapter.refreshLike(post);
        }
    }

    @Override
    public void onReplyUpdated(Commends.PostsBean.ReplyTreeBean reply, int commentId) {
        // The reply is copied into a PostsBean through a Gson round trip, so fields carry over
        // only where the JSON names match. After onLike has processed the copy, the new like state
        // and count are written back to the reply.
        Commends.PostsBean post = new Gson().fromJson(new Gson().toJson(reply), Commends.PostsBean.class);
        onLike(post);
        reply.setPostIsLiked(post.isPostIsLiked());
        reply.setPostLikeCount(post.getPostLikeCount());
        adapter.updateReply(reply, commentId);
    }
}
