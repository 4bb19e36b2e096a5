/*
 * A wrapping flexbox that shows phone photos as a grid of square thumbnails. initLayout runs from
 * every constructor and fixes the cell size once from the screen width. setData then rebuilds all
 * children from the given list, one inflated view per PhonePhoto.
 */
package com.tormerel.multipleexposure.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.squareup.picasso.Picasso;
import com.tormerel.multipleexposure.utils.AssetUtils;
import com.tormerel.multipleexposure.model.PhonePhoto;
import com.jalverix.doubleexposure.R;

import java.util.ArrayList;

public class NSFlexboxLayout extends FlexboxLayout {
    /**
     * Cell size is derived once at construction and is not recomputed on rotation or resize.
     */
    int availableWidth;
    int itemSize;
    int itemHeight;

    public NSFlexboxLayout(Context context) {
        super(context);
        initLayout();
    }

    public NSFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public NSFlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    void initLayout(){
        setFlexWrap(FlexWrap.WRAP);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Example: with widthPixels 1080 and dpToPx(32) returning 96, availableWidth is 984 and
        // each cell is 984 / 4 = 246 pixels square.
        availableWidth = metrics.widthPixels;
        availableWidth -= AssetUtils.dpToPx(32);
        // Integer division drops any remainder, so four cells can fill up to three pixels less
        // than availableWidth.
        itemSize = availableWidth / 4;
        itemHeight = itemSize;
    }

    public void setData(ArrayList<PhonePhoto> pListPhoto){
        // Clearing first makes each call replace the grid rather than append to it; a null list
        // throws NullPointerException in the loop.
        removeAllViews();
        for (PhonePhoto photo : pListPhoto) {
            // Inflating with a null root drops the layout params declared on the item's root
            // element in XML.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_view_photo_phone, null);

            ImageView ivPhotoPhone = (ImageView) view.findViewById(R.id.ivPhotoPhone);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize, itemHeight);
            // The tag lets a click handler recover the PhonePhoto through getTag.
            ivPhotoPhone.setTag(photo);
            ivPhotoPhone.setLayoutParams(layoutParams);
            // The "file:" prefix turns the stored path into a file URI. The image is decoded at
            // 150 by 150 and center-cropped, whatever the cell size, and the view scales it to
            // fit.
            Picasso.with(getContext()).load("file:" + photo.getPhotoUri()).resize(150, 150).centerCrop().into(ivPhotoPhone);
            addView(view);
        }
    }
}
