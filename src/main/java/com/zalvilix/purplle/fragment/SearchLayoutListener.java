/*
 * One-shot layout listener for the search screen. On the first layout pass it shows the toolbar
 * and slides the parent layout up. Unless the screen was opened from the drawer brand entry or is
 * in category mode, it also schedules ShowKeyboardRunnable on the main looper 350 ms later.
 */
package com.zalvilix.purplle.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;

import com.zalvilix.purplle.R;

public final class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SearchFragment fragment;

    public SearchLayoutListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        SearchFragment f = fragment;
        f.toolbar.setVisibility(View.VISIBLE);
        f.parentLayout.startAnimation(AnimationUtils.loadAnimation(f.getContext(), R.anim.slide_up));
        // The activity check skips scheduling the keyboard when the fragment is already detached.
        if (!f.fromDrawerBrand && !f.showCategories && f.getActivity() != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new ShowKeyboardRunnable(this), 350L);
        }
        // Removed after the first call so later layout passes don't replay the animation or
        // schedule the keyboard again.
        f.toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
