package com.tormerel.core.sticker.model;

import com.tormerel.core.sticker.JsonUtils;
import com.tormerel.core.sticker.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JText extends JItem {

    public static final String FONT_STYLE_UPPERCASE = "uppercase";

    public static final String TEXT_ALIGNMENT_CENTER = "center";
    public static final String TEXT_ALIGNMENT_LEFT = "left";
    public static final String TEXT_ALIGNMENT_RIGHT = "right";

    private static final String EDITABLE = "YES";
    private static final String DRAGABLE = "YES";
    private static final String HEIGHT_TO_FIT = "YES";

    private String text;
    private String textColor;
    private String font;
    private double fontSize;
    private String fontStyle;
    private String textAlignment;
    private boolean editable;
    private String backgroundColor;
    private String emphasizeColor;
    private boolean draggable;
    private String sizeToFit;
    private String shadowColor;
    private JPoint shadowOffset;
    private double shadowRadius;
    private double shadowOpacity;
    private boolean heightToFit;

    @Override
    public void parse(JSONObject object) throws JSONException {
        setText(JsonUtils.getString(object, "text"));
        setTextColor(JsonUtils.getString(object, "textColor"));
        setFont(JsonUtils.getString(object, "font"));
        setFontSize(JsonUtils.getDouble(object, "fontSize"));
        setFontStyle(JsonUtils.getString(object, "fontStyle"));
        setTextAlignment(JsonUtils.getString(object, "textAlignment"));
        setEditable(EDITABLE.equalsIgnoreCase(JsonUtils.getString(object, "editable")));
        setBackgroundColor(JsonUtils.getString(object, "backgroundColor"));
        setEmphasizeColor(JsonUtils.getString(object, "emphasizeColor"));
        setDraggable(DRAGABLE.equalsIgnoreCase(JsonUtils.getString(object, "draggable")));
        setSizeToFit(JsonUtils.getString(object, "sizeToFit"));
        setShadowColor(JsonUtils.getString(object, "shadowColor"));
        setHeightToFit(HEIGHT_TO_FIT.equalsIgnoreCase(JsonUtils.getString(object, "heightToFit")));

        String shadowOffset = JsonUtils.getString(object, "shadowOffset");
        if (!StringUtils.isEmpty(shadowOffset)) {
            setShadowOffset(JPoint.fromString(shadowOffset));
        }

        setShadowRadius(JsonUtils.getDouble(object, "shadowRadius"));
        setShadowOpacity(JsonUtils.getDouble(object, "shadowOpacity"));
    }

    /**
     * @return the text
     */
    public String getText() {
        if (text != null && FONT_STYLE_UPPERCASE.equals(fontStyle)) {
            return text.toUpperCase();
        }
        return text;
    }

    /**
     * @param text the text to set
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @return the textColor
     */
    public String getTextColor() {
        return textColor;
    }

    /**
     * @param textColor the textColor to set
     */
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * @return the font
     */
    public String getFont() {
        return font;
    }

    /**
     * @param font the font to set
     */
    public void setFont(String font) {
        this.font = font;
    }

    /**
     * @return the fontSize
     */
    public double getFontSize() {
        return fontSize;
    }

    /**
     * @param fontSize the fontSize to set
     */
    public void setFontSize(double fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * @return the fontStyle
     */
    public String getFontStyle() {
        return fontStyle;
    }

    /**
     * @param fontStyle the fontStyle to set
     */
    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    /**
     * @return the textAlignment
     */
    public String getTextAlignment() {
        return textAlignment;
    }

    /**
     * @param textAlignment the textAlignment to set
     */
    public void setTextAlignment(String textAlignment) {
        this.textAlignment = textAlignment;
    }

    /**
     * @return the editable
     */
    public boolean isEditable() {
        return editable;
    }

    /**
     * @param editable the editable to set
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * @return the backgroundColor
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * @param backgroundColor the backgroundColor to set
     */
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * @return the emphasizeColor
     */
    public String getEmphasizeColor() {
        return emphasizeColor;
    }

    /**
     * @param emphasizeColor the emphasizeColor to set
     */
    public void setEmphasizeColor(String emphasizeColor) {
        this.emphasizeColor = emphasizeColor;
    }

    /**
     * @return the draggable
     */
    public boolean isDraggable() {
        return draggable;
    }

    /**
     * @param draggable the draggable to set
     */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /**
     * @return the sizeToFit
     */
    public String getSizeToFit() {
        return sizeToFit;
    }

    /**
     * @param sizeToFit the sizeToFit to set
     */
    public void setSizeToFit(String sizeToFit) {
        this.sizeToFit = sizeToFit;
    }

    /**
     * @return the shadowColor
     */
    public String getShadowColor() {
        return shadowColor;
    }

    /**
     * @param shadowColor the shadowColor to set
     */
    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    /**
     * @return the shadowOffset
     */
    public JPoint getShadowOffset() {
        return shadowOffset;
    }

    /**
     * @param shadowOffset the shadowOffset to set
     */
    public void setShadowOffset(JPoint shadowOffset) {
        this.shadowOffset = shadowOffset;
    }

    /**
     * @return the shadowRadius
     */
    public double getShadowRadius() {
        return shadowRadius;
    }

    /**
     * @param shadowRadius the shadowRadius to set
     */
    public void setShadowRadius(double shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    /**
     * @return the shadowOpacity
     */
    public double getShadowOpacity() {
        return shadowOpacity;
    }

    /**
     * @param shadowOpacity the shadowOpacity to set
     */
    public void setShadowOpacity(double shadowOpacity) {
        this.shadowOpacity = shadowOpacity;
    }

    /**
     * @return the heightToFit
     */
    public boolean isHeightToFit() {
        return heightToFit;
    }

    /**
     * @param heightToFit the heightToFit to set
     */
    public void setHeightToFit(boolean heightToFit) {
        this.heightToFit = heightToFit;
    }
}
