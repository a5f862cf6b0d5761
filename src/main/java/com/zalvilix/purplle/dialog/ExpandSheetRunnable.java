/*
 * Expands a bottom sheet to its full height when run on the UI thread, as posted from
 * CheckDeliveryBottomSheetDialog.onStart.
 */
package com.zalvilix.purplle.dialog;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ExpandSheetRunnable implements Runnable {

    public final View view;

    public ExpandSheetRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // The view's parent must be the sheet container in a CoordinatorLayout carrying a
        // BottomSheetBehavior, or the casts below fail.
        ViewParent parent = view.getParent();
        View parentView = (View) parent;
        ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();

        BottomSheetBehavior behavior =
                (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Clearing the container's background lets the content's own background show.
        parentView.setBackgroundColor(Color.TRANSPARENT);
    }
}
