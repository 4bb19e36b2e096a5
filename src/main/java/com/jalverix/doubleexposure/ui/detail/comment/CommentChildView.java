/*
 * Renders one reply in a comment thread together with all of its nested replies. The owner
 * constructs the view with a depth and a listener, calls setCommentTree and then bind. bind fills
 * in the author name, relative time, like count, HTML body, role badge and avatar, and wires up
 * the taps. Like, reply and menu actions are forwarded to the
 * CommendAdapter.CommentActionListener, and where that listener expects a Commends.PostsBean the
 * reply is converted to one first. Each nested reply gets its own CommentChildView, which is bound
 * and added to llQuote, so a single bind call builds the whole subtree.
 */
package com.jalverix.doubleexposure.ui.detail.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.ui.detail.adapter.CommendAdapter;
import com.jalverix.doubleexposure.ui.detail.viewmorereply.ViewMoreReplyActivity;
import com.jalverix.doubleexposure.ui.profile.ViewProfileActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.DateUtils;
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.jalverix.doubleexposure.widget.HtmlImageGetter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.sufficientlysecure.htmltextview.OnClickATagListener;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CommentChildView extends FrameLayout {
    @BindView(R.id.simpleDraweeView3)
    SimpleDraweeView simpleDraweeView3;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvLikeCount)
    TextView tvLikeCount;

    @BindView(R.id.btnRepost)
    ImageView btnRepost;

    @BindView(R.id.tvTimeCreate)
    TextView tvTimeCreate;

    @BindView(R.id.tvReply)
    HtmlTextView tvReply;

    @BindView(R.id.btnReply)
    TextView btnReply;

    @BindView(R.id.tvUserStatus)
    TextView tvUserStatus;

    @BindView(R.id.llQuote)
    LinearLayout llQuote;

    @BindView(R.id.ivLike)
    ImageView ivLike;

    @BindView(R.id.llLikeCount)
    View llLikeCount;

    @BindView(R.id.imageView3)
    ImageView ivVIp;

    @BindView(R.id.view2)
    View view2;

    @BindView(R.id.view0)
    ConstraintLayout view0;


    /**
     * The reply shown by this view. It is set through setCommentTree and read by bind and by every
     * click handler, so it must be set before bind runs.
     */
    private Commends.PostsBean.ReplyTreeBean replyTree;

    private CommendAdapter.CommentActionListener listener;
    /**
     * Passed unchanged to ViewMoreReplyActivity under the "data" extra and to every nested child
     * view.
     */
    int depth;

    /**
     * The layout is inflated inside the constructor, so the bound views already exist by the time
     * setCommentTree and bind are called.
     */
    public CommentChildView(@NonNull Context context, int depth, CommendAdapter.CommentActionListener listener) {
        super(context);
        this.listener = listener;
        initView();
        this.depth = depth;
    }

    void initView() {
        // Attaches the layout to this FrameLayout so that ButterKnife.bind(this) can find the
        // child views by id.
        LayoutInflater.from(getContext()).inflate(R.layout.item_comment_child, this, true);
        ButterKnife.bind(this);
    }

    private void openProfile(View view) {
        ViewProfileActivity.launch(getContext(), String.valueOf(replyTree.getUserId()));
    }
    /**
     * Only forwards the reply and its parent post id to the listener. The like icon and count are
     * not changed here, so they update only when bind runs again.
     */
    private void onLikeClicked(View view) {
       {
           if (listener != null) {
                        listener.onReplyUpdated(replyTree, this.replyTree.getPostParentId());
           }
       }
    }
    /**
     * Each branch turns the ReplyTreeBean into a Commends.PostsBean by writing it to JSON and
     * parsing that JSON as a PostsBean. Fields whose JSON names match carry over and the rest take
     * default values. Any item other than delete or edit is treated as report, and returning true
     * marks the click as handled.
     */
    private boolean onMenuItemClicked(MenuItem item) {
        if (item.getItemId() == R.id.delete) {
            if (listener != null) {
                Gson gson = new Gson();
                String jsonString = gson.toJson(replyTree);
                Commends.PostsBean comment = new Gson().fromJson(jsonString, Commends.PostsBean.class);
                listener.onDelete(comment);
            }
        } else if(item.getItemId() == R.id.edit) {
            if (listener != null) {
                Gson gson = new Gson();
                String jsonString = gson.toJson(replyTree);
                Commends.PostsBean comment = new Gson().fromJson(jsonString, Commends.PostsBean.class);
                listener.onEdit(comment);
            }
        } else {
            if (listener != null) {
                Gson gson = new Gson();
                String jsonString = gson.toJson(replyTree);
                Commends.PostsBean comment = new Gson().fromJson(jsonString, Commends.PostsBean.class);
                listener.onReport(comment);
            }
        }
        return true;
    }

    private void showPopupMenu(View v) {
        PopupMenu popup = new PopupMenu(getContext(), this.btnRepost);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_comment, popup.getMenu());

        // Hide the menu entries the user has no permission for
        if (!replyTree.getPermissions().isDelete()) {
            // The position checks expect delete at index 0, edit at 1 and report at 2 in
            // menu_comment. If an id is not at its expected index, that entry stays visible.
            // Permissions are read without a null check, but bind attaches this handler only after
            // confirming they are non-null.
            if (popup.getMenu().getItem(0).getItemId() == R.id.delete) {
                popup.getMenu().getItem(0).setVisible(false);
            }
        }
        if (!replyTree.getPermissions().isReport()) {
            if (popup.getMenu().getItem(2).getItemId() == R.id.report) {
                popup.getMenu().getItem(2).setVisible(false);
            }
        }
        if (!replyTree.getPermissions().isEdit()) {
            if (popup.getMenu().getItem(1).getItemId() == R.id.edit) {
                popup.getMenu().getItem(1).setVisible(false);
            }
        }

        popup.setOnMenuItemClickListener(item -> onMenuItemClicked(item));
        popup.show();
    }

    public void setCommentTree(Commends.PostsBean.ReplyTreeBean replyTree) {
        this.replyTree = replyTree;
    }

    public void bind() {
        // A null reply hides the whole view and skips all binding.
        if (replyTree == null) {
            setVisibility(GONE);
            return;
        }

        // Any exception thrown while binding is printed and the remaining steps are skipped, so
        // the view can be left partly bound.
        try {
            view2.setVisibility(GONE);

            view0.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only depth is sent as an extra; the reply itself is not passed to the
                    // activity.
                    Intent intent = new Intent(getContext(), ViewMoreReplyActivity.class);
                    intent.putExtra("data", depth);
                    getContext().startActivity(intent);
                }
            });

            tvTitle.setText(replyTree.getUsername());
            // The post date is treated as seconds and converted, because formatTimeAgo takes
            // milliseconds. For example, 1,700 seconds becomes 1,700,000 ms.
            tvTimeCreate.setText(DateUtils.formatTimeAgo(TimeUnit.SECONDS.toMillis(this.replyTree.getPostDate())));
            tvLikeCount.setText(String.valueOf(replyTree.getPostLikeCount()));

            // A null or empty message hides the body instead of showing an empty view.
            if (this.replyTree.getMessageT() != null && this.replyTree.getMessageT().length() > 0) {
                String source = this.replyTree.getMessageT();
                this.tvReply.setHtml(source, new HtmlImageGetter(tvReply,null ,true));
                this.tvReply.setOnClickATagListener(new OnClickATagListener() {
                    @Override
                    public boolean onClick(View view, String spannedText, String url) {
                        // Only URLs containing "http" launch an ACTION_VIEW intent and others are
                        // ignored. True is returned either way, so the tap always counts as
                        // handled.
                        if (url != null&& url.contains("http")) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            getContext().startActivity(i);
                        }


                        return true;
                    }
                });
                tvReply.setVisibility(VISIBLE);


            } else {
                tvReply.setVisibility(GONE);
            }


            if (replyTree.isPostIsLiked()) {
                ivLike.setImageResource(R.drawable.ic_comment_liked);
            } else {
                ivLike.setImageResource(R.drawable.ic_comment_like);
            }

            tvTitle.setTextColor(Color.parseColor("#FFFFFF"));


            // The role checks run in the order VIP, staff, admin, banned, and each later match
            // overwrites the colour, label and background, so the last one that applies wins. A
            // user who is both staff and admin gets the "Admin" label and the admin icon. A banned
            // admin shows "Banned" and no badge icon, because isVip is reset to false.
            boolean isVip = false;
            String nameStatus = "";
            String color = "#ffffff";
            int bgRes = android.R.color.transparent;
            boolean is_vip = replyTree.isIsVip();
            String color_vip = "#E8BF2B";

            if (is_vip) {
                isVip = true;
                color = color_vip;
                nameStatus = "VIP-Rank";
                tvTitle.setTextColor(Color.parseColor(color_vip));
                bgRes = R.drawable.shap_item_vip;
            }

            int icon = R.drawable.ic_comment_vip;
            if (replyTree.isIsStaff()) {
                isVip = true;
                color = "#5AB2FF";
                nameStatus = "MOD";
                icon = R.drawable.ic_comment_mod;
                bgRes = R.drawable.shap_item_mod;
            }


            if (replyTree.isIsAdmin()) {
                isVip = true;
                color = "#E74C3C";
                nameStatus = "Admin";
                icon = R.drawable.ic_comment_ad;
                bgRes = R.drawable.shap_item_admin;
            }

            if (replyTree.isIsBanned()) {
                isVip = false;
                color = "#FF850A";
                nameStatus = "Banned";
                bgRes = R.drawable.shap_item_banned;
            }
            // With no role, nameStatus stays empty and the label falls back to "Member". The
            // banned label gets dark text over its background, while the other roles get light
            // text.
            if (nameStatus.trim().length() > 0) {
                tvUserStatus.setText(nameStatus.trim());
                if (!replyTree.isIsBanned()) {
                    tvUserStatus.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tvUserStatus.setTextColor(Color.parseColor("#000000"));
                }

            } else {
                tvUserStatus.setText("Member");
                tvUserStatus.setTextColor(Color.parseColor("#FF9800"));
            }
            tvUserStatus.setBackgroundResource(bgRes);

            GenericDraweeHierarchy hierarchy = simpleDraweeView3.getHierarchy();
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(true);
            // The avatar is drawn as a circle whose 4-pixel border uses the role colour chosen
            // above.
            roundingParams.setBorder(Color.parseColor(color), 4f);

            // A banned user's name is always grey; otherwise the name takes the role colour, which
            // replaces the colour set earlier.
            if (replyTree.isIsBanned()) {
                tvTitle.setTextColor(Color.parseColor("#7E7C7C"));
            } else {
                tvTitle.setTextColor(Color.parseColor(color));

            }

            if (isVip) {
                ivVIp.setVisibility(VISIBLE);
                ivVIp.setImageResource(icon);
            } else {
                ivVIp.setVisibility(GONE);
            }


            hierarchy.setRoundingParams(roundingParams);
            simpleDraweeView3.setHierarchy(hierarchy);

            // A null avatar falls back to a placeholder instead of loading a URI.
            if (replyTree.getAvatar() != null) {
                simpleDraweeView3.setImageURI(Uri.parse(replyTree.getAvatar()));
            } else {
                ImageLoader.loadPlaceholder(simpleDraweeView3);
            }
            // Tapping either the avatar or the name opens the author's profile.
            ClickUtils.setOnClick(this::openProfile, simpleDraweeView3, tvTitle);
            ClickUtils.setOnClick(this::onLikeClicked, llLikeCount);

            // The menu button is shown only when an OAuth token is present, and the permission
            // checks below can hide it again.
            if (App.getOauthToken().trim().length() > 0) {
                btnRepost.setVisibility(VISIBLE);
            } else {
                btnRepost.setVisibility(GONE);
            }
            // Without permissions, the like, reply and menu buttons keep their current visibility,
            // btnRepost and btnReply get no click listeners, and nested replies are not built.
            if(replyTree.getPermissions()==null){
                return;
            }
            if (replyTree.getPermissions().isLike()) {
                llLikeCount.setVisibility(VISIBLE);
            } else {
                llLikeCount.setVisibility(GONE);
            }

            // INVISIBLE rather than GONE keeps the reply button's space in the layout.
            if (replyTree.getPermissions().isReply()) {
                btnReply.setVisibility(VISIBLE);
            } else {
                btnReply.setVisibility(INVISIBLE);
            }

            // When no menu action is allowed, the button is hidden even for a signed-in user, and
            // its space is kept.
            if (!replyTree.getPermissions().isReport() && !replyTree.getPermissions().isDelete() && !replyTree.getPermissions().isEdit()) {
                btnRepost.setVisibility(INVISIBLE);
            }

            btnRepost.setOnClickListener(this::showPopupMenu);
            btnReply.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Uses the same JSON round trip as onMenuItemClicked, so the listener
                        // receives a PostsBean for the reply being answered.
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(replyTree);
                        Commends.PostsBean comment = new Gson().fromJson(jsonString, Commends.PostsBean.class);
                        listener.onReply(comment);
                    }
                }
            });

            // Creates one child view per nested reply, and each child binds its own subtree before
            // it is added, so the recursion goes as deep as the data nests. Every child receives
            // this view's depth and listener unchanged.
            List<Commends.PostsBean.ReplyTreeBean> repTree = replyTree.getReplyTreeChild();
            if(repTree != null) {
                for (Commends.PostsBean.ReplyTreeBean rep : repTree) {

                    CommentChildView v = new CommentChildView(getContext(), this.depth, listener );

                    v.setCommentTree(rep);
                    v.bind();
                    llQuote.addView(v);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


}
