/*
 * Item click handler for the product overview list. It copies the clicked item's delivery details
 * into the adapter item at the position named by getScrollToPosition and refreshes that row. It
 * then updates the activity's delivery-availability flag, add-to-cart button and stored pincode.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class ProductOverViewClickListener implements ItemClickListener {
    public final ProductDetailActivity.ProductActionCallback adapterHolder;

    public ProductOverViewClickListener(ProductDetailActivity.ProductActionCallback adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    @Override
    public final void onItemClick(View view, int position, Object o) {
        // A null item is ignored, so nothing on the activity changes.
        if (o != null) {
            ProductOverViewList item = (ProductOverViewList) o;
            int scrollToPosition = item.getScrollToPosition();
            ProductDetailActivity activity = this.adapterHolder.activity;
            // copy the delivery details into the list item shown at that position
            ProductOverViewList target = activity.productAdapter.items.get(scrollToPosition);
            target.setServiceAbelMsg(item.getServiceAbelMsg());
            target.setServiceAbleErrorCode(item.isServiceAbleErrorCode());
            target.setPincode(item.getPincode());
            target.setDeliveryBy(item.getDeliveryBy());
            target.setDeliveryMessage(item.getDeliveryMessage());
            // The string payload lets the adapter do a partial rebind of that row instead of a
            // full redraw.
            activity.productAdapter.notifyItemChanged(scrollToPosition, "delivery_pincode_blush");
            // Delivery counts as available only when deliveryBy is non-null and non-blank; this
            // must be set before updateAddToCartButton reads it.
            activity.deliveryAvailable = item.getDeliveryBy() != null && !item.getDeliveryBy().trim().isEmpty();
            activity.updateAddToCartButton();
            // Copied from postalCode after the button update, so userPincode follows the
            // activity's current postal code.
            activity.userPincode = activity.postalCode;
        }
    }
}
