package com.zalvilix.purplle.activity;

import android.view.View;

import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;

/**
 * The skin result's right arrow: steps the category selection forward by the given step (1), as
 * CounterDecrementClickListener steps it back.
 */
public final class ContinueOrNextClickListener implements View.OnClickListener {
    public final ZenvaVexResultActivity activity;
    public final int step;

    public ContinueOrNextClickListener(ZenvaVexResultActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onClick(View view) {
        activity.selectedIndex += step;
        activity.selectCategory(activity.selectedIndex);
    }
}
