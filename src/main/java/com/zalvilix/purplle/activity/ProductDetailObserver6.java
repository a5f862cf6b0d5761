/*
 * Refreshes availability on the product detail screen from a new ProductDetailResponse carried in
 * the Pair's first Resource. The entry at adapter position 0 gets the new availability and is
 * redrawn with the "blush_price" payload. The discount tag is shown or hidden from the total
 * discount. Then the activity's stock status is replaced and the add-to-cart button updated.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.model.ItemDetail.Availability;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.cart.Resource;

public final class ProductDetailObserver6 implements Observer {
    public final ProductDetailActivity activity;

    public ProductDetailObserver6(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Pair pair = (Pair) obj;
        int i = ((Resource) pair.first).status.ordinal();
        ProductDetailActivity productDetailActivity = this.activity;
        // Only a successful response updates the product card
        if (i != 0) {
            return;
        }
        Object data = ((Resource) pair.first).data;
        // Data, item data and item must all be non-null, or nothing changes, stock status
        // included.
        if (data != null && ((ProductDetailResponse) data).getItemData() != null && ((ProductDetailResponse) ((Resource) pair.first).data).getItemData().getItem() != null) {
            // The adapter's items must hold at least one entry, since position 0 is read and
            // written back.
            ProductOverViewList productOverViewList = productDetailActivity.productAdapter.items.get(0);
            if (productOverViewList != null && productOverViewList.getItem() != null) {
                productOverViewList.getItem().setAvailability(((ProductDetailResponse) ((Resource) pair.first).data).getItemData().getItem().getAvailability());
            }
            productDetailActivity.productAdapter.items.set(0, productOverViewList);
            // A payload passes "blush_price" to the adapter's bind call, so the adapter can rebind
            // only part of the row.
            productDetailActivity.productAdapter.notifyItemChanged(0, "blush_price");
            if (((ProductDetailResponse) ((Resource) pair.first).data).getItemData().getItem() != null && ((ProductDetailResponse) ((Resource) pair.first).data).getItemData().getItem().getAvailability() != null) {
                Availability availability = ((ProductDetailResponse) ((Resource) pair.first).data).getItemData().getItem().getAvailability();
                // Example: a total discount of 15 passes "15" and "%" to JoinedLabel.set and shows
                // the tag, while a total of 0 hides the tag whatever the offer discount.
                if (availability.getTotalDiscount() > 0 && (availability.getOfferDiscount() == 0 || availability.getOfferDiscount() > 0)) {
                    TextView discountText = productDetailActivity.discountTagText;
                    androidx.camera.camera2.internal.JoinedLabel.set(String.valueOf(availability.getTotalDiscount()), "%", discountText);
                    productDetailActivity.discountTagLayout.setVisibility(View.VISIBLE);
                } else {
                    productDetailActivity.discountTagLayout.setVisibility(View.GONE);
                }
            }
            productDetailActivity.stockStatus = ((ProductDetailResponse) ((Resource) pair.first).data).getStockStatus();
            productDetailActivity.updateAddToCartButton();
        }
    }
}
