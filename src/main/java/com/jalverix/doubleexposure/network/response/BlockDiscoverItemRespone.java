/*
 * One block of a discover list: block_type and title come from JSON, and three unannotated payload
 * fields of different types are attached through setters or matched by field name.
 */
package com.jalverix.doubleexposure.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalverix.doubleexposure.ui.home.discover.model.DiscoverBlock;
import com.jalverix.doubleexposure.ui.home.discover.model.GameItem;
import com.jalverix.doubleexposure.ui.home.discover.model.SliderData;

public class BlockDiscoverItemRespone {
    @SerializedName("block_type")
    @Expose
    String blockType ;
    @SerializedName("title")
    @Expose
    String title ;
    /**
     * Nothing keeps these three exclusive: the class never reads blockType, so any mix may be set
     * and each unset one is null.
     */
    private SliderData slideResponse ;
    private DiscoverBlock gridBlockRespone ;
    private GameItem itemImageResponse ;

    public String getBlockType() {
        return blockType;
    }

    public DiscoverBlock getGridBlockRespone() {
        return gridBlockRespone;
    }

    public GameItem getItemImageResponse() {
        return itemImageResponse;
    }

    public SliderData getSlideResponse() {
        return slideResponse;
    }

    public String getTitle() {
        return title;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public void setGridBlockRespone(DiscoverBlock gridBlockRespone) {
        this.gridBlockRespone = gridBlockRespone;
    }

    public void setItemImageResponse(GameItem itemImageResponse) {
        this.itemImageResponse = itemImageResponse;
    }

    public void setSlideResponse(SliderData slideResponse) {
        this.slideResponse = slideResponse;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
