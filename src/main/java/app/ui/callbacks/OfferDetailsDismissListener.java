/*
 * Closes the offer details dialog when the bound view is clicked.
 */
package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.OfferDetailsDialog;

public final class OfferDetailsDismissListener implements View.OnClickListener {
    public final OfferDetailsDialog dialog;

    public OfferDetailsDismissListener(OfferDetailsDialog offerDetailsDialog) {
        this.dialog = offerDetailsDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
