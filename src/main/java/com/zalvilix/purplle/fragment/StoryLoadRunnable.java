/*
 * A Runnable that calls StoryFragment.prefetchVisibleItems on the held fragment, so the call can
 * be posted to run later.
 */
package com.zalvilix.purplle.fragment;

public final class StoryLoadRunnable implements Runnable {
    public final StoryFragment fragment;
    public StoryLoadRunnable(StoryFragment fragment) { this.fragment = fragment; }

    @Override public final void run() {
        StoryFragment.prefetchVisibleItems(fragment);
    }
}
