package com.jalverix.doubleexposure.ui.alert;

import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ViewIds;
import com.jalverix.doubleexposure.data.model.AlertData;
import com.jalverix.doubleexposure.ui.profile.ViewProfileActivity;
import com.jalverix.doubleexposure.utils.DateUtils;
import com.jalverix.doubleexposure.utils.DimensionUtils;
import com.jalverix.doubleexposure.utils.ImageLoader;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class AlertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private AlertListener listener;
    private ArrayList<AlertData> alerts = new ArrayList<>();

    public interface AlertListener {

        void onProfileClicked(AlertData item);

        void onPostClicked(AlertData item);

        void onCommentClicked(AlertData item);
    }

    public AlertAdapter(AlertListener listener) {
        this.listener = listener;
    }

    public void addAlerts(List<AlertData> dataNew) {
        int start = getItemCount();
        alerts.addAll(dataNew);
        notifyItemRangeInserted(start, dataNew.size());
    }

    public void clearAlerts() {
        alerts.clear();
        notifyDataSetChanged();
    }

    public void setAlerts(@NonNull List<AlertData> data) {
        alerts = (ArrayList<AlertData>) data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return alerts.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (Objects.equals(alerts.get(position).getContentType(), "conversation_message")
            || Objects.equals(alerts.get(position).getContentType(), "profile_post_comment")
            || Objects.equals(alerts.get(position).getContentType(), "post")) {
            return 0;
        } else if (Objects.equals(alerts.get(position).getContentType(), "thread")) {
            return 1;
        } else if (Objects.equals(alerts.get(position).getContentType(), "user")) {
            return 2;
        } else if (Objects.equals(alerts.get(position).getContentType(), "trophy")) {
            return 3;
        } else if (Objects.equals(alerts.get(position).getContentType(), "exup")
            || Objects.equals(alerts.get(position).getContentType(), "tl_group_comment")) {
            return 4;
        } else {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder h, int position) {
        if (h instanceof ThreadAlertViewHolder) {
            ((ThreadAlertViewHolder) h).bindItem(alerts.get(position));
        } else if (h instanceof UserAlertViewHolder) {
            ((UserAlertViewHolder) h).bindItem(alerts.get(position));
        } else if (h instanceof PostAlertViewHolder) {
            ((PostAlertViewHolder) h).bindItem(alerts.get(position));
        } else if (h instanceof ReactionAlertViewHolder) {
            ((ReactionAlertViewHolder) h).bindItem(alerts.get(position));
        } else if (h instanceof ExupAlertViewHolder) {
            ((ExupAlertViewHolder) h).bindItem(alerts.get(position));
        } else if (h instanceof TrophyAlertViewHolder) {
            ((TrophyAlertViewHolder) h).bindItem(alerts.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_alert, parent, false);
                view.findViewById(R.id.linearLayout4).setVisibility(View.GONE);
                return new DefaultAlertViewHolder(view, listener);
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_alert, parent, false);
                return new PostAlertViewHolder(view, listener);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_alert, parent, false);
                return new ThreadAlertViewHolder(view, listener);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_alert, parent, false);
                return new UserAlertViewHolder(view, listener);
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_alert, parent, false);
                return new TrophyAlertViewHolder(view, listener);
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_alert, parent, false);
                return new ExupAlertViewHolder(view, listener);
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_alert, parent, false);
                return new PlainAlertViewHolder(view, listener);
        }
    }

    public static class BaseAlertViewHolder extends RecyclerView.ViewHolder {
        public BaseAlertViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
        }

        public final void bind(AlertData item) {
            View view = itemView;
            if (TextUtils.isEmpty(item.getCreatorAvatar())) {
                int color = com.amulyakhare.textdrawable.util.ColorGenerator.MATERIAL.getColor(item.getCreatorUsername());
                String letter = "?";
                if (!TextUtils.isEmpty(item.getCreatorUsername())) {
                    letter = String.valueOf(item.getCreatorUsername().charAt(0));
                }
                // Letter avatar used when the user has no picture
                com.amulyakhare.textdrawable.TextDrawable.IConfigBuilder config = com.amulyakhare.textdrawable.TextDrawable.builder().beginConfig();
                config.bold();
                config.toUpperCase();
                config.height(48);
                config.width(48);
                com.amulyakhare.textdrawable.TextDrawable drawable = config.endConfig().buildRound(letter, color);
                ((SimpleDraweeView) itemView.findViewById(ViewIds.ivAvatar)).setImageDrawable(drawable);
            } else {
                Uri uri = Uri.parse(item.getCreatorAvatar());
                int sizeImage = DimensionUtils.dpToPx(48);
                ImageLoader.loadImageResized((SimpleDraweeView) itemView.findViewById(ViewIds.ivAvatar), item.getCreatorAvatar(), sizeImage, sizeImage);
            }
            ((SimpleDraweeView) itemView.findViewById(ViewIds.ivAvatar)).setOnClickListener(v -> {
                if (item.getCreatorUserId() > 0) {
                    ViewProfileActivity.launch(view.getContext(), String.valueOf(item.getCreatorUserId()));
                } else {
                    Toast.makeText(view.getContext(), view.getContext().getString(R.string.user_not_found), Toast.LENGTH_SHORT).show();
                }
            });

            ((TextView) itemView.findViewById(ViewIds.tvDate)).setText(DateUtils.formatTimeAgoLocalized(itemView.getContext(), TimeUnit.SECONDS.toMillis(item.getNotificationCreateDate())));
            final String rawHtml = item.getNotificationHtml().replace(item.getCreatorUsername(), "");
            Spanned html = Html.fromHtml(rawHtml);
            SpannableString string = new SpannableString(item.getCreatorUsername() + " " + html);

            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF3F3F"));
            string.setSpan(span, 0, item.getCreatorUsername().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) itemView.findViewById(ViewIds.tvContent)).setText(string);
            if (item.getNotificationIsUnread()) {
                ((ImageView) itemView.findViewById(ViewIds.ivUnread)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) itemView.findViewById(ViewIds.ivUnread)).setVisibility(View.GONE);
            }
        }
    }

    public final static class PostAlertViewHolder extends BaseAlertViewHolder {
        private AlertListener listener;

        public PostAlertViewHolder(@NonNull @NotNull View itemView, AlertListener listener) {
            super(itemView);
            this.listener = listener;
        }

        public final void bindItem(@NonNull @NotNull AlertData item) {
            final View view = itemView;
            bind(item);

            view.setOnClickListener(v -> onRowClicked(this, item, v));
        }

        private static void onRowClicked(PostAlertViewHolder h, AlertData item, View v) {
            h.listener.onPostClicked(item);
        }
    }

    public final static class ReactionAlertViewHolder extends BaseAlertViewHolder {
        private AlertListener listener;

        protected ReactionAlertViewHolder(View itemView) {
            super(itemView);
        }

        public final void bindItem(@NonNull @NotNull AlertData item) {
            View view = itemView;
            bind(item);
            String rawText = item.getCreatorUsername() + " " + String.valueOf(Html.fromHtml(item.getNotificationHtml())) + " " + item.getReactionType().toUpperCase();
            SpannableString string = new SpannableString(rawText);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF3F3F"));
            string.setSpan(span, 0, item.getCreatorUsername().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#F89D15"));
            string.setSpan(span2, string.length() - item.getReactionType().length(), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) itemView.findViewById(ViewIds.tvContent)).setText(string);
            view.setOnClickListener(v -> onRowClicked(this, item, v));
        }

        private static void onRowClicked(ReactionAlertViewHolder h, AlertData item, View v) {
            h.listener.onCommentClicked(item);
        }
    }

    public final static class ExupAlertViewHolder extends BaseAlertViewHolder {
        private AlertListener listener;

        public ExupAlertViewHolder(@NonNull @NotNull View itemView, AlertListener listener) {
            super(itemView);
            this.listener = listener;
        }

        public final void bindItem(@NonNull @NotNull AlertData item) {
            View view = itemView;
            bind(item);

            view.setOnClickListener(v -> onRowClicked(this, item, v));
        }

        private static void onRowClicked(ExupAlertViewHolder h, AlertData item, View v) {
            h.listener.onCommentClicked(item);
        }
    }

    public final static class TrophyAlertViewHolder extends BaseAlertViewHolder {
        private AlertListener listener;

        public TrophyAlertViewHolder(@NonNull @NotNull View itemView, AlertListener listener) {
            super(itemView);
            this.listener = listener;
        }

        public final void bindItem(@NonNull @NotNull AlertData item) {
            View view = itemView;
            bind(item);
            view.setOnClickListener(v -> onRowClicked(this, item, v));
        }

        private static void onRowClicked(TrophyAlertViewHolder h, AlertData item, View v) {
            h.listener.onCommentClicked(item);
        }
    }

    public final static class DefaultAlertViewHolder extends BaseAlertViewHolder {
        private AlertListener listener;

        public DefaultAlertViewHolder(@NonNull @NotNull View itemView, AlertListener listener) {
            super(itemView);
            this.listener = listener;
        }
    }

    public final static class PlainAlertViewHolder extends BaseAlertViewHolder {
        private AlertListener listener;

        public PlainAlertViewHolder(@NonNull @NotNull View itemView, AlertListener listener) {
            super(itemView);
            this.listener = listener;
        }
    }

    public final static class ThreadAlertViewHolder extends BaseAlertViewHolder {
        private AlertListener listener;

        public ThreadAlertViewHolder(@NonNull @NotNull View itemView, AlertListener listener) {
            super(itemView);
            this.listener = listener;
        }

        public final void bindItem(@NonNull @NotNull AlertData item) {
            View view = itemView;
            bind(item);
            view.setOnClickListener(v -> onRowClicked(this, item, v));
        }

        private static void onRowClicked(ThreadAlertViewHolder h, AlertData item, View v) {
            h.listener.onPostClicked(item);
        }
    }

    public final static class UserAlertViewHolder extends BaseAlertViewHolder {
        private AlertListener listener;

        public UserAlertViewHolder(@NonNull @NotNull View itemView, AlertListener listener) {
            super(itemView);
            this.listener = listener;
        }

        public final void bindItem(@NonNull @NotNull AlertData item) {
            View view = itemView;
            bind(item);
            view.setOnClickListener(v -> onRowClicked(this, item, v));
        }

        private static void onRowClicked(UserAlertViewHolder h, AlertData item, View v) {
            h.listener.onProfileClicked(item);
        }
    }
}
