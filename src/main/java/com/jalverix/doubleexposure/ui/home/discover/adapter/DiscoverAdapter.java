/*
 * Feeds a RecyclerView of discover blocks, choosing one row layout per block from its block type.
 * setItems replaces the adapter's own list and addItems appends to it, each sending the matching
 * change notice. getItemViewType maps each block type to a small code, onCreateViewHolder turns
 * that code into one of four holders, and onBindViewHolder hands the block to that holder's bind
 * method. The parent's context is saved on every view creation and all four holders read it, so no
 * holder may be built before onCreateViewHolder has stored it. Unknown block types get an empty
 * placeholder row that is never bound.
 */
package com.jalverix.doubleexposure.ui.home.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.demono.AutoScrollViewPager;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ads.CustomNativeAdFrame;
import com.jalverix.doubleexposure.network.response.BlockDiscoverItemRespone;
import com.jalverix.doubleexposure.ui.base.PostCoverAdapter;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.ui.home.discover.DiscoverPresenter;
import com.jalverix.doubleexposure.ui.home.discover.model.GameItem;
import com.jalverix.doubleexposure.ui.home.discover.model.SliderData;
import com.jalverix.doubleexposure.ui.home.gamebygenre.GameByGenreActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.CompactNumberFormatter;
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.jalverix.doubleexposure.utils.KeyboardUtils;
import com.jalverix.doubleexposure.widget.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class DiscoverAdapter extends PostCoverAdapter {
    /**
     * setItems and addItems copy elements into this list rather than keeping the caller's list, so
     * later changes to the caller's list do not reach the adapter.
     */
    private List<BlockDiscoverItemRespone> items = new ArrayList<>();
    /**
     * Set from the parent in onCreateViewHolder and shared by every holder; it is null until the
     * first view is created.
     */
    private Context context;

    public void setItems(List<BlockDiscoverItemRespone> items) {
        // A null list is treated as empty, so setItems(null) clears all rows.
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        // Whole-list refresh, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The block type must not be null here, or equals throws. Codes are: slider 1, grid 3,
        // large image 4, and any type ending with the second large-image type 5. Anything else
        // gives -1.
        String type = items.get(position).getBlockType();
        if (type.equals(DiscoverPresenter.SLIDER_BLOCK)) {
            return 1;
        } else if (type.equals(DiscoverPresenter.GRID_BLOCK)) {
            return 3;
        } else if (type.equals(DiscoverPresenter.LIST_IMAGE_LARGE_BLOCK)) {
            return 4;
        } else if (type.endsWith(DiscoverPresenter.LIST_IMAGE_LARGE_2_BLOCK)) {
            return 5;
        }
        return -1;
    }

    public void addItems(List<BlockDiscoverItemRespone> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Taken before the append so the notice starts at the first new row: with 4 rows and 3
        // added, rows 4 to 6 are reported as inserted.
        int startSize = getItemCount();
        this.items.addAll(items);
        notifyItemRangeInserted(startSize, items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class. The placeholder built for unknown codes matches none of
        // these and stays empty.
        if (holder instanceof FeatureHolder) {
            ((FeatureHolder) holder).bindSlides(items.get(position).getSlideResponse());
        } else if (holder instanceof TopUpdateHolder) {
            ((TopUpdateHolder) holder).bind(items.get(position));
        } else if (holder instanceof ImageLargeHolder) {
            ((ImageLargeHolder) holder).bind(items.get(position));
        } else if (holder instanceof ImageLargeHolder2) {
            ((ImageLargeHolder2) holder).bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must come before any holder is built, since TopUpdateHolder and FeatureHolder use this
        // field in their constructors.
        context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new FeatureHolder(layoutInflater.inflate(R.layout.item_parent_forum_feature, parent, false));
        } else if (viewType == 3) {
            return new TopUpdateHolder(layoutInflater.inflate(R.layout.item_parent_top_updated, parent, false));
        } else if (viewType == 4) {
            return new ImageLargeHolder(layoutInflater.inflate(R.layout.item_last_post, parent, false));
        } else if (viewType == 5) {
            return new ImageLargeHolder2(layoutInflater.inflate(R.layout.item_feature, parent, false));
        }
        // Fallback for -1 or any other code: an anonymous holder around an empty View, so an
        // unknown block yields a blank row instead of failing.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    /**
     * Row for a grid block: a three-column grid of the block's games, a title and an optional more
     * button.
     */
    public class TopUpdateHolder extends RecyclerView.ViewHolder {
        RecyclerView topUpdateList;
        /**
         * Replaced on every bind, so the inner grid never keeps games from a block bound earlier
         * to the same row.
         */
        TopGameDiscoverAdapter topGameAdapter;
        View moreButton;
        TextView titleView;

        public TopUpdateHolder(@NonNull View itemView) {
            super(itemView);
            moreButton = itemView.findViewById(R.id.btnMoreTopUpdate);
            topUpdateList = itemView.findViewById(R.id.rvTopUpdate);
            titleView = itemView.findViewById(R.id.textView);
            topUpdateList.setLayoutManager(new GridLayoutManager(context, 3));
        }

        private void onMoreClick(BlockDiscoverItemRespone item, View view) {
            // Opens the genre list with the block's title and the value, slug and key of the grid
            // items' API, taken from the block captured at bind time.
            GameByGenreActivity.start(item.getTitle(),
                    context,
                    item.getGridBlockRespone().getItems().getApi().getValue(),
                    item.getGridBlockRespone().getItems().getApi().getSlug(),
                    item.getGridBlockRespone().getItems().getApi().getKey());
        }

        public void bind(BlockDiscoverItemRespone item) {
            topGameAdapter = new TopGameDiscoverAdapter(item.getGridBlockRespone().getItems().getList());
            topUpdateList.setAdapter(topGameAdapter);

            // A null title falls back to the top_updated_games string.
            titleView.setText(item.getTitle() == null ? context.getResources().getString(R.string.top_updated_games) : item.getTitle());

            moreButton.setVisibility(item.getGridBlockRespone().isShowMore() ? View.VISIBLE : View.GONE);
            // Set again on each bind so a click uses this block, not one bound earlier to the same
            // recycled row.
            moreButton.setOnClickListener(v -> onMoreClick(item, v));
        }
    }

    /**
     * Row for the slider block, with a page indicator and a native ad frame.
     */
    public class FeatureHolder extends RecyclerView.ViewHolder {
        AutoScrollViewPager featurePager;
        FrameLayout adContainer;
        SliderAdapter pagerAdapter;
        CircleIndicator indicator;

        public FeatureHolder(@NonNull View itemView) {
            super(itemView);
            featurePager = itemView.findViewById(R.id.rvFeature);
            adContainer = itemView.findViewById(R.id.ctnAds);
            indicator = (CircleIndicator) itemView.findViewById(R.id.circleIndicator);
            // Pager, indicator and ad are set up once per holder; bindSlides then only swaps the
            // slider data.
            pagerAdapter = new SliderAdapter(context);
            featurePager.setAdapter(pagerAdapter);
            indicator.setViewPager(featurePager);
            // Lets the indicator receive the pager adapter's data-change notices, so it updates
            // whenever new slides are set.
            pagerAdapter.registerDataSetObserver(indicator.getDataSetObserver());
            featurePager.setCycle(true);

            CustomNativeAdFrame customNativeAdFrame = new CustomNativeAdFrame(context);
            customNativeAdFrame.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            customNativeAdFrame.setTypeAds(1);
            // Added in the constructor rather than in bindSlides, so rebinding a recycled row does
            // not stack more ad frames.
            adContainer.addView(customNativeAdFrame);
        }

        public void bindSlides(SliderData data) {
            pagerAdapter.setData(data);
        }
    }

    /**
     * Row for a large image block; ButterKnife.bind in the constructor fills the annotated fields
     * from the row view.
     */
    public class ImageLargeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView9)
        TextView textView9;
        @BindView(R.id.tvVersion)
        TextView tvVersion;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.textView7)
        TextView textView7;
        @BindView(R.id.simpleDraweeView)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.textView4)
        TextView textView4;
        @BindView(R.id.textView5)
        TextView textView5;
        @BindView(R.id.svViewWarning)
        ImageView svViewWarning;
        @BindView(R.id.view_Feature)
        LinearLayout view_Feature;
        @BindView(R.id.svCover)
        SimpleDraweeView svCover;
        @BindView(R.id.viewparent)
        ConstraintLayout viewparent;

        public ImageLargeHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Styles the row from the block's game and wires its clicks. A null block or a null game
         * returns early and leaves the views unchanged.
         */
        public void bind(BlockDiscoverItemRespone item) {
            if (item == null)
                return;
            GameItem gameItem = item.getItemImageResponse();
            if (gameItem==null)
                return;
            // Code 0 pairs shape_bg_0 with the text color on all four labels. Codes 1 to 5 use the
            // matching shape_bg drawable, with text_while for the title and text_content for the
            // rest. Any other code keeps the background and colors the row already has.
            if(gameItem.getBackgroundApp() == 0){
                viewparent.setBackgroundResource(R.drawable.shape_bg_0);
                tvTitle.setTextColor(context.getResources().getColor(R.color.text));
                textView7.setTextColor(context.getResources().getColor(R.color.text));
                textView9.setTextColor(context.getResources().getColor(R.color.text));
                textView4.setTextColor(context.getResources().getColor(R.color.text));
            }else if(gameItem.getBackgroundApp() == 1){
                viewparent.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_1));
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                textView7.setTextColor(context.getResources().getColor(R.color.text_content));
                textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                textView4.setTextColor(context.getResources().getColor(R.color.text_content));
            } else if(gameItem.getBackgroundApp() == 2){
                viewparent.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_2));
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                textView7.setTextColor(context.getResources().getColor(R.color.text_content));
                textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                textView4.setTextColor(context.getResources().getColor(R.color.text_content));
            }
            else if(gameItem.getBackgroundApp() == 3){
                viewparent.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_3));
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                textView7.setTextColor(context.getResources().getColor(R.color.text_content));
                textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                textView4.setTextColor(context.getResources().getColor(R.color.text_content));
            }
            else if(gameItem.getBackgroundApp() == 4){
                viewparent.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_4));
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                textView7.setTextColor(context.getResources().getColor(R.color.text_content));
                textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                textView4.setTextColor(context.getResources().getColor(R.color.text_content));
            }
            else if(gameItem.getBackgroundApp() == 5){
                viewparent.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_5));
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                textView7.setTextColor(context.getResources().getColor(R.color.text_content));
                textView9.setTextColor(context.getResources().getColor(R.color.text_content));
                textView4.setTextColor(context.getResources().getColor(R.color.text_content));
            }

            // A long press marks the title selected. Returning false leaves the event unconsumed,
            // so other long-click handling still runs.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    tvTitle.setSelected(true);
                    return false;
                }
            });

            if (gameItem.isAdult()) {
                svViewWarning.setVisibility(View.VISIBLE);
            } else {
                svViewWarning.setVisibility(View.GONE);
            }

            tvTitle.setText(gameItem.getThreadTitle() == null ? "" : gameItem.getThreadTitle());
            // The rating is shown as its plain string value. It is hidden below only when it
            // equals 0, so a negative rating still shows.
            textView4.setText(gameItem.getRating() + "");
            textView5.setText(CompactNumberFormatter.formatWithSeparator(gameItem.getReplyCount()));
            // The version gets a v prefix, so 1.2 shows as v1.2; a null version shows nothing.
            tvVersion.setText(gameItem.getVersion() != null ? "v" + gameItem.getVersion() : "");

            // A null description falls back to the press_to_view_game_details string.
            String shortDescription = gameItem.getShortDescription() == null ?
                    context.getResources().getString(R.string.press_to_view_game_details) : gameItem.getShortDescription();

            // The text is parsed as HTML twice. An escaped bold tag becomes a real tag in this
            // first pass, and the second pass below renders it as bold text.
            shortDescription = HtmlCompat.fromHtml(shortDescription, HtmlCompat.FROM_HTML_MODE_COMPACT).toString();

            textView7.setText(HtmlCompat.fromHtml(shortDescription, HtmlCompat.FROM_HTML_MODE_COMPACT));
            // The thumbnail is requested at 50 dp square, converted to pixels for this context's
            // screen density. The cover loads without a resize.
            ImageLoader.loadImageResized(simpleDraweeView, gameItem.getThumbnail(), KeyboardUtils.dpToPx(context, 50), KeyboardUtils.dpToPx(context, 50));
            ImageLoader.loadImage(svCover, gameItem.getCoverLand());
            textView4.setVisibility(gameItem.getRating() == 0 ? View.GONE : View.VISIBLE);

            // textView9 is shown only for sticky games.
            if(gameItem.isSticky()) {
                textView9.setVisibility(View.VISIBLE);
            } else {
                textView9.setVisibility(View.GONE);
            }

            // Tapping the row opens the detail screen, with the thread id passed as a string.
            ClickUtils.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailItemActivity.start(
                            context, String.valueOf(gameItem.getThreadId()));
                }
            }, itemView);

        }
    }


    /**
     * Row for the second large-image block type; ButterKnife.bind fills its fields through
     * DiscoverAdapter$ImageLargeHolder2_ViewBinding.
     */
    public class ImageLargeHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.textView15)
        TextView textView15;
        @BindView(R.id.tvCountPost)
        TextView tvCountPost;
        @BindView(R.id.svViewWarning)
        ImageView svViewWarning;
        @BindView(R.id.view_Feature)
        LinearLayout view_Feature;
        @BindView(R.id.backgroundView)
        ImageView backgroundView;
        @BindView(R.id.textView9)
        View textView9;
        @BindView(R.id.svCover)
        SimpleDraweeView svCover;
        @BindView(R.id.svAvatar)
        SimpleDraweeView svAvatar;

        public ImageLargeHolder2(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Follows the same flow as ImageLargeHolder.bind, with two differences. The background is
         * drawn as the image of backgroundView rather than as the row's background. The rating is
         * hidden for any value not above 0.
         */
        public void bind(BlockDiscoverItemRespone item) {
            if (item == null)
                return;
            GameItem gameitem = item.getItemImageResponse();
            if (gameitem==null)
                return;
            // Code 0 uses the text color for all three labels. Codes 1 to 5 use text_while for the
            // title and text_content for the others. Any other code changes neither the image nor
            // the colors.
            if(gameitem.getBackgroundApp() == 0){
                backgroundView.setImageResource(R.drawable.shape_bg_0);
                tvTitle.setTextColor(context.getResources().getColor(R.color.text));
                tvContent.setTextColor(context.getResources().getColor(R.color.text));
                textView15.setTextColor(context.getResources().getColor(R.color.text));
            }else if(gameitem.getBackgroundApp() == 1){
                backgroundView.setImageResource(R.drawable.shape_bg_1);
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                tvContent.setTextColor(context.getResources().getColor(R.color.text_content));
                textView15.setTextColor(context.getResources().getColor(R.color.text_content));
            } else if(gameitem.getBackgroundApp() == 2){
                backgroundView.setImageResource(R.drawable.shape_bg_2);
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                tvContent.setTextColor(context.getResources().getColor(R.color.text_content));
                textView15.setTextColor(context.getResources().getColor(R.color.text_content));
            }
            else if(gameitem.getBackgroundApp() == 3){
                backgroundView.setImageResource(R.drawable.shape_bg_3);
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                tvContent.setTextColor(context.getResources().getColor(R.color.text_content));
                textView15.setTextColor(context.getResources().getColor(R.color.text_content));
            }
            else if(gameitem.getBackgroundApp() == 4){
                backgroundView.setImageResource(R.drawable.shape_bg_4);
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                tvContent.setTextColor(context.getResources().getColor(R.color.text_content));
                textView15.setTextColor(context.getResources().getColor(R.color.text_content));
            }
            else if(gameitem.getBackgroundApp() == 5){
                backgroundView.setImageResource(R.drawable.shape_bg_5);
                tvTitle.setTextColor(context.getResources().getColor(R.color.text_while));
                tvContent.setTextColor(context.getResources().getColor(R.color.text_content));
                textView15.setTextColor(context.getResources().getColor(R.color.text_content));
            }
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    tvTitle.setSelected(true);
                    return false;
                }
            });

            if (gameitem.isAdult()) {
                svViewWarning.setVisibility(View.VISIBLE);
            } else {
                svViewWarning.setVisibility(View.GONE);
            }

            tvTitle.setText(gameitem.getThreadTitle() == null ? "" : gameitem.getThreadTitle());
            // Unlike ImageLargeHolder, a negative rating is hidden here along with 0.
            if(gameitem.getRating() > 0) {
                textView15.setText("" + gameitem.getRating());
                textView15.setVisibility(View.VISIBLE);
            } else {
                textView15.setVisibility(View.GONE);
            }
            tvCountPost.setText(CompactNumberFormatter.formatWithSeparator(gameitem.getReplyCount()));

            String shortDescription = gameitem.getShortDescription() == null ?
                    context.getResources().getString(R.string.press_to_view_game_details) : gameitem.getShortDescription();

            // Parsed twice as in ImageLargeHolder: first to decode escaped markup, then to render
            // it.
            shortDescription = HtmlCompat.fromHtml(shortDescription, HtmlCompat.FROM_HTML_MODE_COMPACT).toString();
            tvContent.setText(HtmlCompat.fromHtml(shortDescription, HtmlCompat.FROM_HTML_MODE_COMPACT));
            // The avatar gets the thumbnail at 50 dp square; the cover gets the landscape cover at
            // its own size.
            ImageLoader.loadImageResized(svAvatar, gameitem.getThumbnail(), KeyboardUtils.dpToPx(context, 50), KeyboardUtils.dpToPx(context, 50));
            ImageLoader.loadImage(svCover, gameitem.getCoverLand());

            // textView9 is a plain View here and is shown only for sticky games.
            if(gameitem.isSticky()) {
                textView9.setVisibility(View.VISIBLE);
            } else {
                textView9.setVisibility(View.GONE);
            }

            // Set on each bind, so tapping the row opens the detail screen for the game it
            // currently shows.
            ClickUtils.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailItemActivity.start(
                            context, String.valueOf(gameitem.getThreadId()));
                }
            }, itemView);

        }
    }
}
