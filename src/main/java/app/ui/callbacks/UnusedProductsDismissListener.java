package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.UnusedProductsConfirmationBottomSheet;

/**
 * Closes the unused-products confirmation bottom sheet when the bound view is clicked.
 */
public final class UnusedProductsDismissListener implements View.OnClickListener {
    public final UnusedProductsConfirmationBottomSheet sheet;

    public UnusedProductsDismissListener(UnusedProductsConfirmationBottomSheet unusedProductsConfirmationBottomSheet) {
        this.sheet = unusedProductsConfirmationBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        this.sheet.dismiss();
    }
}
