/*
 * Shows a list of thread rows in a RecyclerView, where any entry whose thread id is 0 is drawn as
 * a card holding a native ad frame instead of a thread row. getItemViewType picks the row kind,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills only thread rows.
 * convertThreads and setState hand their work to mapThreads and resetFrom in AdAdapter. setItems
 * and addItems keep the adapter's own list in step with the RecyclerView notifications.
 */
package com.jalverix.doubleexposure.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ads.AdAdapter;
import com.jalverix.doubleexposure.ads.CustomNativeAdFrame;
import com.jalverix.doubleexposure.ads.NativeAdFrame;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.CompactNumberFormatter;
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.jalverix.doubleexposure.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

// Thread rows with an ad slot (thread id 0) after every few threads.
public class LastPostItemAdapter extends AdAdapter<RecyclerView.ViewHolder> {

    /**
     * Held for the adapter's lifetime and used to inflate both row kinds, read the fallback
     * description string, convert dp sizes and open the detail screen.
     */
    private Context context;
    /**
     * The adapter's own list: setItems and addItems copy entries into it rather than keeping the
     * caller's list, so later changes to a passed list do not reach the adapter.
     */
    private List<ListThreadResponse.ThreadsBean> items = new ArrayList<>();

    public LastPostItemAdapter(Context context) {
        this.context = context;
    }

    public void setState(int adCounter) {
        resetFrom(adCounter);
    }

    public List<ListThreadResponse.ThreadsBean> convertThreads(List<ListThreadResponse.ThreadsBean> threads) {
        return mapThreads(threads);
    }

    /**
     * Clearing before adding makes this a full replacement, and notifyDataSetChanged redraws every
     * row because old and new positions are not matched.
     */
    public void setItems(List<ListThreadResponse.ThreadsBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<ListThreadResponse.ThreadsBean> items) {
        // The count is read before adding so it marks where the new block starts; e.g. 20 existing
        // rows plus 10 new gives an insert of 10 at position 20.
        int size = getItemCount();
        this.items.addAll(items);
        notifyItemRangeInserted(size, items.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is an ad slot and 0 a thread row; onCreateViewHolder uses the same values to
        // choose the holder.
        return items.get(position).getThread_id() == 0 ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // The ad card is assembled in code: banner_ad_container is inflated and a
            // CustomNativeAdFrame with ad type 1 is added to it, so each ad holder owns its own
            // frame.
            CardView cardView = (CardView) LayoutInflater.from(context).inflate(R.layout.banner_ad_container, parent, false);
            NativeAdFrame nativeAdFrame = new CustomNativeAdFrame(context);
            nativeAdFrame.setTypeAds(1);
            cardView.addView(nativeAdFrame);
            return new AdViewHolder(cardView);
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_last_post, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad holders get no binding here, so a recycled ad card is shown again as it was created.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(items.get(position));
        }
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Not static, so bind can reach the adapter's context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView simpleDraweeView;
        SimpleDraweeView svCover;
        TextView tvTitle;
        TextView textView7;
        TextView textView4;
        TextView textView5;
        TextView tvVersion;
        TextView textView9;
        View viewFeature;
        ImageView svViewWarning;

        ViewHolder(View v) {
            super(v);
            simpleDraweeView = v.findViewById(R.id.simpleDraweeView);
            svCover = v.findViewById(R.id.svCover);
            tvTitle = v.findViewById(R.id.tvTitle);
            textView7 = v.findViewById(R.id.textView7);
            textView4 = v.findViewById(R.id.textView4);
            textView5 = v.findViewById(R.id.textView5);
            tvVersion = v.findViewById(R.id.tvVersion);
            textView9 = v.findViewById(R.id.textView9);
            viewFeature = v.findViewById(R.id.view_Feature);
            svViewWarning = v.findViewById(R.id.svViewWarning);
        }

        void bind(ListThreadResponse.ThreadsBean thread) {
            // Falls back to the name when there is no thread title.
            tvTitle.setText(thread.getThread_title() != null ? thread.getThread_title() : thread.getName());
            String description = thread.getShortDescription() != null ? thread.getShortDescription()
                    : context.getString(R.string.press_to_view_game_details);
            // The description may carry HTML markup; compact mode renders it with less spacing
            // between blocks.
            textView7.setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_COMPACT));
            textView4.setText(thread.getRating());
            // The rating view is hidden rather than left blank when there is no rating.
            textView4.setVisibility(thread.getRating() == null ? View.GONE : View.VISIBLE);
            textView5.setText(CompactNumberFormatter.formatWithSeparator(thread.getReply_count()));
            // The version gets a "v" prefix, e.g. 1.2 shows as v1.2; with no version the field is
            // emptied so a recycled row does not keep an older value.
            tvVersion.setText(thread.getVersion() != null ? "v" + thread.getVersion() : "");
            // Each flag view is set in both branches so a recycled row never keeps the previous
            // thread's state.
            textView9.setVisibility(thread.getSticky() ? View.VISIBLE : View.GONE);
            viewFeature.setVisibility(thread.isIs_safe() ? View.VISIBLE : View.GONE);
            svViewWarning.setVisibility(thread.is18Up() ? View.VISIBLE : View.GONE);
            // The thumbnail is requested at 50 dp square converted to pixels, e.g. 150 px on a
            // screen with density 3.
            ImageLoader.loadImageResized(simpleDraweeView, thread.getThumbnail(), KeyboardUtils.dpToPx(context, 50), KeyboardUtils.dpToPx(context, 50));
            ImageLoader.loadImage(svCover, thread.getCoverLand());
            // The listener is set again on every bind so it captures this thread's id, which is
            // passed to the detail screen as a string.
            ClickUtils.setSafeClick(view -> DetailItemActivity.start(context, String.valueOf(thread.getThread_id())), itemView);
        }
    }
}
