// Stand-in for AHBottomNavigation 2.3.4's AHNotification: the badge text and colours of one item (0 = default colour).
package com.aurelhubert.ahbottomnavigation.notification;

import android.text.TextUtils;

public class AHNotification {
    private String text;
    private int textColor, backgroundColor;

    public boolean isEmpty() { return TextUtils.isEmpty(text); }

    public String getText() { return text; }

    public int getTextColor() { return textColor; }

    public int getBackgroundColor() { return backgroundColor; }

    public static class Builder {
        private final AHNotification notification = new AHNotification();

        public Builder setText(String text) { notification.text = text; return this; }

        public Builder setTextColor(int textColor) { notification.textColor = textColor; return this; }

        public Builder setBackgroundColor(int backgroundColor) { notification.backgroundColor = backgroundColor; return this; }

        public AHNotification build() { return notification; }
    }
}
