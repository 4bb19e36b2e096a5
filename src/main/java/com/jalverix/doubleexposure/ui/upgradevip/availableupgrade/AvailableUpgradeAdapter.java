/*
 * Shows a list of upgrade items in a RecyclerView. Each row gets the item title, the item
 * sub_title in the price slot, and the HTML content turned into trimmed plain text. That text goes
 * through a read-more expander with "view more" and "hide less" labels. One ReadMoreOption is
 * built once in the constructor from the context's string and color resources, and every row
 * shares it. setItems swaps in a new list and redraws everything, onCreateViewHolder inflates the
 * row layout, and onBindViewHolder hands the item at that position to the holder's bind.
 */
package com.jalverix.doubleexposure.ui.upgradevip.availableupgrade;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.network.response.AvailableResponse;

import java.util.ArrayList;
import java.util.List;

public class AvailableUpgradeAdapter extends RecyclerView.Adapter<AvailableUpgradeAdapter.ItemViewHolder> {
    /**
     * Starts empty, so getItemCount reports zero before setItems is first called.
     */
    private List<AvailableResponse.ItemsBean> items = new ArrayList<>();
    private com.devs.readmoreoption.ReadMoreOption textExpander;

    public AvailableUpgradeAdapter(Context context) {

        com.devs.readmoreoption.ReadMoreOption.Builder expandableTextViewBuilder = new com.devs.readmoreoption.ReadMoreOption.Builder(context);
        expandableTextViewBuilder.textLength(3, 1);
        expandableTextViewBuilder.moreLabel(context.getResources().getString(R.string.txt_viewmore));
                             expandableTextViewBuilder.lessLabel(context.getResources().getString(R.string.txt_hideless));
        expandableTextViewBuilder.moreLabelColor(context.getResources().getColor(R.color.color_7c7c7c));
        expandableTextViewBuilder.lessLabelColor(context.getResources().getColor(R.color.color_7c7c7c));
        textExpander = expandableTextViewBuilder.build();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_list_available, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * A null list is replaced by an empty one, so the adapter never holds null. A non-null list is
     * kept by reference, not copied, so later edits to it show only after another notify call.
     */
    public void setItems(List<AvailableResponse.ItemsBean> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView priceView;
        private TextView descriptionView;


        public ItemViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tvNameItemAvailable);
            priceView = (TextView) itemView.findViewById(R.id.tvPriceItemAvailable);
            descriptionView = (TextView) itemView.findViewById(R.id.tvDescriptionItemAvailable);
        }

        void bind(AvailableResponse.ItemsBean item) {
            // A null item leaves the row showing whatever it held when it was last bound.
            if (item != null) {
                nameView.setText(item.getTitle() != null ? item.getTitle() : "");
                priceView.setText(item.getSub_title() != null ? item.getSub_title() : "");
                // The content is parsed as HTML, flattened to plain text and trimmed before the
                // shared expander sets it on the view with its more and less labels.
                textExpander.addReadMoreTo(descriptionView, Html.fromHtml(item.getContent()).toString().trim());
            }
        }
    }

    }
