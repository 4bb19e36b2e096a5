package com.tormerel.core.sticker.model;

import com.tormerel.core.sticker.StringUtils;

public class JFrame {

    private double x;
    private double y;
    private double width;
    private double height;

    public JFrame(double x, double y, double width, double height) {
        setX(x);
        setY(y);
        setWidth(width);
        setHeight(height);
    }

    public JFrame(String value) {
        if (!StringUtils.isEmpty(value)) {
            String[] comps = value.split(",");
            if (comps.length == 4) {
                setX(Double.valueOf(comps[0]));
                setY(Double.valueOf(comps[1]));
                setWidth(Double.valueOf(comps[2]));
                setHeight(Double.valueOf(comps[3]));
            }
        }
    }

    public String getString() {
        return "{" + x + ", " + y + ", " + width + ", " + height + "}";
    }

    /**
     * @return the x
     */
    public Double getX() {
        return x;
    }

    /**
     * @param x the x to set
     */
    public void setX(Double x) {
        this.x = x;
    }

    /**
     * @return the y
     */
    public Double getY() {
        return y;
    }

    /**
     * @param y the y to set
     */
    public void setY(Double y) {
        this.y = y;
    }

    /**
     * @return the width
     */
    public Double getWidth() {
        return width;
    }

    /**
     * @param width the width to set
     */
    public void setWidth(Double width) {
        this.width = width;
    }

    /**
     * @return the height
     */
    public Double getHeight() {
        return height;
    }

    /**
     * @param height the height to set
     */
    public void setHeight(Double height) {
        this.height = height;
    }
}
