// Stand-in for AHBottomNavigation 2.3.4 (com.aurelhubert:ahbottomnavigation): a bottom bar showing its items, badges and selection.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends FrameLayout {
    public enum TitleState { SHOW_WHEN_ACTIVE, ALWAYS_SHOW }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final LinearLayout bar;
    private final List<View> itemViews = new ArrayList<>();
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int accentColor = 0xFF3F51B5, inactiveColor = 0xFF747474, currentItem = 0;
    private OnTabSelectedListener tabSelectedListener;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new LinearLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleState(TitleState titleState) { this.titleState = titleState; updateItems(); }

    public void setDefaultBackgroundColor(int color) { setBackgroundColor(color); }

    public void setAccentColor(int color) { accentColor = color; updateItems(); }

    public void setInactiveColor(int color) { inactiveColor = color; updateItems(); }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) { tabSelectedListener = listener; }

    public void addItem(AHBottomNavigationItem item) {
        Context c = getContext();
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(c);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        column.setPadding(0, pad, 0, pad);
        ImageView icon = new ImageView(c);
        icon.setImageResource(item.drawableRes);
        TextView title = new TextView(c);
        title.setText(item.titleRes);
        title.setGravity(Gravity.CENTER);
        column.addView(icon);
        column.addView(title);
        TextView badge = new TextView(c);
        badge.setVisibility(GONE);
        badge.setPadding(pad, 0, pad, 0);
        FrameLayout cell = new FrameLayout(c);
        cell.addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        cell.addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        int position = itemViews.size();
        cell.setOnClickListener(v -> setCurrentItem(position));
        itemViews.add(cell);
        bar.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        updateItems();
    }

    public void setCurrentItem(int position) {
        if (position >= itemViews.size()) return;
        if (tabSelectedListener != null) {
            boolean wasSelected = position == currentItem;
            if (!tabSelectedListener.onTabSelected(position, wasSelected) && !wasSelected) return;
        }
        currentItem = position;
        updateItems();
    }

    public void setNotification(AHNotification notification, int itemPosition) {
        TextView badge = (TextView) ((FrameLayout) itemViews.get(itemPosition)).getChildAt(1);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(1000);
        background.setColor(notification.getBackgroundColor() == 0 ? Color.RED : notification.getBackgroundColor());
        badge.setBackground(background);
        badge.setTextColor(notification.getTextColor() == 0 ? Color.WHITE : notification.getTextColor());
        badge.setText(notification.getText());
        badge.setVisibility(notification.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Tab changes repaint at once here, whereas the library animates the switch of icon, title and
     * color.
     */
    private void updateItems() {
        for (int i = 0; i < itemViews.size(); i++) {
            LinearLayout column = (LinearLayout) ((FrameLayout) itemViews.get(i)).getChildAt(0);
            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;
            ((ImageView) column.getChildAt(0)).setColorFilter(color);
            TextView title = (TextView) column.getChildAt(1);
            title.setTextColor(color);
            title.setVisibility(titleState == TitleState.ALWAYS_SHOW || selected ? VISIBLE : GONE);
            itemViews.get(i).setSelected(selected);
        }
    }
}
