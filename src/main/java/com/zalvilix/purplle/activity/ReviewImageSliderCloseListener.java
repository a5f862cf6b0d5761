/*
 * Close-button listener for ReviewImageSliderActivity: it calls setResultIfChanged before finish,
 * so any result set there is delivered to the caller.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

public final class ReviewImageSliderCloseListener implements View.OnClickListener {
    public final ReviewImageSliderActivity activity;

    public ReviewImageSliderCloseListener(ReviewImageSliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResultIfChanged();
        activity.finish();
    }
}
