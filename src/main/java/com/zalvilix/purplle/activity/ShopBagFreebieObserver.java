/*
 * Observer for the choice-of-freebie result of one cart row. On SUCCESS or ERROR it marks that
 * row's elite auto-add strip as loaded and refreshes the row with a partial payload. On success
 * the strip also receives the offer products from the response, or an empty list when there are
 * none. The same strip object is then also set on the first cart item, so the first item and the
 * row share it.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.model.cart.CartItemList;
import com.zalvilix.purplle.model.cart.EliteAutoAddStrip;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.choiceoffreebies.ChoiceOfFreebieResponse;
import com.zalvilix.purplle.model.choiceoffreebies.FreebieOfferResponse;
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts;

import java.util.ArrayList;
import java.util.List;

public final class ShopBagFreebieObserver implements Observer<Pair<Resource<ChoiceOfFreebieResponse>, String>> {

    public final ShopBagActivity activity;
    /**
     * Adapter position of the cart row whose strip this result updates.
     */
    public final int position;

    public ShopBagFreebieObserver(ShopBagActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onChanged(Pair<Resource<ChoiceOfFreebieResponse>, String> resourceStringPair) {
        switch (resourceStringPair.first.status) {
            case SUCCESS: {
                // The list starts empty, so a missing response or product list replaces any
                // earlier products on the strip with an empty list.
                List<OfferProducts> products = new ArrayList<>();
                if (resourceStringPair.first.data != null && resourceStringPair.first.data.getFreebieOfferResponse() != null) {
                    FreebieOfferResponse response = resourceStringPair.first.data.getFreebieOfferResponse();
                    if (response.getOfferProducts() != null && !response.getOfferProducts().isEmpty()) {
                        products = response.getOfferProducts();
                    }
                }
                // A null list or an out-of-range position ends handling without touching any
                // strip.
                if (activity.cartAdapter.cartItems == null || position < 0 || position >= activity.cartAdapter.cartItems.size()) {
                    break;
                }
                EliteAutoAddStrip strip = activity.cartAdapter.cartItems.get(position).getEliteAutoAddStrip();
                if (strip != null) {
                    // This CartItemList only carries the strip as the payload for
                    // notifyItemChanged, so the adapter can rebind just that part of the row.
                    CartItemList data = new CartItemList();
                    strip.setEliteGiftResponseLoaded(true);
                    strip.setOfferProducts(products);
                    data.setEliteAutoAddStrip(strip);
                    if (activity.cartAdapter.cartItems != null && activity.cartAdapter.cartItems.size() > 0) {
                        // The first cart item gets the same strip reference; when position is 0,
                        // this sets it again.
                        activity.cartAdapter.cartItems.get(0).setEliteAutoAddStrip(strip);
                    }
                    activity.cartAdapter.notifyItemChanged(position, data);
                }
                break;
            }
            // ERROR marks the strip as loaded but keeps whatever offer products it already had.
            case ERROR: {
                if (activity.cartAdapter.cartItems == null || position < 0 || position >= activity.cartAdapter.cartItems.size()) {
                    break;
                }
                EliteAutoAddStrip strip = activity.cartAdapter.cartItems.get(position).getEliteAutoAddStrip();
                if (strip != null) {
                    CartItemList data = new CartItemList();
                    strip.setEliteGiftResponseLoaded(true);
                    data.setEliteAutoAddStrip(strip);
                    if (activity.cartAdapter.cartItems != null && activity.cartAdapter.cartItems.size() > 0) {
                        activity.cartAdapter.cartItems.get(0).setEliteAutoAddStrip(strip);
                    }
                    activity.cartAdapter.notifyItemChanged(position, data);
                }
                break;
            }
            // Other statuses leave the strip and the row unchanged.
            default:
                break;
        }
    }
}
