/*
 * Moves the dialog's view pager to the tab index fixed when this listener was created.
 */
package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.ArrowFeatureListingBottomSheetDialog;

public final class ArrowFeatureTabSelectListener implements View.OnClickListener {
    public final int position;
    public final ArrowFeatureListingBottomSheetDialog dialog;

    public ArrowFeatureTabSelectListener(ArrowFeatureListingBottomSheetDialog arrowFeatureListingBottomSheetDialog, int position) {
        this.dialog = arrowFeatureListingBottomSheetDialog;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // true asks ViewPager to animate with a smooth scroll instead of jumping to the page.
        this.dialog.binding.gamesToolbar.viewPager.setCurrentItem(this.position, true);
    }
}
