/*
 * Lays out the forum home as four fixed header rows at positions 0 to 3, followed by one row per
 * entry in lastPosts. For header rows, the view type equals the position. Each header setter
 * replaces its data and refreshes only its own row, while posts are replaced or appended with
 * range notifications. Genres, top updated and forums share one section layout and get a new child
 * adapter on each bind. Post entries without a forum id become ad rows.
 */
package com.jalverix.doubleexposure.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ads.CustomNativeAdFrame;
import com.jalverix.doubleexposure.ads.NativeAdFrame;
import com.jalverix.doubleexposure.data.model.ItemGenre;
import com.jalverix.doubleexposure.data.model.forums.Category;
import com.jalverix.doubleexposure.data.model.forums.LastPost;
import com.jalverix.doubleexposure.data.model.forums.TopHot;
import com.jalverix.doubleexposure.ui.base.PostCoverAdapter;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.jalverix.doubleexposure.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

// The forum home: top hot pager, genres, top updated, forums, then the latest posts with ad slots.
public class ForumListAdapter extends PostCoverAdapter {
    /**
     * Types 0 to 3 double as the positions of the header rows, which getItemViewType and the
     * notifyItemChanged calls rely on.
     */
    private static final int TYPE_TOP_HOT = 0, TYPE_GENRES = 1, TYPE_TOP_UPDATE = 2, TYPE_FORUMS = 3, TYPE_POST = 4, TYPE_AD = 5;
    /**
     * The number of header rows. The post for a row is lastPosts.get(position - HEADERS).
     */
    private static final int HEADERS = 4;

    public interface OnMoreClickListener {
        void onMoreClick();
    }

    private Context context;
    private OnMoreClickListener listener;
    private List<TopHot> topHot = new ArrayList<>();
    private List<ItemGenre.ItemsBean> genres = new ArrayList<>();
    private List<LastPost.Results> topUpdate = new ArrayList<>();
    private List<Category.ItemBean> forums = new ArrayList<>();
    private List<LastPost.Results> lastPosts = new ArrayList<>();

    public ForumListAdapter(Context context, OnMoreClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setTopHot(List<TopHot> topHot) {
        // A null list becomes an empty list. A non-null list is kept as given.
        this.topHot = topHot == null ? new ArrayList<>() : topHot;
        // The type constant is passed as a position, which works because header n sits at position
        // n.
        notifyItemChanged(TYPE_TOP_HOT);
    }

    public void setGenres(List<ItemGenre> itemGenres) {
        genres = new ArrayList<>();
        // Flattens the items of all genre groups into one list, and groups with null items add
        // nothing.
        for (ItemGenre genre : itemGenres) {
            if (genre.getItems() != null) genres.addAll(genre.getItems());
        }
        notifyItemChanged(TYPE_GENRES);
    }

    public void setTopUpdate(List<LastPost.Results> topUpdate) {
        this.topUpdate = topUpdate == null ? new ArrayList<>() : topUpdate;
        notifyItemChanged(TYPE_TOP_UPDATE);
    }

    public void setForums(List<Category.ItemBean> forums) {
        this.forums = forums == null ? new ArrayList<>() : forums;
        notifyItemChanged(TYPE_FORUMS);
    }

    public void resetFrom(int itemCounter) {
        this.itemCounter = itemCounter;
    }

    public void setLastPosts(List<LastPost.Results> posts) {
        lastPosts.clear();
        // The list is replaced in place, and the whole adapter is refreshed.
        lastPosts.addAll(posts);
        notifyDataSetChanged();
    }

    public void appendLastPosts(List<LastPost.Results> posts) {
        // The insert starts after the headers and the current posts. With 10 posts, new rows begin
        // at position 14.
        int start = getItemCount();
        lastPosts.addAll(posts);
        notifyItemRangeInserted(start, posts.size());
    }

    @Override
    public int getItemCount() {
        return HEADERS + lastPosts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 3 return themselves, which selects the matching header type.
        if (position < HEADERS) return position;
        // items without a forum id are ad slots
        return lastPosts.get(position - HEADERS).getForum_id() == null ? TYPE_AD : TYPE_POST;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_TOP_HOT) {
            return new TopHotHolder(inflater.inflate(R.layout.item_forum_top_hot, parent, false));
        } else if (viewType == TYPE_POST) {
            return new PostHolder(inflater.inflate(R.layout.item_last_post, parent, false));
        } else if (viewType == TYPE_AD) {
            // An ad row wraps a new native ad frame in the inflated card. onBindViewHolder leaves
            // it untouched.
            CardView cardView = (CardView) inflater.inflate(R.layout.banner_ad_container, parent, false);
            NativeAdFrame nativeAds = new CustomNativeAdFrame(context);
            nativeAds.setTypeAds(1);
            cardView.addView(nativeAds);
            return new AdViewHolder(cardView);
        }
        // Genres, top updated and forums share the section layout. Forums scroll vertically, and
        // the other two scroll horizontally.
        return new SectionHolder(inflater.inflate(R.layout.item_forum_section, parent, false), viewType != TYPE_FORUMS);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_TOP_HOT) {
            ((TopHotHolder) holder).adapter.setItems(topHot);
        } else if (type == TYPE_GENRES) {
            // A new child adapter on each bind makes the section show the lists as they are at
            // bind time.
            CategoryAdapter adapter = new CategoryAdapter();
            adapter.setItems(genres);
            ((SectionHolder) holder).bind(context.getString(R.string.txt_title_category), adapter, false);
        } else if (type == TYPE_TOP_UPDATE) {
            TopUpdatedAdapter adapter = new TopUpdatedAdapter(context);
            adapter.setResults(topUpdate);
            ((SectionHolder) holder).bind(context.getString(R.string.top_updated_games), adapter, true);
        } else if (type == TYPE_FORUMS) {
            ProductSmallListAdapter adapter = new ProductSmallListAdapter(context);
            adapter.addItems(forums);
            ((SectionHolder) holder).bind("", adapter, false);
        } else if (type == TYPE_POST) {
            ((PostHolder) holder).bind(lastPosts.get(position - HEADERS));
        }
    }

    class TopHotHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder creates its pager adapter once. Binding only swaps its items.
         */
        TopHotPagerAdapter adapter = new TopHotPagerAdapter(context);

        TopHotHolder(View itemView) {
            super(itemView);
            ((ViewPager) itemView.findViewById(R.id.vpTopHot)).setAdapter(adapter);
        }
    }

    class SectionHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView btnMore;
        RecyclerView rvSection;

        SectionHolder(View itemView, boolean horizontal) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            btnMore = itemView.findViewById(R.id.btnMore);
            rvSection = itemView.findViewById(R.id.rvSection);
            rvSection.setLayoutManager(new LinearLayoutManager(context, horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
            // With nested scrolling off, a vertical section scrolls along with the outer list
            // instead of on its own.
            rvSection.setNestedScrollingEnabled(false);
            // Every section's More button calls the same listener. Only top updated makes it
            // visible.
            btnMore.setOnClickListener(v -> listener.onMoreClick());
        }

        void bind(String title, RecyclerView.Adapter<?> adapter, boolean more) {
            tvTitle.setText(title);
            btnMore.setVisibility(more ? View.VISIBLE : View.GONE);
            rvSection.setAdapter(adapter);
        }
    }

    class PostHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView simpleDraweeView;
        SimpleDraweeView svCover;
        TextView tvTitle;
        TextView textView7;
        TextView tvVersion;

        PostHolder(View itemView) {
            super(itemView);
            simpleDraweeView = itemView.findViewById(R.id.simpleDraweeView);
            svCover = itemView.findViewById(R.id.svCover);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            textView7 = itemView.findViewById(R.id.textView7);
            tvVersion = itemView.findViewById(R.id.tvVersion);
        }

        void bind(LastPost.Results post) {
            // The title falls back to the thread title, and the description falls back to a fixed
            // prompt string. A missing version shows blank.
            tvTitle.setText(post.getName() != null ? post.getName() : post.getThread_title());
            textView7.setText(post.getShort_description() != null ? post.getShort_description()
                    : context.getString(R.string.press_to_view_game_details));
            tvVersion.setText(post.getVersion() != null ? post.getVersion() : "");
            // The thumbnail is loaded resized to 50dp by 50dp.
            ImageLoader.loadImageResized(simpleDraweeView, post.getThumbnail(), KeyboardUtils.dpToPx(context, 50), KeyboardUtils.dpToPx(context, 50));
            ImageLoader.loadImage(svCover, post.getCover());
            // A tap opens the detail screen for this post's thread id.
            ClickUtils.setSafeClick(view -> DetailItemActivity.start(context, post.getThread_id()), itemView);
        }
    }

    /**
     * Holds nothing of its own, because the ad frame is added when the row is created.
     */
    static class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
