/*
 * Click handler for removing a cart item from ShopBagActivity. With a network available it
 * dismisses the dialog and passes the item's id, name and category name, together with position,
 * to removeFromCart. Offline it only shows the network failure toast and leaves the dialog open.
 */
package com.zalvilix.purplle.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.CartItem;

import app.helpers.ApiUtils;

public final class CartItemClickListener implements View.OnClickListener {
    public final ShopBagActivity activity;
    public final Dialog dialog;
    public final CartItem cartItem;
    public final int position;

    public CartItemClickListener(ShopBagActivity activity, Dialog dialog, CartItem cartItem, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.cartItem = cartItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        boolean isShippingDialogShown = ShopBagActivity.isShippingDialogOpen;
        if (ApiUtils.isNetworkAvailable(activity.getApplicationContext())) {
            dialog.dismiss();
            // position was captured when this listener was created and is not re-read at click
            // time, so it refers to the row as it was then.
            activity.removeFromCart(cartItem.getItemId(), 0, position,
                    cartItem.getItemName(), cartItem.getItemCategoryName());
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    activity.getString(R.string.network_failure_msg),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
