/*
 * Holds one featured slider item's views, a Fresco image and a title, which ButterKnife binds from
 * the item layout by resource id.
 */
package com.jalverix.doubleexposure.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;

public class PhotoProductSliderAdapter$FeaturedViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ivShopFeaturedPhoto)
    SimpleDraweeView ivShopFeaturedPhoto;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Only hands the item view to RecyclerView.ViewHolder, which stores it as itemView.
     */
    protected PhotoProductSliderAdapter$FeaturedViewHolder(View itemView) {
        super(itemView);
    }
}
