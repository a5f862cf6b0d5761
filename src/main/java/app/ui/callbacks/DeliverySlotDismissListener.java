/*
 * Closes the delivery slot selection bottom sheet when the bound view is clicked.
 */
package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.DeliverySlotSelectionBottomSheet;

public final class DeliverySlotDismissListener implements View.OnClickListener {
    public final DeliverySlotSelectionBottomSheet dialog;

    public DeliverySlotDismissListener(DeliverySlotSelectionBottomSheet deliverySlotSelectionBottomSheet) {
        this.dialog = deliverySlotSelectionBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
