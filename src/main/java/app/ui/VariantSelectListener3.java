/*
 * Handles a variant pick in a shop listing row. It forwards the pick to the adapter's event
 * listener, runs the adapter's own item click for this holder, and tracks the click as a variant
 * item.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purpllebase.util.ItemClickListener;

public final class VariantSelectListener3 implements ItemClickListener {
    public final ShopListingAdapter adapter;
    public final ShopListingAdapter.ListingViewHolder holder;

    public VariantSelectListener3(ShopListingAdapter itemActionHost, ShopListingAdapter.ListingViewHolder productAddToCartViewHolder) {
        this.adapter = itemActionHost;
        this.holder = productAddToCartViewHolder;
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        ShopListingAdapter adapter = this.adapter;
        adapter.eventListener.onItemClick(view, i, obj);
        // The row index comes from the view's tag, not from i. The tag must hold an Integer, or
        // the cast throws.
        adapter.onItemClick((Integer) view.getTag(), this.holder, false, "variant_view", "variant_item");
        adapter.trackVariantClick("variant_item", null);
    }
}
