/*
 * Click handler that only closes the review filter sheet, without calling its helper.
 */
package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.ReviewFilterBottomSheetDialog;

public final class ReviewFilterDismissListener implements View.OnClickListener {
    public final ReviewFilterBottomSheetDialog dialog;

    public ReviewFilterDismissListener(ReviewFilterBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
