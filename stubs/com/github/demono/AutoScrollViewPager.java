// Stand-in for AutoScrollViewPager (com.github.demoNo:AutoScrollViewPager): a ViewPager that pages its adapter on a timer.
package com.github.demono;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {
    private static final int SLIDE_INTERVAL = 5000;
    private boolean cycle;
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                if (next < adapter.getCount()) setCurrentItem(next, true);
                else if (cycle) setCurrentItem(0, true);
            }
            postDelayed(this, SLIDE_INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setCycle(boolean cycle) { this.cycle = cycle; }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(scroll, SLIDE_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scroll);
        super.onDetachedFromWindow();
    }
}
