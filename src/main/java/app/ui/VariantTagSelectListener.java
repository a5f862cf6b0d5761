/*
 * Passes a variant tag selection in a shop listing row to the adapter's event listener, then runs
 * the adapter's item click for the row and logs it as a variant item click.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purpllebase.util.ItemClickListener;

public final class VariantTagSelectListener implements ItemClickListener {
    public final ShopListingAdapter adapter;
    public final ShopListingAdapter.ListingViewHolder holder;

    public VariantTagSelectListener(ShopListingAdapter adapter, ShopListingAdapter.ListingViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onItemClick(View view, int i, Object item) {
        ShopListingAdapter adapter = this.adapter;
        adapter.eventListener.onItemClick(view, i, item);
        // The row index comes from the view's Integer tag rather than from i.
        adapter.onItemClick((Integer) view.getTag(), holder, false, "variant_view", "variant_item");
        adapter.trackVariantClick("variant_item", null);
    }
}
