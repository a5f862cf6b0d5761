package app.ui;

import android.view.View;

import com.zalvilix.purpllebase.util.ItemClickListener;

/**
 * Relays a variant pick to the host's listener, then applies it and logs a variant click.
 */
public final class VariantSelectListener3 implements ItemClickListener {
    public final ItemActionHost adapter;
    public final ItemActionHost.ProductAddToCartViewHolder holder;

    public VariantSelectListener3(ItemActionHost itemActionHost, ItemActionHost.ProductAddToCartViewHolder productAddToCartViewHolder) {
        this.adapter = itemActionHost;
        this.holder = productAddToCartViewHolder;
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        ItemActionHost adapter = this.adapter;
        adapter.itemClickListener.onItemClick(view, i, obj);
        // The view's tag must hold an Integer position, or unboxing fails.
        adapter.onVariantSelected((Integer) view.getTag(), this.holder, false, "variant_view", "variant_item");
        adapter.sendClickEvent("variant_item", null);
    }
}
