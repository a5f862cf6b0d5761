/*
 * Applies a cart price drop result to the item at the given position in the shopping bag. On
 * success it stores the response on the activity and on that cart item, then refreshes the row. A
 * network error hides the EDD message and shows an error view in the network error container. A
 * plain error shows a short toast.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.helpers.StringUtils2;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cartPriceDrop.CartPriceDropResponse;

public final class CartPriceDropObserver implements Observer {
    private final ShopBagActivity activity;
    private final int position;

    public CartPriceDropObserver(ShopBagActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onChanged(Object obj) {
        Pair<Resource<CartPriceDropResponse>, ?> resultPair = (Pair<Resource<CartPriceDropResponse>, ?>) obj;
        // There is no null check here, so the pair and its first element must be non-null or a
        // NullPointerException is thrown.
        switch (resultPair.first.status) {
            case SUCCESS:
                activity.priceDropResponse = resultPair.first.data;
                // position must still be a valid index into cartItems, or get throws.
                // notifyItemChanged rebinds only that row.
                activity.cartAdapter.cartItems.get(position).setCartPriceDropResponse(resultPair.first.data);
                activity.cartAdapter.notifyItemChanged(position);
                break;
            case NETWORK_ERROR:
                activity.hideEddMessage();
                StringUtils2.showErrorView(activity, activity.networkErrorContainer, activity.getString(R.string.network_failure_msg), "cart", activity);
                break;
            case ERROR:
                Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
