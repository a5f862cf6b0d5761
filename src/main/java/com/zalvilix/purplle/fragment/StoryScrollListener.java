package com.zalvilix.purplle.fragment;

import androidx.recyclerview.widget.RecyclerView;

public final class StoryScrollListener extends RecyclerView.OnScrollListener {
    public final StoryFragment fragment;

    public StoryScrollListener(StoryFragment storyFragment) {
        this.fragment = storyFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0 is SCROLL_STATE_IDLE, so prefetch runs once per stop rather than on every scroll
        // frame.
        if (newState == 0) {
            StoryFragment.prefetchVisibleItems(this.fragment);
        }
    }
}
