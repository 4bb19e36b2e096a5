/*
 * Binds a list of UserLicense entries to item_license rows, each showing only the entry's user
 * agent text. setItems keeps the caller's list itself, not a copy, so later changes to that list
 * appear only after another notify call.
 */
package com.jalverix.doubleexposure.ui.license;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.UserLicense;

import java.util.ArrayList;
import java.util.List;

public class LicenseAdapter extends RecyclerView.Adapter<LicenseAdapter.LicenseViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before setItems is called.
     */
    private List<UserLicense> items = new ArrayList<>();

    public void setItems(List<UserLicense> items) {
        this.items = items;
        // A full redraw with no tracking of which rows changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LicenseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LicenseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_license, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LicenseViewHolder holder, int position) {
        holder.tvUserAgent.setText(items.get(position).getUserAgent());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class LicenseViewHolder extends RecyclerView.ViewHolder {
        TextView tvUserAgent;

        public LicenseViewHolder(View itemView) {
            super(itemView);
            tvUserAgent = itemView.findViewById(R.id.tvUserAgent);
        }
    }
}
