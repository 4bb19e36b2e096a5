/*
 * A RecyclerView adapter that shows a list of LastPost.Results either as feature cards or as
 * native ad slots. getItemViewType marks an item as an ad slot when its forum id is null.
 * onCreateViewHolder then builds an ad card for any nonzero type, and a FeatureHolder otherwise.
 * Binding styles each card from its background index, loads images, fills the text from fallback
 * fields, and opens the detail screen on tap. setItems replaces the list, and appendItems extends
 * it.
 */
package com.jalverix.doubleexposure.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ads.CustomNativeAdFrame;
import com.jalverix.doubleexposure.ads.NativeAdFrame;
import com.jalverix.doubleexposure.data.model.forums.LastPost;
import com.jalverix.doubleexposure.ui.base.PostCoverAdapter;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.CompactNumberFormatter;
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.jalverix.doubleexposure.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class FeatureAdapter extends PostCoverAdapter {
    /**
     * Used for resources, layout inflation and starting the detail screen.
     */
    Context context;
    /**
     * The adapter's own list. Positions index into it directly, and callers' lists are copied in.
     */
    List<LastPost.Results> items;
    /**
     * Rises by one for each card bound with background 0 to 4 and resets on background 5. For
     * example, binding 0, 1, 5, 2 in that order leaves it at 1. The value therefore depends on
     * bind order, not on list order.
     */
    int colorStep = 0;

    public FeatureAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Starts the detail screen for the item's thread id. Any exception is printed and swallowed,
     * so a failed launch does not crash the list.
     */
    private void openThread(LastPost.Results tagItem, View view) {
        try {
            DetailItemActivity.start(context, tagItem.getThread_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void appendItems(List<LastPost.Results> tagList) {
        // Captured before addAll, so the inserted range starts at the old end. With 10 items,
        // appending 5 notifies the range (10, 5). An empty list notifies a range of size 0.
        int positionStart = getItemCount();
        items.addAll(tagList);
        notifyItemRangeInserted(positionStart, tagList.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // items without a forum id are ad slots
        if (items.get(position).getForum_id() == null) {
            String ssss = position + "";
            return 1;
        }
        return 0;
    }

    /**
     * Copies the given items instead of keeping the caller's list, resets the inherited
     * itemCounter, then redraws everything.
     */
    public void setItems(List<LastPost.Results> items) {
        itemCounter = 0;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Views are bound by ButterKnife once, when the holder is created.
     */
    public class FeatureHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.svCover)
        SimpleDraweeView svCover;
        @BindView(R.id.svBgCover)
        SimpleDraweeView svBgCover;
        @BindView(R.id.svAvatar)
        SimpleDraweeView svAvatar;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.textView15)
        TextView textView15;
        @BindView(R.id.textView9)
        TextView textView9;
        @BindView(R.id.tvCountPost)
        TextView tvCountPost;
        @BindView(R.id.backgroundView)
        ImageView backgroundView;
        @BindView(R.id.view_Feature)
        LinearLayout view_Feature;
        @BindView(R.id.svViewWarning)
        ImageView svViewWarning;

        public FeatureHolder(View itemLayoutView) {
            super(itemLayoutView);
            ButterKnife.bind(this, itemLayoutView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad holders are skipped, so binding never touches their native ad frame.
        if (holder instanceof FeatureHolder) {
            FeatureHolder holder1 = (FeatureHolder) holder;
            LastPost.Results tagItem = items.get(position);
            holder1.tvTitle.setText(tagItem.getThread_title());

            // Index 0 uses the text color on every label. Indexes 1 to 5 use text_while for the
            // title and text_content for the rest. Any other value sets neither background nor
            // colors, so a recycled view keeps what it showed before.
            if (tagItem.getBackground_Int() == 0) {
                holder1.backgroundView.setImageResource(R.drawable.shape_bg_0);
                holder1.tvTitle.setTextColor(context.getResources().getColor(R.color.text));
                holder1.tvContent.setTextColor(context.getResources().getColor(R.color.text));
                holder1.textView9.setTextColor(context.getResources().getColor(R.color.text));
                holder1.textView15.setTextColor(context.getResources().getColor(R.color.text));
                colorStep = colorStep + 1;
            } else if (tagItem.getBackground_Int() == 1) {
                holder1.backgroundView.setImageResource(R.drawable.shape_bg_1);
                holder1.tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                holder1.tvContent.setTextColor(context.getResources().getColor(R.color.text_content));
                holder1.textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                holder1.textView15.setTextColor(context.getResources().getColor(R.color.text_content));
                colorStep = colorStep + 1;
            } else if (tagItem.getBackground_Int() == 2) {
                holder1.backgroundView.setImageResource(R.drawable.shape_bg_2);
                colorStep = colorStep + 1;
                holder1.tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                holder1.tvContent.setTextColor(context.getResources().getColor(R.color.text_content));
                holder1.textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                holder1.textView15.setTextColor(context.getResources().getColor(R.color.text_content));
            } else if (tagItem.getBackground_Int() == 3) {
                holder1.backgroundView.setImageResource(R.drawable.shape_bg_3);
                colorStep = colorStep + 1;
                holder1.tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                holder1.tvContent.setTextColor(context.getResources().getColor(R.color.text_content));
                holder1.textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                holder1.textView15.setTextColor(context.getResources().getColor(R.color.text_content));
            } else if (tagItem.getBackground_Int() == 4) {
                holder1.backgroundView.setImageResource(R.drawable.shape_bg_4);
                colorStep = colorStep + 1;
                holder1.tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                holder1.tvContent.setTextColor(context.getResources().getColor(R.color.text_content));
                holder1.textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                holder1.textView15.setTextColor(context.getResources().getColor(R.color.text_content));
            } else if (tagItem.getBackground_Int() == 5) {
                holder1.backgroundView.setImageResource(R.drawable.shape_bg_5);
                colorStep = 0;
                holder1.tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                holder1.tvContent.setTextColor(context.getResources().getColor(R.color.text_content));
                holder1.textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                holder1.textView15.setTextColor(context.getResources().getColor(R.color.text_content));
            }

            loadCover(context, tagItem, holder1.svCover, holder1.svBgCover);

            // The avatar is requested at 40 dp by 40 dp, converted to pixels for this context.
            ImageLoader.loadImageResized(holder1.svAvatar,
                    tagItem.getThumbnail(),
                    KeyboardUtils.dpToPx(context, 40),
                    KeyboardUtils.dpToPx(context, 40));
            holder1.tvTitle.setText(tagItem.getName());
            // Visibility is set in both branches because holders are reused across items.
            if (tagItem.isThread_is_sticky()){
                holder1.view_Feature.setVisibility(View.VISIBLE);
            }else {
                holder1.view_Feature.setVisibility(View.GONE);
            }

            // getFirst_post() is dereferenced here, so every feature item must have a first post.
            if (tagItem.getFirst_post().is18Up()) {
                holder1.svViewWarning.setVisibility(View.VISIBLE);
            } else {
                holder1.svViewWarning.setVisibility(View.GONE);
            }
            // Description fallback order: the short description, then the package description,
            // then a fixed string resource. Both HTML sources are rendered in compact mode.
            if (tagItem.getShort_description() != null && tagItem.getShort_description().length() > 0) {
                holder1.tvContent.setText(HtmlCompat.fromHtml(tagItem.getShort_description(),
                        HtmlCompat.FROM_HTML_MODE_COMPACT));
            } else if (tagItem.getInFoPackage() != null && tagItem.getInFoPackage().getDescription() != null && tagItem.getInFoPackage().getDescription().length() > 0) {
                holder1.tvContent.setText(HtmlCompat.fromHtml(tagItem.getInFoPackage().getDescription(),
                        HtmlCompat.FROM_HTML_MODE_COMPACT));
            } else {
                holder1.tvContent.setText(context.getResources().getString(R.string.press_to_view_game_details));
            }

            // The listener is replaced on every bind, so a reused holder opens the thread it
            // currently shows.
            ClickUtils.setOnClickListener(view -> {
                openThread(tagItem, view);
            }, holder1.itemView);

            if (tagItem.getInFoPackage() != null && tagItem.getInFoPackage().getRating() != null) {
                // A rating of exactly "0.0" hides the rating view. Any other value is shown as-is.
                // When there is no package or no rating, a fixed "4.5" is shown and visibility is
                // left unchanged.
                if (tagItem.getInFoPackage().getRating().equalsIgnoreCase("0.0")) {
                    holder1.textView15.setVisibility(View.GONE);
                } else {
                    holder1.textView15.setVisibility(View.VISIBLE);
                    holder1.textView15.setText(tagItem.getInFoPackage().getRating());
                }
            } else {
                holder1.textView15.setText("4.5");
            }

            if (tagItem.getThread_post_count() != null) {
                // Integer.parseInt throws NumberFormatException on a non-numeric count, so this
                // field must hold digits when present. The count view ends up hidden in both
                // branches.
                holder1.tvCountPost.setText(CompactNumberFormatter.formatWithSeparator(Integer.parseInt(tagItem.getThread_post_count())));
                holder1.tvCountPost.setVisibility(View.GONE);
            } else {
                holder1.tvCountPost.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        RecyclerView.ViewHolder viewHolder = null;
        // Ad slots inflate banner_ad_container, which must be a CardView for this cast. A
        // CustomNativeAdFrame set to ad type 1 is added to it.
        if (viewType != 0) {
            CardView linearLayout = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container, parent, false);

            NativeAdFrame nativeAds = new CustomNativeAdFrame(context);
            nativeAds.setTypeAds(1);
            linearLayout.addView(nativeAds);

            return new AdViewHolder(linearLayout);
        }
        // Feature cards are inflated without attaching to the parent, as RecyclerView requires.
        View itemLayoutView = LayoutInflater.from(context).inflate(R.layout.item_feature, parent, false);
        viewHolder = new FeatureHolder(itemLayoutView);


        return viewHolder;
    }

    /**
     * A plain holder for ad cards. onBindViewHolder binds nothing into it, since the native ad
     * frame added at creation fills it.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
