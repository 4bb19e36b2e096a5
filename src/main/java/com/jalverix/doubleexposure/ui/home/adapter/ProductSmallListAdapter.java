/*
 * Lists forum categories as rows showing a title, an HTML description and two more text fields. A
 * tap opens either DetailForumNewsActivity or DetailForumsActivity, depending on the item's layout
 * link. Items only accumulate: addItems appends to the internal list and redraws every row, and
 * nothing here removes entries.
 */
package com.jalverix.doubleexposure.ui.home.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.forums.Category;
import com.jalverix.doubleexposure.ui.home.detai.DetailForumNewsActivity;
import com.jalverix.doubleexposure.ui.home.detai.DetailForumsActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductSmallListAdapter extends RecyclerView.Adapter<ProductSmallListAdapter.ViewHolder> {
    Context context;
    /**
     * Created in the constructor and changed only through addAll, so callers never hold a
     * reference to it.
     */
    private List<Category.ItemBean> items;

    public ProductSmallListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_small, parent, false);
        return new ViewHolder(view);
    }

    private void openItem(Category.ItemBean item, View view){
        // Only an exact, case-sensitive match on "news" opens the news screen. Any other layout
        // value opens the forum screen, with the numeric forum id passed as a string.
        if (item.getLinks().getLayout().equals("news")){
            DetailForumNewsActivity.start(context, item);
        } else {
            DetailForumsActivity.start(context, String.valueOf(item.getForum_id()), item.getForum_title());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Category.ItemBean item = items.get(position);
        holder.tvProductTitle.setText(item.getForum_title());
        // Html.fromHtml turns the description's markup into styled text instead of showing the raw
        // tags.
        holder.tvContent.setText(Html.fromHtml(item.getForum_description()));
        holder.textView4.setText(item.getForum_thread_count());
        holder.textView5.setText(item.getThread_default_prefix_id());
        ClickUtils.setSafeClick(view -> {
            openItem(item, view);
        }, holder.itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the elements into the adapter's own list, so the caller may reuse its list
     * afterwards. notifyDataSetChanged redraws all rows, not just the added range.
     */
    public void addItems(List<Category.ItemBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvProductTitle)
        TextView tvProductTitle;

        @BindView(R.id.textView4)
        TextView textView4;

        @BindView(R.id.textView5)
        TextView textView5;

        @BindView(R.id.tvContent)
        TextView tvContent;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
