/*
 * Forwards a tap on a cart row to the adapter's shopBagHelper, passing the row's position and its
 * cart item.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.CartItem;

public final class CartItemClickListener5 implements View.OnClickListener {

    public final CartAdapter.CartViewHolder holder;
    public final CartAdapter adapter;
    public final CartItem cartItem;

    public CartItemClickListener5(CartAdapter a, CartAdapter.CartViewHolder h, CartItem c) {
        adapter = a;
        holder = h;
        cartItem = c;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, so it reflects moves since binding. RecyclerView
        // gives NO_POSITION (-1) while a layout update is pending.
        adapter.shopBagHelper.onItemClick(view, holder.getAdapterPosition(), cartItem);
    }
}
