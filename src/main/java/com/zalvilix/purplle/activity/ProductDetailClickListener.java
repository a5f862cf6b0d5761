/*
 * Dismisses the product page tooltip on any item click. It ignores the clicked view, position and
 * payload, and passes true and the activity's current pdpTooltip to dismissTooltip.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import com.zalvilix.purpllebase.util.ItemClickListener;

public final class ProductDetailClickListener implements ItemClickListener {
    public final ProductDetailActivity activity;

    public ProductDetailClickListener(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override // com.zalvilix.purpllebase.util.ItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        ProductDetailActivity productDetailActivity = this.activity;
        productDetailActivity.dismissTooltip(true, productDetailActivity.pdpTooltip);
    }
}
