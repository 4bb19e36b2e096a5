/*
 * Shows a list of themes in a RecyclerView, one row per theme with an image and a title, and
 * passes a tapped theme to a listener. The list and the listener come from the constructor, and
 * the adapter keeps the list it is given. onCreateViewHolder inflates a row, onBindViewHolder
 * fills it and sets its click handler, and getItemCount gives the row count from the same list.
 */
package com.jalverix.doubleexposure.ui.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.Theme;

import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
    private List<Theme> themes;
    OnThemeSelectedListener listener;

    public ThemeAdapter(List<Theme> themes, final Context context, final OnThemeSelectedListener listener) {
        this.themes = themes;
        this.listener = listener;
    }

    /**
     * Only the theme reaches the listener; the tapped view is not used.
     */
    private void onThemeClicked(Theme item, View itemView) {
        listener.onThemeSelected(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {
        final Theme item = themes.get(position);

        // The theme's primary-color value is passed as the image resource id.
        holder.image.setImageResource(item.getPrimaryColor());
        holder.title.setText(item.getTitle());
        // The click handler is set again on every bind, so a recycled row reports the theme it
        // shows now.
        holder.itemView.setOnClickListener(view -> onThemeClicked(item, view));
    }

    @Override
    @NonNull
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView.
        return new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    /**
     * Looks up the row's image and title once, so that binding does not search the view tree
     * again.
     */
    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView title;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.svColorTheme);
            title = itemView.findViewById(R.id.tvTitleTheme);
        }
    }

    public interface OnThemeSelectedListener {
        void onThemeSelected(Theme theme);
    }
}
