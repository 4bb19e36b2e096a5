/*
 * Feeds a ViewPager carousel from a SliderData. Each page is inflated from item_slider and shows
 * the item's HTML-rendered title, its landscape cover and its thumbnail. Either image falls back
 * to a large placeholder when its URL is null or empty, and a tap opens DetailItemActivity for the
 * item's thread id. The constructor installs an empty SliderData, so the pager has no pages until
 * setData supplies parsed items.
 */
package com.jalverix.doubleexposure.ui.home.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.ui.home.discover.model.SliderData;
import com.jalverix.doubleexposure.utils.ImageLoader;

public class SliderAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    SliderData data;

    public SliderAdapter(Context context) {
        this.context = context;
        data = new SliderData();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A freshly constructed SliderData has no items list, so this yields zero pages until
        // setData runs.
        return data.getItems() == null ? 0 : data.getItems().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is enough to match
        // a view to its object.
        return (view == object);
    }
    public void setData(SliderData data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page after
        // notifyDataSetChanged, so each setData call replaces all stale pages.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View slideView = inflater.inflate(R.layout.item_slider, view, false);
        SimpleDraweeView imgContentSlider = slideView.findViewById(R.id.imgContentSlider);
        TextView tvTitleSlider = slideView.findViewById(R.id.tvTitleSlider);
        SimpleDraweeView imgThumbSlider = slideView.findViewById(R.id.imgThumbSlider);

        SliderData.SliderItem sliderItem = data.getItems().get(position);

        tvTitleSlider.setText(HtmlCompat.fromHtml(sliderItem.getTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        slideView.setOnClickListener(v -> {
            onItemClick(sliderItem, v);
        });

        if (sliderItem.getCoverLand() == null || sliderItem.getCoverLand().isEmpty()) {
            ImageLoader.loadLargePlaceholder(imgContentSlider);
        } else {
            ImageLoader.loadImageDefault(imgContentSlider, sliderItem.getCoverLand());
        }

        if (sliderItem.getThumbnail() == null || sliderItem.getThumbnail().isEmpty()) {
            ImageLoader.loadLargePlaceholder(imgThumbSlider);
        } else {
            ImageLoader.loadImage(imgThumbSlider, sliderItem.getThumbnail());
        }
        // The inflate call above passes attachToRoot false, so the page is attached to the
        // container only here, once.
        view.addView(slideView);
        return slideView;
    }

    private void onItemClick(SliderData.SliderItem item, View view) {
        // The int thread id is passed as its decimal string, e.g. 42 becomes "42".
        DetailItemActivity.start(context, String.valueOf(item.getThreadId()));
    }
}
