/*
 * Supplies ViewPager pages of hot threads, each inflated from pager_item with the thread's name
 * and image, where tapping a page opens DetailItemActivity for that thread's id. The adapter owns
 * its list and setItems copies the given items into it. Because getItemPosition always returns
 * POSITION_NONE, every notifyDataSetChanged makes the ViewPager destroy and re-create all pages,
 * so no page keeps stale data. The page view serves as the page key, and isViewFromObject and
 * destroyItem cast it to FrameLayout, so pager_item's root must be a FrameLayout.
 */
package com.jalverix.doubleexposure.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.forums.TopHot;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TopHotPagerAdapter extends PagerAdapter {
    Context context;
    List<TopHot> items;
    LayoutInflater inflater;

    public TopHotPagerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        // The inflater comes from the constructor's context and is reused for every page.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    private void openThread(TopHot product, View view) {
        DetailItemActivity.start(context, product.getThread_id());
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list have no effect; a
     * null argument makes addAll throw.
     */
    public void setItems(List<TopHot> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((FrameLayout) object);
    }

    // Binds the title and image to the page; a click opens the thread
    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching so that the explicit addView below is the only place the page
        // joins the container.
        final View itemView = inflater.inflate(R.layout.pager_item, container, false);
        final TopHot product = items.get(position);
        SimpleDraweeView ivProductCover = itemView.findViewById(R.id.ivProductCover);
        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        tvTitle.setText(product.getName());
        itemView.setOnClickListener((view) -> openThread(product, view));
        ImageLoader.loadImageDefault(ivProductCover, product.getImage());
        // PagerAdapter requires instantiateItem to add the page itself; destroyItem removes the
        // same view.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((FrameLayout) object);
    }
}
