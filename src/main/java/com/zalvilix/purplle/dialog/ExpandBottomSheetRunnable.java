/*
 * When run, takes the parent of the given view, whose layout params must be CoordinatorLayout
 * params carrying a BottomSheetBehavior. It forces that sheet to the expanded state and makes the
 * parent's background transparent. It is meant to be posted so that it runs after layout.
 */
package com.zalvilix.purplle.dialog;

import android.graphics.Color;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ExpandBottomSheetRunnable implements Runnable {
    public final View view;

    public ExpandBottomSheetRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        View parent = (View) view.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        parent.setBackgroundColor(Color.TRANSPARENT);
    }
}
