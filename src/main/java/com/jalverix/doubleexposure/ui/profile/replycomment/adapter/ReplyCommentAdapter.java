/*
 * Shows one post followed by its replies in a RecyclerView. Adapter position 0 is the post row,
 * and each position p ≥ 1 maps to reply list index p − 1. setPost and clearPost swap the whole
 * data set and refresh everything. addReply appends to the reply list and reports only the
 * inserted range. updatePostLike and updateReplyLike change the like fields in place and notify
 * with "like_payload", so the payload bind refreshes only the like text colour and count. Clicks
 * are forwarded to the ReplyCommentListener given to setListener. The Context used by the bind
 * paths is taken from the parent in onCreateViewHolder.
 */
package com.jalverix.doubleexposure.ui.profile.replycomment.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.network.response.CommentPostResponse;
import com.jalverix.doubleexposure.utils.DateUtils;
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.jalverix.doubleexposure.widget.HtmlImageGetter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ReplyCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type for position 0 only. Every other position is TYPE_ITEM.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private CommentPostResponse.ProfilePostBean profilePost;
    private ReplyCommentListener listener;
    /**
     * Assigned on each onCreateViewHolder call. Binding and the payload path use it to read
     * strings and colours, so it is set before any bind runs.
     */
    private Context context;

    @Override
    public int getItemCount() {
        // Row count examples: no post gives 0 rows; a post whose reply tree or list is null or
        // empty gives 1; a post with 3 replies gives 4.
        if (profilePost != null) {
            if (profilePost.getReplyTree()!=null && profilePost.getReplyTree().getList()!=null && !profilePost.getReplyTree().getList().isEmpty())
                return 1 + profilePost.getReplyTree().getList().size();
            else
                return 1;
        } else {
            return 0;
        }
    }

    /**
     * Callbacks for row clicks. The like callbacks receive the liked flag and count as they are
     * before the click. onChildLikeClick also receives the adapter position, which can be handed
     * back to updateReplyLike unchanged.
     */
    public interface ReplyCommentListener {
        void onReplyClick();

        void onParentLikeClick(int postId, boolean like, int countLike);

        void onChildLikeClick(int postId, int position, boolean like, int countLike);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    public void setPost(CommentPostResponse.ProfilePostBean post) {
        profilePost = post;
        notifyDataSetChanged();
    }

    public void setListener(ReplyCommentListener newListener) {
        listener = newListener;
    }

    /**
     * Requires a post to be set. The change is sent with a payload, so only the like views of row
     * 0 are updated instead of a full rebind.
     */
    public void updatePostLike(boolean liked, int number_like) {
        profilePost.setPost_is_liked(liked);
        profilePost.setPost_like_count(number_like);
        notifyItemChanged(0,"like_payload");
    }

    /**
     * position is an adapter position, not a list index. For example, position 3 updates reply
     * index 2 and then refreshes row 3.
     */
    public void updateReplyLike(int position, boolean liked, int number_like) {
        profilePost.getReplyTree().getList().get(position - 1).setPost_is_liked(liked);
        profilePost.getReplyTree().getList().get(position - 1).setPost_like_count(number_like);
        notifyItemChanged(position,"like_payload");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captures the Context here so that the holders and the payload bind can resolve resources
        // without a Context of their own.
        context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER)
            return new ParentViewHolder(layoutInflater.inflate(R.layout.item_comment_timeline, parent, false));
        else return new ChildrenViewHolder(layoutInflater.inflate(R.layout.item_reply_timeline, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reply rows are offset by one because row 0 is the post. For example, position 1 binds
        // reply index 0.
        if (holder instanceof ParentViewHolder) {
            ((ParentViewHolder) holder).bind(profilePost);
        } else if (holder instanceof ChildrenViewHolder) {
            ((ChildrenViewHolder) holder).bind(profilePost.getReplyTree().getList().get(position - 1));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is inspected. If it is missing or is anything other than
        // "like_payload", the super call runs the full two-argument bind.
        if (payloads.size() <= 0 || payloads.get(0) == null || !payloads.get(0).equals("like_payload")) {
            super.onBindViewHolder(holder, position, payloads);
        } else if (payloads.size() > 0 && payloads.get(0).equals("like_payload")) {
            // Any exception during the partial update is printed and swallowed, so the row keeps
            // its previous like views.
            try {
                // Every row reads from the single shared post. Reply rows use position − 1 in its
                // reply list, as in the full bind.
                CommentPostResponse.ProfilePostBean item = profilePost;
                if (holder instanceof ParentViewHolder) {
                    ((ParentViewHolder) holder).tvCountLikeCommentParent.setVisibility(item.getPost_like_count() > 0 ? View.VISIBLE : View.GONE);
                    ((ParentViewHolder) holder).tvCountLikeCommentParent.setText(item.getPost_like_count() +"");
                    ((ParentViewHolder) holder).tvLikeCommentParent.setTextColor(item.isPost_is_liked() ? context.getResources().getColor(R.color.color_like_text) : context.getResources().getColor(R.color.gray));
                } else if (holder instanceof ChildrenViewHolder) {
                    ((ChildrenViewHolder) holder).tvCountLikeCommentChild.setVisibility(item.getReplyTree().getList().get(position-1).getPost_like_count() > 0 ? View.VISIBLE : View.GONE);
                    ((ChildrenViewHolder) holder).tvLikeCommentChild.setTextColor(item.getReplyTree().getList().get(position-1).isPost_is_liked() ? context.getResources().getColor(R.color.color_like_text) : context.getResources().getColor(R.color.gray));
                    ((ChildrenViewHolder) holder).tvCountLikeCommentChild.setText(item.getReplyTree().getList().get(position-1).getPost_like_count()+"");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Requires a post to be set. The row count is taken before adding, so the range covers just
     * the new row. For example, with 2 replies there are 3 rows; after adding there are 4, and the
     * range is (3, 1). With no replies yet, a missing tree or list is created first, and the range
     * is (1, 1).
     */
    public void addReply(CommentPostResponse.ProfilePostBean.ReplyTreeBean.ListBean listBean) {
        int recentPosition = getItemCount();
        if(profilePost.getReplyTree()==null)
            profilePost.setReplyTree(new CommentPostResponse.ProfilePostBean.ReplyTreeBean());
        if (profilePost.getReplyTree().getList()==null)
            profilePost.getReplyTree().setList(new ArrayList<>());
        profilePost.getReplyTree().getList().add(listBean);
        notifyItemRangeInserted(recentPosition, getItemCount() - recentPosition);
    }

    // True when the serialized permissions contain a "like" entry
    private boolean hasLikePermission(CommentPostResponse.ProfilePostBean.ReplyTreeBean.ListBean.PermissionsBean permissionsBean) {
        // Gson turns the whole permissions object into JSON text, and the check is a plain
        // substring search over that text. The caller still reads isLike() to decide visibility.
        Gson gson = new Gson();
        String res = gson.toJson(permissionsBean);
        if (res.contains("like"))
            return true;
        return false;
    }

    /**
     * Null name or body becomes "". For example, "Ann" and "hi" give "Ann: hi", with the bold span
     * over indices 0 to 4 ("Ann:") and the normal span from there to the end. The result is then
     * passed to setHtml as a String, so it is parsed as html.
     */
    private void setNameAndBody(HtmlTextView htmlTextView, String name, String body) {
        if (name == null)
            name = "";
        if (body == null)
            body = "";
        SpannableString str = new SpannableString(name + ": " + body);
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length() + 1, 0);
        str.setSpan(new StyleSpan(Typeface.NORMAL), name.length() + 1, str.length(), 0);
        htmlTextView.setHtml(String.valueOf(str), new HtmlImageGetter(htmlTextView, null, false) {
            @Override
            public Drawable getDrawable(String url) {
                return super.getDrawable(url);
            }
        });
    }

    /**
     * With the post cleared, getItemCount returns 0, so the list becomes empty.
     */
    public void clearPost(){
        this.profilePost = null;
        notifyDataSetChanged();
    }

    /**
     * The holder is an inner class so its click handlers and bind can use the adapter's listener,
     * context and post.
     */
    public class ParentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgAvatarCommentParent)
        SimpleDraweeView imgAvatarCommentParent;
        @BindView(R.id.tvVipMemberCommentParent)
        TextView tvVipMemberCommentParent;
        @BindView(R.id.tvNameCommentParent)
        TextView tvNameCommentParent;
        @BindView(R.id.tvContentCommentParent)
        HtmlTextView tvContentCommentParent;
        @BindView(R.id.tvTimeCommentParent)
        TextView tvTimeCommentParent;
        @BindView(R.id.tvLikeCommentParent)
        TextView tvLikeCommentParent;
        @BindView(R.id.tvReplyCommentParent)
        TextView tvReplyCommentParent;
        @BindView(R.id.tvCountLikeCommentParent)
        TextView tvCountLikeCommentParent;


        public ParentViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through ParentViewHolder_ViewBinding, so every id must
            // exist in item_comment_timeline.
            ButterKnife.bind(this, itemView);
        }

        /**
         * The listener is not null-checked, so setListener must have been called before any click.
         */
        void onReplyClick(View view) {
            listener.onReplyClick();
        }

        void onLikeClick(CommentPostResponse.ProfilePostBean item, View view) {
            listener.onParentLikeClick(item.getProfile_post_id(), item.isPost_is_liked(), item.getPost_like_count());
        }

        /**
         * Click listeners are set again on every bind so a recycled holder reports the item it
         * currently shows.
         */
        void bind(CommentPostResponse.ProfilePostBean item) {
            if (item == null) {
                return;
            }

            tvNameCommentParent.setText(item.getPoster_username()==null? "" : item.getPoster_username());

            String body = item.getPost_body()==null? "" : item.getPost_body();
            tvContentCommentParent.setHtml(body, new HtmlImageGetter(tvContentCommentParent, null, false) {
                @Override
                public Drawable getDrawable(String url) {
                    return super.getDrawable(url);
                }
            });

            tvVipMemberCommentParent.setText(item.isIs_admin() ? context.getResources().getString(R.string.txt_admin) : context.getResources().getString(R.string.txt_member));
            tvLikeCommentParent.setTextColor(item.isPost_is_liked() ? context.getResources().getColor(R.color.color_like_text) : context.getResources().getColor(R.color.gray));
            // The create date is in seconds and is converted to milliseconds before the
            // relative-time formatting.
            tvTimeCommentParent.setText(DateUtils.formatTimeAgo(TimeUnit.SECONDS.toMillis(item.getPost_create_date())));

            // A null or empty avatar URL falls back to the placeholder image instead of a load.
            if (item.getPoster_avatar() != null && !item.getPoster_avatar().isEmpty()) {
                ImageLoader.loadImage(imgAvatarCommentParent, item.getPoster_avatar());
            } else {
                ImageLoader.loadPlaceholder(imgAvatarCommentParent);
            }

            tvReplyCommentParent.setOnClickListener(view -> onReplyClick(view));

            // getPermissions() must be non-null here, because its isLike() result alone decides
            // whether the like button is shown.
            tvLikeCommentParent.setVisibility( item.getPermissions().isLike()  ? View.VISIBLE : View.GONE);

            tvLikeCommentParent.setOnClickListener(view -> onLikeClick(item, view));

            // The count is hidden at zero and shown otherwise. For example, 0 likes gives GONE,
            // and 5 likes shows "5".
            tvCountLikeCommentParent.setVisibility(item.getPost_like_count() > 0 ? View.VISIBLE : View.GONE);
            tvCountLikeCommentParent.setText(item.getPost_like_count()+"");

        }

    }

    /**
     * The reply row. It combines the author name and body in one html view and has no reply
     * button.
     */
    public class ChildrenViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgAvatarCommentChild)
        SimpleDraweeView imgAvatarCommentChild;
        @BindView(R.id.tvVipMemberCommentChild)
        TextView tvVipMemberCommentChild;
        @BindView(R.id.tvNameCommentChild)
        HtmlTextView tvNameCommentChild;
        @BindView(R.id.tvTimeCommentChild)
        TextView tvTimeCommentChild;
        @BindView(R.id.tvLikeCommentChild)
        TextView tvLikeCommentChild;
        @BindView(R.id.tvCountLikeCommentChild)
        TextView tvCountLikeCommentChild;

        public ChildrenViewHolder(View itemView) {
            super(itemView);
            // Fills the six @BindView fields through ChildrenViewHolder_ViewBinding from the
            // item_reply_timeline layout.
            ButterKnife.bind(this, itemView);
        }

        void onLikeClick(CommentPostResponse.ProfilePostBean.ReplyTreeBean.ListBean item, View view) {
            // Sends the current adapter position rather than a list index, and the liked state and
            // count before the click.
            listener.onChildLikeClick(item.getProfile_post_id(), getAdapterPosition(), item.isPost_is_liked(), item.getPost_like_count());
        }

        void bind(CommentPostResponse.ProfilePostBean.ReplyTreeBean.ListBean item) {
            if (item == null) {
                return;
            }

            setNameAndBody(tvNameCommentChild, item.getUsername(), item.getPost_body());
            ImageLoader.loadImage(imgAvatarCommentChild, item.getAvatar());
            tvVipMemberCommentChild.setText(item.isIs_admin() ? context.getResources().getString(R.string.txt_admin) : context.getResources().getString(R.string.txt_member));
            tvLikeCommentChild.setTextColor(item.isPost_is_liked() ? context.getResources().getColor(R.color.color_like_text) : context.getResources().getColor(R.color.gray));
            tvCountLikeCommentChild.setVisibility(item.getPost_like_count() > 0 ? View.VISIBLE : View.GONE);
            tvCountLikeCommentChild.setText(item.getPost_like_count()+"");
            // The reply date is also in seconds and is converted to milliseconds for the
            // relative-time formatting.
            tvTimeCommentChild.setText(DateUtils.formatTimeAgo(TimeUnit.SECONDS.toMillis(item.getPost_date())));
            tvLikeCommentChild.setOnClickListener(view -> onLikeClick(item,view));

            // The like button stays visible only when permissions exist, their JSON mentions
            // "like", and isLike() is true. In every other case it is hidden.
            if (item.getPermissions() != null && hasLikePermission(item.getPermissions())) {
                tvLikeCommentChild.setVisibility( item.getPermissions().isLike() ? View.VISIBLE :View.GONE);
            } else {
                tvLikeCommentChild.setVisibility(View.GONE);
            }

        }

    }
}
