/*
 * Handles a tap on a freebie's remove button. It marks the offer product as out of the cart and
 * refreshes the adapter's cart count, then swaps the row back to its select state and reports the
 * removal to the adapter's callback. Last, it sends an interaction event to analytics.
 */
package app.ui;

import android.view.View;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts;
import com.zalvilix.purpllebase.util.ItemClickListener;

import app.model2.ProductDetails2;

public final class FreebieRemoveClickListener implements View.OnClickListener {
    public final FreebieAdapter adapter;
    public final OfferProducts product;
    public final FreebieAdapter.FreebieViewHolder holder;

    public FreebieRemoveClickListener(FreebieAdapter adapter, FreebieAdapter.FreebieViewHolder holder, OfferProducts product) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        ItemClickListener callback = adapter.callback;
        // The cart flag is a string, with "0" meaning out of the cart; it is set before
        // updateCartCount runs, so that call already sees the product as removed.
        product.setIsCart("0");
        adapter.updateCartCount();
        holder.selectButton.setVisibility(View.VISIBLE);
        holder.removeButton.setVisibility(View.INVISIBLE);
        holder.cartLayout.setVisibility(View.INVISIBLE);
        // The position is read at click time, not bind time, so it matches the row even after rows
        // above it have shifted.
        callback.onItemClick(view, holder.getAdapterPosition(), product);
        adapter.notifyDataSetChanged();

        ProductDetails2 event = AnalyticsTracker.newShopHomeEvent("", "", "Pick Talvavik",
                "", "CLICK", "Remove_freebie", "Freebie_page",
                product.getProductId(), "", "");
        // The event goes out with the application context, not the adapter's own context.
        AnalyticsTracker.dispatchEvent(adapter.context.getApplicationContext(), event, "interaction");
    }
}
