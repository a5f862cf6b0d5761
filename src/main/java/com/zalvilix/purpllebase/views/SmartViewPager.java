package com.zalvilix.purpllebase.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The app's banner pager: a ViewPager that can move on to the next page by itself. */
public class SmartViewPager extends ViewPager {
    private static final long AUTO_SCROLL_DELAY_MS = 3000;
    private boolean autoScroll;
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            postDelayed(this, AUTO_SCROLL_DELAY_MS);
        }
    };

    public SmartViewPager(Context context) {
        super(context);
    }

    public SmartViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns paging on its own every three seconds on or off, for as long as the pager is attached. */
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        removeCallbacks(advance);
        if (autoScroll && isAttachedToWindow()) {
            postDelayed(advance, AUTO_SCROLL_DELAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoScroll(autoScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
