/*
 * Shows a list of image URLs and opens a full-screen viewer at the tapped position. setItems
 * replaces the shown list and refreshes. setFilteredItems only changes which list the viewer
 * receives and does not refresh.
 */
package com.jalverix.doubleexposure.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FeatureImageAdapter extends RecyclerView.Adapter<FeatureImageAdapter.ImageViewHolder> {
    Context context;
    List<String> items;
    /**
     * When set, a tap on position i opens the viewer on this list at index i, so the two lists
     * must line up by position.
     */
    private List<String> filteredItems;

    public FeatureImageAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    // Opens the viewer on the filtered list when one is set, otherwise on the shown items.
    private void onItemClick(int i, View view) {
        if (this.filteredItems != null) {
            ImageLoader.showImageViewerList(i, this.context, this.filteredItems);
        } else {
            ImageLoader.showImageViewerList(i, this.context, this.items);
        }
    }

    @Override
    public void onBindViewHolder(ImageViewHolder imageViewHolder, int i) {
        String str = this.items.get(i);
        ImageLoader.loadImageWithAspectRatio(imageViewHolder.image, str);
        // The listener captures the position at bind time, so the index passed to the viewer is
        // the one from the last bind of this row.
        imageViewHolder.itemView.setOnClickListener(view -> onItemClick(i, view));
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feature_mod, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        List<String> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * The argument is kept by reference. Passing null leaves items null, which getItemCount
     * reports as zero rows.
     */
    public void setItems(List<String> list) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items = list;
        notifyDataSetChanged();
    }

    public void setFilteredItems(List<String> list) {
        this.filteredItems = list;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;

        public ImageViewHolder(View view) {
            super(view);
            this.image = (SimpleDraweeView) view.findViewById(R.id.svScreen);
        }
    }
}
