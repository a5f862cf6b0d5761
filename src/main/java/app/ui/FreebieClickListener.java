/*
 * Handles the select button on a freebie row. When the host's callback is a
 * ChoiceOfFreebieActivity with a pending selection, it marks the product as in the cart, updates
 * the cart count, swaps the row to its selected look, tells the activity and refreshes the list.
 * An analytics interaction event for the product is sent on every click, whether or not the
 * selection happened.
 */
package app.ui;

import android.view.View;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.activity.ChoiceOfFreebieActivity;
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts;
import com.zalvilix.purpllebase.util.ItemClickListener;

import app.model2.ProductDetails2;

public final class FreebieClickListener implements View.OnClickListener {
    public final FreebieAdapter host;
    public final FreebieAdapter.FreebieViewHolder holder;
    public final OfferProducts product;
    public FreebieClickListener(FreebieAdapter host, FreebieAdapter.FreebieViewHolder holder, OfferProducts product) {
        this.host = host;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        ItemClickListener cb = host.callback;
        if (cb instanceof ChoiceOfFreebieActivity && ((ChoiceOfFreebieActivity) cb).pendingSelection) {
            ChoiceOfFreebieActivity activity = (ChoiceOfFreebieActivity) cb;
            product.setIsCart("1");
            host.updateCartCount();
            // INVISIBLE rather than GONE keeps the select button's space, so the row does not
            // shift when the remove button appears.
            holder.selectButton.setVisibility(View.INVISIBLE);
            holder.removeButton.setVisibility(View.VISIBLE);
            holder.cartLayout.setVisibility(View.VISIBLE);
            // The activity is told the holder's current adapter position, not one captured at bind
            // time.
            activity.onItemClick(view, holder.getAdapterPosition(), product);
            host.notifyDataSetChanged();
        }
        ProductDetails2 data = AnalyticsTracker.newShopHomeEvent("",
                "", "Pick Talvavik", "", "CLICK", "Select", "Freebie_page",
                product.getProductId(), "", "");
        AnalyticsTracker.dispatchEvent(host.context.getApplicationContext(), data, "interaction");
    }
}
