package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.UnusedProductsConfirmationBottomSheet;

/**
 * Closes the unused-products confirmation sheet when the cancel view is clicked.
 */
public final class UnusedProductsCancelListener implements View.OnClickListener {
    public final UnusedProductsConfirmationBottomSheet sheet;

    public UnusedProductsCancelListener(UnusedProductsConfirmationBottomSheet unusedProductsConfirmationBottomSheet) {
        this.sheet = unusedProductsConfirmationBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        this.sheet.dismiss();
    }
}
