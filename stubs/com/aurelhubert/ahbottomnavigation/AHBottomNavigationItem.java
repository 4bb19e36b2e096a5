// Stand-in for AHBottomNavigation 2.3.4's AHBottomNavigationItem: a title, an icon and a colour, as resource ids.
package com.aurelhubert.ahbottomnavigation;

public class AHBottomNavigationItem {
    final int titleRes, drawableRes;

    public AHBottomNavigationItem(int titleRes, int drawableRes, int colorRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes; // colorRes only tints a "colored" bar, which the app does not use
    }
}
