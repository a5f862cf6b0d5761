/*
 * Scales each ViewPager2 page vertically by its distance from the centre. Position 0 gives scale
 * 1, position ±1 gives 0.8, and position ±2 would give 0.6.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public final class ScalePageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        float scale = 0.8f + (1 - Math.abs(position)) * 0.2f;
        page.setScaleY(scale);
    }
}
