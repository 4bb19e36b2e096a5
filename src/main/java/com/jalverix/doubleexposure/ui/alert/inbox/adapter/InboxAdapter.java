package com.jalverix.doubleexposure.ui.alert.inbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.network.response.InboxResponse;
import com.jalverix.doubleexposure.ui.base.PostCoverAdapter;
import com.jalverix.doubleexposure.utils.DateUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class InboxAdapter extends PostCoverAdapter {

  private Context context;
  private OnConversationClickListener listener;
  private List<InboxResponse.ItemsBean> items = new ArrayList<>();
  public static String PAYLOAD_NEW_MESSAGE = "new_message";

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  public void clearItems() {
    items.clear();
    notifyDataSetChanged();
  }

  public void setItems(List<InboxResponse.ItemsBean> items) {
    if (items == null) {
      items = new ArrayList<>();
    }

    this.items.addAll(items);
    notifyDataSetChanged();
  }

  public void setOnConversationClickListener(OnConversationClickListener listener) {
    this.listener = listener;
  }

  public void appendItems(List<InboxResponse.ItemsBean> items) {
    if (items == null) {
      items = new ArrayList<>();
    }

    int start = getItemCount();
    this.items.addAll(items);
    notifyItemRangeInserted(start, items.size());
  }

  public void setItemUnread(int pos, boolean unread) {
    this.items.get(pos).setConversation_has_new_message(unread);
    notifyItemChanged(pos, PAYLOAD_NEW_MESSAGE);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ((ViewHolder) holder).bind(items.get(position));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    context = parent.getContext();
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_inbox, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

    if (payloads.size() > 0 && payloads.get(0) != null && payloads.get(0).equals(PAYLOAD_NEW_MESSAGE)) {
      try {
        ((ViewHolder) holder).ivUnread.setVisibility(View.GONE);
      } catch (Exception e) {

      }
    }

    super.onBindViewHolder(holder, position, payloads);
  }

  public interface OnConversationClickListener {

    void onConversationClick(int position, InboxResponse.ItemsBean model, String userName);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_avatar_item_inbox)
    CircularImageView imgAvatarItemInbox;
    @BindView(R.id.tv_title_item_inbox)
    TextView tvTitleItemInbox;
    @BindView(R.id.tv_member_item_inbox)
    TextView tvMemberItemInbox;
    @BindView(R.id.tv_time_item_inbox)
    TextView tvTimeItemInbox;
    @BindView(R.id.ivUnread)
    View ivUnread;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    private void onItemClick(InboxResponse.ItemsBean message, View v) {
      listener.onConversationClick(getAdapterPosition(), message, message.getCreator_username());
    }

    void bind(InboxResponse.ItemsBean message) {
      if (message != null) {

        if (listener != null) {
          itemView.setOnClickListener(v->onItemClick(message, v));
        }
        if (message.getFirst_message() != null && message.getFirst_message().getCreator_avatar() != null && !message.getFirst_message().getCreator_avatar().isEmpty()) {

          RequestCreator avatarLoader = Picasso.with(context).load(message.getFirst_message().getCreator_avatar().trim());
          avatarLoader.placeholder(context.getDrawable(R.drawable.user_placeholder));
          avatarLoader.fit();
          avatarLoader.into(imgAvatarItemInbox);
        } else {
          int color = com.amulyakhare.textdrawable.util.ColorGenerator.MATERIAL.getColor(message.getConversation_title());
          String itemsBean;
          if (message.getConversation_title() != null && !message.getConversation_title().isEmpty()) {
            itemsBean = message.getConversation_title().substring(0, 1);
          } else {
            itemsBean = "?";
          }
          com.amulyakhare.textdrawable.TextDrawable.IConfigBuilder d = com.amulyakhare.textdrawable.TextDrawable.builder().beginConfig();
          d.bold();
          d.toUpperCase();
          d.height(88);
          d.width(88);
          com.amulyakhare.textdrawable.TextDrawable drawable2 = d.endConfig().buildRound(itemsBean, color);
          imgAvatarItemInbox.setImageDrawable(drawable2);
        }

        if (message.getConversation_title() != null) {
          tvTitleItemInbox.setText(message.getConversation_title().trim());
        } else {
          tvTitleItemInbox.setText("");
        }

        tvTimeItemInbox.setText(DateUtils.formatTimeAgo(TimeUnit.SECONDS.toMillis(message.getConversation_update_date())));

        if (message.isConversation_has_new_message()) {
          ivUnread.setVisibility(View.VISIBLE);
        } else {
          ivUnread.setVisibility(View.GONE);
        }

        if (message.getRecipients() != null) {
          String userNames = context.getResources().getString(R.string.txt_with);
          for (InboxResponse.ItemsBean.RecipientsBean recipientsBean : message.getRecipients()) {
            if (recipientsBean != null && recipientsBean.getUsername() != null) {
              userNames += recipientsBean.getUsername() + ", ";
            }
          }
          if (userNames.contains(",")) {
            userNames = userNames.trim().substring(0, userNames.length() - 2);
          }
          tvMemberItemInbox.setText(userNames);
        } else {
          tvMemberItemInbox.setText(context.getResources().getString(R.string.txt_with));
        }
      }
    }
  }

}
