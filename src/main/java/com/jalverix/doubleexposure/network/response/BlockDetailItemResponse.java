/*
 * One block of a detail view: four annotated fields come from JSON keys, and eleven unannotated
 * fields hold typed payloads and string lists. Nothing in the class ties blockType to which
 * payload is filled, and every field not set stays null, so readers must null-check whatever they
 * take.
 */
package com.jalverix.doubleexposure.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalverix.doubleexposure.data.model.DetailItemBlockIframe;
import com.jalverix.doubleexposure.data.model.DetailItemBlockText;
import com.jalverix.doubleexposure.data.model.DetailItemBlockVideo;
import com.jalverix.doubleexposure.data.model.DetailItemDocument;
import com.jalverix.doubleexposure.data.model.DetailItemGird;
import com.jalverix.doubleexposure.data.model.DetailItemKeyValue;
import com.jalverix.doubleexposure.data.model.GameInfo;

import java.util.List;

public class BlockDetailItemResponse {
    @SerializedName("screenshots")
    @Expose
    List<String> screenshots;
    @SerializedName("title")
    @Expose
    String title ;
    @SerializedName("content")
    @Expose
    String content ;
    /**
     * Read from the key block_type and left null when that key is absent.
     */
    @SerializedName("block_type")
    @Expose
    String  blockType ;
    /**
     * No annotations from here on: a default Gson maps each field to a JSON key equal to its field
     * name, such as typeFlex, while an Expose-only Gson skips them and leaves them for the
     * setters.
     */
    private String typeFlex;
    private List<String> flexContent ;
    private List<String> screenshootx2 ;
    private List<String> listText ;
    /**
     * The payloads are held by reference; getters return the same instances, so edits made through
     * a getter change this block.
     */
    private GameInfo gameInfo;
    private DetailItemGird detailItemGird;
    private List<DetailItemDocument> detailItemDocument;
    private DetailItemBlockIframe detailItemBlockIframe;
    private List<DetailItemKeyValue> detailItemKeyValues;
    private DetailItemBlockVideo detailItemBlockVideo;
    private DetailItemBlockText detailItemBlockText;

    public String getBlockType() {
        return blockType;
    }

    public String getContent() {
        return content;
    }

    public DetailItemBlockIframe getDetailItemBlockIframe() {
        return detailItemBlockIframe;
    }

    public DetailItemBlockText getDetailItemBlockText() {
        return detailItemBlockText;
    }

    public DetailItemBlockVideo getDetailItemBlockVideo() {
        return detailItemBlockVideo;
    }

    public List<DetailItemDocument> getDetailItemDocument() {
        return detailItemDocument;
    }

    public DetailItemGird getDetailItemGird() {
        return detailItemGird;
    }

    public List<DetailItemKeyValue> getDetailItemKeyValues() {
        return detailItemKeyValues;
    }

    public List<String> getFlexContent() {
        return flexContent;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public List<String> getListText() {
        return listText;
    }

    /**
     * Backing field is screenshootx2, filled by either setScreenshootx2 or setScreenshots2, and
     * kept apart from getScreenshots.
     */
    public List<String> getScreenshootx2() {
        return screenshootx2;
    }

    public List<String> getScreenshots() {
        return screenshots;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeFlex() {
        return typeFlex;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetailItemBlockIframe(DetailItemBlockIframe detailItemBlockIframe) {
        this.detailItemBlockIframe = detailItemBlockIframe;
    }

    public void setDetailItemBlockText(DetailItemBlockText detailItemBlockText) {
        this.detailItemBlockText = detailItemBlockText;
    }

    public void setDetailItemBlockVideo(DetailItemBlockVideo detailItemBlockVideo) {
        this.detailItemBlockVideo = detailItemBlockVideo;
    }

    public void setDetailItemDocument(List<DetailItemDocument> detailItemDocument) {
        this.detailItemDocument = detailItemDocument;
    }

    public void setDetailItemGird(DetailItemGird detailItemGird) {
        this.detailItemGird = detailItemGird;
    }

    public void setDetailItemKeyValues(List<DetailItemKeyValue> detailItemKeyValues) {
        this.detailItemKeyValues = detailItemKeyValues;
    }

    public void setFlexContent(List<String> flexContent) {
        this.flexContent = flexContent;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setListText(List<String> listText) {
        this.listText = listText;
    }

    public void setScreenshootx2(List<String> screenshootx2) {
        this.screenshootx2 = screenshootx2;
    }

    public void setScreenshots(List<String> screenshots) {
        this.screenshots = screenshots;
    }
    /**
     * Same effect as setScreenshootx2: replaces screenshootx2 and leaves screenshots untouched, so
     * calling both setters keeps only the last list passed.
     */
    public void setScreenshots2(List<String> screenshootx2) {
        this.screenshootx2 = screenshootx2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeFlex(String typeFlex) {
        this.typeFlex = typeFlex;
    }
}
