/*
 * Shows download links in a RecyclerView with one row per hosted copy and passes taps on a row to
 * the listener. setLinks fills two parallel lists, so index i of rowLinks is always the parent
 * link of the host at index i of rowHosts. onBindViewHolder reads both lists at the same position.
 * Until setLinks is called, the list has no rows.
 */
package com.jalverix.doubleexposure.ui.detail.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.installer.ApkInfo;
import com.jalverix.doubleexposure.data.model.DataLink;

import java.util.ArrayList;
import java.util.List;

public class DataLinkAdapter extends RecyclerView.Adapter<DataLinkAdapter.LinkViewHolder> {
    private final Context context;
    private final OnLinkClickListener listener;
    private final List<DataLink> rowLinks = new ArrayList<>();
    private final List<DataLink.HostedBean> rowHosts = new ArrayList<>();

    public DataLinkAdapter(Context context, OnLinkClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Rebuilds every row. Each hosted entry of each link becomes one row. For example, link A with
     * hosts h1 and h2 plus link B with host h3 gives three rows: (A,h1), (A,h2), (B,h3). A null
     * argument leaves the list empty.
     */
    public void setLinks(List<DataLink> links) {
        rowLinks.clear();
        rowHosts.clear();
        if (links != null) {
            for (DataLink link : links) {
                // A link whose hosted list is null adds no rows.
                if (link.getHosted() == null) continue;
                for (DataLink.HostedBean host : link.getHosted()) {
                    rowLinks.add(link);
                    rowHosts.add(host);
                }
            }
        }
        // The whole list is refreshed because the row count can change in any way.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinkViewHolder(LayoutInflater.from(context).inflate(R.layout.item_data_link, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LinkViewHolder holder, int position) {
        DataLink link = rowLinks.get(position);
        DataLink.HostedBean host = rowHosts.get(position);
        holder.tvTitle.setText(host.getTitle());
        // A link type ending in "_vip" adds " (VIP)" after the host name. Any other type shows the
        // host name alone.
        holder.tvContent.setText(link.getType().endsWith("_vip") ? link.getName_host() + " (VIP)" : link.getName_host());
        // A size of zero or less shows blank text instead of a formatted size.
        holder.tvSize.setText(host.getSize() > 0 ? ApkInfo.formatSize(host.getSize()) : "");
        holder.itemView.setOnClickListener(view -> listener.onHostedLinkClick(link, host));
    }

    @Override
    public int getItemCount() {
        // rowHosts and rowLinks always have the same length because setLinks adds to them in
        // pairs.
        return rowHosts.size();
    }

    public interface OnLinkClickListener {
        void onHostedLinkClick(DataLink link, DataLink.HostedBean host);
    }

    static class LinkViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvSize;

        LinkViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvContent = view.findViewById(R.id.tvContent);
            tvSize = view.findViewById(R.id.tvSize);
        }
    }
}
