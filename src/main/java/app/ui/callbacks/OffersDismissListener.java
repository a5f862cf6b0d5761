/*
 * Closes the offers bottom sheet dialog when the bound view is clicked.
 */
package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.OffersBottomSheetDialogFragment;

public final class OffersDismissListener implements View.OnClickListener {
    public final OffersBottomSheetDialogFragment dialog;

    public OffersDismissListener(OffersBottomSheetDialogFragment offersBottomSheetDialogFragment) {
        this.dialog = offersBottomSheetDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
