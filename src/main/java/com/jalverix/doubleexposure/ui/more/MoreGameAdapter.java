/*
 * Backs a RecyclerView list of thread entries mixed with native ad slots. Data comes in through
 * setThreads, which replaces the list, or appendThreads, which adds to it, and both pass the
 * incoming entries through the inherited insertAds first. getItemViewType sends entries with
 * thread id 0 to view type 1, which onCreateViewHolder builds as an ad card. Every other entry
 * gets a SearchHolder that onBindViewHolder fills in. Taps on a row go three ways: the download
 * button goes to the listener given at construction, the developer name opens LoadMoreActivity,
 * and the row itself opens DetailItemActivity.
 */
package com.jalverix.doubleexposure.ui.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MoreGameAdapter extends AdAdapter<RecyclerView.ViewHolder> {

    private List<ListThreadResponse.ThreadsBean> threads;
    private OnDownloadClickListener listener;
    /**
     * Used to start activities, resolve colors and build ad frames, so it must be able to launch
     * activities.
     */
    private Context context;

    public MoreGameAdapter(Context context, OnDownloadClickListener listener) {
        this.listener = listener;
        this.context = context;
        threads = new ArrayList<>();
    }

    private void onDownloadClicked(ListThreadResponse.ThreadsBean thread, View view) {
        listener.onDownloadClick(view, thread);
    }

    private void onDeveloperClicked(ListThreadResponse.ThreadsBean thread, View view) {
        LoadMoreActivity.start(context, thread.getDeveloper(),
                String.valueOf(thread.getDeveloperId()), "", "", 1);
    }

    /**
     * The size taken before the insert gives the notify range, so any extra entries from insertAds
     * are counted. For example, with 10 rows, 5 incoming threads and 6 entries returned by
     * insertAds, the call is notifyItemRangeInserted(10, 6). A null list leaves the adapter
     * unchanged.
     */
    public void appendThreads(List<ListThreadResponse.ThreadsBean> threads) {
        if (threads != null) {
            int start = getItemCount();
            this.threads.addAll(insertAds(threads));
            notifyItemRangeInserted(start, getItemCount() - start);
        }
    }

    @Override
    public int getItemCount() {
        return threads.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Entries without a thread id are shown as ad slots
        if (threads.get(position).getThread_id() == 0) {
            return 1;
        }
        return 0;
    }

    /**
     * The old list is cleared even when the new one is null. The ad counter is reset to 0 before
     * insertAds runs, but only for a non-null list, and only then is a full refresh sent.
     */
    public void setThreads(List<ListThreadResponse.ThreadsBean> threads) {
        this.threads.clear();
        if (threads != null) {
            setAdCounter(0);
            this.threads.addAll(insertAds(threads));
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only thread rows are filled here. Ad cards are set up once, in onCreateViewHolder.
        if (holder instanceof SearchHolder) {
            SearchHolder searchHolder = (SearchHolder) holder;
            ListThreadResponse.ThreadsBean threadsBean = threads.get(position);
            if (threadsBean.is18Up()) {
                searchHolder.svViewWarning.setVisibility(View.VISIBLE);
            } else {
                searchHolder.svViewWarning.setVisibility(View.GONE);
            }
            searchHolder.textView4.setText(threadsBean.getRating());
            // The count goes through String.valueOf because TextView.setText(int) would read a raw
            // int as a string resource id.
            searchHolder.textView5.setText(String.valueOf(threadsBean.getReply_count()));
            // The title falls back from name to thread_title, and then to the literal "N/A" when
            // both are null or empty.
            if (threadsBean.getName() != null && threadsBean.getName().length() > 0) {
                searchHolder.tvTitle.setText(threadsBean.getName());
            } else if (threadsBean.getThread_title() != null && threadsBean.getThread_title().length() > 0) {
                searchHolder.tvTitle.setText(threadsBean.getThread_title());
            } else {
                searchHolder.tvTitle.setText("N/A");
            }


            if (threadsBean.getThumbnail() != null) {
                ImageLoader.loadImageResized
                        (searchHolder.simpleDraweeView, threadsBean.getThumbnail(), 80, 80);
            }

            // Listeners are set again on every bind, so a recycled holder always acts on the entry
            // now at its position.
            searchHolder.btnDowload.setOnClickListener(view -> onDownloadClicked(threadsBean, view));
            ClickUtils.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Any exception thrown while opening the detail screen is printed and
                        // swallowed, so a bad tap does not crash the list.
                        DetailItemActivity.start(context, String.valueOf(threadsBean.getThread_id()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, searchHolder.itemView);

            if (threadsBean.isIs_safe()) {
                searchHolder.view_Feature.setVisibility(View.VISIBLE);
            } else {
                searchHolder.view_Feature.setVisibility(View.GONE);
            }

            searchHolder.tvCreatorName.setText(threadsBean.getDeveloper());
            searchHolder.tvCreatorName.setOnClickListener(view -> onDeveloperClicked(threadsBean, view));
            // Returns false so the long press is not consumed and the view's normal long-click
            // handling still runs.
            searchHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    searchHolder.tvTitle.setSelected(true);
                    return false;
                }
            });
            // The event is forwarded to the view's own onTouchEvent so normal click and long-click
            // handling still fire. Returning true then marks the touch as handled. Only
            // ACTION_CANCEL clears the title's selected state set by the long click.
            searchHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    view.onTouchEvent(motionEvent);
                    if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                        searchHolder.tvTitle.setSelected(false);
                    return true;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is a thread row, and any other type builds an ad card in code.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
            return new SearchHolder(view);
        } else {
            CardView cardView = new CardView(parent.getContext());
            cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.whiteCl));
            NativeAdFrame nativeAdFrame = new CustomNativeAdFrame(context);
            nativeAdFrame.setTypeAds(3);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card fills the width and sizes
            // its height to the ad.
            cardView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            cardView.addView(nativeAdFrame);
            return new AdHolder(cardView);
        }
    }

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

        public SearchHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the ad CardView. It adds no fields because nothing is bound per position.
     */
    public class AdHolder extends RecyclerView.ViewHolder {

        AdHolder(View view) {
            super(view);
        }
    }

    /**
     * Gets the tapped button view along with the entry whose download button was pressed.
     */
    public interface OnDownloadClickListener {
        void onDownloadClick(View view, ListThreadResponse.ThreadsBean thread);
    }
}
