/*
 * Renders a comment card at a given replyLevel, using the same item_comment_parent layout and the
 * same role styling, permission and action rules as CommentView. Instead of listing every nested
 * reply, it shows only a see-more row that counts the remaining replies, followed by the first
 * reply, and both receive replyLevel. Callers set the post and level through setComment and the
 * listener through setiOnCommentListener, then call getData. All of getData runs inside one try
 * block, so any exception stops binding at that point and leaves the remaining views as they were.
 */
package com.jalverix.doubleexposure.ui.detail.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.AttachmentPost;
import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.ui.detail.adapter.CommendAdapter;
import com.jalverix.doubleexposure.ui.profile.ViewProfileActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.DateUtils;
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.jalverix.doubleexposure.widget.HtmlImageGetter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CommentViewReply extends FrameLayout {
    /**
     * Nesting depth passed to the see-more row and the first child reply. It stays 0 unless
     * setComment supplies another value.
     */
    private int replyLevel = 0;
    private Unbinder unbinder;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvReply)
    HtmlTextView tvReply;

    @BindView(R.id.llQuote)
    LinearLayout llQuote;

    @BindView(R.id.tvLikeCount)
    TextView tvLikeCount;
    @BindView(R.id.tvTimeCreate)
    TextView tvTimeCreate;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.btnReply)
    TextView btnReply;

    @BindView(R.id.btnRepost)
    ImageView btnRepost;

    @BindView(R.id.llLikeCount)
    View llLikeCount;

    /**
     * Listener for like, reply and menu actions, which may be null. It is also handed to the child
     * reply when getData creates it, so it must be set before getData for that child to receive
     * it.
     */
    private CommendAdapter.CommentActionListener listener;

    /**
     * Post drawn by getData; the click handlers installed there capture it as it was at that call.
     */
    private Commends.PostsBean post;

    @BindView(R.id.simpleDraweeView3)
    SimpleDraweeView simpleDraweeView3;

    @BindView(R.id.tvUserStatus)
    TextView tvUserStatus;
    @BindView(R.id.imageView3)
    ImageView ivVIp;

    @BindView(R.id.ctnAttachPhoto)
    LinearLayout ctnAttachPhoto;

    /**
     * The constructor inflates and binds, so the fields are ready before setComment or getData.
     */
    public CommentViewReply(@NonNull Context context) {
        super(context);
        initViews();
    }


    private void openPosterProfile(Commends.PostsBean post, View v) {
        ViewProfileActivity.launch(getContext(), String.valueOf(post.getPosterUserId()));
    }

    private void onLikeClick(Commends.PostsBean post, View v) {
        if (listener != null) {
            listener.onLike(post);
        }
    }

    /**
     * Any entry other than delete or edit falls through to report. Returning true marks the click
     * as handled.
     */
    private boolean onMenuItemClick(Commends.PostsBean post, MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.delete) {
            if (listener != null) {
                listener.onDelete(post);
            }
        } else if (menuItem.getItemId() == R.id.edit) {
            if (listener != null) {
                listener.onEdit(post);
            }
        } else {
            if (listener != null) {
                listener.onReport(post);
            }
        }
        return true;
    }

    /**
     * Hides forbidden entries by fixed position (0 delete, 1 edit, 2 report), but only after
     * confirming the id at that position, so a reordered menu leaves the entry shown. It needs
     * non-null permissions, which holds because getData installs this handler only after its
     * permission null check.
     */
    private void showPopupMenu(Commends.PostsBean post, View v) {
        PopupMenu popup = new PopupMenu(getContext(), btnRepost);
        popup.getMenuInflater().inflate(R.menu.menu_comment, popup.getMenu());

        if (!post.getPermissions().isDelete()) {
            if (popup.getMenu().getItem(0).getItemId() == R.id.delete) {
                popup.getMenu().getItem(0).setVisible(false);
            }
        }

        if (!post.getPermissions().isReport()) {
            if (popup.getMenu().getItem(2).getItemId() == R.id.report) {
                popup.getMenu().getItem(2).setVisible(false);
            }
        }

        if (!post.getPermissions().isEdit()) {
            if (popup.getMenu().getItem(1).getItemId() == R.id.edit) {
                popup.getMenu().getItem(1).setVisible(false);
            }
        }

        popup.setOnMenuItemClickListener(item -> onMenuItemClick(post, item));

        popup.show(); //show the popup menu
    }


    void initViews() {
        // attachToRoot is true, so the layout becomes this view's child before ButterKnife looks
        // up the ids.
        LayoutInflater.from(getContext()).inflate(R.layout.item_comment_parent, this, true);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Binds the stored post into the card. A null post or reply tree throws inside the outer try,
     * and the exception is only printed, leaving the card partly filled.
     */
    public void getData() {
        try {
            Commends.PostsBean post = this.post;
            boolean showVipBadge = false;
            tvTitle.setText(post.getPosterUsername());
            tvLikeCount.setText(String.valueOf(post.getPostLikeCount()));
            // Seconds to milliseconds before formatting, e.g. 60 s becomes 60,000 ms.
            tvTimeCreate.setText(DateUtils.formatTimeAgo(TimeUnit.SECONDS.toMillis(post.getPostCreateDate())));
            List<Commends.PostsBean.ReplyTreeBean> tree = post.getReplyTree().getList();
            // Replies appear only when there are at least two. A tree of 4 yields a see-more row
            // counting 3 plus the first reply, while a tree of exactly 1 hides the quote area just
            // like an empty one.
            if (tree != null && tree.size() > 1) {
                try {
                    // Clearing first keeps a rebind from stacking another see-more row and reply.
                    // The see-more row is added before the reply, so it sits above it.
                    llQuote.removeAllViews();
                    ViewSeeMore seeMore = new ViewSeeMore(getContext(), tree.size() - 1, replyLevel);
                    llQuote.addView(seeMore);

                    Commends.PostsBean.ReplyTreeBean treeReply = tree.get(0);
                    // The first reply is given this post's id as its parent before it is bound.
                    treeReply.setCommentParentId(post.getPostId());
                    CommentChildView view = new CommentChildView(getContext(), replyLevel, listener);
                    view.setCommentTree(treeReply);
                    view.bind();
                    llQuote.addView(view);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                llQuote.setVisibility(GONE);
            }

            // The reply text wins over the post body. When both are null, content stays empty and
            // the text view is hidden further down.
            String content = "";
            if (post.getPostReply() != null) {
                content = post.getPostReply();
            } else if (post.getPostBody() != null) {
                content = post.getPostBody();
            }
            // Banned posters get neither rendered HTML nor attachments.
            if (!post.isIsBanned()) {
                tvReply.setHtml(content, new HtmlImageGetter(tvReply, null, false) {
                    @Override
                    public Drawable getDrawable(String source) {
                        return super.getDrawable(source);
                    }
                });
                tvReply.setOnClickATagListener(new org.sufficientlysecure.htmltextview.OnClickATagListener() {
                    @Override
                    public boolean onClick(View view, String spannedText, String uri) {
                        // Only links whose text contains "http" open through ACTION_VIEW, and
                        // other links do nothing. Every link click is reported as handled.
                        if (uri != null && uri.contains("http")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                            getContext().startActivity(intent);
                        }
                        return true;
                    }
                });
                try {
                    if (post.getAttachments() != null) {
                        // Thumbnails are rebuilt from scratch on each call. A null list clears and
                        // hides the container, while an empty list clears it but leaves its
                        // visibility unchanged.
                        List<AttachmentPost> postImg = post.getAttachments();
                        ctnAttachPhoto.removeAllViews();
                        for (AttachmentPost attachment : postImg) {
                            View attachView = LayoutInflater.from(getContext()).inflate(R.layout.item_photo_attach_post, null);
                            SimpleDraweeView ivAttachPhoto = attachView.findViewById(R.id.ivAttachPhoto);
                            ivAttachPhoto.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens the image viewer at index 0 with this attachment's
                                    // data link.
                                    ImageLoader.showImageViewer(0, getContext(), attachment.getLinks().getData());
                                }
                            });
                            View btnRemoveAttach = attachView.findViewById(R.id.btnRemoveAttach);
                            // The row's remove button is hidden because attachments are only
                            // displayed here.
                            btnRemoveAttach.setVisibility(View.GONE);
                            ivAttachPhoto.setImageURI(Uri.parse(attachment.getLinks().getThumbnail()));
                            ctnAttachPhoto.addView(attachView);
                            ctnAttachPhoto.setVisibility(View.VISIBLE);
                        }

                    } else {
                        ctnAttachPhoto.removeAllViews();
                        ctnAttachPhoto.setVisibility(GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The body is visible only for posters who are not banned and only when the content is
            // non-empty.
            if (!post.isIsBanned() && content != null && content.length() > 0) {
                tvReply.setVisibility(VISIBLE);
            } else {
                tvReply.setVisibility(GONE);
            }

            if (post.isPostIsLiked()) {
                ivLike.setImageResource(R.drawable.ic_comment_liked);
            } else {
                ivLike.setImageResource(R.drawable.ic_comment_like);
            }

            // Defaults used when no role matches: no label background, the VIP icon and a white
            // avatar border.
            int bgStatus = android.R.color.transparent;
            int selBadge = R.drawable.ic_comment_vip;
            String statusUserString = "";
            String colorAvatar = "#ffffff";

            tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
            // Later role checks overwrite earlier ones in the order VIP, staff, admin, banned. For
            // example, an admin who is also VIP is labelled Admin with the admin border and badge,
            // and banned overrides all roles and hides the badge.
            if (post.isIsVip()) {
                statusUserString = "VIP-Rank";
                colorAvatar = "#E8BF2B";
                tvTitle.setTextColor(Color.parseColor("#E8BF2B"));
                bgStatus = R.drawable.shap_item_vip;
                showVipBadge = true;
            }

            if (post.isIsStaff()) {
                statusUserString = "MOD";
                colorAvatar = "#5AB2FF";
                selBadge = R.drawable.ic_comment_mod;
                bgStatus = R.drawable.shap_item_mod;
                showVipBadge = true;
            }
            if (post.isIsAdmin()) {
                statusUserString = "Admin";
                colorAvatar = "#E74C3C";
                selBadge = R.drawable.ic_comment_ad;
                bgStatus = R.drawable.shap_item_admin;
                showVipBadge = true;
            }
            if (post.isIsBanned()) {
                statusUserString = "Banned";
                colorAvatar = "#FF850A";
                bgStatus = R.drawable.shap_item_banned;
                showVipBadge = false;
            }
            // A poster with no role gets the Member label in its own fixed colour on a transparent
            // background.
            if (statusUserString.trim().length() > 0) {
                tvUserStatus.setText(statusUserString.trim());
                if (!post.isIsBanned()) {
                    tvUserStatus.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tvUserStatus.setTextColor(Color.parseColor("#000000"));
                }
            } else {
                tvUserStatus.setText("Member");
                tvUserStatus.setTextColor(Color.parseColor("#FF9800"));
            }

            tvUserStatus.setBackgroundResource(bgStatus);

            GenericDraweeHierarchy hierarchy = simpleDraweeView3.getHierarchy();
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(true);
            roundingParams.setBorder(Color.parseColor(colorAvatar), 4);
            // The final title colour is set here: a fixed colour for banned posters, otherwise the
            // avatar border colour, replacing the colours set above.
            if (post.isIsBanned()) {
                tvTitle.setTextColor(Color.parseColor("#7E7C7C"));
            } else {
                tvTitle.setTextColor(Color.parseColor(colorAvatar));
            }
            if (showVipBadge) {
                ivVIp.setVisibility(VISIBLE);
                ivVIp.setImageResource(selBadge);
            } else {
                ivVIp.setVisibility(GONE);
            }
            // The hierarchy is set back after the rounding params are applied, giving a circular
            // avatar with a border of width 4 in the role colour.
            hierarchy.setRoundingParams(roundingParams);
            simpleDraweeView3.setHierarchy(hierarchy);

            // A placeholder is loaded when either the links object or the avatar URL is missing.
            if (post.getLinks() != null) {
                if (post.getLinks().getPosterAvatar() != null) {
                    simpleDraweeView3.setImageURI(Uri.parse(post.getLinks().getPosterAvatar()));
                } else {
                    ImageLoader.loadPlaceholder(simpleDraweeView3);
                }
            } else {
                ImageLoader.loadPlaceholder(simpleDraweeView3);
            }

            ClickUtils.setOnClick(v -> openPosterProfile(post, v), simpleDraweeView3, tvTitle);
            ClickUtils.setOnClick(v -> onLikeClick(post, v), llLikeCount);

            // An empty or blank OAuth token hides the menu button. A null token would throw here
            // and end binding through the outer catch.
            if (TextUtils.isEmpty(App.getOauthToken().trim())) {
                btnRepost.setVisibility(GONE);
            } else {
                btnRepost.setVisibility(VISIBLE);
            }

            // Without permissions both buttons are hidden and binding stops. The like area keeps
            // its earlier visibility, and no menu or reply handler is installed.
            if (post.getPermissions() == null) {
                btnRepost.setVisibility(GONE);
                btnReply.setVisibility(GONE);
                return;
            }

            if (post.getPermissions().isLike()) {
                llLikeCount.setVisibility(VISIBLE);
            } else {
                llLikeCount.setVisibility(GONE);
            }

            if (post.getPermissions().isReply()) {
                btnReply.setVisibility(VISIBLE);
            } else {
                // INVISIBLE keeps the reply button's space in the row.
                btnReply.setVisibility(INVISIBLE);
            }

            // hide the menu button when no menu action is permitted
            if (!post.getPermissions().isReport() && !post.getPermissions().isDelete() && !post.getPermissions().isEdit()) {
                // This overrides the VISIBLE chosen from the token check.
                btnRepost.setVisibility(INVISIBLE);
            }

            btnRepost.setOnClickListener(v -> showPopupMenu(post, v));

            btnReply.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener is looked up at tap time, so one set after getData still
                        // gets reply taps.
                        listener.onReply(post);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception from the steps above is printed and swallowed, so every later step is
            // skipped for that call.
            e.printStackTrace();
        }


    }

    /**
     * Stores both the post and its nesting depth; getData must run afterwards to show them.
     */
    public void setComment(Commends.PostsBean postsBean, int replyLevel) {
        this.post = postsBean;
        this.replyLevel = replyLevel;
    }

    public void setiOnCommentListener(CommendAdapter.CommentActionListener listener) {
        this.listener = listener;
    }


}
