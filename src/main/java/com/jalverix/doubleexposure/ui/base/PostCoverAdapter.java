/*
 * Base adapter for post lists that turns threads into display items and loads each cover into a
 * pair of image views.
 */
package com.jalverix.doubleexposure.ui.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.data.model.forums.LastPost;
import com.jalverix.doubleexposure.utils.AppDetailInfo;
import com.jalverix.doubleexposure.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class PostCoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Counts threads across every mapThreads call on this adapter, so placeholder spacing
     * continues from one page to the next.
     */
    protected int itemCounter = 0;

    public List<LastPost.Results> mapThreads(List<LastPost.Results> threads) {
        List<LastPost.Results> items = new ArrayList<>();
        if (threads == null) return items;
        // Uses the loaded app detail's spacing, or 20 when none is loaded.
        int offset = App.loadDetailApp() != null ? App.loadDetailApp().getOffset_native_ads() : 20;
        for (LastPost.Results thread : threads) {
            if (thread.getInfoFields() != null) {
                thread.convertPost(new AppDetailInfo(thread.getInfoFields()));
            }
            items.add(thread);
            itemCounter++;
            // Non-VIP users get an empty Results entry after every offset-th thread; an offset of
            // 0 or less adds none. Example: with offset 20, pages of 15 and then 10 threads insert
            // one entry after the fifth thread of the second page.
            if (!App.isVip() && offset > 0 && itemCounter % offset == 0) {
                items.add(new LastPost.Results());
            }
        }
        return items;
    }

    protected void loadCover(Context context, LastPost.Results item, SimpleDraweeView cover, SimpleDraweeView bgCover) {
        String url = item.getCover();
        // A null or empty URL puts the large placeholder in both views.
        if (url == null || url.isEmpty()) {
            ImageLoader.loadLargePlaceholder(cover);
            ImageLoader.loadLargePlaceholder(bgCover);
        } else {
            ImageLoader.loadImage(cover, url);
            ImageLoader.loadImage(bgCover, url);
        }
    }
}
