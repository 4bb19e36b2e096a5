/*
 * Shows a list of threads as rows and routes taps to other screens. setThreads copies a new list
 * into the adapter's own list and refreshes. onBindViewHolder then fills each row with rating,
 * formatted reply count, title, thumbnail, an optional genre chip and an optional status pill.
 * Tapping the row opens the thread's detail screen and the genre chip opens a genre listing. The
 * download button and the status pill are reported to the ItemActionListener given at
 * construction.
 */
package com.jalverix.doubleexposure.ui.detail.adapter;

import android.annotation.SuppressLint;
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

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.network.response.DetailItemResponse;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.ui.home.gamebygenre.GameByGenreActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.jalverix.doubleexposure.utils.KeyboardUtils;
import com.jalverix.doubleexposure.utils.CompactNumberFormatter;

import java.util.ArrayList;
import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<DiscoverAdapter.ViewHolder> {
    private ItemActionListener listener;
    /**
     * Owned by the adapter and never replaced. setThreads swaps its contents, so later changes to
     * the caller's list do not reach the rows.
     */
    private List<ListThreadResponse.ThreadsBean> threads;
    private Context context;

    public DiscoverAdapter(Context context, ItemActionListener itemActionListener) {
        this.listener = itemActionListener;
        this.context = context;
        threads = new ArrayList<>();
    }

    private void onDownloadClick(ListThreadResponse.ThreadsBean threadsBean, View view) {
        listener.onItemClick(view, threadsBean);
    }

    /**
     * Passes the row's genre as both the first and third arguments, with the fixed value "game"
     * and an empty last argument.
     */
    private void onGenreClick(ListThreadResponse.ThreadsBean threadsBean, View view) {
        GameByGenreActivity.start(threadsBean.getGenre(), context, threadsBean.getGenre(), "game", "");
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        ListThreadResponse.ThreadsBean threadsBean = threads.get(i);
        viewHolder.textView4.setText(threadsBean.getRating());
        viewHolder.textView5.setText(CompactNumberFormatter.formatWithSeparator(threadsBean.getReply_count()));
        viewHolder.tvTitle.setText(threadsBean.getThread_title());
        // With no thumbnail no load is issued, so a recycled row keeps the image of the row it
        // showed before.
        if (threadsBean.getThumbnail() != null) {
            ImageLoader.loadImageResized(viewHolder.simpleDraweeView, threadsBean.getThumbnail(),
                    KeyboardUtils.dpToPx(context, 80), KeyboardUtils.dpToPx(context, 80));
        }
        viewHolder.btnDowload.setOnClickListener(view -> onDownloadClick(threadsBean, view));
        // The whole row opens the detail screen with the numeric thread id turned into text, so id
        // 1234 is passed as "1234".
        ClickUtils.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetailItemActivity.start(context, String.valueOf(threadsBean.getThread_id()));
            }
        }, viewHolder.itemView);
        // The genre is parsed as HTML in compact mode, so markup such as <b>RPG</b> shows as
        // styled text rather than tags. A null or empty genre hides the chip.
        if (threadsBean.getGenre() != null && !threadsBean.getGenre().isEmpty()) {
            viewHolder.tvCreatorName.setText(HtmlCompat.fromHtml(threadsBean.getGenre(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            viewHolder.tvCreatorName.setBackground(context.getResources().getDrawable(R.drawable.bg_text_genre));
            viewHolder.tvCreatorName.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvCreatorName.setVisibility(View.GONE);
        }
        // The click listener is set even when the chip is hidden, where it cannot be tapped.
        viewHolder.tvCreatorName.setOnClickListener(view -> onGenreClick(threadsBean, view));
        viewHolder.tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                viewHolder.tvTitle.setSelected(true);
                // Returning false leaves the long press unconsumed, so other long-press handling
                // still runs after the title is marked selected.
                return false;
            }
        });
        // Any exception in the status block is printed and skips the steps after it, including the
        // pill's click listener. Examples are a null status code or a color string
        // Color.parseColor rejects.
        try {
            if (threadsBean.getStatus() != null) {
                DetailItemResponse.GameInfo.StatusBean status = threadsBean.getStatus();
                // Codes are compared without case, so "TRUST" matches. Any other code leaves
                // whatever icon the recycled view already had.
                if (status.getStatusCode().equalsIgnoreCase("trust")) {
                    viewHolder.ivGameStatus.setImageResource(R.drawable.ic_black_status_trust);
                } else if (status.getStatusCode().equalsIgnoreCase("wait")) {
                    viewHolder.ivGameStatus.setImageResource(R.drawable.ic_black_status_wait);
                } else if (status.getStatusCode().equalsIgnoreCase("outdate")) {
                    viewHolder.ivGameStatus.setImageResource(R.drawable.ic_black_status_outdate);
                } else if (status.getStatusCode().equalsIgnoreCase("untest")) {
                    viewHolder.ivGameStatus.setImageResource(R.drawable.ic_black_status_untest);
                }
                // Icon visibility follows the showIcon flag alone, whichever code matched.
                if (status.isShowIcon()) {
                    viewHolder.ivGameStatus.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivGameStatus.setVisibility(View.GONE);
                }
                if (status.getLabel() != null && status.getLabel().length() > 0) {
                    viewHolder.tvGameStatus.setText(status.getLabel());
                    viewHolder.tvGameStatus.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvGameStatus.setVisibility(View.GONE);
                }
                // Only a GradientDrawable background is recolored, which keeps the pill's shape.
                // The color string must be in a form parseColor accepts, such as "#4CAF50".
                Drawable drawable = viewHolder.llGameStatus.getBackground();
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable)drawable).setColor(Color.parseColor(status.getColor()));
                }

                viewHolder.llGameStatus.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.llGameStatus.setVisibility(View.GONE);
            }
            viewHolder.llGameStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pill reports a tap without saying which row it came from.
                    if(listener != null) {
                        listener.onStatusClick();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return threads.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search, viewGroup, false));
    }

    /**
     * Copies the given list's elements into the adapter's own list and redraws every row. The
     * argument must not be null, since addAll on null throws.
     */
    public void setThreads(List<ListThreadResponse.ThreadsBean> list) {
        threads.clear();
        threads.addAll(list);
        notifyDataSetChanged();
    }

    public interface ItemActionListener {
        void onItemClick(View view, ListThreadResponse.ThreadsBean threadsBean);

        void onStatusClick();
    }

    /**
     * Inner holder; ButterKnife.bind fills the annotated fields through this holder's binding
     * class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.simpleDraweeView)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.btnDowload)
        TextView btnDowload;
        @BindView(R.id.textView4)
        TextView textView4;
        @BindView(R.id.textView5)
        TextView textView5;
        @BindView(R.id.tvCreatorName)
        TextView tvCreatorName;

        @BindView(R.id.llGameStatus)
        LinearLayout llGameStatus;
        @BindView(R.id.ivGameStatus)
        ImageView ivGameStatus;
        @BindView(R.id.tvGameStatus)
        TextView tvGameStatus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
