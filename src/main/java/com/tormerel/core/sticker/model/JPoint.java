/*
 * Two-coordinate point parsed from text such as "x,y" or "{x, y}".
 */
package com.tormerel.core.sticker.model;

import com.tormerel.core.sticker.StringUtils;

public class JPoint {

    private double x;
    private double y;

    /**
     * @param value "x,y"
     */
    public static JPoint fromString(String value) {
        if (StringUtils.isEmpty(value)) {
            // Null or blank input gives no point rather than an exception.
            return null;
        }
        // Braces and spaces are stripped before splitting, so "{1.5, 2}" becomes "1.5,2" and
        // yields x=1.5, y=2.
        String[] comps = value.replaceAll("[{} ]", "").split(",");
        JPoint point = new JPoint();
        // Input with no comma throws ArrayIndexOutOfBoundsException at the y read, and non-numeric
        // parts throw NumberFormatException.
        point.x = Double.valueOf(comps[0]);
        point.y = Double.valueOf(comps[1]);
        return point;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
