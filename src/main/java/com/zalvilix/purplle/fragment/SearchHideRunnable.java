/*
 * Hides the search close icon while the progress bar is visible; if the bar is hidden or gone, the
 * icon is left as it is.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;

public final class SearchHideRunnable implements Runnable {
    public final SearchFragment fragment;

    public SearchHideRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SearchFragment f = fragment;
        if (f.searchProgressBar.getVisibility() == View.VISIBLE) {
            f.closeIcon.setVisibility(View.GONE);
        }
    }
}
