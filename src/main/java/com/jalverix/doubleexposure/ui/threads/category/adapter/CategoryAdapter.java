/*
 * Shows a vertical list of categories, each row holding a title and its own two-column grid of
 * items; tapping an item opens GameByGenreActivity with that item's name and its API path, query
 * name and query value. setThreads copies the categories into the outer adapter's list. Binding a
 * row hands that category's items to the row's nested CategoryItemAdapter, and each item row then
 * binds its name, icon and click action. The outer onCreateViewHolder must store the parent's
 * context before building the holder, because the holder's constructor uses it for the grid layout
 * manager.
 */
package com.jalverix.doubleexposure.ui.threads.category.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.network.response.CategoryThread;
import com.jalverix.doubleexposure.ui.home.gamebygenre.GameByGenreActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Set on each onCreateViewHolder call and read only by CategoryViewHolder's constructor, which
     * runs right after it is set.
     */
    private Context context;

    /**
     * Owned by this adapter: setThreads replaces its contents but never the list reference itself.
     */
    private List<CategoryThread> threads = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.bind(threads.get(position));
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(v);
    }

    /**
     * A null argument is treated as an empty list, so the adapter is cleared and every row is
     * removed.
     */
    public void setThreads(List<CategoryThread> threads) {
        if (threads == null) {
            threads = new ArrayList<>();
        }
        // Clearing before adding replaces the old categories instead of appending to them, and the
        // full change notification redraws all rows.
        this.threads.clear();
        this.threads.addAll(threads);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return threads == null ? 0 : threads.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView moreView;
        private TextView titleView;

        private CategoryItemAdapter itemAdapter;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rcvCategory);
            moreView = itemView.findViewById(R.id.tvMoreCategory);
            titleView = itemView.findViewById(R.id.tvTitleCategory);

            // One nested adapter per row holder, reused whenever a recycled holder is bound to
            // another category.
            itemAdapter = new CategoryItemAdapter();

            // Two columns, so a category with 5 items lays out as 3 grid rows, the last holding a
            // single cell.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setAdapter(itemAdapter);
        }

        public void bind(CategoryThread thread) {
            if (thread != null) {
                titleView.setText(thread.getTitle() == null ? "" : thread.getTitle());
                // The "more" view is hidden for every category that gets bound.
                moreView.setVisibility(View.GONE);
                // A category without items clears the grid, so a recycled row does not keep
                // showing the previous category's items.
                if (thread.getItems() != null) {
                    itemAdapter.setItems(thread.getItems());
                } else {
                    itemAdapter.clear();
                }
            }
        }
    }

    public class CategoryItemAdapter extends RecyclerView.Adapter<CategoryItemAdapter.CategoryItemViewHolder> {
        /**
         * Separate from the outer adapter's field; the item holders' click handler reads this one,
         * which is set whenever an item row is created.
         */
        private Context context;

        private List<CategoryThread.CategoryItem> items = new ArrayList<>();

        public void clear() {
            items.clear();
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryItemAdapter.CategoryItemViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @NonNull
        @Override
        public CategoryItemAdapter.CategoryItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            context = parent.getContext();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View v = layoutInflater.inflate(R.layout.item_list_category, parent, false);
            return new CategoryItemAdapter.CategoryItemViewHolder(v);
        }

        public void setItems(List<CategoryThread.CategoryItem> items) {
            // Keeps the caller's list itself rather than a copy, with null turned into an empty
            // list.
            this.items = items == null ? new ArrayList<>() : items;

            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public class CategoryItemViewHolder extends RecyclerView.ViewHolder {
            private TextView titleView;
            private SimpleDraweeView iconView;

            public CategoryItemViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tvTitleItemCategory);
                iconView = itemView.findViewById(R.id.imgDrawbleItemCategory);

            }

            /**
             * The view argument goes unused; all navigation data comes from the item's name and
             * its API object.
             */
            private void onItemClick(CategoryThread.CategoryItem item, View view) {
                GameByGenreActivity.start(item.getName(), context, item.getApi().getPath(), item.getApi().getQueryName(), item.getApi().getQueryValue());
            }

            public void bind(CategoryThread.CategoryItem item) {
                if (item != null) {
                    // The name is parsed as HTML, so markup in it is rendered rather than shown as
                    // literal text.
                    titleView.setText(Html.fromHtml(item.getName() == null ? "" : item.getName()));
                    // The listener is attached to the whole row view and captures the item being
                    // bound.
                    ClickUtils.setClickListener(view -> onItemClick(item, view), itemView);
                    ImageLoader.loadImage(iconView, item.getIcon());
                }
            }
        }
    }
}
