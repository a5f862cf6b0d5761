/*
 * Opens a product from a shop listing row when it is tapped, but only while the listing adapter is
 * enabled and the device has a network connection; offline it shows a short network failure toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.helpers.ApiUtils;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purpllebase.PurplleApplication;

public final class ProductViewClickListener implements View.OnClickListener
{
    public final ShopListingAdapter adapter;

    public final ShopListingAdapter.ListingViewHolder holder;

    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view)
    {
        ShopListingAdapter shopListingAdapter = this.adapter;
        // When the adapter is disabled the tap is ignored entirely, with no toast.
        if (shopListingAdapter.enabled) {
            if (ApiUtils.isNetworkAvailable(PurplleApplication.appContext)) {
                // The position is the one captured at construction, not read from the holder when
                // the tap happens.
                shopListingAdapter.onItemClick(this.position, this.holder, true, "product_view", "default");
            } else {
                HmacKeyFactory.showToast(shopListingAdapter.context, R.string.network_failure_msg, PurplleApplication.appContext, Toast.LENGTH_SHORT);
            }
        }
    }

    public ProductViewClickListener(ShopListingAdapter shopListingAdapter, int i11, ShopListingAdapter.ListingViewHolder listingViewHolder)
    {
        this.adapter = shopListingAdapter;
        this.position = i11;
        this.holder = listingViewHolder;
    }
}
