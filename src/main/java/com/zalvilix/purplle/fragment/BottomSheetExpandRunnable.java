/*
 * Run after layout when posted from onStart, this takes the view's parent, reads the
 * BottomSheetBehavior from its CoordinatorLayout params, expands the sheet and clears the parent's
 * background. The parent must sit in a CoordinatorLayout with that behavior, or the casts throw.
 */
package com.zalvilix.purplle.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetExpandRunnable implements Runnable {
    public final View view;

    public BottomSheetExpandRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        View container = (View) view.getParent();

        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) container.getLayoutParams();
        BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        container.setBackgroundColor(Color.TRANSPARENT);
    }
}
