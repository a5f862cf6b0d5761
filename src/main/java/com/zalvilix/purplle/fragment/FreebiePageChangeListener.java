/*
 * Page indicator for the freebie detail pager: each time a page is selected, every dot is dimmed
 * to half opacity and the dot at the selected index is made fully opaque.
 */
package com.zalvilix.purplle.fragment;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

public final class FreebiePageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final FreebieDetailBottomSheetFragment fragment;

    public FreebiePageChangeListener(FreebieDetailBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int index) {
        FreebieDetailBottomSheetFragment f = fragment;
        for (ImageView dot : f.dotViews) {
            dot.setAlpha(0.5f);
        }
        // dotViews must have an entry for every page index; an index past its end throws.
        f.dotViews[index].setAlpha(1.0f);
    }
}
