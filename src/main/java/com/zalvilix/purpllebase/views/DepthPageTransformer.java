/*
 * ViewPager page transformer that scales each page between 0.8 and just under 1.0 according to its
 * position. The peak comes at position endPos - 0.5 rather than 0, and endPos depends on the
 * pager's width.
 */
package com.zalvilix.purpllebase.views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;

    @Override
    public final void transformPage(View view, float position) {
        // The page's parent must be a ViewPager for this cast.
        ViewPager viewPager = (ViewPager) view.getParent();
        float viewPagerWidth = viewPager.getWidth();
        // Example: a width of 1000 gives currPos 1.25 and endPos 0.625, so the scaled range runs
        // from position -0.375 to 0.625 and peaks at 0.125.
        float currPos = viewPagerWidth / (viewPagerWidth - 200);
        float endPos = currPos / 2;

        float shifted = position + 0.5f;
        float scaleFactor = MIN_SCALE;
        if (shifted < endPos - 0.5f || position > endPos) {
            // Outside the transition range: keep the minimum scale.
        } else {
            if (shifted < endPos) {
                // Growing towards the snapping position.
                float scaleFactor3 = position + 1f - endPos;
                // At position -0.375 this gives 0.8 and rises linearly to about 1.0 at 0.125; the
                // else branch falls back to 0.8 at 0.625.
                scaleFactor = MIN_SCALE + 0.19999999f * (scaleFactor3 / 0.5f);
            } else {
                float scaleFactor2 = endPos - position;
                scaleFactor = MIN_SCALE + 0.19999999f * (scaleFactor2 / 0.5f);
            }
            // Past the snapping position the page shrinks again.
        }
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
    }
}
