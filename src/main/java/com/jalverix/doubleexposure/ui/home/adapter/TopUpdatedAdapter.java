/*
 * Feeds a RecyclerView with LastPost.Results rows, each inflated from item_top_updated and filled
 * with a rating, a size, a thumbnail and a title. A tap on a row opens DetailItemActivity for that
 * row's thread id. The list starts empty and only changes through setResults, which swaps in the
 * new list and redraws every row. Because holders are recycled, each bind either sets or clears
 * every shown view.
 */
package com.jalverix.doubleexposure.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.forums.LastPost;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.jalverix.doubleexposure.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class TopUpdatedAdapter extends RecyclerView.Adapter<TopUpdatedAdapter.TopUpdateHolder> {

    Context context;
    /**
     * Replaced whole by setResults and may become null there, a case getItemCount handles.
     */
    List<LastPost.Results> items;

    public TopUpdatedAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }


    @Override
    public TopUpdateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_updated, parent, false);
        return new TopUpdateHolder(view);
    }

    /**
     * Starts the detail screen with the adapter's context, so that context must be able to start
     * an activity.
     */
    private void openThread(LastPost.Results results, View view){
        DetailItemActivity.start(context, results.getThread_id());
    }

    @Override
    public void onBindViewHolder(TopUpdateHolder holder, int position) {
        LastPost.Results results = items.get(position);
        if (results.getFirst_post().getDisplay().equals("news")){

        } else if (results.getFirst_post().getDisplay().equals("skip")){

        }

        // Without package info the rating and size are reset to 0 and empty, so a recycled holder
        // does not show the previous row's values.
        if(results.getInFoPackage() != null) {
            holder.ratingBar.setRating(results.getInFoPackage().getRatingFload());
            holder.tvSize.setText(results.getInFoPackage().getSize());
        } else {
            holder.ratingBar.setRating(0);
            holder.tvSize.setText("");
        }

        if(results.getInfoFields() != null) {
            if ( results.getInfoFields().getThumbnail() != null) {
                // Asks for a 150dp square converted to pixels, so the request size follows the
                // screen density.
                ImageLoader.loadImageResized(holder.svAvatar, results.getInfoFields().getThumbnail(),
                        KeyboardUtils.dpToPx(context, 150), KeyboardUtils.dpToPx(context, 150));
            } else {
                // A null URI clears any image left from the row this holder showed before.
                holder.svAvatar.setImageURI((String) null);
            }
            holder.tvTitle.setText(results.getInfoFields().getName());
        } else {
            holder.svAvatar.setImageURI((String) null);
            holder.tvTitle.setText("");
        }

        // Set again on every bind, so the lambda holds this position's results and not a stale one
        // from a recycled row.
        ClickUtils.setSafeClick(view -> {
            openThread(results, view);
        }, holder.itemView);

        holder.tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so other long-click handling
                // still runs after the title is selected.
                holder.tvTitle.setSelected(true);
                return false;
            }
        });
    }

    public void setResults(List<LastPost.Results> threads){
        // Keeps the caller's list reference, so later changes to it show only after another notify
        // call.
        this.items  = threads;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Guards against a null list from setResults, showing no rows instead of crashing.
        if (items == null){
            return 0;
        }
        return items.size();
    }

    public class TopUpdateHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.svAvatar)
        SimpleDraweeView svAvatar;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.ratingBar)
        RatingBar ratingBar;

        @BindView(R.id.tvSize)
        TextView tvSize;

        public TopUpdateHolder(View v) {
            super(v);
            // Fills the annotated fields from the row view, and fails if the layout lacks one of
            // the four ids.
            ButterKnife.bind(this, v);
        }
    }
}
