/*
 * Shows the messages of one conversation in a RecyclerView, using a sender row for the current
 * user's messages and a receiver row for everyone else's. All rows read from a single item list
 * that setItems, addItems, addItemAtTop and removeItem change before notifying the view. Each
 * holder's bind fills the name, avatar, HTML body, relative time, like/reply/edit controls and
 * attachment thumbnails, and sends taps to an ItemActionListener. updateItemBody and
 * updateItemLike replace one item and trigger a payload rebind that touches only the body or the
 * like views. onCreateViewHolder stores the parent's context in a field that every bind reads, so
 * a holder is always created before the first bind uses it.
 */
package com.jalverix.doubleexposure.ui.alert.inbox.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.AttachmentPost;
import com.jalverix.doubleexposure.network.response.InboxDetailResponse;
import com.jalverix.doubleexposure.ui.base.PostCoverAdapter;
import com.jalverix.doubleexposure.utils.DateUtils;
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.jalverix.doubleexposure.widget.HtmlImageGetter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class InboxDetailAdapter extends PostCoverAdapter {
    /**
     * Set from the parent in onCreateViewHolder and read by both binds and the payload bind for
     * Picasso, drawables, colours and strings. It is null until the first holder has been created.
     */
    private Context context;

    /**
     * Compared with each message's creator ID in getItemViewType. The constructor always replaces
     * the -1 default.
     */
    private int currentUserId = -1;
    /**
     * Tokens passed to notifyItemChanged. The payload onBindViewHolder matches only the first
     * payload against them with equals.
     */
    public static String PAYLOAD_BODY = "body";
    public static String PAYLOAD_LIKE = "like";
    /**
     * A position in the RecyclerView is an index into this list. setItems may swap it for the
     * caller's own list object, which later adds and removals then change in place.
     */
    private List<InboxDetailResponse.ItemsBean> items = new ArrayList<>();

    public InboxDetailAdapter(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Example: with currentUserId 42, a message created by user 42 gets type 1 and is inflated
     * from item_sender_inbox_detail, while one created by user 7 gets type 2 and uses
     * item_receiver_inbox_detail.
     */
    @Override
    public int getItemViewType(int position) {
        // 1: message of the current user (sender layout), 2: anyone else (receiver layout)
        if (items.get(position).getCreator_user_id() == currentUserId)
            return 1;
        else
            return 2;
    }

    /**
     * Row for the current user's own messages. It offers an edit control but has no reply button
     * or like counter.
     */
    public class ViewSenderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgAvatarSender)
        CircularImageView imgAvatarSender;
        @BindView(R.id.tvNameSender)
        TextView tvNameSender;
        @BindView(R.id.tvContentSender)
        HtmlTextView tvContentSender;
        @BindView(R.id.tvLikeSender)
        TextView tvLikeSender;
        @BindView(R.id.tvTimeSender)
        TextView tvTimeSender;
        @BindView(R.id.tvEditSender)
        TextView tvEditSender;
        @BindView(R.id.imgEditSender)
        ImageView imgEditSender;
        @BindView(R.id.ctnAttachPhoto)
        LinearLayout ctnAttachPhoto;

        public ViewSenderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * getAdapterPosition is the holder's current index and can be RecyclerView.NO_POSITION
         * (-1) while a change is pending. The listener must already be set via
         * setItemActionListener, because it is used without a null check.
         */
        private void onLikeClick(InboxDetailResponse.ItemsBean item, View view) {
            listener.onLikeClick(getAdapterPosition(), item);
        }

        private void onEditClick(InboxDetailResponse.ItemsBean item, View view) {
            listener.onEditClick(getAdapterPosition(), item);
        }

        /**
         * Every view is given a value on each call, in both branches of each check, because
         * recycled holders still show the previous message. A null item leaves the row exactly as
         * it was.
         */
        void bind(InboxDetailResponse.ItemsBean item) {
            if (item != null) {

                // Returns false, so the long press is not reported as consumed by this listener.
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        listener.onLongClick2(getAdapterPosition(), item);

                        return false;
                    }
                });

                // A null username is replaced by an empty string so a recycled row does not keep
                // the previous sender's name.
                if (item.getCreator_username() != null) {
                    tvNameSender.setText(item.getCreator_username());
                } else {
                    tvNameSender.setText("");
                }

                // The trimmed URL is loaded with the placeholder shown meanwhile, and fit() scales
                // the image to the avatar view's measured size. Without a URL, the placeholder is
                // set directly so a recycled row loses the old avatar.
                if (item.getCreator_avatar() != null && !item.getCreator_avatar().isEmpty()) {
                    RequestCreator creator = Picasso.with(context).load(item.getCreator_avatar().trim());


                    creator.placeholder(context.getDrawable(R.drawable.user_placeholder));
                    creator.fit();
                    creator.into(imgAvatarSender);
                } else {
                    imgAvatarSender.setImageDrawable(context.getResources().getDrawable(R.drawable.user_placeholder));
                }

                // The HTML body is rendered through an image getter that is invoked once per image
                // in the markup.
                if (item.getMessage_body_html() != null && !item.getMessage_body_html().isEmpty()) {
                    String response = item.getMessage_body_html().trim();
                    tvContentSender.setHtml(response, new HtmlImageGetter(tvContentSender, null, true) {
                        @Override
                        public Drawable getDrawable(String url) {

                            // Each image call replaces the text view's click listener, so with
                            // several images the listener from the last call stays. A tap opens
                            // that URL in the image viewer only if it contains "http".
                            tvContentSender.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        if (url != null && url.contains("http")) {
                                            ImageLoader.showImageViewer(0, itemView.getContext(), url);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });

                            Picasso.with(context).load(url);



                            return super.getDrawable(url);
                        }
                    });

                } else {
                    // With an empty body there are no images, so this getter is not invoked and no
                    // new click listener is set here.
                    tvContentSender.setHtml("", new HtmlImageGetter(tvContentSender, null, true) {
                        @Override
                        public Drawable getDrawable(String url) {


                            tvContentSender.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        if (url != null && url.contains("http")) {
                                            ImageLoader.showImageViewer(0, itemView.getContext(), url);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });

                            Picasso.with(context).load(url);

                            return super.getDrawable(url);
                        }
                    });
                }

                // The creation date is in seconds and formatTimeAgo is given milliseconds. For
                // example, 1,700,000 seconds becomes 1,700,000,000 ms.
                tvTimeSender.setText(DateUtils.formatTimeAgo(TimeUnit.SECONDS.toMillis(item.getMessage_create_date())));

                // Liked messages get the like colour and others get gray. The tap handler is
                // attached only when the permission allows liking.
                if (item.getPermissions() != null && item.getPermissions().isLike()) {
                    tvLikeSender.setVisibility(View.VISIBLE);
                    if (item.isMessage_is_liked()) {
                        tvLikeSender.setTextColor(context.getResources().getColor(R.color.color_like_text));
                    } else {
                        tvLikeSender.setTextColor(context.getResources().getColor(R.color.gray));
                    }
                    tvLikeSender.setText(context.getResources().getString(R.string.txt_Like));

                    tvLikeSender.setOnClickListener(view -> onLikeClick(item, view));
                } else {
                    // INVISIBLE instead of GONE keeps the like label's space, so the row's layout
                    // does not shift between messages.
                    tvLikeSender.setVisibility(View.INVISIBLE);
                }


                // When editing is not allowed, the listener is cleared as well, so a recycled row
                // cannot fire the previous message's edit action.
                if (item.getPermissions() != null && item.getPermissions().isEdit()) {

                    imgEditSender.setVisibility(View.VISIBLE);

                    imgEditSender.setOnClickListener(view -> onEditClick(item, view));
                } else {
                    imgEditSender.setVisibility(View.GONE);
                    imgEditSender.setOnClickListener(null);
                }

                // removeAllViews runs first because the container may still hold thumbnails from
                // the message this holder showed before. An empty attachment list leaves the
                // container visible with no children.
                try {
                    if (item.getAttachments() != null) {

                        List<AttachmentPost> attachmentPosts = item.getAttachments();

                        ctnAttachPhoto.removeAllViews();

                        ctnAttachPhoto.setVisibility(View.VISIBLE);

                        for (AttachmentPost post : attachmentPosts) {

                            // Inflating with a null parent means the root's layout_* attributes
                            // are ignored, and addView applies the LinearLayout's default
                            // parameters.
                            View viewPhoto = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_photo_attach_post, null);
                            SimpleDraweeView imagePhoto = viewPhoto.findViewById(R.id.ivAttachPhoto);

                            // A tap opens the full-size data link, while the drawee shows only the
                            // thumbnail link.
                            imagePhoto.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ImageLoader.showImageViewer(0, itemView.getContext(), post.getLinks().getData());
                                }
                            });

                            View imageButton = viewPhoto.findViewById(R.id.btnRemoveAttach);
                            // The remove button of the shared attachment layout is hidden because
                            // these rows only display attachments.
                            imageButton.setVisibility(View.GONE);

                            imagePhoto.setImageURI(Uri.parse(post.getLinks().getThumbnail()));
                            ctnAttachPhoto.addView(viewPhoto);
                        }

                    } else {
                        ctnAttachPhoto.removeAllViews();
                        ctnAttachPhoto.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Row for messages from other users. It adds a reply button and a like counter and has no edit
     * control.
     */
    public class ViewReceiverHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgAvatarReceiver)
        CircularImageView imgAvatarReceiver;
        @BindView(R.id.tvNameReceiver)
        TextView tvNameReceiver;
        @BindView(R.id.tvContentReceiver)
        HtmlTextView tvContentReceiver;
        @BindView(R.id.tvLikeReceiver)
        TextView tvLikeReceiver;
        @BindView(R.id.tvReplyReceiver)
        TextView tvReplyReceiver;
        @BindView(R.id.tvTimeReceiver)
        TextView tvTimeReceiver;
        @BindView(R.id.tvCountLikeReceiver)
        TextView tvCountLikeReceiver;
        @BindView(R.id.ctnAttachPhoto)
        LinearLayout ctnAttachPhoto;

        public ViewReceiverHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The position reported is getLastPosition(), the index of the final item, rather than
         * this holder's getAdapterPosition().
         */
        private void onReplyClick(InboxDetailResponse.ItemsBean item, View view) {
            listener.onReplyClick(getLastPosition(), item);
        }

        private void onLikeClick(InboxDetailResponse.ItemsBean item, View view) {
            listener.onLikeClick(getAdapterPosition(), item);
        }

        /**
         * Follows the same steps as the sender bind for name, avatar, body, time and attachments,
         * and also sets the like count and the reply control.
         */
        void bind(InboxDetailResponse.ItemsBean item) {
            if (item != null) {

                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        listener.onLongClick2(getAdapterPosition(), item);

                        return false;
                    }
                });

                if (item.getCreator_username() != null) {
                    tvNameReceiver.setText(item.getCreator_username());
                } else {
                    tvNameReceiver.setText("");
                }

                if (item.getCreator_avatar() != null && !item.getCreator_avatar().isEmpty()) {
                    RequestCreator creator = Picasso.with(context).load(item.getCreator_avatar().trim());


                    creator.placeholder(context.getDrawable(R.drawable.user_placeholder));
                    creator.fit();
                    creator.into(imgAvatarReceiver);
                } else {
                    imgAvatarReceiver.setImageDrawable(context.getResources().getDrawable(R.drawable.user_placeholder));
                }

                // As in the sender row, the image getter runs per image, and the click listener
                // from the last image decides which URL a tap on the body opens.
                if (item.getMessage_body_html() != null && !item.getMessage_body_html().isEmpty()) {
                    String response = item.getMessage_body_html().trim();
                    tvContentReceiver.setHtml(response, new HtmlImageGetter(tvContentReceiver, null, true) {
                        @Override
                        public Drawable getDrawable(String url) {

                            tvContentReceiver.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        if (url != null && url.contains("http")) {
                                            ImageLoader.showImageViewer(0, itemView.getContext(), url);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });

                            Picasso.with(context).load(url);



                            return super.getDrawable(url);
                        }
                    });

                } else {
                    tvContentReceiver.setHtml("", new HtmlImageGetter(tvContentReceiver, null, true) {
                        @Override
                        public Drawable getDrawable(String url) {
                            tvContentReceiver.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        if (url != null && url.contains("http")) {
                                            ImageLoader.showImageViewer(0, itemView.getContext(), url);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });

                            Picasso.with(context).load(url);
                            return super.getDrawable(url);
                        }
                    });
                }

                // Seconds from the message are converted to milliseconds before formatting.
                tvTimeReceiver.setText(DateUtils.formatTimeAgo(TimeUnit.SECONDS.toMillis(item.getMessage_create_date())));

                if (item.getPermissions() != null && item.getPermissions().isLike()) {
                    tvLikeReceiver.setVisibility(View.VISIBLE);
                    if (item.isMessage_is_liked()) {
                        tvLikeReceiver.setTextColor(context.getResources().getColor(R.color.color_like_text));
                    } else {
                        tvLikeReceiver.setTextColor(context.getResources().getColor(R.color.gray));
                    }
                    tvLikeReceiver.setText(context.getResources().getString(R.string.txt_Like));
                } else {
                    tvLikeReceiver.setVisibility(View.INVISIBLE);
                }

                // A count of 3 shows "3". A count of 0 or less hides the counter with INVISIBLE,
                // which keeps its space.
                if (item.getMessage_like_count() > 0) {
                    tvCountLikeReceiver.setVisibility(View.VISIBLE);
                    tvCountLikeReceiver.setText("" + item.getMessage_like_count());
                } else {
                    tvCountLikeReceiver.setVisibility(View.INVISIBLE);
                }

                // Without reply permission, the listener, text and visibility are all reset, so a
                // recycled row shows no reply action from an earlier message.
                if (item.getPermissions() != null && item.getPermissions().isReply()) {

                    tvReplyReceiver.setVisibility(View.VISIBLE);
                    tvReplyReceiver.setText(context.getResources().getString(R.string.comment_reply));

                    tvReplyReceiver.setOnClickListener(view -> onReplyClick(item, view));
                } else {
                    tvReplyReceiver.setOnClickListener(null);
                    tvReplyReceiver.setText(null);
                    tvReplyReceiver.setVisibility(View.GONE);
                }

                // The like tap handler is set whatever the permission is. When the label is
                // INVISIBLE, it receives no clicks.
                tvLikeReceiver.setOnClickListener(view -> onLikeClick(item, view));

                try {
                    // The attachment container is rebuilt from scratch each bind, like the sender
                    // row.
                    if (item.getAttachments() != null) {

                        List<AttachmentPost> attachmentPosts = item.getAttachments();
                        ctnAttachPhoto.removeAllViews();

                        ctnAttachPhoto.setVisibility(View.VISIBLE);

                        for (AttachmentPost post : attachmentPosts) {

                            View viewPhoto = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_photo_attach_post, null);
                            SimpleDraweeView imagePhoto = viewPhoto.findViewById(R.id.ivAttachPhoto);

                            imagePhoto.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ImageLoader.showImageViewer(0, itemView.getContext(), post.getLinks().getData());
                                }
                            });

                            View imageButton = viewPhoto.findViewById(R.id.btnRemoveAttach);
                            imageButton.setVisibility(View.GONE);

                            imagePhoto.setImageURI(Uri.parse(post.getLinks().getThumbnail()));
                            ctnAttachPhoto.addView(viewPhoto);
                        }

                    } else {
                        ctnAttachPhoto.removeAllViews();
                        ctnAttachPhoto.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Inserts at index 0, so newer messages appear at the top, and notifies only that single
     * insertion.
     */
    public void addItemAtTop(InboxDetailResponse.ItemsBean item) {
        if (item != null) {
            items.add(0, item);
        }
        this.notifyItemInserted(0);
    }

    /**
     * Add list comments to adapter
     */
    public void addItems(List<InboxDetailResponse.ItemsBean> comments) {
        // A null list is treated as empty, so a full refresh still happens.
        if (comments == null) {
            comments = new ArrayList<>();
        }

        comments.size();
        // New messages are appended after the existing ones, and then every row is rebound.
        this.items.addAll(comments);
        this.notifyDataSetChanged();
    }

    /**
     * pos must be an existing index, or set throws. The PAYLOAD_BODY token makes the payload bind
     * redraw only the message text.
     */
    public void updateItemBody(int pos, InboxDetailResponse.ItemsBean item) {
        if (item != null) {
            this.items.set(pos, item);
            this.notifyItemChanged(pos, PAYLOAD_BODY);
        }
    }

    /**
     * Returns -1 when the list is empty.
     */
    public int getLastPosition() {
        return getItemCount() - 1;
    }

    /**
     * Removes the first message whose ID matches. For example, with IDs [5, 7, 9], removing 7
     * deletes index 1 and notifies removal at 1. The break is required, because continuing the
     * for-each after a remove would throw ConcurrentModificationException. A null argument throws
     * inside the try and is only printed.
     */
    public void removeItem(InboxDetailResponse.ItemsBean item) {
        try {

            if (items != null) {
                int pos = 0;
                for (InboxDetailResponse.ItemsBean itemsBean : items) {
                    if (item.getMessage_id() == itemsBean.getMessage_id()) {
                        items.remove(pos);
                        notifyItemRemoved(pos);
                        break;
                    }
                    pos++;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps the given list object itself and not a copy. A null argument becomes a new empty list,
     * so items stays non-null.
     */
    public void setItems(List<InboxDetailResponse.ItemsBean> items) {
        if (items == null) {
            items = new ArrayList<>();
        }

        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Action listener
     */

    public interface ItemActionListener {
        /**
         * Position arguments come from getAdapterPosition or getLastPosition, so they can be -1.
         */
        void onLongClick2(int position, InboxDetailResponse.ItemsBean item);
        void onEditClick(int position, InboxDetailResponse.ItemsBean item);

        void onReplyClick(int position, InboxDetailResponse.ItemsBean item);

        void onLikeClick(int position, InboxDetailResponse.ItemsBean item);
    }

    /**
     * This field is never null-checked, so it must be set before any row can be tapped or
     * long-pressed.
     */
    private ItemActionListener listener;

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * pos must be an existing index. The PAYLOAD_LIKE token limits the rebind to the like colour
     * and, for received messages, the counter.
     */
    public void updateItemLike(int pos, InboxDetailResponse.ItemsBean item) {
        if (item != null) {
            this.items.set(pos, item);
            this.notifyItemChanged(pos, PAYLOAD_LIKE);
        }
    }

    /**
     * use override onBindViewHolder to update message
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is checked. The body update uses plain Html.fromHtml without an
        // image getter, so the body's click listener from the last full bind is left as it was.
        if (payloads.size() > 0 && payloads.get(0) != null && payloads.get(0).equals(PAYLOAD_BODY)) {
            try {
                InboxDetailResponse.ItemsBean itemsBean = items.get(position);
                if (holder instanceof ViewSenderHolder) {
                    ((ViewSenderHolder) holder).tvContentSender.setText(itemsBean.getMessage_body_html() != null ? Html.fromHtml(itemsBean.getMessage_body_html().trim()) : "");
                } else {
                    ((ViewReceiverHolder) holder).tvContentReceiver.setText(itemsBean.getMessage_body_html() != null ? Html.fromHtml(itemsBean.getMessage_body_html().trim()) : "");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (payloads.size() > 0 && payloads.get(0) != null && payloads.get(0).equals(PAYLOAD_LIKE)) {
            // Sender rows only recolour the like label. Receiver rows also refresh the count and
            // show it only when the count is above 0.
            InboxDetailResponse.ItemsBean itemsBean = items.get(position);
            if (holder instanceof ViewSenderHolder) {
                ((ViewSenderHolder) holder).tvLikeSender.setTextColor(itemsBean.isMessage_is_liked() ? context.getResources().getColor(R.color.color_like_text) : context.getResources().getColor(R.color.gray));
            }

            if (holder instanceof ViewReceiverHolder) {
                ((ViewReceiverHolder) holder).tvLikeReceiver.setTextColor(itemsBean.isMessage_is_liked() ? context.getResources().getColor(R.color.color_like_text) : context.getResources().getColor(R.color.gray));
                ((ViewReceiverHolder) holder).tvCountLikeReceiver.setText("" + itemsBean.getMessage_like_count());
                ((ViewReceiverHolder) holder).tvCountLikeReceiver.setVisibility(itemsBean.getMessage_like_count() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        } else {
            // Any payload without a known token goes to the superclass implementation.
            super.onBindViewHolder(holder, position, payloads);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, chosen earlier by view type, decides which bind runs.
        if (holder instanceof ViewSenderHolder)
            ((ViewSenderHolder) holder).bind(items.get(position));
        else
            ((ViewReceiverHolder) holder).bind(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Capturing the context here ensures it is set before any bind, since a holder is always
        // created before it is bound.
        this.context = parent.getContext();
        if (viewType == 1) {
            return new ViewSenderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sender_inbox_detail, parent, false));
        }
        return new ViewReceiverHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receiver_inbox_detail, parent, false));
    }
}
