/*
 * Passes a click on a product overview entry to the detail adapter's listener, with the entry
 * itself and a fixed position of 0.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;

public final class OverviewItemClickListener implements View.OnClickListener {
    public final ProductDetailAdapter adapter;
    public final ProductOverViewList item;

    public OverviewItemClickListener(ProductDetailAdapter adapter, ProductOverViewList item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int position = 0;
        // Since the position is always 0, only the passed item tells the listener which entry was
        // tapped.
        this.adapter.listener.onItemClick(view, position, item);
    }
}
