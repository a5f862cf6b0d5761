package app.ui.callbacks;

import android.graphics.Color;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.fragment.app.Fragment;

/**
 * Expands the variant bottom sheet to the screen height, makes it non-hideable
 * and clears its background.
 */
public final class SheetPeekRunnable implements Runnable {

    public final Fragment sheet;
    public final View view;

    /**
     * @param sheet The dialog instance, used for resources.displayMetrics.
     * @param view  The content view; its parent carries the BottomSheetBehavior.
     */
    public SheetPeekRunnable(Fragment sheet, View view) {
        this.sheet = sheet;
        this.view = view;
    }

    @Override
    public void run() {
        // The view must already be attached. Its parent is the sheet container, whose layout
        // params must be CoordinatorLayout's, or these casts fail.
        View bottomSheet = (View) this.view.getParent();
        BottomSheetBehavior behavior = (BottomSheetBehavior)
                ((CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams()).getBehavior();

        // Raw pixels, e.g. 2340 on a 1080 x 2340 display. This value is passed to setPeekHeight() below.
        int screenHeight = sheet.getResources().getDisplayMetrics().heightPixels;

        behavior.setPeekHeight(screenHeight);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setHideable(false);
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }
}
