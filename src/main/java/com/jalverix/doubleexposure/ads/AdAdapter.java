/*
 * Base RecyclerView adapter that interleaves empty placeholder items into thread and post lists at
 * ad positions. A single counter, kept across calls, counts every real item passed through
 * insertAds or withAdSlots. Numbering therefore continues from one page to the next until
 * setAdCounter or resetFrom sets it again.
 */
package com.jalverix.doubleexposure.ads;

import androidx.recyclerview.widget.RecyclerView;

import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.data.model.ListThreadResponse;
import com.jalverix.doubleexposure.data.model.forums.LastPost;

import java.util.ArrayList;
import java.util.List;

public abstract class AdAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Running count of real items seen so far; starts at 0.
     */
    private int adCounter = 0;

    public void setAdCounter(int adCounter) {
        this.adCounter = adCounter;
    }

    public void resetFrom(int adCounter) {
        setAdCounter(adCounter);
    }

    public List<ListThreadResponse.ThreadsBean> insertAds(List<ListThreadResponse.ThreadsBean> threads) {
        List<ListThreadResponse.ThreadsBean> items = new ArrayList<>();
        for (ListThreadResponse.ThreadsBean thread : threads) {
            items.add(thread);
            if (isAdSlotDue()) items.add(new ListThreadResponse.ThreadsBean());
        }
        return items;
    }

    public List<ListThreadResponse.ThreadsBean> mapThreads(List<ListThreadResponse.ThreadsBean> threads) {
        // A null list yields a new empty list and does not move the counter.
        return threads == null ? new ArrayList<>() : insertAds(threads);
    }

    public List<LastPost.Results> withAdSlots(List<LastPost.Results> results) {
        List<LastPost.Results> items = new ArrayList<>();
        for (LastPost.Results result : results) {
            items.add(result);
            if (isAdSlotDue()) items.add(new LastPost.Results());
        }
        return items;
    }

    private boolean isAdSlotDue() {
        adCounter++;
        // Example: with an offset of 20, a placeholder follows the 20th, 40th and later items. An
        // offset of 0 or less, or a VIP user, adds none, although the counter still advances.
        // Without a loaded config the offset is 20.
        int offset = App.loadDetailApp() != null ? App.loadDetailApp().getOffset_native_ads() : 20;
        return !App.isVip() && offset > 0 && adCounter % offset == 0;
    }
}
