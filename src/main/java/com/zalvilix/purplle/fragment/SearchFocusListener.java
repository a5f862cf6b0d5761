/*
 * Focus listener that posts SearchHideRunnable to the search view whenever focus is gained or
 * lost, so the close-icon check runs after the current focus change is done.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchFragment fragment;

    public SearchFocusListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        SearchFragment f = fragment;
        f.searchView.post(new SearchHideRunnable(f));
    }
}
