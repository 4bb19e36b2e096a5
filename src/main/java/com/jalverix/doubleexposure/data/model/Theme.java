/*
 * Immutable pair of ints describing a theme choice, a title and a primary color, both fixed at
 * construction.
 */
package com.jalverix.doubleexposure.data.model;

public class Theme {
    private int title;
    private int primaryColor;

    public Theme(int title, int primaryColor) {
        this.title = title;
        this.primaryColor = primaryColor;
    }

    public int getTitle() {
        return title;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }
}
