/*
 * Apply button of the review filter sheet. It notifies the sheet's helper with the clicked view,
 * position 0 and a null item, then closes the sheet.
 */
package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.ReviewFilterBottomSheetDialog;

public final class ReviewFilterApplyListener implements View.OnClickListener {
    public final ReviewFilterBottomSheetDialog dialog;

    public ReviewFilterApplyListener(ReviewFilterBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ReviewFilterBottomSheetDialog d = dialog;
        // The helper runs before dismiss, so the sheet is still showing while the helper handles
        // the click.
        d.helper.onItemClick(v, 0, null);
        d.dismiss();
    }
}
