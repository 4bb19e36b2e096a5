/*
 * Shows one profile post followed by its flat list of replies in a RecyclerView. Row 0 is the
 * post, bound by PostViewHolder, and row n is reply n-1, bound by ReplyViewHolder. Every row reads
 * from the single ProfilePostResponse held by the adapter: setPost replaces it, addReply appends
 * to its reply list, and updateLike edits the post's like fields and sends a payload so that only
 * row 0's like icon and count are redrawn. Taps on the post's like and reply controls are passed
 * back to the ReplyView listener.
 */
package com.jalverix.doubleexposure.ui.detail.viewmorereply;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ViewIds;
import com.jalverix.doubleexposure.network.response.ProfilePostResponse;
import com.jalverix.doubleexposure.network.response.Tree;
import com.jalverix.doubleexposure.ui.profile.ViewProfileActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.DateUtils;
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.jalverix.doubleexposure.widget.HtmlImageGetter;
import com.safedk.android.utils.Logger;

import com.facebook.drawee.generic.RoundingParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set from the parent view on every onCreateViewHolder, and handed to each holder's bind, so
     * binds use the context of the most recently created holder.
     */
    public Context context;
    /**
     * Replaced wholesale by setPost. A null value here makes getItemCount report zero rows.
     */
    private ProfilePostResponse profilePost;
    private ReplyView listener;

    /**
     * View type for row 0, the post itself. Every other row uses viewTypeChild.
     */
    private final int viewTypeMain = 1;
    private final int viewTypeChild = 2;

    /**
     * Tag for a partial rebind. The payload overload of onBindViewHolder matches it with equals,
     * so the same string must be used in both places.
     */
    private final String payloadLike = "like_payload";

    public CommentAdapter(ReplyView itemClick) {
        listener = itemClick;
        profilePost = new ProfilePostResponse();
    }

    /**
     * Creates any missing level of the post, reply tree or list before appending. For example, if
     * the post bean was absent, the count goes from 0 to 2, so both the new post row and the reply
     * row are announced as inserted at positions 0 and 1.
     */
    public final void addReply(Tree dataNew) {
        // The count is taken before the append so that the difference after it is the number of
        // new rows. With a post and 3 replies, this is 4, and one row is inserted at position 4.
        int itemCount = getItemCount();
        if (profilePost.getProfile_post() == null) {
            profilePost.setProfile_post(new ProfilePostResponse.ProfilePostBean());
        }
        if (profilePost.getProfile_post().getReplyTree() == null) {
            profilePost.getProfile_post().setReplyTree(new ProfilePostResponse.ProfilePostBean.ReplyTreeBean());
        }
        if (profilePost.getProfile_post().getReplyTree().getList() == null) {
            profilePost.getProfile_post().getReplyTree().setList(new ArrayList<>());
        }
        profilePost.getProfile_post().getReplyTree().getList().add(dataNew);

        notifyItemRangeInserted(itemCount, getItemCount() - itemCount);
    }

    /**
     * A negative likeCount leaves the stored count unchanged and only updates the liked flag.
     */
    public final void updateLike(int likeCount, boolean liked) {
        try {
            if (likeCount >= 0) {
                profilePost.getProfile_post().setPost_like_count(likeCount);
            }
            profilePost.getProfile_post().setPost_is_liked(liked);

            // Targets row 0 with the like payload, so only the icon and count are refreshed rather
            // than the whole post row.
            notifyItemChanged(0, payloadLike);
        } catch (Exception ex) {
            ex.printStackTrace();
            notifyDataSetChanged();
        }
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Replaces all rows at once. Counts are not kept, so a full refresh is the only notification
     * used here.
     */
    public final void setPost(ProfilePostResponse post) {
        this.profilePost = post;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Gives the post row plus one row per reply. For example, 3 replies give 4 rows. A post
        // with no reply list gives 1 row, and no post gives 0.
        return profilePost != null && profilePost.getProfile_post() != null && profilePost.getProfile_post().getReplyTree() != null && profilePost.getProfile_post().getReplyTree().getList() != null ? profilePost.getProfile_post().getReplyTree().getList().size() + 1 :
                profilePost != null && profilePost.getProfile_post() != null ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? this.viewTypeMain : this.viewTypeChild;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row 0 binds the post. Row n binds the reply at list index n-1, so row 1 shows the first
        // reply.
        if (position == 0) {
            PostViewHolder postViewHolder = (PostViewHolder) holder;
            ProfilePostResponse.ProfilePostBean profile_post = this.profilePost.getProfile_post();
            postViewHolder.bind(profile_post, this.getContext());
        } else {
            ReplyViewHolder replyViewHolder = (ReplyViewHolder) holder;
            Tree item = this.profilePost.getProfile_post().getReplyTree().getList().get(position - 1);
            replyViewHolder.bind(item, this.getContext());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Keeps the shared context current before any bind that uses it.
        setContext(context);
        if (viewType == this.viewTypeMain) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
            return new PostViewHolder(view, this.listener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_child, parent, false);
            return new ReplyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind, which the base class forwards to the
        // two-argument onBindViewHolder. Only the first payload is checked, and any other payload
        // leaves the row untouched.
        if (payloads.size() > 0) {
            // Partial rebind: only refresh the like state of the main post
            if (payloads.get(0).equals(payloadLike) && holder instanceof PostViewHolder) {
                PostViewHolder postViewHolder = (PostViewHolder) holder;

                // Reads the liked flag and count from the model that updateLike has already
                // changed.
                if (profilePost.getProfile_post().isPost_is_liked()) {
                    ((ImageView) postViewHolder.itemView.findViewById(ViewIds.ivLike)).setImageResource(R.drawable.ic_comment_liked);
                } else {
                    ((ImageView) postViewHolder.itemView.findViewById(ViewIds.ivLike)).setImageResource(R.drawable.ic_comment_like);
                }

                ((TextView) postViewHolder.itemView.findViewById(ViewIds.tvLikeCount)).setText(String.valueOf(profilePost.getProfile_post().getPost_like_count()));
            }
        } else super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Binds one reply row, indented under the post. Its overflow button opens a
     * permission-filtered menu.
     */
    public static final class ReplyViewHolder extends RecyclerView.ViewHolder {
        public ReplyViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Expects menu_comment to hold delete, edit and report at positions 0, 1 and 2. Each item
         * is hidden only when its permission is false and the id at that position matches, so a
         * reordered menu leaves the item visible. The menu is anchored to the overflow button.
         */
        private static void showPopupMenu(Context context, final ReplyViewHolder holder, final Tree item, View v) {
            PopupMenu popupMenu = new PopupMenu(context, holder.itemView.findViewById(ViewIds.btnRepost));
            popupMenu.getMenuInflater().inflate(R.menu.menu_comment, popupMenu.getMenu());

            if (!item.getPermission().isDelete() && popupMenu.getMenu().getItem(0).getItemId() == R.id.delete) {
                popupMenu.getMenu().getItem(0).setVisible(false);
            }

            if (!item.getPermission().isReport() && popupMenu.getMenu().getItem(2).getItemId() == R.id.report) {
                popupMenu.getMenu().getItem(2).setVisible(false);
            }

            if (!item.getPermission().isEdit() && popupMenu.getMenu().getItem(1).getItemId() == R.id.edit) {
                popupMenu.getMenu().getItem(1).setVisible(false);
            }

            popupMenu.setOnMenuItemClickListener(item1 -> true);
            popupMenu.show();
        }

        /**
         * Rebinds every view on each call, because the holder is recycled between replies.
         */
        public final void bind(Tree item, Context context) {
            // A left padding of dp_16 sets reply rows apart from the post row.
            itemView.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dp_16), 0, 0, 0);

            if (item.getAvatar() != null && item.getAvatar().length() != 0) ImageLoader.loadImage(itemView.findViewById(ViewIds.simpleDraweeView3), item.getAvatar());
            else ImageLoader.loadPlaceholder(itemView.findViewById(ViewIds.simpleDraweeView3));

            if (item.getUserName() != null && item.getUserName().length() != 0)
                ((TextView) itemView.findViewById(ViewIds.tvTitle)).setText(item.getUserName());
            else ((TextView) itemView.findViewById(ViewIds.tvTitle)).setText("");

            ((TextView) itemView.findViewById(ViewIds.tvTimeCreate)).setText(DateUtils.formatTimeAgo(TimeUnit.SECONDS.toMillis(item.getPostDate())));

            ((TextView) itemView.findViewById(ViewIds.tvLikeCount)).setText(String.valueOf(item.getPostLikeCount()));

            // An empty or null body hides the text view. Otherwise, the body is rendered as HTML
            // with inline images.
            if (item.getPostBody() != null && item.getPostBody().length() > 0) {
                String tvReplyText = item.getPostBody();

                ((HtmlTextView) itemView.findViewById(ViewIds.tvReply)).setHtml(tvReplyText, new HtmlImageGetter(((HtmlTextView) itemView.findViewById(ViewIds.tvReply)), null, false));
                ((HtmlTextView) itemView.findViewById(ViewIds.tvReply)).setVisibility(View.VISIBLE);
            } else ((HtmlTextView) itemView.findViewById(ViewIds.tvReply)).setVisibility(View.GONE);


            if (item.getPostIsLiked()) ((ImageView) itemView.findViewById(ViewIds.ivLike)).setImageResource(R.drawable.ic_comment_liked);
            else ((ImageView) itemView.findViewById(ViewIds.ivLike)).setImageResource(R.drawable.ic_comment_like);

            ((TextView) itemView.findViewById(ViewIds.tvTitle)).setTextColor(Color.parseColor("#FFFFFF"));

            // Role checks run in the order VIP, staff, admin, banned, and later ones overwrite
            // earlier values. For example, staff plus admin shows "Admin" with a red border. VIP
            // plus banned shows "Banned" with an orange border and no badge icon.
            boolean showBadge = false;
            int resBadge = R.drawable.ic_comment_vip;
            String name = "";
            String colors = "#ffffff";
            int resBg = android.R.color.transparent;
            if (item.isVip()) {
                ((TextView) itemView.findViewById(ViewIds.tvTitle)).setTextColor(Color.parseColor("#E8BF2B"));
                resBg = R.drawable.shap_item_vip;
                name = "VIP-Rank";
                showBadge = true;
                colors = "#E8BF2B";
            }
            if (item.isStaff()) {
                resBadge = R.drawable.ic_comment_mod;
                resBg = R.drawable.shap_item_mod;
                name = "MOD";
                showBadge = true;
                colors = "#5AB2FF";
            }
            if (item.isAdmin()) {
                resBadge = R.drawable.ic_comment_ad;
                resBg = R.drawable.shap_item_admin;
                name = "Admin";
                showBadge = true;
                colors = "#E74C3C";
            }

            if (item.isBanned()) {
                resBg = R.drawable.shap_item_banned;
                name = "Banned";
                showBadge = false;
                colors = "#FF850A";
            }

            // name is empty only when none of the four flags is set, and such users are labelled
            // "Member" in orange.
            if (name.trim().length() > 0) {
                ((TextView) itemView.findViewById(ViewIds.tvUserStatus)).setText(name.trim());
                // Banned users get black label text on the banned background, while other roles
                // get white text.
                if (!item.isBanned())
                    ((TextView) itemView.findViewById(ViewIds.tvUserStatus)).setTextColor(Color.parseColor("#ffffff"));
                else
                    ((TextView) itemView.findViewById(ViewIds.tvUserStatus)).setTextColor(Color.parseColor("#000000"));
            } else {
                ((TextView) itemView.findViewById(ViewIds.tvUserStatus)).setText("Member");
                ((TextView) itemView.findViewById(ViewIds.tvUserStatus)).setTextColor(Color.parseColor("#FF9800"));
            }


            ((TextView) itemView.findViewById(ViewIds.tvUserStatus)).setBackgroundResource(resBg);

            // The hierarchy is cast to GenericDraweeHierarchy so that it can take rounding
            // parameters. The avatar is drawn as a circle with a 4px border in the role colour,
            // which is white for plain members.
            com.facebook.drawee.interfaces.DraweeHierarchy hierarchy = ((SimpleDraweeView) itemView.findViewById(ViewIds.simpleDraweeView3)).getHierarchy();
            com.facebook.drawee.generic.GenericDraweeHierarchy drawee = (com.facebook.drawee.generic.GenericDraweeHierarchy) hierarchy;
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(true);
            roundingParams.setBorder(Color.parseColor(colors), 4f);
            // Banned users get a grey name, overriding the gold set for VIP. All others take the
            // role colour, which replaces the earlier white.
            if (item.isBanned())
                ((TextView) itemView.findViewById(ViewIds.tvTitle)).setTextColor(Color.parseColor("#7E7C7C"));
            else
                ((TextView) itemView.findViewById(ViewIds.tvTitle)).setTextColor(Color.parseColor(colors));

            // resBadge is shown only for VIP, staff or admin. Banning clears showBadge even if a
            // role flag is set.
            if (showBadge) {
                itemView.findViewById(ViewIds.imageView3).setVisibility(View.VISIBLE);
                ((ImageView) itemView.findViewById(ViewIds.imageView3)).setImageResource(resBadge);
            } else ((ImageView) itemView.findViewById(ViewIds.imageView3)).setVisibility(View.GONE);

            drawee.setRoundingParams(roundingParams);
            ((SimpleDraweeView) itemView.findViewById(ViewIds.simpleDraweeView3)).setHierarchy(drawee);
            // Any non-null avatar string is parsed into a Uri here, after the earlier ImageLoader
            // call.
            if (item.getAvatar() != null)
                ((SimpleDraweeView) itemView.findViewById(ViewIds.simpleDraweeView3)).setImageURI(Uri.parse(item.getAvatar()));
            else ImageLoader.loadPlaceholder(itemView.findViewById(ViewIds.simpleDraweeView3));

            // The overflow button is shown only when the OAuth token is non-empty after trimming.
            // Permissions below may still reduce it to INVISIBLE.
            if (App.getOauthToken().toString().trim().length() > 0)
                ((ImageView) itemView.findViewById(ViewIds.btnRepost)).setVisibility(View.VISIBLE);
            else ((ImageView) itemView.findViewById(ViewIds.btnRepost)).setVisibility(View.GONE);

            // With no permission object, the like row, reply button and overflow click listener
            // keep whatever state an earlier bind of this recycled holder left.
            if (item.getPermission() == null) return;

            if (item.getPermission().isLike()) ((LinearLayout) itemView.findViewById(ViewIds.llLikeCount)).setVisibility(View.VISIBLE);
            else ((LinearLayout) itemView.findViewById(ViewIds.llLikeCount)).setVisibility(View.GONE);

            ((TextView) itemView.findViewById(ViewIds.btnReply)).setVisibility(View.INVISIBLE);

            // With no menu action allowed, the button is made INVISIBLE rather than GONE, so the
            // layout does not shift.
            if (!item.getPermission().isReport() && !item.getPermission().isDelete() && !item.getPermission().isEdit())
                ((ImageView) itemView.findViewById(ViewIds.btnRepost)).setVisibility(View.INVISIBLE);

            ((ImageView) itemView.findViewById(ViewIds.btnRepost)).setOnClickListener(vie -> showPopupMenu(context, this, item, vie));
        }
    }

    /**
     * Binds the main post in row 0 and sends like and reply taps back through the ReplyView
     * listener it holds.
     */
    public static final class PostViewHolder extends RecyclerView.ViewHolder {
        private ReplyView clickListener;

        public PostViewHolder(View itemView, ReplyView listener) {
            super(itemView);
            clickListener = listener;
        }

        /**
         * Follows the same role-colour and badge rules as ReplyViewHolder.bind, and also wires the
         * profile, like, reply and link taps.
         */
        public final void bind(ProfilePostResponse.ProfilePostBean item, Context context) {
            if (App.getOauthToken().toString().trim().length() > 0)
                ((ImageView) itemView.findViewById(ViewIds.btnRepost)).setVisibility(View.VISIBLE);
            else ((ImageView) itemView.findViewById(ViewIds.btnRepost)).setVisibility(View.GONE);

            // This reads getPermissions without a null check, unlike the reply row.
            if (!item.getPermissions().isReport() && !item.getPermissions().isDelete() && !item.getPermissions().isEdit())
                ((ImageView) itemView.findViewById(ViewIds.btnRepost)).setVisibility(View.INVISIBLE);

            if (item.getPoster_username() != null) ((TextView) itemView.findViewById(ViewIds.tvTitle)).setText(item.getPoster_username());
            else ((TextView) itemView.findViewById(ViewIds.tvTitle)).setText("");
            ((TextView) itemView.findViewById(ViewIds.tvLikeCount)).setText(String.valueOf(item.getPost_like_count()));
            ((TextView) itemView.findViewById(ViewIds.tvTimeCreate)).setText(DateUtils.formatTimeAgo(TimeUnit.SECONDS.toMillis(item.getPost_create_date())));

            String tvReplyText = "";
            if (item.getPost_body() != null && item.getPost_body().length() > 0) {
                tvReplyText = item.getPost_body();
            } else ((HtmlTextView) itemView.findViewById(ViewIds.tvReply)).setVisibility(View.GONE);

            // A banned poster's body is not rendered here, and no link handler is attached.
            if (!item.isIs_banned()) {
                ((HtmlTextView) itemView.findViewById(ViewIds.tvReply)).setHtml(tvReplyText, new ReplyHtmlImageGetter(itemView.findViewById(ViewIds.tvReply)));
                ((HtmlTextView) itemView.findViewById(ViewIds.tvReply)).setOnClickATagListener((view, spannedText, link) -> onLinkClick(context, view, link));
            }
            ((HtmlTextView) itemView.findViewById(ViewIds.tvReply)).setVisibility(View.VISIBLE);

            if (item.isPost_is_liked()) ((ImageView) itemView.findViewById(ViewIds.ivLike)).setImageResource(R.drawable.ic_comment_liked);
            else ((ImageView) itemView.findViewById(ViewIds.ivLike)).setImageResource(R.drawable.ic_comment_like);

            ((TextView) itemView.findViewById(ViewIds.tvTitle)).setTextColor(Color.parseColor("#FFFFFF"));

            boolean showBadge = false;
            int resBadge = R.drawable.ic_comment_vip;
            String name = "";
            String colors = "#ffffff";
            int resBg = android.R.color.transparent;

            // Uses the same precedence as the reply row: admin overrides staff, staff overrides
            // VIP, and banned overrides the label, background and border colour and hides the
            // badge.
            if (item.isIs_vip()) {
                ((TextView) itemView.findViewById(ViewIds.tvTitle)).setTextColor(Color.parseColor("#E8BF2B"));
                resBg = R.drawable.shap_item_vip;
                name = "VIP-Rank";
                showBadge = true;
                colors = "#E8BF2B";
            }
            if (item.isIs_staff()) {
                resBadge = R.drawable.ic_comment_mod;
                resBg = R.drawable.shap_item_mod;
                name = "MOD";
                showBadge = true;
                colors = "#5AB2FF";
            }
            if (item.isIs_admin()) {
                resBadge = R.drawable.ic_comment_ad;
                resBg = R.drawable.shap_item_admin;
                name = "Admin";
                showBadge = true;
                colors = "#E74C3C";
            }
            if (item.isIs_banned()) {
                resBg = R.drawable.shap_item_banned;
                name = "Banned";
                showBadge = false;
                colors = "#FF850A";
            }
            // The "Member" fallback applies only when none of the four role flags is set.
            if (name.trim().length() > 0) {
                ((TextView) itemView.findViewById(ViewIds.tvUserStatus)).setText(name.trim());
                if (!item.isIs_banned())
                    ((TextView) itemView.findViewById(ViewIds.tvUserStatus)).setTextColor(Color.parseColor("#ffffff"));
                else
                    ((TextView) itemView.findViewById(ViewIds.tvUserStatus)).setTextColor(Color.parseColor("#000000"));
            } else {
                ((TextView) itemView.findViewById(ViewIds.tvUserStatus)).setText("Member");
                ((TextView) itemView.findViewById(ViewIds.tvUserStatus)).setTextColor(Color.parseColor("#FF9800"));
            }

            ((TextView) itemView.findViewById(ViewIds.tvUserStatus)).setBackgroundResource(resBg);

            com.facebook.drawee.interfaces.DraweeHierarchy hierarchy = ((SimpleDraweeView) itemView.findViewById(ViewIds.simpleDraweeView3)).getHierarchy();
            com.facebook.drawee.generic.GenericDraweeHierarchy drawee = (com.facebook.drawee.generic.GenericDraweeHierarchy) hierarchy;
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(true);
            roundingParams.setBorder(Color.parseColor(colors), 4f);
            // A banned poster's name is grey, and otherwise takes the role colour computed above.
            if (item.isIs_banned())
                ((TextView) itemView.findViewById(ViewIds.tvTitle)).setTextColor(Color.parseColor("#7E7C7C"));
            else
                ((TextView) itemView.findViewById(ViewIds.tvTitle)).setTextColor(Color.parseColor(colors));

            if (showBadge) {
                itemView.findViewById(ViewIds.imageView3).setVisibility(View.VISIBLE);
                ((ImageView) itemView.findViewById(ViewIds.imageView3)).setImageResource(resBadge);
            } else ((ImageView) itemView.findViewById(ViewIds.imageView3)).setVisibility(View.GONE);

            drawee.setRoundingParams(roundingParams);
            ((SimpleDraweeView) itemView.findViewById(ViewIds.simpleDraweeView3)).setHierarchy(drawee);

            // A null or empty avatar sets an empty Uri instead of loading the placeholder.
            if (item.getPoster_avatar() != null && item.getPoster_avatar().length() > 0)
                ((SimpleDraweeView) itemView.findViewById(ViewIds.simpleDraweeView3)).setImageURI(Uri.parse(item.getPoster_avatar()));
            else
                ((SimpleDraweeView) itemView.findViewById(ViewIds.simpleDraweeView3)).setImageURI(Uri.parse(""));


            // Listeners are set again on every bind, so each one captures the currently bound
            // post. The avatar and the name both open the poster's profile.
            ClickUtils.setClickListeners(v -> openProfile(context, item, v),
                    (SimpleDraweeView) itemView.findViewById(ViewIds.simpleDraweeView3),
                    (TextView) itemView.findViewById(ViewIds.tvTitle));
            // A tap on the like row reaches the listener only if like permission is granted, as
            // checked in onLikeClick.
            ClickUtils.setClickListeners(v -> onLikeClick(item, this, v),
                    (LinearLayout) itemView.findViewById(ViewIds.llLikeCount));
            ClickUtils.setClickListeners(v -> onReplyClick(item, this, v),
                    (TextView) itemView.findViewById(ViewIds.btnReply));

            // The reply button is shown only when comment permission is granted, which matches the
            // check in onReplyClick.
            if (item.getPermissions().isComment()) ((TextView) itemView.findViewById(ViewIds.btnReply)).setVisibility(View.VISIBLE);
            else ((TextView) itemView.findViewById(ViewIds.btnReply)).setVisibility(View.GONE);
        }

        /**
         * Opens only links starting with "http", which also covers https, by using an ACTION_VIEW
         * intent. It returns true for every link, so other links are consumed without any action.
         */
        private static boolean onLinkClick(Context context, View view, String link) {
            if (link != null && link.startsWith("http"))
                safedkStartActivity(context, new Intent("android.intent.action.VIEW", Uri.parse(link)));
            return true;
        }

        /**
         * The poster's numeric id is passed to the profile screen as a string.
         */
        private static void openProfile(Context context, ProfilePostResponse.ProfilePostBean item, View view) {
            ViewProfileActivity.launch(context, String.valueOf(item.getPoster_user_id()));
        }

        /**
         * Passes the post id, current count, liked flag and like permission to the listener. The
         * row is not changed here, so the display updates only when updateLike or setPost is
         * called.
         */
        private static void onLikeClick(ProfilePostResponse.ProfilePostBean item, PostViewHolder holder, View v) {
            if (item.getPermissions().isLike()) {
                holder.clickListener.updateLikeState(item.getProfile_post_id(), item.getPost_like_count(), item.isPost_is_liked(), item.getPermissions().isLike());
            }
        }

        /**
         * With comment permission, the reply tap is reported to the listener through onRefreshed.
         * Nothing in this adapter changes.
         */
        private static void onReplyClick(ProfilePostResponse.ProfilePostBean item, PostViewHolder holder, View v) {
            if (item.getPermissions().isComment()) {
                holder.clickListener.onRefreshed();
            }
        }

        /**
         * Logs the call, then starts the activity. A null intent returns after logging and starts
         * nothing.
         */
        public static void safedkStartActivity(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    }
}
