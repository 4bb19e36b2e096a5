/*
 * Shows up to eight related threads as thumbnail-and-title cells, each opening the thread's detail
 * screen on tap. setThreads copies the caller's list into the adapter's own list and refreshes.
 * getItemCount caps the count, so onBindViewHolder is only asked for the first eight positions.
 */
package com.jalverix.doubleexposure.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.jalverix.doubleexposure.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class GameLayoutGirdAdapter extends RecyclerView.Adapter<GameLayoutGirdAdapter.ViewHolder> {
    Context context;
    List<ListThreadResponse.ThreadsBean> threads = new ArrayList<>();

    public GameLayoutGirdAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (threads.size() > 0) {
            ListThreadResponse.ThreadsBean threadsBean = threads.get(i);
            // A null thumbnail or title is skipped, leaving what a recycled cell showed before.
            if (threadsBean.getThumbnail() != null) {
                ImageLoader.loadImageResized(viewHolder.ivItem, threadsBean.getThumbnail(), KeyboardUtils.dpToPx(context, 80), KeyboardUtils.dpToPx(context, 80));
            }
            if (threadsBean.getThread_title() != null) {
                viewHolder.tvTitle.setText(threadsBean.getThread_title());
            }
            ClickUtils.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A failure while starting the detail screen is printed instead of propagating
                    // out of the tap handler.
                    try {
                        DetailItemActivity.start(context, String.valueOf(threadsBean.getThread_id()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, viewHolder.itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_related, viewGroup, false));
    }

    /**
     * The argument must be non-null. Its elements are copied, so later changes to it are not seen.
     */
    public void setThreads(List<ListThreadResponse.ThreadsBean> list) {
        threads.clear();
        threads.addAll(list);
        notifyDataSetChanged();
    }

    // Shows at most 8 items.
    @Override
    public int getItemCount() {
        // With twelve threads, for example, only the first eight are shown, and threads beyond the
        // eighth are never bound.
        if (threads.size() > 8) {
            return 8;
        }
        return threads.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivItem)
        SimpleDraweeView ivItem;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        /**
         * ButterKnife.bind fills ivItem and tvTitle through this holder's binding class.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
