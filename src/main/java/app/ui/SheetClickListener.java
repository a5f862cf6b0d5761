/*
 * Runs one of two unrelated click actions chosen by actionType: 0 expands a price breakdown, and
 * any other value dismisses a checkout location bottom sheet.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.CheckoutLocationBottomSheet;

public final class SheetClickListener implements View.OnClickListener {
    /**
     * The runtime type must match actionType: a PriceViewHolder for 0, a
     * CheckoutLocationBottomSheet otherwise. Any other type makes the cast throw
     * ClassCastException.
     */
    public final Object target;
    public final int actionType;

    public SheetClickListener(Object t, int a) {
        actionType = a;
        target = t;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0: {
                EstimatedDeliveryAdapter.PriceViewHolder holder = (EstimatedDeliveryAdapter.PriceViewHolder) target;
                // Expanding relabels the totals from the activity's strings, hides the
                // view-details trigger and shows the saving and subtotal rows.
                holder.totalMrpLabel.setText(holder.adapter.activity.getString(R.string.total_mrp));
                holder.viewDetails.setVisibility(View.GONE);
                holder.orderTotalLabel.setText(holder.adapter.activity.getString(R.string.order_total_no_colon));
                holder.savingOnMrp.setVisibility(View.VISIBLE);
                holder.savingOnMrpLabel.setVisibility(View.VISIBLE);
                holder.subTotal.setVisibility(View.VISIBLE);
                holder.subTotalLabel.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                CheckoutLocationBottomSheet sheet = (CheckoutLocationBottomSheet) target;
                sheet.dismiss();
                break;
            }
        }
    }
}
