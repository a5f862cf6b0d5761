/*
 * Opens the interest picker from the video list screen, putting a true boolean extra keyed
 * "BSVideoListActivity" on the intent before starting it.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.view.View;

public final class BsVideoInterestClickListener implements View.OnClickListener {

    public final BSVideoListActivity activity;

    public BsVideoInterestClickListener(BSVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent setKeywordsInterest = new Intent(activity, ChooseYourInterestActivity.class);
        setKeywordsInterest.putExtra("BSVideoListActivity", true);
        activity.startActivity(setKeywordsInterest);
    }
}
