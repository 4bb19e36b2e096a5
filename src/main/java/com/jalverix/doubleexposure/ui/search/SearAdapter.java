/*
 * Shows search results in a RecyclerView as one list that mixes result rows and ad slots.
 * appendResults and setResults pass incoming results through withAdSlots from the AdAdapter base.
 * getItemViewType then separates rows (type 0) from ad slots (type 1) by checking whether the
 * forum id is null, and onCreateViewHolder builds either an inflated row or a card holding a
 * native ad frame. onBindViewHolder fills only result rows: the download button goes to the
 * listener, a row tap opens the detail screen, and the creator name opens that creator's posts.
 */
package com.jalverix.doubleexposure.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ads.AdAdapter;
import com.jalverix.doubleexposure.ads.CustomNativeAdFrame;
import com.jalverix.doubleexposure.ads.NativeAdFrame;
import com.jalverix.doubleexposure.data.model.forums.LastPost;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.ui.more.LoadMoreActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.CompactNumberFormatter;
import com.jalverix.doubleexposure.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearAdapter extends AdAdapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, with ad-slot entries already mixed in, so list indices are adapter positions.
     */
    private List<LastPost.Results> results;

    /**
     * Receives download-button taps. The activity in this document passes itself.
     */
    private ResultClickListener clickListener;
    private Context context;


    public class SearchHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.simpleDraweeView)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvVersion)
        TextView tvVersion;
        @BindView(R.id.btnDowload)
        TextView btnDowload;
        @BindView(R.id.view_Feature)
        LinearLayout view_Feature;
        @BindView(R.id.textView4)
        TextView textView4;
        @BindView(R.id.textView5)
        TextView textView5;
        @BindView(R.id.tvCreatorName)
        TextView tvCreatorName;
        @BindView(R.id.svViewWarning)
        SimpleDraweeView svViewWarning;


        public SearchHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ResultClickListener {
        void onResultClick(View view, LastPost.Results result);
    }

    public SearAdapter(Context context, ResultClickListener listener) {
        this.clickListener = listener;
        this.context = context;
        results = new ArrayList<>();
    }

    private void onDownloadClick(LastPost.Results result, View view) {
        clickListener.onResultClick(view, result);
    }
    private void onCreatorClick(LastPost.Results result, View view) {
        // Passes the creator's username and id. The remaining arguments are fixed values.
        LoadMoreActivity.start(context, result.getCreator_username(),result.getCreator_user_id(),"","",1);
    }

    public void appendResults(List<LastPost.Results> results) {
        if (results != null) {
            // start is read before the add, so the notified range covers exactly the new entries,
            // ad slots included. For example, with 10 items and withAdSlots returning 6 entries,
            // positions 10 to 15 are notified.
            int start = getItemCount();
            this.results.addAll(withAdSlots(results));
            notifyItemRangeInserted(start, getItemCount() - start);
        }
    }

    @Override
    public int getItemCount() {
        return results.size();
    }


    // Entries without a forum id are ad slots.
    @Override
    public int getItemViewType(int position) {
        // Calls getForum_id on the entry at position, so every entry in results must be non-null.
        if ( results.get(position).getForum_id() == null   ) {
            return 1;
        }
        return 0;
    }

    public void setResults(List<LastPost.Results> results) {
        this.results.clear();
        if (results != null) {
            // The ad counter is reset only for a non-null list. A null list simply empties the
            // adapter and redraws it.
            setAdCounter(0);
            this.results.addAll(withAdSlots(results));
        }
        // A full redraw is used because the whole contents were replaced.
        notifyDataSetChanged();
    }

    /**
     * Holder for ad slots with no fields. onBindViewHolder leaves it alone, so its content is
     * whatever was built in onCreateViewHolder.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {

        AdsViewHolder(View itemView) {
            super(itemView);
        }

    }
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder parentHolder, final int position) {
        if (parentHolder instanceof SearchHolder) {
            final SearchHolder holder = (SearchHolder) parentHolder;
            final LastPost.Results result = results.get(position);

            // The warning badge is shown only when a first post exists and is flagged 18 up. Both
            // other cases hide it explicitly, because a recycled holder may still carry the
            // previous row's visibility.
            if (result.getFirst_post() == null){
                holder.svViewWarning.setVisibility(View.GONE);
            }else {
                if (result.getFirst_post().is18Up()) {
                    holder.svViewWarning.setVisibility(View.VISIBLE);
                }else {
                    holder.svViewWarning.setVisibility(View.GONE);
                }
            }

            // The rating is set only when present. Otherwise textView4 keeps whatever text the
            // recycled holder already showed.
            if (result.getInFoPackage() != null){
                if (result.getInFoPackage().getRating() != null){
                    holder.textView4.setText(result.getInFoPackage().getRating());
                }
            }
            // The post count must be a numeric string, since parseInt throws for null or
            // non-numeric text.
            holder.textView5.setText(CompactNumberFormatter.formatWithSeparator(Integer.parseInt(result.getThread_post_count())));

            // Title fallback order is name, then thread title, then "N/A". Empty strings count as
            // missing.
            if (result.getName() != null && result.getName().length()>0 ){
                holder.tvTitle.setText(result.getName());
            }else if (result.getThread_title() != null && result.getThread_title().length() >0){
                holder.tvTitle.setText(result.getThread_title());
            }else holder.tvTitle.setText("N/A");

            // Without a thumbnail the image view is left untouched. Otherwise the image is loaded
            // resized to 80 by 80.
            if (result.getThumbnail() != null){
                ImageLoader.loadImageResized(holder.simpleDraweeView,result.getThumbnail(),80,80);
            }

            holder.btnDowload.setOnClickListener(v -> onDownloadClick(result, v));

            // A row tap opens the detail screen for the thread id. Any exception thrown while
            // starting it is printed and swallowed.
            ClickUtils.setOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DetailItemActivity.start(context, result.getThread_id());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            },holder.itemView);
            // Sticky threads show the feature badge. All others hide it, again because holders are
            // recycled.
            if (result.isThread_is_sticky()) {
                holder.view_Feature.setVisibility(View.VISIBLE);
            }else holder.view_Feature.setVisibility(View.GONE);
            holder.tvCreatorName.setText(result.getCreator_username());

            holder.tvCreatorName.setOnClickListener(v -> onCreatorClick(result,v));

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Marks the title selected on long press. Returning false leaves the long
                    // click unconsumed.
                    holder.tvTitle.setSelected(true);
                    return false;
                }
            });

            holder.itemView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    // The event is first passed to the view's own handler so that clicks and long
                    // clicks are still detected, and returning true marks the touch as consumed.
                    // Title selection is cleared only on ACTION_CANCEL, not on ACTION_UP.
                    view.onTouchEvent(motionEvent);

                    if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                        holder.tvTitle.setSelected(false);
                    }

                    return true;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        // Type 0 gets the inflated result row. Any other type gets an ad card.
        if (viewType == 0) {
            final View view = LayoutInflater.from(parentViewGroup.getContext())
                    .inflate(R.layout.item_search, parentViewGroup, false);
            return new SearchHolder(view);
        } else {
            // White CardView holding a CustomNativeAdFrame set to type 3, full width and
            // wrap-content height.
            FrameLayout view = new CardView(parentViewGroup.getContext());
            view.setBackgroundColor(ContextCompat.getColor(context,R.color.whiteCl));
            NativeAdFrame adPlaceholder = new CustomNativeAdFrame(context);
            adPlaceholder.setTypeAds(3);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            view.addView(adPlaceholder);
            return new AdsViewHolder(view);
        }
    }
}
