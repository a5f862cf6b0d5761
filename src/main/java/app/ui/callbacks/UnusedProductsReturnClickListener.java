/*
 * Starts the return-order screen for the product in the unused-products confirmation sheet and
 * closes the sheet. Order, shipment and product ids go as extras under keys taken from string
 * resources.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.UnusedProductsConfirmationBottomSheet;
import com.zalvilix.purplle.presentation.screens.return_order.return_screen.ReturnOrderActivity;

public final class UnusedProductsReturnClickListener implements View.OnClickListener {
    public final UnusedProductsConfirmationBottomSheet sheet;

    public UnusedProductsReturnClickListener(UnusedProductsConfirmationBottomSheet unusedProductsConfirmationBottomSheet) {
        this.sheet = unusedProductsConfirmationBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        UnusedProductsConfirmationBottomSheet unusedProductsConfirmationBottomSheet = this.sheet;
        // requireContext throws IllegalStateException if the sheet is no longer attached, so the
        // click is only valid while it is shown.
        Intent intent = new Intent(unusedProductsConfirmationBottomSheet.requireContext(), ReturnOrderActivity.class);
        intent.putExtra(unusedProductsConfirmationBottomSheet.getString(R.string.order_id), unusedProductsConfirmationBottomSheet.getOrderId());
        intent.putExtra(unusedProductsConfirmationBottomSheet.getString(R.string.shipment_id), unusedProductsConfirmationBottomSheet.getShipmentId());
        intent.putExtra(unusedProductsConfirmationBottomSheet.getString(R.string.product_id), unusedProductsConfirmationBottomSheet.getProductId());
        unusedProductsConfirmationBottomSheet.requireContext().startActivity(intent);
        // Dismissal comes after startActivity, so the sheet's context is still usable when the
        // activity is launched.
        unusedProductsConfirmationBottomSheet.dismiss();
    }
}
