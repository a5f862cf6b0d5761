/*
 * Handles a tap on a product card's add-to-cart label. It reports the click to the adapter's
 * ItemClickListener, switches the label to an in-progress text and disables it, then sends a
 * CLICK_STREAM analytics event. Position, data, holder, cartFlag, product id and variant are fixed
 * when the listener is created. Context, listener, view type and the tracking ids are read from
 * the adapter when the tap happens.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;

/**
 * Listener for add to cart click
 */
public final class AddToCartClickListener2 implements View.OnClickListener {

    public final InnerProductAdapter adapter;
    public final int position;
    public final Object data;
    public final InnerProductAdapter.ItemViewHolder holder;
    public final int cartFlag;
    public final String productId;
    public final String variant;

    public AddToCartClickListener2(InnerProductAdapter adapter, int position, Object data, InnerProductAdapter.ItemViewHolder holder, int cartFlag, String productId, String variant) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
        this.holder = holder;
        this.cartFlag = cartFlag;
        this.productId = productId;
        this.variant = variant;
    }

    @Override
    public void onClick(View v) {
        InnerProductAdapter adapter = this.adapter;
        Context context = adapter.context;
        ItemClickListener listener = adapter.listener;

        int adapterType = adapter.viewType;
        // The listener always runs first, before the label changes. For view type 33 its second
        // argument is the bound position; for any other view type it is the adapter's columnCount.
        listener.onItemClick(v, adapterType == 33 ? position : adapter.columnCount, data);
        TextView addToCart = holder.addToCart;

        // The label changes only while it still reads the add-to-cart text, case ignored.
        // Disabling it stops Android from delivering further clicks until other code enables it
        // again.
        if (addToCart.getText().toString().equalsIgnoreCase(context.getString(R.string.add_to_cart))) {
            // handle viewtype specific case
            String adding = context.getString(R.string.adding);
            boolean isViewtypeFound = (adapterType == 33 || adapterType == 40 ||
                    adapterType == 44 || adapterType == 28 || adapterType == 48);
            if (isViewtypeFound) {
                adding = context.getString(R.string.adding_small);
            }
            addToCart.setText(adding);
            addToCart.setEnabled(false);
        }

        // A cartFlag of 1 logs the action item_in_cart; any other value, 0 included, logs
        // add_to_cart.
        String cartAction = this.cartFlag == 1 ? "item_in_cart" : "add_to_cart";
        Context appContext = PurplleApplication.T;
        AnalyticsTracker.dispatchEvent(appContext, AnalyticsTracker.newMetaTrackingEvent(productId, variant,
                adapter.listName, adapter.sourceName, adapter.sourceId, cartAction, null, adapter.widgetId,
                adapter.xId), "CLICK_STREAM");
    }
}
