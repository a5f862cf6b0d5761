/*
 * Click listener that calls the search fragment's handleExit on every click, whichever view it is
 * attached to.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.handleExit();
    }
}
