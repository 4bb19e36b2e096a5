/*
 * Shows ranked GameItem rows in a RecyclerView using the item_treading layout. Each row's rank
 * number comes from its adapter position, and the first three ranks get their own background and
 * text colour. The list is replaced for a fresh load and appended to for later pages, with
 * notifications sized to the change. The Context captured when a holder is created is then used
 * for the rank colours and to open DetailItemActivity when a row is tapped.
 */
package com.jalverix.doubleexposure.ui.threads.ranking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.ui.home.discover.model.GameItem;
import com.jalverix.doubleexposure.utils.CompactNumberFormatter;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {
    /**
     * Created in the constructor and only cleared or appended to afterwards, so it never becomes
     * null here.
     */
    private List<GameItem> items;
    /**
     * Taken from the parent in onCreateViewHolder; bind and click handling read it, which is
     * possible because ViewHolder is an inner class.
     */
    private Context context;

    public RankingAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_treading, parent, false));
    }

    /**
     * A null list counts as empty, so passing null clears every row.
     */
    public void replaceItems(List<GameItem> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        items.clear();
        items.addAll(list);
        // The whole data set is reported as changed, because the old and new lists are unrelated.
        this.notifyDataSetChanged();
    }

    public void appendItems(List<GameItem> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // The size is read before adding, so the range starts at the first new row; for example,
        // 10 existing plus 5 new gives notifyItemRangeInserted(10, 5).
        int oldSize = getItemCount();
        items.addAll(list);
        this.notifyItemRangeInserted(oldSize, list.size());
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.simpleDraweeView)
        SimpleDraweeView simpleDraweeView;

        @BindView(R.id.svViewWarning)
        ImageView svViewWarning;

        @BindView(R.id.tvCreatorName)
        TextView tvCreatorName;

        @BindView(R.id.tvRating)
        TextView tvRating;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvVersion)
        TextView tvVersion;

        @BindView(R.id.view_Feature)
        LinearLayout view_Feature;

        @BindView(R.id.textView4)
        TextView textView4;

        @BindView(R.id.textView5)
        TextView textView5;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Passes the item's thread id as a string to DetailItemActivity, using the adapter's
         * Context.
         */
        private void onItemClick(GameItem item, View view) {
            DetailItemActivity.start(context, String.valueOf(item.getThreadId()));
        }

        public void bind(GameItem item) {
            // A null item leaves whatever a recycled holder last showed.
            if (item == null) {
                return;
            }

            // Marks the title as selected on long press; returning false leaves the long click
            // unconsumed.
            itemView.setOnLongClickListener(
                    new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            tvTitle.setSelected(true);
                            return false;
                        }
                    });

            if (item.isAdult()) {
                svViewWarning.setVisibility(View.VISIBLE);
            } else {
                svViewWarning.setVisibility(View.GONE);
            }

            tvTitle.setText(item.getThreadTitle() == null ? "N/A" : item.getThreadTitle());

            if (item.getRating() > 0) {
                textView4.setText("" + item.getRating());
                textView4.setVisibility(View.VISIBLE);
            } else {
                textView4.setVisibility(View.GONE);
            }

            textView5.setText("" + CompactNumberFormatter.format(item.getReplyCount()));

            // Without a thumbnail the placeholder is loaded, so a recycled row never keeps the
            // previous row's image.
            if (item.getThumbnail() != null) {
                ImageLoader.loadImage(simpleDraweeView, item.getThumbnail());
            } else {
                ImageLoader.loadPlaceholder(simpleDraweeView);
            }

            tvVersion.setText(item.getVersion() == null ? "" : item.getVersion());

            view_Feature.setVisibility(View.GONE);

            // The click target is the whole row, and it captures this item.
            ClickUtils.setOnClickListener(view -> onItemClick(item, view), itemView);

            // After this step textView4 shows the reply count and textView5 the view count;
            // textView4's visibility still comes from the rating check above.
            textView4.setText(CompactNumberFormatter.format(item.getReplyCount()));
            textView5.setText(CompactNumberFormatter.format(item.getViewCount()));
            tvVersion.setText(item.getVersion());

            // Rank is one-based; position 0 shows "1".
            int rating = getAdapterPosition() + 1;

            tvRating.setText(String.valueOf(rating));
            // Each branch sets both background and text colour, because recycled holders would
            // otherwise keep a top-three style.
            if (getAdapterPosition() == 0) {
                tvRating.setBackgroundResource(R.drawable.ic_trending_top1);
                tvRating.setTextColor(Color.parseColor("#FF5715"));
            } else if (getAdapterPosition() == 1) {
                tvRating.setTextColor(Color.parseColor("#FF9900"));
                tvRating.setBackgroundResource(R.drawable.ic_trending_top2);
            } else if (getAdapterPosition() == 2) {
                tvRating.setTextColor(Color.parseColor("#FFA800"));
                tvRating.setBackgroundResource(R.drawable.ic_trending_top3);
            } else {
                // From the fourth row on, the rank has a transparent background and white text.
                tvRating.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                tvRating.setTextColor(context.getResources().getColor(R.color.white));
            }

            // A missing developer shows as empty text rather than the previous row's name.
            tvCreatorName.setText(item.getDeveloper() != null ? item.getDeveloper() : "");
        }
    }
}
