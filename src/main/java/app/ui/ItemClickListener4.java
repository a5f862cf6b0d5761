/*
 * Forwards a tap on a product row to the list adapter's shared item listener, first recording the
 * row's current adapter position on the item.
 */
package app.ui;

import com.zalvilix.purpllebase.util.ItemClickListener;

import android.view.View;

import com.zalvilix.purplle.model.videoCom.Item;

public final class ItemClickListener4 implements View.OnClickListener {
    public final Item item;
    public final ProductListAdapter.ProductViewHolder holder;

    public ItemClickListener4(ProductListAdapter.ProductViewHolder holder, Item item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ProductListAdapter.ProductViewHolder holder = this.holder;
        this.item.setPositionClicked(holder.getAdapterPosition());
        ProductListAdapter adapter = holder.adapter;
        ItemClickListener listener = adapter.itemClickListener;
        // The listener receives the adapter's similar_position rather than the row position; the
        // row position travels on the item instead.
        int pos = holder.adapter.similar_position;
        listener.onItemClick(v, pos, this.item);
    }
}
