/*
 * Opens a bottom sheet fully and locks it there.
 */
package app.ui.callbacks;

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
        // The behavior lives on the parent's CoordinatorLayout params, so the view's parent must
        // have a BottomSheetBehavior. Skipping the collapsed state and disabling drag keep the
        // sheet from shrinking.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) this.view.getParent()).getLayoutParams()).getBehavior();
        ((BottomSheetBehavior) behavior).setSkipCollapsed(true);
        ((BottomSheetBehavior) behavior).setDraggable(false);
        ((BottomSheetBehavior) behavior).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
