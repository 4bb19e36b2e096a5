/*
 * Shows a ranked list of threads. Rows whose thread id is 0 become native ad cards, and every
 * other row shows a thread with its title, counts, version, thumbnail and rank. getItemViewType
 * picks type 1 or 2 from the thread id, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills only thread rows. A row tap opens DetailItemActivity, while a tap on the
 * creator name opens LoadMoreActivity for that developer. setThreads replaces the content and
 * appendThreads adds to the end.
 */
package com.jalverix.doubleexposure.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ads.AdAdapter;
import com.jalverix.doubleexposure.ads.CustomNativeAdFrame;
import com.jalverix.doubleexposure.ads.NativeAdFrame;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.ui.more.LoadMoreActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.CompactNumberFormatter;
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.jalverix.doubleexposure.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class TreadingItemAdapter extends AdAdapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Ad slots live in this same list, so positions, and the ranks derived from them, count ad
     * rows too.
     */
    private List<ListThreadResponse.ThreadsBean> items;

    public TreadingItemAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    private void openThread(ListThreadResponse.ThreadsBean threadsBean, View view) {
        String package_name = threadsBean.getPackage_name();
        DetailItemActivity.start(context, String.valueOf(threadsBean.getThread_id()));
    }

    private void openDeveloper(ListThreadResponse.ThreadsBean threadsBean, View view){
        LoadMoreActivity.start(context, threadsBean.getDeveloper(),
                String.valueOf(threadsBean.getDeveloperId()), "",
                "", 1);
    }

    /**
     * Takes the count before adding so that only the new block is announced. For example, 20
     * existing rows plus 10 new ones report 10 inserted at position 20, leaving earlier rows
     * untouched.
     */
    public void appendThreads(List<ListThreadResponse.ThreadsBean> threadsBeans) {
        int size = getItemCount();
        items.addAll(threadsBeans);
        notifyItemRangeInserted(size, threadsBeans.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListThreadResponse.ThreadsBean threadsBean = items.get(position);
        // A thread id of 0 marks an ad slot. The values 1 and 2 must match the branch test in
        // onCreateViewHolder.
        if (threadsBean.getThread_id() == 0) {
            String s = "" + position;
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Clears and refills the adapter's own list instead of keeping the caller's, so the caller may
     * change its list later.
     */
    public void setThreads(List<ListThreadResponse.ThreadsBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListThreadResponse.ThreadsBean threadsBean = items.get(position);
        // Ad rows get nothing bound here; their content comes from the ad frame added in
        // onCreateViewHolder.
        if (holder instanceof AdViewHolder) {
            CardView cardView = ((CardView) ((AdViewHolder) holder).itemView);
        } else if (holder instanceof ViewHolder) {
            ViewHolder holder1 = (ViewHolder) holder;
            // The title falls back from name to thread title to the literal N/A, skipping values
            // that are null or empty.
            if (threadsBean.getName() != null && threadsBean.getName().length() > 0) {
                holder1.tvTitle.setText(threadsBean.getName());
            } else if (threadsBean.getThread_title() != null && threadsBean.getThread_title().length() > 0) {
                holder1.tvTitle.setText(threadsBean.getThread_title());
            } else {
                holder1.tvTitle.setText("N/A");
            }
            holder1.textView4.setText(CompactNumberFormatter.formatCompact(threadsBean.getReply_count()));
            holder1.textView5.setText(CompactNumberFormatter.formatCompact(threadsBean.getView_count()));
            ClickUtils.setSafeClick(view -> {
                openThread(threadsBean, view);
            }, holder1.itemView);
            holder1.tvVersion.setText(threadsBean.getVersion());

            if (threadsBean.getThumbnail() != null) {
                // The image is requested at 60 dp square, converted to pixels for the current
                // context.
                ImageLoader.loadImageResized(holder1.simpleDraweeView, threadsBean.getThumbnail(),
                        KeyboardUtils.dpToPx(context, 60), KeyboardUtils.dpToPx(context, 60));
            }

            // Set both ways, so a recycled row never keeps the previous thread's feature strip.
            if (threadsBean.isIs_safe()) {
                holder1.view_Feature.setVisibility(View.VISIBLE);
            } else {
                holder1.view_Feature.setVisibility(View.GONE);
            }

            // The rank is the 1-based position, so position 0 shows 1. Ranks 1 to 3 get their own
            // text colors; later ranks get white text on a transparent background.
            int nextRank = position + 1;
            holder1.tvRating.setText(String.valueOf(nextRank));
            if (position == 0) {
                //set color first
                holder1.tvRating.setTextColor(context.getResources().getColor(R.color.red));

            } else if (position == 1) {
                holder1.tvRating.setTextColor(context.getResources().getColor(R.color.primaryColorRed));
            } else if (position == 2) {
                holder1.tvRating.setTextColor(context.getResources().getColor(R.color.color_item_inbox2));
            } else {
                holder1.tvRating.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                holder1.tvRating.setTextColor(context.getResources().getColor(R.color.white));
            }

            holder1.tvCreatorName.setText(threadsBean.getDeveloper());
            // The creator name has its own listener, so a tap on it opens the developer list
            // rather than triggering the row's handler.
            holder1.tvCreatorName.setOnClickListener(view -> {
                openDeveloper(threadsBean, view);
            });

            // A long press marks the title selected, which a TextView needs before a marquee can
            // scroll. Returning false leaves the long press unconsumed.
            holder1.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    holder1.tvTitle.setSelected(true);
                    return false;
                }
            });

            // Set both ways, so recycled rows show the warning only for threads where is18Up is
            // true.
            if(threadsBean.is18Up()) {
                holder1.svViewWarning.setVisibility(View.VISIBLE);
            } else {
                holder1.svViewWarning.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 builds an ad card in code: a CardView holding a CustomNativeAdFrame, with
        // match-parent width and wrap-content height (-1 and -2).
        if (viewType == 1) {
            CardView cardView = new CardView(parent.getContext());
            cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.whiteCl));
            NativeAdFrame nativeAdFrame = new CustomNativeAdFrame(context);
            nativeAdFrame.setTypeAds(0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            cardView.setLayoutParams(layoutParams);
            cardView.addView(nativeAdFrame);
            return new AdViewHolder(cardView);
        } else {
            View view = LayoutInflater.
                    from(parent.getContext()).inflate(R.layout.item_treading, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Ad cards need no view references because onBindViewHolder binds nothing for them.
     */
    static class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * ButterKnife.bind fills the nine annotated views from the inflated item_treading row when the
     * holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.simpleDraweeView)
        SimpleDraweeView simpleDraweeView;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvVersion)
        TextView tvVersion;

        @BindView(R.id.tvRating)
        TextView tvRating;

        @BindView(R.id.textView4)
        TextView textView4;

        @BindView(R.id.textView5)
        TextView textView5;

        @BindView(R.id.view_Feature)
        LinearLayout view_Feature;

        @BindView(R.id.tvCreatorName)
        TextView tvCreatorName;

        @BindView(R.id.svViewWarning)
        ImageView svViewWarning;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }
}
