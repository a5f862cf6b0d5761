/*
 * Handles the plus icon on a shop listing row. It reads the item index from the clicked view's tag
 * and, if that index is within the adapter's items, notifies the event listener, opens the variant
 * view through the adapter and logs a variant click.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.common.Items;

public final class VariantPlusClickListener implements View.OnClickListener {
    public final ShopListingAdapter.ListingViewHolder holder;
    @Override
    public final void onClick(View view) {
        ShopListingAdapter.ListingViewHolder listingViewHolder = this.holder;

        int intValue = ((Integer) view.getTag()).intValue();
        ShopListingAdapter shopListingAdapter = listingViewHolder.getAdapter();
        // An index at or past the end of items is ignored, so nothing is notified or tracked.
        if (intValue < shopListingAdapter.items.size()) {
            shopListingAdapter.eventListener.onItemClick(view, intValue, shopListingAdapter.items.get(intValue));
            listingViewHolder.getAdapter().onItemClick(intValue, null, false, "variant_view", "plus_icon");
            // The tracked item is taken from the holder's boundPosition rather than from the tag
            // index.
            shopListingAdapter.trackVariantClick("plus_icon", (Items) shopListingAdapter.items.get(listingViewHolder.boundPosition));
        }

    }

    public VariantPlusClickListener(ShopListingAdapter.ListingViewHolder listingViewHolder) {
        this.holder = listingViewHolder;
    }
}
