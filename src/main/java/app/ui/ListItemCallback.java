/*
 * Turns ItemClickListener callbacks for a product detail row into
 * ProductDetailAdapter.toggleFbtItem calls, carrying the row's holder and tag.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.List;

public final class ListItemCallback implements ItemClickListener {

    public final ProductDetailAdapter adapter;
    public final ProductDetailAdapter.ItemViewHolder viewHolder;
    public final String tag;

    public ListItemCallback(ProductDetailAdapter adapter, ProductDetailAdapter.ItemViewHolder viewHolder, String tag, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.tag = tag;
    }

    @Override
    public void onItemClick(View v, int quantity, Object data) {
        // data must be a List, or this cast throws ClassCastException. The int argument is passed
        // on as toggleFbtItem's quantity.
        List list = (List) data;
        adapter.toggleFbtItem(list, viewHolder, tag, quantity);
    }
}
