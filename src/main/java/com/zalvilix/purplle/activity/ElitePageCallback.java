/*
 * Keeps the row of dot indicators in step with the page shown and records that page in the
 * activity.
 */
package com.zalvilix.purplle.activity;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.zalvilix.purplle.R;

public final class ElitePageCallback extends ViewPager2.OnPageChangeCallback {
    public final ElitePageActivity activity;

    public ElitePageCallback(ElitePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        ElitePageActivity activity = this.activity;

        // Change the current position indicator image and set as selected
        for (ImageView imageView : activity.indicatorImages) {
            // Every dot is reset first, so only the new page's dot ends up marked as selected.
            imageView.setImageResource(R.drawable.white_filled_circle);
        }
        // position must be below indicatorImages.length, which means one indicator per page;
        // otherwise this throws ArrayIndexOutOfBoundsException.
        activity.indicatorImages[position].setImageResource(R.drawable.circle_pageindicator_selected);

        // Save the current position
        activity.currentPosition = position;

    }
}
