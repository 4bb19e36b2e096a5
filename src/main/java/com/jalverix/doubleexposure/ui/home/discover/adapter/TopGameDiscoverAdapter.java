/*
 * Binds a list of GameItem records into RecyclerView rows inflated from item_top_updated. Each row
 * shows a rating, a thumbnail loaded at a fixed square size and the thread title, and the size
 * label is hidden. onCreateViewHolder stores the parent's Context in a field shared with every
 * holder. Each holder's bind reads that field for dimensions, pixel sizes and the tap that opens
 * DetailItemActivity, so binding depends on a holder having been created first.
 */
package com.jalverix.doubleexposure.ui.home.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.ui.home.discover.model.GameItem;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.jalverix.doubleexposure.utils.KeyboardUtils;

import java.util.List;

public class TopGameDiscoverAdapter extends RecyclerView.Adapter {
    private List<GameItem> list;
    private Context context;

    public TopGameDiscoverAdapter(List<GameItem> items) {
        this.list = items;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        if (list == null) return 0;
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TopUpdateHolder) holder).bind(list.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is the only place context is assigned; bind and the click handler both read it.
        context = parent.getContext();
        return new TopUpdateHolder(LayoutInflater.from(context).inflate(R.layout.item_top_updated, parent, false));
    }

    public class TopUpdateHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.svAvatar)
        SimpleDraweeView svAvatar;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.tvSize)
        TextView tvSize;

        public TopUpdateHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(GameItem gameItem) {
            // A null item returns early, which leaves a recycled row showing whatever it last
            // displayed.
            if (gameItem == null) return;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // The margins are set on every bind, so each recycled row ends up with only a dp_20
            // bottom gap. getDimension returns a float in pixels that the cast truncates, e.g.
            // 52.5 becomes 52.
            params.setMargins(0, 0, 0, (int) context.getResources().getDimension(R.dimen.dp_20));
            itemView.setLayoutParams(params);
            // RatingBar takes a float, so the double rating is narrowed here.
            ratingBar.setRating((float) gameItem.getRating());
            // Width and height are both computed by KeyboardUtils.toPx from 150, so the thumbnail
            // is requested as a square.
            ImageLoader.loadImageResized(svAvatar, gameItem.getThumbnail(),
                    KeyboardUtils.toPx(context, 150),
                    KeyboardUtils.toPx(context, 150));
            tvTitle.setText(gameItem.getThreadTitle() == null ? "" : gameItem.getThreadTitle());
            // The size label is hidden on every row of this list.
            tvSize.setVisibility(View.GONE);
            ClickUtils.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailItemActivity.start(context, String.valueOf(gameItem.getThreadId()));
                }
            },itemView);

        }
    }
}
