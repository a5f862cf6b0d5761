package com.zalvilix.purplle.activity;

import android.view.View;

public final class PostStoryCallback implements nl.e_2 {
    public final PostStoryActivity activity;

    public PostStoryCallback(PostStoryActivity activity) {
        this.activity = activity;
    }

    /**
     * On success the loading view is swapped for the loaded content.
     */
    @Override
    public void onSuccess() {
        activity.loadedView.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.GONE);
    }

    /**
     * On error nothing changes and the loading view stays visible.
     */
    @Override
    public void onError() {
    }
}
