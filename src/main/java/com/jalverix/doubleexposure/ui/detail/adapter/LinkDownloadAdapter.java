/*
 * Lists download links by name and hands the tapped link's URL to a LinkClickListener. setLinks
 * swaps in the caller's list by reference and ignores null. It does not call notifyDataSetChanged
 * itself.
 */
package com.jalverix.doubleexposure.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.forums.LastPost;

import java.util.ArrayList;
import java.util.List;

public class LinkDownloadAdapter extends RecyclerView.Adapter<LinkDownloadAdapter.LinkViewHolder> {
    LinkClickListener listener;
    List<LastPost.Link_download> links;

    public LinkDownloadAdapter(Context context, LinkClickListener linkClickListener) {
        this.listener = linkClickListener;
        this.links = new ArrayList<>();
    }

    /**
     * Looks the link up by the position captured at bind time, so it reads whatever the current
     * list holds at that index.
     */
    private void onItemClick(int i, View view) {
        this.listener.onLinkClick(this.links.get(i).getUrl());
    }

    @Override
    public void onBindViewHolder(@NonNull LinkViewHolder linkViewHolder, final int i) {
        linkViewHolder.titleView.setText(this.links.get(i).getName());
        linkViewHolder.itemView.setOnClickListener(view -> onItemClick(i, view));
    }

    @Override
    @NonNull
    public LinkViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new LinkViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_apk, viewGroup, false));
    }

    public void setLinks(List<LastPost.Link_download> list) {
        // A null list is ignored and the previous links stay.
        if (list == null) {
            return;
        }
        this.links = list;
    }

    public interface LinkClickListener {
        void onLinkClick(String str);
    }

    @Override
    public int getItemCount() {
        // Counts the current list; it starts empty, so no rows show before setLinks.
        return this.links.size();
    }

    public class LinkViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public LinkViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tvTitle);
        }
    }
}
