package com.zalvilix.purplle.fragment;

import androidx.recyclerview.widget.RecyclerView;

public final class StoryScrollListener extends RecyclerView.OnScrollListener {
    public final StoryFragment fragment;

    public StoryScrollListener(StoryFragment storyFragment) {
        this.fragment = storyFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only SCROLL_STATE_IDLE counts, so prefetch runs once per stop rather than on every scroll
        // frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            StoryFragment.prefetchVisibleItems(this.fragment);
        }
    }
}
