/*
 * Click listener that calls the fragment's openViewAll on every click, passing the string fixed
 * when the listener was built, so each instance always opens the same view-all target.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;

public final class BlushMyAccountClickListener implements View.OnClickListener {
    public final BlushMyAccountFragment fragment;
    public final String value;

    public BlushMyAccountClickListener(BlushMyAccountFragment fragment, String value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        fragment.openViewAll(value);
    }
}
