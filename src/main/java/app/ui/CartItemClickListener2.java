/*
 * Forwards a tap on a cart row to the adapter's shopBagHelper, with the cart item captured at
 * construction.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.CartItem;

public final class CartItemClickListener2 implements View.OnClickListener {
    public final CartAdapter adapter;
    public final CartItem cartItem;
    public final CartAdapter.CartViewHolder holder;

    public CartItemClickListener2(CartAdapter cartAdapter, CartAdapter.CartViewHolder cartViewHolder, CartItem cartItem) {
        this.adapter = cartAdapter;
        this.holder = cartViewHolder;
        this.cartItem = cartItem;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so it can be RecyclerView.NO_POSITION (-1) while the
        // row is being removed.
        this.adapter.shopBagHelper.onItemClick(view, this.holder.getAdapterPosition(), this.cartItem);
    }
}
