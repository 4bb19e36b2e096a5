/*
 * Shows a list of document entries in a RecyclerView, each row being a title that can expand to
 * reveal HTML content. setItems swaps in a new list and refreshes every row, onCreateViewHolder
 * inflates a row layout, and onBindViewHolder hands the item at that position to ViewHolder.bind.
 * Each holder keeps its own expanded flag, which taps on the title toggle, and links inside the
 * content open through an ACTION_VIEW intent.
 */
package com.jalverix.doubleexposure.ui.detail.block;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.DetailItemDocument;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.OnClickATagListener;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class DocumentListAdapter extends RecyclerView.Adapter<DocumentListAdapter.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before setItems has been called.
     */
    private List<DetailItemDocument> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_block_document, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, then redraws every row because no
     * per-item change is worked out.
     */
    public void setItems(List<DetailItemDocument> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvContent)
        HtmlTextView tvContent;

        @BindView(R.id.ivArrow)
        ImageView ivArrow;

        /**
         * Belongs to the holder, not to the item, so the flag stays with the view when it is
         * reused for another position.
         */
        private boolean expanded = false;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(DetailItemDocument item) {
            // Content is hidden on every bind, and only a tap on the title makes it visible.
            tvContent.setVisibility(View.GONE);
            tvTitle.setText(item.getLabel());
            if (item.getContent() != null) {
                tvContent.setHtml(item.getContent());
            } else {
                tvContent.setVisibility(View.GONE);
            }

            tvContent.setOnClickATagListener(new OnClickATagListener() {
                @Override
                public boolean onClick(View view, String spannedText, String url) {
                    if (url == null) {
                        return false;
                    }
                    // Any non-null link is handed to whichever app can view its URI.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // If no installed app can handle the link, the exception is swallowed and the
                    // tap does nothing instead of crashing.
                    try {
                        itemView.getContext().startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // no app can open this link
                    }
                    return false;
                }
            });
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsed shows the arrow at 0 degrees and expanded at 90. The flag is
                    // flipped after the views change, so successive taps alternate between the two
                    // states.
                    if (expanded) {
                        tvContent.setVisibility(View.GONE);
                        ivArrow.setRotation(0.0f);
                    } else {
                        tvContent.setVisibility(View.VISIBLE);
                        ivArrow.setRotation(90f);
                    }
                    expanded = !expanded;
                }
            });
        }
    }
}
