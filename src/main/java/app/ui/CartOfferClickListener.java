/*
 * Forwards a tap on a cart offer to the adapter's shopBagHelper. It passes the row's position at
 * tap time and the CartOfferUI fixed when the listener was created.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.CartOfferUI;

/**
 * Click listener for cart offer item click
 */
public final class CartOfferClickListener implements View.OnClickListener {

    public final CartAdapter adapter;
    public final CartAdapter.CartViewHolder holder;
    public final CartOfferUI offer;

    public CartOfferClickListener(CartAdapter adapter, CartAdapter.CartViewHolder holder, CartOfferUI offer) {

        this.adapter = adapter;
        this.holder = holder;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {

        adapter.shopBagHelper.onItemClick(v, holder.getAdapterPosition(), offer);
    }
}
