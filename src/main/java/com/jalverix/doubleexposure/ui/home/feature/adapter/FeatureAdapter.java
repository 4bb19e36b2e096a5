/*
 * Fills a RecyclerView list of discover blocks, choosing a row layout from each block's type and
 * filling the row from the block's GameItem. setItems replaces the list and addItems appends to
 * it, each sending the matching change notification. getItemViewType maps a block to 1, 2 or -1;
 * onCreateViewHolder inflates item_feature for 2 and item_last_post for anything else;
 * onBindViewHolder then calls the holder's bindItem with the block at that position. Both holders
 * are inner classes that read the adapter's context field, which is set only in
 * onCreateViewHolder, so rows must be created through this adapter before they are bound.
 */
package com.jalverix.doubleexposure.ui.home.feature.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.network.response.BlockDiscoverItemRespone;
import com.jalverix.doubleexposure.ui.base.PostCoverAdapter;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.ui.home.discover.DiscoverPresenter;
import com.jalverix.doubleexposure.ui.home.discover.model.GameItem;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.CompactNumberFormatter;
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.jalverix.doubleexposure.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class FeatureAdapter extends PostCoverAdapter {

    /**
     * List owned by the adapter and created once. setItems and addItems copy elements into it
     * rather than keeping the caller's list.
     */
    private List<BlockDiscoverItemRespone> items = new ArrayList<>();

    /**
     * Taken from the parent each time a holder is created. It stays null until the first row is
     * created, and both bindItem methods use it for colours, strings, pixel sizes and starting the
     * detail screen.
     */
    private Context context;

    /**
     * A null argument is treated as an empty list, so the adapter is cleared. The full refresh
     * from notifyDataSetChanged follows the copy, so rows rebind from the new contents.
     */
    public void setItems(List<BlockDiscoverItemRespone> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The block type must not be null, because equals is called on it. A LIST_IMAGE_LARGE_BLOCK
     * block gives 1, and a LIST_IMAGE_LARGE_2_BLOCK block gives 2.
     */
    @Override public int getItemViewType(int position) {
        if (items.get(position).getBlockType().equals(DiscoverPresenter.LIST_IMAGE_LARGE_BLOCK)){
            return 1;
        }else if (items.get(position).getBlockType().equals(DiscoverPresenter.LIST_IMAGE_LARGE_2_BLOCK)){
            return 2;
        }

        // Any other block type gives -1, which onCreateViewHolder handles like type 1 by using
        // item_last_post and ViewHolder1.
        return -1;
    }

    public void addItems(List<BlockDiscoverItemRespone> itemModels) {
        if (itemModels == null) {
            itemModels = new ArrayList<>();
        }
        // The old size is read before appending, so the insert range starts at the previous end.
        // For example, with 10 items, adding 5 notifies an insert at position 10 with count 5. A
        // null argument notifies a range of 0.
        int lastIndex = getItemCount();
        items.addAll(itemModels);
        notifyItemRangeInserted(lastIndex, itemModels.size());
    }


    /**
     * Chooses the bind path by the holder's class, not by the view type. A holder of any other
     * class is left unbound.
     */
    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                                        int position) {
        if (holder != null && holder instanceof ViewHolder2){
            ((ViewHolder2)holder).bindItem(items.get(position));
        }else if (holder != null && holder instanceof ViewHolder1) {
            ((ViewHolder1)holder).bindItem(items.get(position));
        }

    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                               int viewType) {
        // Overwritten on every creation. All holders therefore share the context of the most
        // recently seen parent.
        context = parent.getContext();
        // Only view type 2 gets item_feature. Both 1 and -1 fall through to item_last_post.
        if (viewType == 2){
            return new ViewHolder2(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_feature, parent, false));
        }
        return new ViewHolder1(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_last_post, parent, false));
    }

    /**
     * Row holder for item_last_post. It is non-static so that bindItem can read the adapter's
     * context.
     */
    public
    class ViewHolder1 extends RecyclerView.ViewHolder {

        @BindView(R.id.viewparent)
        ConstraintLayout viewparent;
        @BindView(R.id.viewBot)
        View viewBot;
        @BindView(R.id.simpleDraweeView)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.svCover)
        SimpleDraweeView svCover;
        @BindView(R.id.view9)
        View view9;
        @BindView(R.id.textView7)
        TextView textView7;
        @BindView(R.id.textView4)
        TextView textView4;
        @BindView(R.id.textView5)
        TextView textView5;
        @BindView(R.id.tvVersion)
        TextView tvVersion;
        @BindView(R.id.view_Feature)
        LinearLayout viewFeature;
        @BindView(R.id.textView9)
        TextView textView9;
        @BindView(R.id.imageView6)
        ImageView imageView6;
        @BindView(R.id.svViewWarning)
        ImageView svViewWarning;
        @BindView(R.id.imageView7)
        ImageView imageView7;

        public ViewHolder1(View view) {
            super(view);
            // Fills the @BindView fields below through FeatureAdapter$ViewHolder1_ViewBinding. Any
            // id missing from the layout fails here, during creation.
            ButterKnife.bind(this, view);
        }

        /**
         * Returns without touching the views when the block or its GameItem is null. A recycled
         * row then keeps whatever the previous item left in it.
         */
        public void bindItem(BlockDiscoverItemRespone viewModel) {
            if (viewModel == null) {
                return;
            }
            GameItem realmItem = viewModel.getItemImageResponse();

            if (realmItem == null) {
                return;
            }
            // backgroundApp 0 uses shape_bg_0 with the text colour on all five labels. Values 1 to
            // 5 use shape_bg_N, the text_while colour on the title and text_content on the other
            // four labels; for example, 3 uses shape_bg_3. Any other value changes neither
            // background nor colours, so the recycled row keeps its last look.
            if (realmItem.getBackgroundApp() == 0){
                viewparent.setBackgroundResource(R.drawable.shape_bg_0);
                tvTitle.setTextColor(context.getResources().getColor(R.color.text));
                textView7.setTextColor(context.getResources().getColor(R.color.text));
                textView9.setTextColor(context.getResources().getColor(R.color.text));
                textView5.setTextColor(context.getResources().getColor(R.color.text));
                textView4.setTextColor(context.getResources().getColor(R.color.text));
            }else if (realmItem.getBackgroundApp() == 1){
                viewparent.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_1));
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                textView7.setTextColor(context.getResources().getColor(R.color.text_content));
                textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                textView5.setTextColor(context.getResources().getColor(R.color.text_content));
                textView4.setTextColor(context.getResources().getColor(R.color.text_content));
            }else if (realmItem.getBackgroundApp() == 2){
                viewparent.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_2));
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                textView7.setTextColor(context.getResources().getColor(R.color.text_content));
                textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                textView5.setTextColor(context.getResources().getColor(R.color.text_content));
                textView4.setTextColor(context.getResources().getColor(R.color.text_content));
            }else if (realmItem.getBackgroundApp() == 3){
                viewparent.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_3));
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                textView7.setTextColor(context.getResources().getColor(R.color.text_content));
                textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                textView5.setTextColor(context.getResources().getColor(R.color.text_content));
                textView4.setTextColor(context.getResources().getColor(R.color.text_content));
            }else if (realmItem.getBackgroundApp() == 4){
                viewparent.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_4));
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                textView7.setTextColor(context.getResources().getColor(R.color.text_content));
                textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                textView5.setTextColor(context.getResources().getColor(R.color.text_content));
                textView4.setTextColor(context.getResources().getColor(R.color.text_content));
            }else if (realmItem.getBackgroundApp() == 5){
                viewparent.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_5));
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                textView7.setTextColor(context.getResources().getColor(R.color.text_content));
                textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                textView5.setTextColor(context.getResources().getColor(R.color.text_content));
                textView4.setTextColor(context.getResources().getColor(R.color.text_content));
            }

            // On a long press, the title is marked selected. Returning false leaves the long click
            // unconsumed.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View view) {
                    tvTitle.setSelected(true);
                    return false;
                }
            });

            // Both branches set visibility explicitly, so a recycled row never keeps a warning
            // icon from an earlier adult item.
            if (realmItem.isAdult()){
                svViewWarning.setVisibility(View.VISIBLE);
            }else {
                svViewWarning.setVisibility(View.GONE);
            }

            tvTitle.setText(realmItem.getThreadTitle() != null ? realmItem.getThreadTitle() : "");

            // String concatenation turns the numeric rating and reply count into text. Visibility
            // is decided separately, further down.
            textView4.setText(""+realmItem.getRating());
            textView5.setText(""+realmItem.getReplyCount());
            tvVersion.setText(realmItem.getVersion() != null ? realmItem.getVersion() : "");
            // A null short description falls back to the press_to_view_game_details string. An
            // empty one is shown as it is.
            textView7.setText(realmItem.getShortDescription() != null ? realmItem.getShortDescription() : context.getResources().getString(R.string.press_to_view_game_details));


            // A null or empty thumbnail shows the large placeholder. Otherwise the image is loaded
            // resized to 50 dp on each side, converted to pixels with the context.
            if (realmItem.getThumbnail() != null && !realmItem.getThumbnail().isEmpty()) {
                ImageLoader.loadImageResized(simpleDraweeView, realmItem.getThumbnail(), KeyboardUtils.dpToPx(context,  50), KeyboardUtils.dpToPx(context,  50));
            } else {
                ImageLoader.loadLargePlaceholder(simpleDraweeView);
            }
            if (realmItem.getCoverLand() != null && !realmItem.getCoverLand().isEmpty()) {
                ImageLoader.loadImage(svCover, realmItem.getCoverLand());
            } else {
                ImageLoader.loadLargePlaceholder(svCover);
            }
            // textView9 is the label shown only for sticky items. It also receives the theme
            // colour above.
            if (realmItem.isSticky()) {
                textView9.setVisibility(View.VISIBLE);
            } else {
                textView9.setVisibility(View.GONE);
            }
            // Exactly zero hides the value. Any other value, including a negative one, is shown.
            textView4.setVisibility(realmItem.getRating() == 0? View.GONE  : View.VISIBLE);
            textView5.setVisibility(realmItem.getReplyCount()== 0? View.GONE  : View.VISIBLE);


            // The listener is set again on every bind, so a recycled row always opens the item it
            // currently shows. The thread id is passed to the detail screen as a string.
            ClickUtils.setClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    DetailItemActivity.start(context, String.valueOf(realmItem.getThreadId()));
                }
            }, itemView);
        }
    }

    /**
     * Row holder for item_feature, used only for view type 2. It also reads the adapter's context.
     */
    public
    class ViewHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.svCover)
        SimpleDraweeView svCover;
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

        @BindView(R.id.backgroundView)
        ImageView backgroundView;

        @BindView(R.id.view_Feature)
        LinearLayout view_Feature;

        @BindView(R.id.svViewWarning)
        ImageView svViewWarning;

        @BindView(R.id.tvCountPost)
        TextView tvCountPost;

        public ViewHolder2(View view) {
            super(view);
            // Fills the fields below through FeatureAdapter$ViewHolder2_ViewBinding.
            ButterKnife.bind(this, view);
        }

        /**
         * A null block or GameItem returns early, leaving any recycled content in place.
         */
        public void bindItem(BlockDiscoverItemRespone viewModel) {
            if (viewModel == null) {
                return;
            }
            GameItem realmItem = viewModel.getItemImageResponse();

            if (realmItem == null) {
                return;
            }
            // Same theme rule as ViewHolder1, except the shape is drawn as the image of
            // backgroundView instead of the parent's background. A value outside 0 to 5 keeps the
            // previous image and colours.
            if (realmItem.getBackgroundApp() == 0){
                backgroundView.setImageResource(R.drawable.shape_bg_0);
                tvTitle.setTextColor(context.getResources().getColor(R.color.text));
                tvContent.setTextColor(context.getResources().getColor(R.color.text));
                textView9.setTextColor(context.getResources().getColor(R.color.text));
                textView15.setTextColor(context.getResources().getColor(R.color.text));
            }else if (realmItem.getBackgroundApp() == 1){
                backgroundView.setImageResource(R.drawable.shape_bg_1);
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                tvContent.setTextColor(context.getResources().getColor(R.color.text_content));
                textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                textView15.setTextColor(context.getResources().getColor(R.color.text_content));
            }else if (realmItem.getBackgroundApp() == 2){
                backgroundView.setImageResource(R.drawable.shape_bg_2);
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                tvContent.setTextColor(context.getResources().getColor(R.color.text_content));
                textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                textView15.setTextColor(context.getResources().getColor(R.color.text_content));
            }else if (realmItem.getBackgroundApp() == 3){
                backgroundView.setImageResource(R.drawable.shape_bg_3);
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                tvContent.setTextColor(context.getResources().getColor(R.color.text_content));
                textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                textView15.setTextColor(context.getResources().getColor(R.color.text_content));
            }else if (realmItem.getBackgroundApp() == 4){
                backgroundView.setImageResource(R.drawable.shape_bg_4);
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                tvContent.setTextColor(context.getResources().getColor(R.color.text_content));
                textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                textView15.setTextColor(context.getResources().getColor(R.color.text_content));
            }else if (realmItem.getBackgroundApp() == 5){
                backgroundView.setImageResource(R.drawable.shape_bg_5);
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                tvContent.setTextColor(context.getResources().getColor(R.color.text_content));
                textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                textView15.setTextColor(context.getResources().getColor(R.color.text_content));
            }

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View view) {
                    tvTitle.setSelected(true);
                    return false;
                }
            });

            if (realmItem.isAdult()){
                svViewWarning.setVisibility(View.VISIBLE);
            }else {
                svViewWarning.setVisibility(View.GONE);
            }

            tvTitle.setText(realmItem.getThreadTitle() != null ? realmItem.getThreadTitle() : "");

            // Only a positive rating is shown. Zero and negative ratings both hide textView15,
            // whereas ViewHolder1 hides only exactly zero.
            if (realmItem.getRating() > 0){
                textView15.setText(""+realmItem.getRating());
                textView15.setVisibility(View.VISIBLE);
            }else {
                textView15.setVisibility(View.GONE);
            }

            // The reply count is always shown, passed through
            // CompactNumberFormatter.formatWithSeparator even when it is zero.
            tvCountPost.setText(CompactNumberFormatter.formatWithSeparator(realmItem.getReplyCount()));

            // Two HTML passes. The first parses the description, or the fallback string, and
            // flattens it to plain text, so escaped markup such as &lt;b&gt;x&lt;/b&gt; becomes
            // <b>x</b>. The second pass then renders that as bold x in tvContent.
            String convertedStringByPattern = HtmlCompat.fromHtml(realmItem.getShortDescription() != null ? realmItem.getShortDescription() : context.getResources().getString(R.string.press_to_view_game_details),
                    HtmlCompat.FROM_HTML_MODE_COMPACT).toString();
            tvContent.setText(HtmlCompat.fromHtml(convertedStringByPattern,
                    HtmlCompat.FROM_HTML_MODE_COMPACT));


            // Same thumbnail rule as ViewHolder1, but drawn into the avatar view. Empty or null
            // thumbnails give the large placeholder.
            if (realmItem.getThumbnail() != null && !realmItem.getThumbnail().isEmpty()) {
                ImageLoader.loadImageResized(svAvatar, realmItem.getThumbnail(), KeyboardUtils.dpToPx(context,  50), KeyboardUtils.dpToPx(context,  50));
            } else {
                ImageLoader.loadLargePlaceholder(svAvatar);
            }
            if (realmItem.getCoverLand() != null && !realmItem.getCoverLand().isEmpty()) {
                ImageLoader.loadImage(svCover, realmItem.getCoverLand());
            } else {
                ImageLoader.loadLargePlaceholder(svCover);
            }
            if (realmItem.isSticky()) {
                textView9.setVisibility(View.VISIBLE);
            } else {
                textView9.setVisibility(View.GONE);
            }

            // The click is rebound on every bind to open the detail screen for this row's thread
            // id.
            ClickUtils.setClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    DetailItemActivity.start(context, String.valueOf(realmItem.getThreadId()));
                }
            }, itemView);
        }
    }
}
