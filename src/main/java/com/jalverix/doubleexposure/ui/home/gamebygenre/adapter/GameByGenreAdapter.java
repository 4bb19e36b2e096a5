/*
 * Feeds a RecyclerView with thread rows for a genre listing, each showing a status badge, title,
 * genre tag, reply and view counts, thumbnail and time since posting. Callers fill the list with
 * addThreads or appendThreads and empty it with clear. RecyclerView then calls onCreateViewHolder,
 * which stores the parent's Context in the adapter, and onBindViewHolder, which hands the thread
 * at that position to GameViewHolder.bind. The holder reads that shared Context to open the detail
 * screen, load drawables and convert dp sizes, so binding relies on a holder having been created
 * first. Taps on a status badge go to the StatusClickListener passed to the constructor.
 */
package com.jalverix.doubleexposure.ui.home.gamebygenre.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.network.response.DetailItemResponse;
import com.jalverix.doubleexposure.ui.base.PostCoverAdapter;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.utils.CompactNumberFormatter;
import com.jalverix.doubleexposure.utils.DateUtils;
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.jalverix.doubleexposure.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GameByGenreAdapter extends PostCoverAdapter {
    private List<ListThreadResponse.ThreadsBean> threads = new ArrayList<>();
    /**
     * Overwritten on every onCreateViewHolder call and read by every holder when it binds.
     */
    private Context context;
    /**
     * May be null; the badge click handler checks it before calling.
     */
    private StatusClickListener listener;

    public interface StatusClickListener {
        void onStatusClick();
    }

    public GameByGenreAdapter(StatusClickListener listener) {
        this.listener = listener;
    }

    /**
     * Uses a full data-set refresh because every row is removed at once.
     */
    public void clear() {
        threads.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return threads == null ? 0 : threads.size();
    }

    /**
     * A null list counts as empty; items are added after the existing ones, but the whole list is
     * redrawn instead of only the new range.
     */
    public void addThreads(List<ListThreadResponse.ThreadsBean> threadsList) {
        if (threadsList == null) {
            threadsList = new ArrayList<>();
        }
        threads.addAll(threadsList);
        notifyDataSetChanged();
    }

    public void appendThreads(List<ListThreadResponse.ThreadsBean> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // The size before adding marks where the new rows start: with 10 rows and 5 appended, this
        // notifies an insert of 5 rows starting at position 10, and an empty or null list notifies
        // a count of 0.
        int currentSize = getItemCount();
        threads.addAll(items);
        notifyItemRangeInserted(currentSize, getItemCount() - currentSize);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds GameViewHolder instances.
        GameViewHolder gameViewHolder = (GameViewHolder) holder;
        gameViewHolder.bind(threads.get(position), listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored so bind can reach resources and start an activity without holding a Context of
        // its own.
        context = parent.getContext();
        return new GameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game_by_genre, parent, false));
    }

    /**
     * Non-static so it can read the adapter's context field.
     */
    public class GameViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView avatar;
        private TextView title, replyCount, viewCount, creator, timeUpdate;

        LinearLayout statusLayout;
        ImageView statusIcon;
        TextView statusLabel;

        public GameViewHolder(View itemView) {
            super(itemView);
            this.statusIcon = (ImageView) itemView.findViewById(R.id.ivGameStatus);
            this.statusLabel = (TextView) itemView.findViewById(R.id.tvGameStatus);
            this.statusLayout = (LinearLayout) itemView.findViewById(R.id.llGameStatus);

            avatar = itemView.findViewById(R.id.imgAvatarGamebyGenre);
            title = itemView.findViewById(R.id.tvTitleGameGyGenre);
            replyCount = itemView.findViewById(R.id.tvCountReplyGameByGenre);
            viewCount = itemView.findViewById(R.id.tvCountViewGameByGenre);
            creator = itemView.findViewById(R.id.tvCreatorGameByGenre);
            timeUpdate = itemView.findViewById(R.id.tvTimeUpdateGameByGenre);
            TextView download = itemView.findViewById(R.id.btnDowload);
        }

        void bind(ListThreadResponse.ThreadsBean item, StatusClickListener listener) {
            // A null item returns early, so the recycled row keeps whatever the previous bind
            // showed.
            if (item == null) return;
            // Any exception from the status section, such as a null status code or a colour string
            // Color.parseColor cannot read, is printed, and the rest of bind still runs.
            try {
                if (item.getStatus() != null) {
                    DetailItemResponse.GameInfo.StatusBean statusBean = item.getStatus();

                    // Codes are matched case-insensitively; a code outside these four leaves the
                    // icon this recycled view showed last.
                    if (statusBean.getStatusCode().equalsIgnoreCase("trust")) {
                        statusIcon.setImageResource(R.drawable.ic_black_status_trust);
                    } else if (statusBean.getStatusCode().equalsIgnoreCase("wait")) {
                        statusIcon.setImageResource(R.drawable.ic_black_status_wait);
                    } else if (statusBean.getStatusCode().equalsIgnoreCase("outdate")) {
                        statusIcon.setImageResource(R.drawable.ic_black_status_outdate);
                    } else if (statusBean.getStatusCode().equalsIgnoreCase("untest")) {
                        statusIcon.setImageResource(R.drawable.ic_black_status_untest);
                    }

                    if (statusBean.isShowIcon()) {
                        statusIcon.setVisibility(View.VISIBLE);
                    } else {
                        statusIcon.setVisibility(View.GONE);
                    }

                    if (statusBean.getLabel() != null && statusBean.getLabel().length() > 0) {
                        statusLabel.setText(statusBean.getLabel());
                        statusLabel.setVisibility(View.VISIBLE);
                    } else {
                        statusLabel.setVisibility(View.GONE);
                    }

                    // Only a GradientDrawable background is tinted with the status colour; any
                    // other background type keeps its own colour.
                    Drawable drawable = statusLayout.getBackground();
                    if (drawable instanceof GradientDrawable) {
                        GradientDrawable shape = (GradientDrawable) drawable;
                        shape.setColor(Color.parseColor(statusBean.getColor()));
                    }

                    statusLayout.setVisibility(View.VISIBLE);
                } else {
                    statusLayout.setVisibility(View.GONE);
                }

                // Set on every bind, replacing the previous handler, including when the badge is
                // hidden.
                statusLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onStatusClick();
                        }
                    }
                });
            }
            catch (Exception e) {
                e.printStackTrace();
            }


          // Adds a press-down animation to the whole row; a tap opens the detail screen with the
          // thread id turned into a string.
          com.thekhaeng.pushdownanim.PushDownAnim.setPushDownAnimTo(itemView).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
              DetailItemActivity.start(context, String.valueOf(item.getThread_id()));
             }
          });


          // The genre is read as compact HTML and shown as a tag; a null or empty genre hides the
          // view.
          if (item.getGenre() != null) {
            String genre = item.getGenre();
            if (!genre.isEmpty()) {
              creator.setText(HtmlCompat.fromHtml(genre, HtmlCompat.FROM_HTML_MODE_COMPACT));
              creator.setBackground(context.getResources().getDrawable(R.drawable.bg_text_genre));

              creator.setVisibility(View.VISIBLE);
            } else {
              creator.setVisibility(View.GONE);
            }
          } else {
            creator.setVisibility(View.GONE);
          }
          title.setText(item.getThread_title() == null ? "" : item.getThread_title());
          // Counts go through CompactNumberFormatter so large totals fit the row.
          replyCount.setText(CompactNumberFormatter.formatCompact(item.getReply_count()));
          viewCount.setText(CompactNumberFormatter.formatCompact(item.getView_count()));

          // The thumbnail is requested at 260 dp by 260 dp, converted to pixels for this device.
          ImageLoader.loadImageResized(avatar,item.getThumbnail(),KeyboardUtils.dpToPx(context,260),KeyboardUtils.dpToPx(context,260));
          // The post date is in seconds and is converted to milliseconds before formatting, so
          // 1,000 becomes 1,000,000.
          timeUpdate.setText(DateUtils.formatTimeAgo(TimeUnit.SECONDS.toMillis(item.getPost_date())));

        }


    }
}
