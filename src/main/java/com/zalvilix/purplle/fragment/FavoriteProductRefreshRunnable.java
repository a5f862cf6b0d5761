/*
 * A Runnable that calls FavoriteProductFragment.trackVisibleItems on the held fragment with the
 * flag set to true, so the call can be posted to run later.
 */
package com.zalvilix.purplle.fragment;

public final class FavoriteProductRefreshRunnable implements Runnable {
    public final FavoriteProductFragment fragment;
    public FavoriteProductRefreshRunnable(FavoriteProductFragment fragment) { this.fragment = fragment; }

    @Override public final void run() {
        FavoriteProductFragment.trackVisibleItems(fragment, true);
    }
}
