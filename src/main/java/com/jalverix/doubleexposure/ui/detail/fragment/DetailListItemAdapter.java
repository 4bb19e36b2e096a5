/*
 * Renders a game detail screen as a vertical list of mixed blocks. Each BlockDetailItemResponse
 * carries a block type string; getItemViewType maps that string to an integer view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder passes the
 * block's fields to that holder's bind method. Several holders host nested RecyclerViews, WebViews
 * or native ad frames. Taps on link buttons, on the discover list's status control and on the
 * trailing report row all go to the one ItemActionListener given to the constructor. The list
 * stays empty until setItems is called, because the adapter starts with an empty list.
 */
package com.jalverix.doubleexposure.ui.detail.fragment;

import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ads.CustomNativeAdFrame;
import com.jalverix.doubleexposure.ads.NativeAdFrame;
import com.jalverix.doubleexposure.data.model.DetailItemBlockText;
import com.jalverix.doubleexposure.data.model.DetailItemDocument;
import com.jalverix.doubleexposure.data.model.DetailItemGird;
import com.jalverix.doubleexposure.data.model.DetailItemKeyValue;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.network.response.BlockDetailItemResponse;
import com.jalverix.doubleexposure.ui.detail.adapter.DiscoverAdapter;
import com.jalverix.doubleexposure.ui.detail.adapter.FeatureImageAdapter;
import com.jalverix.doubleexposure.ui.detail.adapter.GameLayoutGirdAdapter;
import com.jalverix.doubleexposure.ui.detail.block.DocumentListAdapter;
import com.jalverix.doubleexposure.ui.detail.download.LinksDownloadActivity;
import com.jalverix.doubleexposure.ui.home.gamebygenre.GameByGenreActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class DetailListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder. Their
     * numeric order has no link to the order of the cases in the switch. A block type the switch
     * doesn't know gets -1, which none of these ids match, so it falls to the final else branch.
     */
    private static final int TYPE_DOCUMENT = 0;
    private static final int TYPE_GIRD = 1;
    private static final int TYPE_TEXT_COLLAPSED = 2;
    private static final int TYPE_LINK_BUTTON = 3;
    private static final int TYPE_LIST = 4;
    private static final int TYPE_NOTE = 5;
    private static final int TYPE_SLIDER_IMAGES = 6;
    private static final int TYPE_TEXT = 7;
    private static final int TYPE_VIDEO = 8;
    private static final int TYPE_SMALL_ADS = 9;
    private static final int TYPE_LARGE_ADS = 10;
    private static final int TYPE_FLAG_REPORT = 11;
    private static final int TYPE_IFRAME = 12;

    /**
     * Starts as an empty list, so getItemCount is 0 until setItems runs. After that it is the very
     * list object the caller passed in.
     */
    private List<BlockDetailItemResponse> items = new ArrayList<>();
    /**
     * Shared by the link-button, list and flag-report holders. It may be null for the first two,
     * which check before calling, but the flag-report holder calls it without a check.
     */
    private final ItemActionListener listener;
    public DetailListItemAdapter(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole data set and redraws every row with notifyDataSetChanged, since no
     * item-level diff is done.
     */
    public void setItems(List<BlockDetailItemResponse> items) {
        // the report-flag row is always appended at the end
        BlockDetailItemResponse item = new BlockDetailItemResponse();
        // This string must match the "type_flag_item" case in getItemViewType so the row maps to
        // TYPE_FLAG_REPORT.
        item.setBlockType("type_flag_item");
        // The row is added to the caller's own list, not to a copy, so the caller sees the extra
        // element too. A null argument throws NullPointerException here.
        items.add(item);
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A switch on a String throws NullPointerException when the value is null, so every block
        // must carry a block type.
        String type = items.get(position).getBlockType();

        switch (type) {
            case "document":
                return TYPE_DOCUMENT;
            case "grid":
                return TYPE_GIRD;
            case "script":
                return TYPE_IFRAME;
            case "link_button":
                return TYPE_LINK_BUTTON;
            case "list":
                return TYPE_LIST;
            case "note":
                return TYPE_NOTE;
            case "slider_images":
                return TYPE_SLIDER_IMAGES;
            case "text":
                return TYPE_TEXT;
            case "video":
                return TYPE_VIDEO;
            case "ads_small":
                return TYPE_SMALL_ADS;
            case "ads_large":
                return  TYPE_LARGE_ADS;
            case "type_flag_item":
                return TYPE_FLAG_REPORT;
            // "infoDetail" blocks map to a view type whose holder is created at zero size and is
            // never bound, so they take up no space in the list.
            case "infoDetail":
                return TYPE_TEXT_COLLAPSED;

            default:
                // Unknown strings, for example "banner", return -1. onCreateViewHolder then gives
                // them a zero-sized placeholder.
                return -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's runtime class decides which fields are read, so the instanceof chain must
        // stay in step with the holders built in onCreateViewHolder. CollapsedViewHolder has no
        // branch and is left untouched.
        final BlockDetailItemResponse item = items.get(position);
        if (holder instanceof DocumentViewHolder) {
            ((DocumentViewHolder) holder).bind(item.getTitle(), item.getDetailItemDocument());
        } else if (holder instanceof GirdViewHolder) {
            ((GirdViewHolder) holder).bind(item.getTitle(), item.getDetailItemGird().getList(), item.getDetailItemGird().getApi());
        } else if (holder instanceof LinkButtonViewHolder) {
            ((LinkButtonViewHolder) holder).bind(item.getTitle(), item.getDetailItemKeyValues());
        } else if (holder instanceof ListViewHolder) {
            ((ListViewHolder) holder).bind(item.getTitle(), item.getDetailItemGird().getList(), item.getDetailItemGird().getApi());
        } else if (holder instanceof NoteViewHolder) {
            ((NoteViewHolder) holder).bind(item.getTitle(), item.getListText());
        } else if (holder instanceof SliderImagesViewHolder) {
            ((SliderImagesViewHolder) holder).bind(item.getTitle(), item.getScreenshots(), item.getScreenshootx2());
        } else if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).bind(item.getTitle(), item.getDetailItemBlockText());
        } else if (holder instanceof VideoViewHolder) {
            // The null check matters for placeholder rows too: unknown block types also get a
            // VideoViewHolder, and most such blocks carry no video object.
            if (item.getDetailItemBlockVideo() != null) {
                ((VideoViewHolder) holder).bind(item.getTitle(), item.getDetailItemBlockVideo().getUrl());
            }
        } else if (holder instanceof IframeViewHolder) {
            // Script blocks without an iframe payload are skipped, so the holder keeps whatever it
            // showed before it was recycled.
            if(item.getDetailItemBlockIframe() != null){
                ((IframeViewHolder) holder).bind(item.getTitle(),
                        item.getDetailItemBlockIframe().getUrl());
            }
        } else if (holder instanceof AdsViewHolder) {
            // ad views are filled when created
        } else if (holder instanceof FlagReportViewHolder) {
            ((FlagReportViewHolder) holder).bind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each branch inflates with attachToRoot false because RecyclerView attaches item views
        // itself.
        if (viewType == TYPE_DOCUMENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_document, parent, false);
            return new DocumentViewHolder(view);
        } else if (viewType == TYPE_GIRD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_gird, parent, false);
            return new GirdViewHolder(view);
        } else if (viewType == TYPE_TEXT_COLLAPSED){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_text, parent, false);
            // Width and height of 0 make the row occupy no space while still taking up a position
            // in the list.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            view.setLayoutParams(params);
            return new CollapsedViewHolder(view);
        } else if (viewType == TYPE_LINK_BUTTON){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_link_button, parent, false);
            return new LinkButtonViewHolder(view, listener);
        } else if (viewType == TYPE_LIST){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_list, parent, false);
            return new ListViewHolder(view, listener);
        } else if (viewType == TYPE_NOTE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_note, parent, false);
            return new NoteViewHolder(view);
        } else if (viewType == TYPE_SLIDER_IMAGES){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_slider_images, parent, false);
            return new SliderImagesViewHolder(view);
        } else if (viewType == TYPE_TEXT){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_text, parent, false);
            return new TextViewHolder(view);
        } else if (viewType == TYPE_VIDEO){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_video, parent, false);
            return new VideoViewHolder(view);
        } else if (viewType == TYPE_IFRAME){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_iframe, parent, false);
            return new IframeViewHolder(view);
        }
        else if (viewType == TYPE_LARGE_ADS){
            // Large and small ads share one layout and differ only in the value passed to
            // setTypeAds: 1 here, 5 in the small branch. The ad frame is built once for each
            // holder, and onBindViewHolder never touches it again.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detai_game_content_ads, parent, false);
            FrameLayout ctnContentAds = view.findViewById(R.id.ctbannerAds);
            NativeAdFrame ads = new CustomNativeAdFrame(parent.getContext());
            ads.setTypeAds(1);
            // The ad frame goes into the container found by id ctbannerAds in the inflated layout.
            // AdsViewHolder looks up the same container.
            ctnContentAds.addView(ads);
            return new AdsViewHolder(view);
        } else if(viewType == TYPE_SMALL_ADS){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detai_game_content_ads, parent, false);
            FrameLayout ctnContentAds = view.findViewById(R.id.ctbannerAds);
            NativeAdFrame ads = new CustomNativeAdFrame(parent.getContext());
            ads.setTypeAds(5);
            ctnContentAds.addView(ads);
            return new AdsViewHolder(view);
        }  else if (viewType == TYPE_FLAG_REPORT) {
            // The listener is passed in so the report row can raise onFlagClick.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flag_detail_item, parent, false);
            return new FlagReportViewHolder(view, listener);
        } else {
            // unknown block types get an invisible, zero-sized view
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_video, parent, false);
            // Gives the same zero-size treatment as the collapsed type, but reuses the video
            // layout and holder. This is why the VideoViewHolder branch in onBindViewHolder checks
            // for a missing video.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            view.setLayoutParams(params);
            return new VideoViewHolder(view);
        }
    }

    /**
     * Callbacks raised from inside the rows: onKeyValueClick by a link-button tag, onMoreClick by
     * the discover list's status control, and onFlagClick by the report row.
     */
    public interface ItemActionListener {
        void onKeyValueClick(DetailItemKeyValue value);

        void onMoreClick();

        void onFlagClick();
    }

    /**
     * Shows a document block as an optional HTML title above a vertical nested list.
     */
    public static class DocumentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.rcvList)
        RecyclerView rcvList;
        private DocumentListAdapter documentAdapter;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The nested adapter and layout manager are created once for each holder. bind only
            // swaps the adapter's data, so recycled holders keep their nested RecyclerView set up.
            rcvList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            documentAdapter = new DocumentListAdapter();
            rcvList.setAdapter(documentAdapter);
        }

        public void bind(String title, List<DetailItemDocument> items) {
            // The same title rule is used in most holders: a null or empty title hides the view
            // with GONE, so it leaves no blank gap. Otherwise the title is parsed as HTML.
            if (title != null && title.length() > 0) {
                tvTitle.setText(Html.fromHtml(title));
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            documentAdapter.setItems(items);
        }
    }

    /**
     * Shows related games in a four-column grid, with a button that opens the full genre listing.
     */
    public static class GirdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rvList)
        RecyclerView rvList;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.btnMoreRelated)
        TextView btnMoreRelated;
        GameLayoutGirdAdapter gridAdapter;
        @BindView(R.id.root)
        View root;

        public GirdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The 4 sets the span count, so 8 threads fill two rows.
            rvList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            gridAdapter = new GameLayoutGirdAdapter(itemView.getContext());
            rvList.setAdapter(gridAdapter);
        }

        public void bind(String title, List<ListThreadResponse.ThreadsBean> moreRelated, DetailItemGird.ApiBean api) {
            if(title != null && title.length() > 0){
                tvTitle.setText(Html.fromHtml(title));
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            // With a null or empty list the whole block is hidden, title included, through root.
            // With 3 threads the grid shows one partial row.
            if(moreRelated != null && moreRelated.size() > 0){
                gridAdapter.setThreads(moreRelated);
                root.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
                root.setVisibility(View.GONE);
            }

            // The click listener is replaced on every bind, so it always captures the title, api
            // and list of the block bound last. api must be non-null by the time the button is
            // tapped, because api.getValue() is read in the click handler.
            btnMoreRelated.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameByGenreActivity.startWithThreads(title, itemView.getContext(), api.getValue(), api.getSlug(), api.getKey(), moreRelated);
                }
            });

        }
    }

    /**
     * Holder with no bound state, used only for zero-sized "infoDetail" rows.
     */
    public static class CollapsedViewHolder extends RecyclerView.ViewHolder {

        public CollapsedViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Builds one tappable tag view for each key-value pair inside a wrapping flex container.
     */
    public static class LinkButtonViewHolder extends RecyclerView.ViewHolder{
        private TextView tvTitle;
        private FlexboxLayout ctnTag;
        private ItemActionListener listener;

        public LinkButtonViewHolder(View itemView, ItemActionListener listener) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ctnTag = itemView.findViewById(R.id.ctnTag);
            this.listener = listener;
        }

        public void bind(String title, List<DetailItemKeyValue> values){
            if(title != null && title.length() > 0){
                tvTitle.setText(Html.fromHtml(title));
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            // The holder may be recycled, so earlier tags are removed before new ones are added.
            // Without this the tags from each bind would pile up. values must be non-null or the
            // loop throws.
            ctnTag.removeAllViews();
            for(DetailItemKeyValue value : values){
                // Inflated with a null parent, so the layout file's root layout params are
                // dropped. This is why explicit WRAP_CONTENT params with 8dp top and 12dp left
                // margins are set just after.
                View tagContainer = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_link_button, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = DimensionUtils.dpToPx(8);
                params.leftMargin = DimensionUtils.dpToPx(12);
                tagContainer.setLayoutParams(params);
                TextView tvContent = tagContainer.findViewById(R.id.tvContent);
                tvContent.setText(value.getLabel());
                // Each tag's listener captures its own DetailItemKeyValue, so a tap reports the
                // exact pair whose label was tapped.
                tagContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onKeyValueClick(value);
                        }
                    }
                });

                ctnTag.addView(tagContainer);
            }
        }
    }

    /**
     * Shows related threads as a vertical discover list with a "more" button.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rvList)
        RecyclerView rvList;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.btnMoreRelated)
        TextView btnMoreRelated;
        DiscoverAdapter discoverAdapter;

        public ListViewHolder(View itemView, ItemActionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            rvList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // Tapping a thread opens the download links screen using the thread id (turned into a
            // string) and the thread title. Tapping the status control is passed to the
            // adapter-level listener.
            discoverAdapter = new DiscoverAdapter(itemView.getContext(), new DiscoverAdapter.ItemActionListener() {
                @Override
                public void onItemClick(View v, ListThreadResponse.ThreadsBean threadsBean) {
                    LinksDownloadActivity.start(itemView.getContext(), String.valueOf(threadsBean.getThread_id()), threadsBean.getThread_title());
                }

                @Override
                public void onStatusClick() {
                    if(listener != null){
                        listener.onMoreClick();
                    }
                }
            });
            rvList.setAdapter(discoverAdapter);

        }

        /**
         * Unlike the grid holder, this bind never hides the block when the list is empty. It
         * passes the list to the discover adapter as it is.
         */
        public void bind(String title, List<ListThreadResponse.ThreadsBean> moreRelated, DetailItemGird.ApiBean api){
            if(title != null && title.length() > 0){
                tvTitle.setText(Html.fromHtml(title));
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            discoverAdapter.setThreads(moreRelated);
            // Like the grid holder, the button opens the genre screen with the title, api fields
            // and thread list from the latest bind, and it needs api to be non-null when tapped.
            btnMoreRelated.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameByGenreActivity.startWithThreads(title, itemView.getContext(), api.getValue(), api.getSlug(), api.getKey(), moreRelated);
                }
            });

        }
    }

    /**
     * Shows a note block as a stack of note cards, one for each string.
     */
    public static class NoteViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private LinearLayout ctnNote;

        public NoteViewHolder(View itemView) {
            super(itemView);

            ctnNote = itemView.findViewById(R.id.ctnNote);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }

        public void bind(String title, List<String> listText){
            // The holder's own title is always hidden. The block title is instead repeated at the
            // top of each note card built below.
            tvTitle.setVisibility(View.GONE);
            // Cleared first so a reused holder doesn't keep the cards from an earlier block.
            // listText must be non-null for the loop.
            ctnNote.removeAllViews();

            for (String s : listText){
                View v = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_note, null);
                TextView tvNoteTitle = v.findViewById(R.id.tvNoteTitle);
                ReadMoreTextView tvNotePost = v.findViewById(R.id.tvNotePost);

                if(title != null && title.length() > 0){
                    tvNoteTitle.setText(Html.fromHtml(title));
                    tvNoteTitle.setVisibility(View.VISIBLE);
                } else {
                    tvNoteTitle.setVisibility(View.GONE);
                }

                // Newlines are turned into <br /> before parsing, because HTML parsing folds plain
                // newlines into spaces. For example "a\nb" would show as "a b" without this step.
                tvNotePost.setText(HtmlCompat.fromHtml(s.replace("\n", "<br />"),
                        HtmlCompat.FROM_HTML_MODE_COMPACT));

                ctnNote.addView(v);
            }
        }
    }

    /**
     * Shows screenshots in a horizontally scrolling nested list.
     */
    public static class SliderImagesViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView imagesList;
        private TextView titleView;
        private FeatureImageAdapter adapter;

        public SliderImagesViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tvTitle);
            imagesList = itemView.findViewById(R.id.rvImages);
            imagesList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            adapter = new FeatureImageAdapter(itemView.getContext());
            imagesList.setAdapter(adapter);
        }

        public void bind(String title, List<String> filteredItems, List<String> items){
            if(title != null && title.length() > 0){
                titleView.setText(Html.fromHtml(title));
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            // Screenshots from getScreenshots() reach this method as filteredItems and go to
            // setItems. The second list, from getScreenshootx2(), arrives as items and goes to
            // setFilteredItems.
            adapter.setItems(filteredItems);
            adapter.setFilteredItems(items);
        }
    }

    /**
     * Wraps the ad row's view. The ad content was already added when the holder was created.
     */
    public static class AdsViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout adContainer;

        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.ctbannerAds);
        }
    }

    /**
     * Shows a text block whose HTML body collapses to 4 lines behind a more/close control, with
     * optional chip rows before and after it.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private HtmlTextView contentView;
        private View moreButton;
        private TextView moreText;
        private ImageView moreIcon;
        private FlexboxLayout beforeContainer;
        private FlexboxLayout afterContainer;
        private View root;
        /**
         * Not the shown state but what the next toggle call will do: when true, toggle expands the
         * text; when false, it collapses it.
         */
        private boolean expanded;

        public TextViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            contentView = itemView.findViewById(R.id.tvContent);
            moreButton = itemView.findViewById(R.id.btnMoreDescription);
            moreText = itemView.findViewById(R.id.tvMoreDescription);
            moreIcon = itemView.findViewById(R.id.imgMoreDescription);
            beforeContainer = itemView.findViewById(R.id.flextTextBefore);
            afterContainer = itemView.findViewById(R.id.flexTextAfter);
            root = itemView.findViewById(R.id.root);
        }

        public void bind(String title, DetailItemBlockText item){
            if(title != null && title.length() > 0){
                // The title is parsed twice. The first pass decodes escaped markup into literal
                // tags, and the second pass turns those tags into formatting. For example,
                // "&lt;b&gt;Hi&lt;/b&gt;" first becomes the text "<b>Hi</b>" and then a bold "Hi".
                Spanned spaned = HtmlCompat.fromHtml(title,
                        HtmlCompat.FROM_HTML_MODE_COMPACT);
                titleView.setText(HtmlCompat.fromHtml(spaned.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            if(item.getContent() != null && item.getContent().length() > 0){
                // Any failure from setHtml is rethrown unchecked, so bad content crashes the bind
                // instead of being skipped.
                try {
                    contentView.setHtml(item.getContent());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                contentView.setVisibility(View.VISIBLE);
                root.setVisibility(View.VISIBLE);

                // The line count is only known once the text has been laid out, so the check runs
                // later on the view's message queue.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        int lineCount = contentView.getLineCount();
                        // For 10 lines: expanded becomes false and the button shows. toggle then
                        // caps the text at 4 lines, shows "more", rotates the icon to 90 and sets
                        // expanded to true. For 3 lines: expanded becomes true and the button
                        // hides. toggle then sets 30 max lines and leaves expanded false.
                        if(lineCount > 4){
                            expanded = false;
                            moreButton.setVisibility(View.VISIBLE);
                        } else {
                            expanded = true;
                            moreButton.setVisibility(View.GONE);
                        }

                        toggle();
                    }
                });
            } else {
                contentView.setVisibility(View.GONE);
                root.setVisibility(View.GONE);
            }

            // A null list hides the chip row. Null entries inside a non-null list are skipped, and
            // the row is cleared first so chips from an earlier bind don't stay.
            if(item.getBeforeContent() != null){
                beforeContainer.setVisibility(View.VISIBLE);
                beforeContainer.removeAllViews();
                for(String c : item.getBeforeContent()){
                    if(c != null){
                        View beforeItem = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_before_content, null);
                        TextView tvBeforeItem = beforeItem.findViewById(R.id.tvContentItemBefore);
                        tvBeforeItem.setText(c);

                        beforeContainer.addView(beforeItem);
                    }
                }
            } else {
                beforeContainer.setVisibility(View.GONE);
            }


            if(item.getAfterContent() != null){
                afterContainer.setVisibility(View.VISIBLE);
                afterContainer.removeAllViews();
                for(String c : item.getAfterContent()){
                    if(c != null){
                        View afterItem = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_after_content, null);
                        TextView tvBeforeItem = afterItem.findViewById(R.id.tvContentItemAfter);
                        tvBeforeItem.setText(c);

                        afterContainer.addView(afterItem);
                    }
                }
            } else {
                afterContainer.setVisibility(View.GONE);
            }

            // The text body and the more button both call toggle, so tapping either one flips
            // between 4 and 30 visible lines.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });

            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });

        }

        /**
         * Flips the text between collapsed and expanded and flips the flag. Even when expanded,
         * the text is capped at 30 lines. The icon rotates to -90 when open and to 90 when closed.
         */
        void toggle(){
            if(expanded){
                contentView.setMaxLines(30);
                moreText.setText(itemView.getContext().getString(R.string.close));
                moreIcon.setRotation(-90);

                expanded = false;
            } else {
                contentView.setMaxLines(4);
                moreText.setText(itemView.getContext().getString(R.string.more));
                moreIcon.setRotation(90);

                expanded = true;
            }
        }
    }

    /**
     * Plays a video block by loading its URL into a WebView with JavaScript enabled.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder{
        private WebView webView;
        private TextView titleView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            webView = itemView.findViewById(R.id.youtube_webview);
            titleView = itemView.findViewById(R.id.tvTitle);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // A plain WebViewClient keeps navigation inside this WebView instead of passing links
            // to an outside browser.
            webView.setWebViewClient(new WebViewClient());
        }

        public void bind(String title, String url){
            if(title != null && title.length() > 0){
                // Unlike the other holders, the title is set as plain text, so any HTML tags in it
                // show as they are.
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            // When the URL is null or empty, nothing is loaded and the WebView keeps whatever it
            // showed before.
            if(url != null && url.length() > 0){
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Renders an embed snippet, such as iframe markup, inside a WebView by wrapping it in a full
     * HTML page. The title argument is not shown.
     */
    public static class IframeViewHolder extends RecyclerView.ViewHolder {
        private WebView webView;

        public IframeViewHolder(View itemView) {
            super(itemView);
            webView = itemView.findViewById(R.id.youtube_webview);
            // A WebChromeClient is set in addition to the WebViewClient, so the page gets the
            // Chrome-side hooks that embedded players use, such as full-screen requests.
            webView.setWebChromeClient(new WebChromeClient());

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
        }

        public void bind(String title, String content){
            try {
                if(content != null && content.length() > 0){
                    // The snippet becomes the page body under a UTF-8 meta tag. For example
                    // "<iframe src=...>" is inserted between <body> and </body>.
                    String html = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /></head><body>" + content + "</body></html>";
                    CookieManager cookieManager = CookieManager.getInstance();
                    // Lets pages in this WebView set and read cookies for domains other than the
                    // page's own, which embedded players from another domain can rely on.
                    cookieManager.setAcceptThirdPartyCookies(webView, true);
                    // Cookie removal runs asynchronously and covers every cookie in the app's
                    // shared CookieManager, not only this WebView's.
                    cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                        @Override
                        public void onReceiveValue(Boolean value) {
                            String content = value+"";
                        }
                    });
                    // The page is Base64-encoded so that characters such as '#' and '%' in the
                    // markup are not read as URL syntax by loadData. getBytes("UTF-8") can throw a
                    // checked exception, which is why the block sits in a try.
                    webView.loadData(Base64.encodeToString(html.getBytes("UTF-8"), Base64.NO_WRAP), "text/html; charset=UTF-8", "base64");
                }
            } catch (Exception e) {
                // Failures are only printed, so the WebView keeps its earlier content.
                e.printStackTrace();
            }

        }

    }

    /**
     * Declared as a non-static inner class, unlike the other holders, so each instance holds a
     * reference to the adapter that created it.
     */
    public class FlagReportViewHolder extends RecyclerView.ViewHolder {
        private TextView flagText;

        public FlagReportViewHolder(@NonNull View itemView, ItemActionListener listener) {
            super(itemView);
            flagText = itemView.findViewById(R.id.tvFlagReport);
            // The same lambda is handed to ClickUtils for both the label and the whole row. The
            // listener is used without a null check, so a null listener throws when the row is
            // tapped.
            ClickUtils.setOnClickListener(v -> listener.onFlagClick(), flagText, itemView);
        }

        /**
         * Left empty on purpose: the row has no per-item data, and all its behaviour is set up in
         * the constructor.
         */
        void bind() {
        }
    }
}
