package com.zalvilix.purplle.activity;

import android.view.View;

import com.zalvilix.purpllebase.util.ItemClickListener;

public final class InterestClickListener implements ItemClickListener {
    public final ChooseYourInterestActivity activity;

    public InterestClickListener(ChooseYourInterestActivity chooseYourInterestActivity) {
        this.activity = chooseYourInterestActivity;
    }

    @Override // com.zalvilix.purpllebase.util.ItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        // Passes the view, position and payload straight to the activity's onItemClick and keeps no state
        // of its own.
        this.activity.onItemClick(view, i, obj);
    }
}
