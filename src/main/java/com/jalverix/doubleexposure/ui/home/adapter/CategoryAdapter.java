/*
 * Feeds a RecyclerView with genre items, each row showing the item's name rendered as HTML and its
 * icon loaded through ImageLoader. Callers replace the data with setItems (whole list) or
 * setLimitedItems (first six only), or empty it with clear, and each of these triggers a full
 * notifyDataSetChanged rebind. onCreateViewHolder inflates item_list_category and onBindViewHolder
 * casts every holder to CategoryViewHolder, so this adapter must only ever create that holder
 * type.
 */
package com.jalverix.doubleexposure.ui.home.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.ItemGenre;
import com.jalverix.doubleexposure.ui.base.PostCoverAdapter;
import com.jalverix.doubleexposure.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends PostCoverAdapter {

    /**
     * Taken from the parent in onCreateViewHolder, so it is unset until the first row is created.
     */
    private Context context;
    private List<ItemGenre.ItemsBean> items = new ArrayList<>();

    /**
     * Empties the stored list object itself, which after setItems or setLimitedItems is the
     * caller's list or a subList view backed by it.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * take maximum of 6 items only
     */
    public void setLimitedItems(List<ItemGenre.ItemsBean> items) {
        // Null becomes an empty list so the size check and getItemCount work without further null
        // handling.
        if (items == null) {
            items = new ArrayList<>();
        }
        // With 10 items, subList(0, 6) keeps indices 0 to 5; the result is a view over the
        // caller's list, not a copy.
        if (items.size() > 6) {
            this.items = items.subList(0, 6);
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    public void setItems(List<ItemGenre.ItemsBean> categories) {
        // Keeps the caller's list by reference; null is swapped for an empty list.
        this.items = categories == null ? new ArrayList<>() : categories;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((CategoryViewHolder) viewHolder).bind(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_category, parent, false));
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private SimpleDraweeView icon;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.tvTitleItemCategory);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.imgDrawbleItemCategory);

        }

        /**
         * A null item leaves the row showing whatever the recycled holder displayed before.
         */
        public void bind(ItemGenre.ItemsBean item) {
            if (item != null) {
                // A null name becomes an empty string before Html.fromHtml, so markup or entities
                // in the name are rendered rather than shown raw.
                title.setText(Html.fromHtml(item.getName() == null ? "" : item.getName()));
                ImageLoader.loadImage(icon, item.getIcon());
            }
        }

    }


}
