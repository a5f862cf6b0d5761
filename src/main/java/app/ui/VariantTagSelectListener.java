package app.ui;

import android.view.View;

import com.zalvilix.purpllebase.util.ItemClickListener;

/**
 * Relays the pick to the host's listener, then selects the variant at the view's Integer tag and
 * logs a variant click.
 */
public final class VariantTagSelectListener implements ItemClickListener {
    public final ItemActionHost adapter;
    public final ItemActionHost.ProductAddToCartViewHolder holder;

    public VariantTagSelectListener(ItemActionHost adapter, ItemActionHost.ProductAddToCartViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onItemClick(View view, int i, Object item) {
        ItemActionHost adapter = this.adapter;
        adapter.itemClickListener.onItemClick(view, i, item);
        adapter.onVariantSelected((Integer) view.getTag(), holder, false, "variant_view", "variant_item");
        adapter.sendClickEvent("variant_item", null);
    }
}
