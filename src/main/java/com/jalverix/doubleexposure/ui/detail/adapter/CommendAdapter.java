/*
 * Feeds a RecyclerView with comment posts and picks a row form from how many replies each post
 * has: an inflated comment layout, a CommentView widget or a CommentViewReply widget. The adapter
 * owns one mutable list. Every add, update, remove and refresh method edits that list by position
 * or by matching post id, then makes the matching notify call so the list and the views stay in
 * step. Menu, like-count and reply taps go to a CommentActionListener, while profile, link and
 * image taps are handled here by starting activities or viewers. Like-only changes go through the
 * payload overload of onBindViewHolder, so a row can update its like icon and count without a full
 * rebind.
 */
package com.jalverix.doubleexposure.ui.detail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.AttachmentPost;
import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.ui.detail.comment.CommentView;
import com.jalverix.doubleexposure.ui.detail.comment.CommentViewReply;
import com.jalverix.doubleexposure.ui.profile.ViewProfileActivity;
import com.jalverix.doubleexposure.utils.KeyboardUtils;
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.jalverix.doubleexposure.utils.DateUtils;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.widget.HtmlImageGetter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate quote and attachment rows, read strings and start activities, so it must be
     * a context that can start activities.
     */
    Context context;
    /**
     * Backing list for every row. Positions passed to notify calls are indexes into this list, so
     * each change here is paired with its notify call right away.
     */
    List<Commends.PostsBean> comments;
    /**
     * May be null; the menu and like-count handlers check for that before forwarding.
     */
    CommentActionListener listener;
    // Payload for partial rebinds that only refresh the like state
    public static String likePayload = "like_payload";

    /**
     * Starts with an empty list, so getItemCount is zero until comments are added or setComments
     * is called.
     */
    public CommendAdapter(Context context, CommentActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.comments = new ArrayList<>();
    }

    /**
     * Holder for view type 1. ButterKnife binds each annotated field from the item_comment layout
     * when the holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.simpleDraweeView3)
        SimpleDraweeView simpleDraweeView3;
        @BindView(R.id.tvReply)
        HtmlTextView tvReply;
        @BindView(R.id.tvLikeCount)
        TextView tvLikeCount;
        @BindView(R.id.tvTimeCreate)
        TextView tvTimeCreate;

        @BindView(R.id.ctnAttachPhoto)
        LinearLayout ctnAttachPhoto;
        @BindView(R.id.btnRepost)
        ImageView btnRepost;
        @BindView(R.id.ivLike)
        ImageView ivLike;
        @BindView(R.id.tvViewMoreReply)
        TextView tvViewMoreReply;
        @BindView(R.id.btnReply)
        TextView btnReply;
        @BindView(R.id.llLikeCount)
        View llLikeCount;
        @BindView(R.id.tvUserStatus)
        TextView tvUserStatus;
        @BindView(R.id.imageView3)
        ImageView ivVIp;
        @BindView(R.id.llQuote)
        LinearLayout llQuote;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Holder for view type 0, wrapping a CommentView that is built in code rather than inflated.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        CommentView commentView;
        private CommentActionListener listener;

        public CommentViewHolder(View view, CommentActionListener listener) {
            super(view);
            commentView = (CommentView) view;
            this.listener = listener;
            // The listener is wired once, at creation, so a recycled holder keeps forwarding to
            // the same listener.
            commentView.setiOnCommentListener(listener);

        }

        /**
         * Stores the post first and then calls getData, in that order; the like payload path
         * repeats the same two calls.
         */
        public void bind(Commends.PostsBean posts) {
            commentView.setComment(posts);
            commentView.getData();
        }
    }

    /**
     * Holder for view type 3; its listener is attached in onCreateViewHolder before the holder is
     * built.
     */
    public class ReplyViewHolder extends RecyclerView.ViewHolder {
        CommentViewReply replyView;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            replyView = (CommentViewReply) itemView;
        }

        /**
         * onBindViewHolder passes the post's profile post id as commentId here.
         */
        public void bind(Commends.PostsBean posts, int commentId) {
            replyView.setComment(posts, commentId);
            replyView.getData();
        }
    }

    /**
     * Opens the poster's profile, passing the numeric user id as a string.
     */
    private void openProfile(Commends.PostsBean posts, View view) {
        ViewProfileActivity.launch(context, String.valueOf(posts.getPosterUserId()));
    }

    private void onLikeCountClick(Commends.PostsBean posts, View view) {
        if (listener != null) {
            listener.onLike(posts);
        }
    }

    /**
     * Builds the overflow menu anchored on the row's repost button, then hides the entries that
     * the post's permissions deny.
     */
    private void showPopupMenu(ViewHolder viewHolder, Commends.PostsBean posts, View view) {
        PopupMenu popup = new PopupMenu(context, viewHolder.btnRepost);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_comment, popup.getMenu());
        // Each check hides an item only when the item at the expected position (0 delete, 1 edit,
        // 2 report) has the expected id. If menu_comment were reordered, a denied action would
        // stay visible rather than the wrong entry being hidden.
        if (!posts.getPermissions().isDelete()) {
            if (popup.getMenu().getItem(0).getItemId() == R.id.delete)
                popup.getMenu().getItem(0).setVisible(false);
        }
        if (!posts.getPermissions().isReport()) {
            if (popup.getMenu().getItem(2).getItemId() == R.id.report)
                popup.getMenu().getItem(2).setVisible(false);
        }
        if (!posts.getPermissions().isEdit()) {
            if (popup.getMenu().getItem(1).getItemId() == R.id.edit)
                popup.getMenu().getItem(1).setVisible(false);
        }
        popup.setOnMenuItemClickListener(item -> onMenuItemClick(posts, item));
        popup.show();

    }

    /**
     * Any item that is neither delete nor edit is treated as report. Returning true marks the
     * click as consumed.
     */
    private boolean onMenuItemClick(Commends.PostsBean posts, MenuItem item) {
        if (item.getItemId() == R.id.delete) {
            if (listener != null)
                listener.onDelete(posts);
        } else if (item.getItemId() == R.id.edit) {
            if (listener != null)
                listener.onEdit(posts);
        } else {
            if (listener != null)
                listener.onReport(posts);
        }
        return true;
    }

    /**
     * Puts the new comment at the top and animates a single insertion at position 0.
     */
    public void addComment(Commends.PostsBean item) {
        comments.add(0, item);
        notifyItemInserted(0);
    }

    /**
     * Adds to the end and redraws every row, unlike addMoreComments, which notifies only the
     * inserted range.
     */
    public void appendComments(List<Commends.PostsBean> postsBeans) {
        comments.addAll(postsBeans);
        notifyDataSetChanged();
    }

    /**
     * Same insertion as addComment, but an exception from the notify call is printed instead of
     * thrown, and the item stays in the list.
     */
    public void insertComment(Commends.PostsBean postsBean) {
        comments.add(0, postsBean);
        try {
            notifyItemInserted(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the first comment with the same post id and rebinds it with likePayload, so only the
     * like icon and count change. If no id matches, nothing is notified; any exception falls back
     * to a full redraw.
     */
    public void refreshLike(Commends.PostsBean posts) {
        try {
            for (int i = 0; i < comments.size(); i++) {
                if (comments.get(i).getPostId() == posts.getPostId()) {
                    notifyItemChanged(i, likePayload);
                    return;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            notifyDataSetChanged();
        }

    }

    /**
     * Replaces one reply inside the reply tree of the comment whose post id equals commentId, then
     * rebinds that comment's whole row.
     */
    public void updateReply(Commends.PostsBean.ReplyTreeBean replyTreeBean, int commentId) {
        try {
            // insertIndex counts the replies passed before the match, and parentIndex tracks the
            // comment's position in the list.
            int insertIndex = 0;
            int parentIndex = 0;
            for (Commends.PostsBean posts : comments) {
                if (posts.getPostId() == commentId) {
                    if (posts.getReplyTree() != null) {
                        // Walks the reply list until a reply with the same post id turns up.
                        // Example: with replies 11, 12 and 13 and an update for 12, the loop stops
                        // with insertIndex 1, so slot 1 is overwritten.
                        Iterator<Commends.PostsBean.ReplyTreeBean> iterator = posts.getReplyTree().getList().iterator();
                        while (iterator.hasNext()) {
                            Commends.PostsBean.ReplyTreeBean replyTreeBean1 = iterator.next();
                            if (replyTreeBean1.getPostId() == replyTreeBean.getPostId()) {
                                break;
                            }
                            insertIndex++;
                        }
                        if (replyTreeBean != null)
                            posts.getReplyTree().getList().set(insertIndex, replyTreeBean);
                    }
                    // Reached even when the comment has no reply tree, so that row is still
                    // rebound.
                    notifyItemChanged(parentIndex);
                    return;
                }
                parentIndex++;
            }

        } catch (Exception ex) {

            // When no reply matches, insertIndex equals the list size and set throws, landing
            // here. The whole list is then redrawn and nothing is replaced.
            ex.printStackTrace();
            notifyDataSetChanged();
        }
    }

    /**
     * Same as refreshLike, but matches on the profile post id, for lists of profile comments.
     */
    public void refreshProfileLike(Commends.PostsBean posts) {
        try {
            for (int i = 0; i < comments.size(); i++) {
                if (comments.get(i).getProfilePostID() == posts.getProfilePostID()) {
                    notifyItemChanged(i, likePayload);
                    return;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list in place, so a list previously passed to setComments is emptied as well.
     */
    public void clear() {
        comments.clear();
        notifyDataSetChanged();
    }

    /**
     * Full bind. Only the ViewHolder branch sets views directly; the two custom-widget holders
     * hand the post to their widget.
     */
    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final Commends.PostsBean posts = comments.get(position);
            // Shows "view more" with the number of replies beyond the first. Example: 4 replies
            // gives 3.
            if (posts.getReplyTree() != null && posts.getReplyTree().getList().size() > 1) {
                viewHolder.tvViewMoreReply.setVisibility(View.VISIBLE);
                viewHolder.tvViewMoreReply.setText(context.getString(R.string.txt_view_more_reply, posts.getReplyTree().getList().size() - 1));
            } else {
                viewHolder.tvViewMoreReply.setVisibility(View.GONE);
            }
            viewHolder.tvTitle.setText(posts.getPosterUsername());
            viewHolder.tvLikeCount.setText(String.valueOf(posts.getPostLikeCount()));
            // The creation date is stored in seconds and converted to milliseconds before it is
            // formatted as relative time.
            viewHolder.tvTimeCreate.setText(DateUtils.formatTimeAgo(TimeUnit.SECONDS.toMillis(posts.getPostCreateDate())));

            List<Commends.PostsBean.PostQuoteBean> quoteBeanList = posts.getPostQuote();
            if (quoteBeanList != null && quoteBeanList.size() > 0) {
                try {
                    // A recycled holder keeps its old quote views, so the container is cleared
                    // before one child per quote is rebuilt.
                    viewHolder.llQuote.removeAllViews();
                    for (Commends.PostsBean.PostQuoteBean quoteBean : quoteBeanList) {
                        int sizedp = 13;
                        // Inflated with no parent, then attached with addView at the end of each
                        // pass of the loop.
                        View itemView1 = LayoutInflater.from(context).inflate(R.layout.item_quote, null, false);
                        HtmlTextView textView = itemView1.findViewById(R.id.textView17);
                        TextView tvUserName = itemView1.findViewById(R.id.tvUserRep);
                        TextView btnSeeMore = itemView1.findViewById(R.id.btnSeemore);
                        tvUserName.setText(quoteBean.getUserName() + " said:");
                        // Renders the quoted message as HTML; inline images are resolved through
                        // HtmlImageGetter.
                        textView.setHtml(quoteBean.getMessageComment(), new HtmlImageGetter(textView, null, true) {
                            @Override
                            public Drawable getDrawable(String source) {
                                Picasso.with(context).load(source);
                                return super.getDrawable(source);
                            }
                        });
                        // A link tap opens only URLs that contain "http", in an external viewer.
                        // The listener returns true whether or not anything was opened, and a
                        // failure to start the activity is printed and ignored.
                        textView.setOnClickATagListener(new org.sufficientlysecure.htmltextview.OnClickATagListener() {
                            @Override
                            public boolean onClick(View v, String spannedText, String url) {
                                try {
                                    if (url != null && url.contains("http")) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        context.startActivity(intent);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                return true;
                            }
                        });
                        viewHolder.llQuote.setVisibility(View.VISIBLE);
                        // Measure the plain quote text to decide whether the "see more" toggle is needed
                        Rect bounds = new Rect();
                        Paint textPaint = new Paint();
                        // The paint uses the same 13 dp held in sizedp, so the measured
                        // single-line width matches the quote's text size.
                        textPaint.setTextSize(KeyboardUtils.dpToPx(context, sizedp));
                        textPaint.getTextBounds(Html.fromHtml(quoteBean.getMessageComment()).toString(), 0, Html.fromHtml(quoteBean.getMessageComment()).toString().length(), bounds);
                        int width = bounds.width();


                        // Dividing the single-line width by a 350 dp line width estimates how many
                        // lines the quote needs, and more than two shows the toggle. Example: if
                        // 350 dp is 700 px and the text measures 2200 px, the quotient is over 3,
                        // so the button shows.
                        if ((int) Math.ceil(width / KeyboardUtils.dpToPx(context, 350)) > 2) {
                            btnSeeMore.setVisibility(View.VISIBLE);
                        } else {
                            btnSeeMore.setVisibility(View.GONE);
                        }
                        btnSeeMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView textView = itemView1.findViewById(R.id.textView17);
                                // Switches between 4 and 100 lines, treating any limit other than
                                // 4 as expanded. It looks the text view up again from the quote
                                // row captured by the closure.
                                if (textView.getMaxLines() == 4) {
                                    textView.setMaxLines(100);
                                    btnSeeMore.setText("--Collapse");
                                } else {
                                    textView.setMaxLines(4);
                                    btnSeeMore.setText("--See more");
                                }

                            }
                        });
                        viewHolder.llQuote.addView(itemView1);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                viewHolder.llQuote.setVisibility(View.GONE);
            }

            // Picks the first non-empty value among the reply text, the HTML body and the plain
            // body.
            String createPostText = "";
            if (posts.getPostReply() != null && posts.getPostReply().length() > 0) {
                createPostText = posts.getPostReply();
            } else if (posts.getPostBodyHtml() != null && posts.getPostBodyHtml().length() > 0) {
                createPostText = posts.getPostBodyHtml();
            } else if (posts.getPostBody() != null && posts.getPostBody().length() > 0) {
                createPostText = posts.getPostBody();
            } else {
                viewHolder.tvReply.setVisibility(View.GONE);
            }
            try {
                // A non-null attachment list makes the container visible even when the list is
                // empty. Each entry gets its own thumbnail row after the old rows are removed.
                if (posts.getAttachments() != null) {
                    List<AttachmentPost> attachments = posts.getAttachments();
                    viewHolder.ctnAttachPhoto.removeAllViews();
                    viewHolder.ctnAttachPhoto.setVisibility(View.VISIBLE);
                    for (AttachmentPost attachment : attachments) {
                        View itemView = LayoutInflater.from(context).inflate(R.layout.item_photo_attach_post, null);
                        SimpleDraweeView imageThumbnail = itemView.findViewById(R.id.ivAttachPhoto);
                        imageThumbnail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the image viewer at index 0 with this attachment's data
                                // link, not its thumbnail.
                                ImageLoader.showImageViewer(0, context, attachment.getLinks().getData());
                            }
                        });
                        // The remove button in the shared attachment layout is hidden, because
                        // attachments here can only be viewed.
                        itemView.findViewById(R.id.btnRemoveAttach).setVisibility(View.GONE);
                        imageThumbnail.setImageURI(Uri.parse(attachment.getLinks().getThumbnail()));
                        viewHolder.ctnAttachPhoto.addView(itemView);
                    }
                } else {
                    viewHolder.ctnAttachPhoto.removeAllViews();
                    viewHolder.ctnAttachPhoto.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A banned poster's text is never rendered, and the text is cleared so a recycled row
            // does not keep the previous post's content.
            if (!posts.isIsBanned()) {
                HtmlTextView textView = viewHolder.tvReply;
                textView.setHtml(createPostText, new HtmlImageGetter(textView, null, true) {
                    @Override
                    public Drawable getDrawable(String source) {
                        return super.getDrawable(source);
                    }
                });
                viewHolder.tvReply.setOnClickATagListener(new org.sufficientlysecure.htmltextview.OnClickATagListener() {
                    @Override
                    public boolean onClick(View v, String spannedText, String url) {
                        if (url != null && url.contains("http")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(intent);
                        }
                        return true;
                    }
                });

                viewHolder.tvReply.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvReply.setText("");
                viewHolder.tvReply.setVisibility(View.GONE);
            }

            // Same icon choice as the like payload path, so a full bind and a partial refresh
            // agree.
            if (posts.isPostIsLiked()) {
                viewHolder.ivLike.setImageResource(R.drawable.ic_comment_liked);
            } else {
                viewHolder.ivLike.setImageResource(R.drawable.ic_comment_like);
            }
            // The defaults describe a plain member: white border, transparent status background,
            // and a VIP badge icon prepared but hidden.
            String strStatus = "";
            String colorCode = "#ffffff";
            int resIcon = android.R.color.transparent, resIconBadge = R.drawable.ic_comment_vip;
            boolean isShowIconBadge = false;
            viewHolder.tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
            // The role checks run in sequence and later ones overwrite earlier ones, so Admin
            // beats MOD and MOD beats VIP. Example: a post flagged both staff and admin gets
            // "Admin", #E74C3C and the admin badge.
            if (posts.isIsVip()) {
                strStatus = "VIP-Rank";
                colorCode = "#E8BF2B";
                viewHolder.tvTitle.setTextColor(Color.parseColor("#E8BF2B"));
                resIcon = R.drawable.shap_item_vip;
                isShowIconBadge = true;
            }
            if (posts.isIsStaff()) {
                strStatus = "MOD";
                colorCode = "#5AB2FF";
                resIcon = R.drawable.shap_item_mod;
                resIconBadge = R.drawable.ic_comment_mod;
                isShowIconBadge = true;
            }
            if (posts.isIsAdmin()) {
                strStatus = "Admin";
                colorCode = "#E74C3C";
                resIcon = R.drawable.shap_item_admin;
                resIconBadge = R.drawable.ic_comment_ad;
                isShowIconBadge = true;
            }

            // Banned overrides every role: its label, color and background win, and the badge is
            // hidden whatever role was set.
            if (posts.isIsBanned()) {
                strStatus = "Banned";
                colorCode = "#FF850A";
                isShowIconBadge = false;
                resIcon = R.drawable.shap_item_banned;

            }
            // With no role set, the label falls back to "Member" in orange. The banned label uses
            // black text; other roles use white.
            if (strStatus.trim().length() > 0) {
                viewHolder.tvUserStatus.setText(strStatus.trim());
                if (!posts.isIsBanned())
                    viewHolder.tvUserStatus.setTextColor(Color.parseColor("#ffffff"));
                else
                    viewHolder.tvUserStatus.setTextColor(Color.parseColor("#000000"));
            } else {
                viewHolder.tvUserStatus.setText("Member");
                viewHolder.tvUserStatus.setTextColor(Color.parseColor("#FF9800"));

            }
            viewHolder.tvUserStatus.setBackgroundResource(resIcon);
            GenericDraweeHierarchy roundingParams = viewHolder.simpleDraweeView3.getHierarchy();

            // The avatar is drawn as a circle with a 4-pixel border in the role color, and is set
            // back onto the view's existing hierarchy below.
            RoundingParams roundingParams1 = new RoundingParams();
            roundingParams1.setRoundAsCircle(true);

            roundingParams1.setBorder(Color.parseColor(colorCode), 4);
            // A banned poster gets a grey name; otherwise the name takes the role color, replacing
            // the white and VIP colors set earlier.
            if (posts.isIsBanned()) {
                viewHolder.tvTitle.setTextColor(Color.parseColor("#7E7C7C"));

            } else {
                viewHolder.tvTitle.setTextColor(Color.parseColor(colorCode));
            }
            if (isShowIconBadge) {
                viewHolder.ivVIp.setVisibility(View.VISIBLE);
                viewHolder.ivVIp.setImageResource(resIconBadge);
            } else {
                viewHolder.ivVIp.setVisibility(View.GONE);
            }
            roundingParams.setRoundingParams(roundingParams1);
            viewHolder.simpleDraweeView3.setHierarchy(roundingParams);
            // The avatar source is the post's own avatar string if it is non-empty, then the
            // avatar in links, and otherwise a placeholder.
            if (posts.getPosterAvatar() != null && posts.getPosterAvatar().length() > 0) {
                viewHolder.simpleDraweeView3.setImageURI(Uri.parse(posts.getPosterAvatar()));
            } else if (posts.getLinks() != null) {
                if (posts.getLinks().getPosterAvatar() != null) {
                    viewHolder.simpleDraweeView3.setImageURI(Uri.parse(posts.getLinks().getPosterAvatar()));
                } else {
                    ImageLoader.loadPlaceholder(viewHolder.simpleDraweeView3);
                }
            } else {
                ImageLoader.loadPlaceholder(viewHolder.simpleDraweeView3);
            }

            // Both the avatar and the username open the profile, and the like-count area forwards
            // to onLike.
            ClickUtils.setOnClickListeners(view -> openProfile(posts, view), viewHolder.simpleDraweeView3, viewHolder.tvTitle);
            ClickUtils.setOnClickListeners(view -> onLikeCountClick(posts, view), viewHolder.llLikeCount);
            // The menu button shows only for a signed-in user, judged by a non-blank OAuth token.
            if (App.getOauthToken().trim().length() > 0) {
                viewHolder.btnRepost.setVisibility(View.VISIBLE);
            } else {
                viewHolder.btnRepost.setVisibility(View.GONE);
            }
            // Without permissions, both buttons are hidden and binding stops here, before any
            // button listeners are set.
            if (posts.getPermissions() == null) {
                viewHolder.btnRepost.setVisibility(View.GONE);
                viewHolder.btnReply.setVisibility(View.GONE);
                return;
            }
            viewHolder.btnReply.setVisibility(View.VISIBLE);
            // When every permission is false, the button becomes INVISIBLE rather than GONE, so it
            // keeps its space in the layout.
            if (!posts.getPermissions().isReport() && !posts.getPermissions().isDelete() && !posts.getPermissions().isEdit()) {
                viewHolder.btnRepost.setVisibility(View.INVISIBLE);
            }
            viewHolder.btnRepost.setOnClickListener(view -> showPopupMenu(viewHolder, posts, view));
            viewHolder.btnReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onReply(posts);
                }
            });
        } else if (holder instanceof CommentViewHolder) {
            Commends.PostsBean posts = comments.get(position);
            CommentViewHolder viewHolder = (CommentViewHolder) holder;
            viewHolder.bind(posts);
        } else if (holder instanceof ReplyViewHolder) {
            Commends.PostsBean posts = comments.get(position);
            ReplyViewHolder viewHolder = (ReplyViewHolder) holder;
            viewHolder.bind(posts, comments.get(position).getProfilePostID());
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType: 1 inflates the plain comment layout, 3 builds a
        // reply widget, and anything else, 0 here, builds a CommentView.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
            return new CommendAdapter.ViewHolder(view);
        }
        if (viewType == 3) {
            CommentViewReply view = new CommentViewReply(parent.getContext());
            view.setiOnCommentListener(listener);
            return new CommendAdapter.ReplyViewHolder(view);
        }
        CommentView view = new CommentView(parent.getContext());
        return new CommendAdapter.CommentViewHolder(view, listener);
    }

    // 3: several replies, 0: exactly one reply, 1: no reply tree
    @Override
    public int getItemViewType(int position) {
        // A reply tree whose list is empty also falls through and returns 1.
        if (comments.get(position).getReplyTree() != null && comments.get(position).getReplyTree().getList().size() > 1)
            return 3;
        else if (comments.get(position).getReplyTree() != null && comments.get(position).getReplyTree().getList().size() == 1)
            return 0;
        return 1;
    }

    /**
     * Replaces the first comment with the same post id by the new object and rebinds its row. With
     * no match, the list is left unchanged.
     */
    public void updateComment(Commends.PostsBean postsBean) {
        try {
            int index = 0;
            for (Commends.PostsBean postsBeanItem : comments) {
                if (postsBeanItem.getPostId() == postsBean.getPostId()) {
                    comments.set(index, postsBean);
                    notifyItemChanged(index);
                    return;
                }
                index++;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public interface CommentActionListener {
        void onReply(Commends.PostsBean posts);

        void onEdit(Commends.PostsBean posts);

        void onDelete(Commends.PostsBean posts);

        void onLike(Commends.PostsBean posts);

        void onReport(Commends.PostsBean posts);

        void onReplyUpdated(Commends.PostsBean.ReplyTreeBean replyBean, int commentId);
    }

    /**
     * The id arrives as a string and is parsed on each pass. A non-numeric id throws, the
     * exception is caught, and nothing is removed.
     */
    public void removeCommentById(String commentId) {
        try {
            int index = 0;
            for (Commends.PostsBean postsBean : comments) {
                if (postsBean.getPostId() == Integer.parseInt(commentId)) {
                    // The removal inside the for-each is followed right away by return, so the
                    // iterator is never advanced after the list changes.
                    comments.remove(index);
                    notifyItemRemoved(index);
                    return;
                }
                index++;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same removal as removeCommentById, keyed by profile post id instead of post id.
     */
    public void removeProfileComment(String commentId) {
        try {
            int index = 0;
            for (Commends.PostsBean postsBean : comments) {
                if (postsBean.getProfilePostID() == Integer.parseInt(commentId)) {
                    comments.remove(index);
                    notifyItemRemoved(index);
                    return;
                }
                index++;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the caller's list itself, so later adds, removes and clear calls here change that
     * same list.
     */
    public void setComments(List<Commends.PostsBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * A null batch is treated as empty, which notifies an empty range.
     */
    public void addMoreComments(List<Commends.PostsBean> comments) {
        if (comments == null) {
            comments = new ArrayList<>();
        }

        // Captured before addAll so the notified range starts at the first new row. Example: 10
        // rows plus 5 new ones notifies positions 10 to 14.
        final int count = getItemCount();

        this.comments.addAll(comments);

        notifyItemRangeInserted(count, getItemCount() - count);
    }

    /**
     * Profile variant of updateComment: it matches on the profile post id, replaces that entry and
     * rebinds its row.
     */
    public void updateProfileComment(Commends.PostsBean postsBean) {
        try {
            int index = 0;
            for (Commends.PostsBean postsBeanItem : comments) {
                if (postsBeanItem.getProfilePostID() == postsBean.getProfilePostID()) {
                    comments.set(index, postsBean);
                    notifyItemChanged(index);
                    return;
                }
                index++;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Partial bind. Only the first payload is checked. Rows of type 3 get no update from a like
     * payload, and a non-empty payload list without likePayload first changes nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.size() > 0) {
            if (payloads.get(0).equals(likePayload)) {
                if (holder instanceof ViewHolder) {
                    ViewHolder viewHolder = (ViewHolder) holder;
                    Commends.PostsBean posts = comments.get(position);

                    if (posts.isPostIsLiked()) {
                        viewHolder.ivLike.setImageResource(R.drawable.ic_comment_liked);
                    } else {
                        viewHolder.ivLike.setImageResource(R.drawable.ic_comment_like);
                    }
                    viewHolder.tvLikeCount.setText(String.valueOf(posts.getPostLikeCount()));
                }
                // CommentView rows have no separate like views here, so the whole widget is
                // refreshed with the post.
                if (holder instanceof CommentViewHolder) {
                    CommentViewHolder viewHolder = (CommentViewHolder) holder;
                    Commends.PostsBean posts = comments.get(position);

                    viewHolder.commentView.setComment(posts);
                    viewHolder.commentView.getData();

                }
            }
        } else {
            // With no payloads, the base class calls the two-argument onBindViewHolder, which does
            // the full bind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
