/*
 * Reacts to item clicks from the similar-products observer by dismissing the product page's inline
 * tooltip; the clicked view, position and item are not used.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import com.zalvilix.purpllebase.util.ItemClickListener;

/** Item click handler — stops the product timer. */
public final class ProductDetailItemClickListener implements ItemClickListener {

    public final ProductDetailSimilarObserver owner;

    public ProductDetailItemClickListener(ProductDetailSimilarObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        ProductDetailActivity a = owner.activity;
        a.dismissTooltip(false, a.inlineTooltip);
    }
}
