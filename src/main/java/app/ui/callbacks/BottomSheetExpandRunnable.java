/*
 * Opens a bottom sheet fully and locks it open. It reads the behavior from the parent's
 * CoordinatorLayout params, so it must run after the sheet view is attached to its parent.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetExpandRunnable implements Runnable {
    public final View sheetView;

    public BottomSheetExpandRunnable(View sheetView) {
        this.sheetView = sheetView;
    }

    @Override
    public void run() {
        View parent = (View) sheetView.getParent();
        BottomSheetBehavior behavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) parent.getLayoutParams())
                .getBehavior();
        // Skipping the collapsed state and turning off dragging keep the sheet expanded until code
        // closes it.
        behavior.setSkipCollapsed(true);
        behavior.setDraggable(false);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
