/*
 * Shows forum threads as rows with creator name, thread title and view count, and opens
 * DetailNewsActivity for the tapped thread together with the current keyword. setForums swaps in
 * the caller's list and redraws every row. setKeyword only stores the string, which is read when a
 * row is tapped, so a new keyword applies from the next tap without a redraw.
 */
package com.jalverix.doubleexposure.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.forums.DetailNews;
import com.jalverix.doubleexposure.ui.home.detai.DetailNewsActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class ListForumsNewsAdapter extends RecyclerView.Adapter<ListForumsNewsAdapter.ViewHolder> {
    Context context;
    String keyword = "";
    /**
     * Starts as an empty list so getItemCount returns 0 before setForums is called.
     */
    List<DetailNews.Forum> forums = new ArrayList<>();

    public ListForumsNewsAdapter(Context context){
        this.context = context;
    }

    /**
     * Reads forums at tap time, so the thread opened is whatever sits at pos in the list held at
     * that moment.
     */
    private void openDetail(int pos, View view) {
        DetailNewsActivity.start(forums.get(pos), context, keyword);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(forums != null){
            holder.textView39.setText(forums.get(position).getCreator_username());
            holder.textView41.setText(forums.get(position).getThread_title());
            holder.textView43.setText(forums.get(position).getThread_view_count());
            // The handler is attached to the whole row (itemView), not to a single text view.
            ClickUtils.setSafeClick(view -> {
                openDetail(position, view);
            }, holder.itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forums_news, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the caller's list object rather than a copy, so later edits to it appear only after
     * another notify call.
     */
    public void setForums(List<DetailNews.Forum> forums) {
        this.forums = forums;
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        return forums.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView39)
        TextView textView39;
        @BindView(R.id.textView41)
        TextView textView41;
        @BindView(R.id.textView43)
        TextView textView43;

        public ViewHolder(View v){
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
