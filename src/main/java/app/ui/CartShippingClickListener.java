/*
 * Expands the shipping-charge details of a cart row when its link is clicked. Each click logs an
 * interaction event built from the adapter's type and list ids, shows the shipping group, and
 * shows or hides the small-cart group depending on whether the cart item has a small-cart cost.
 * Flags stored on the cart item itself allow each feature impression to go out at most once per
 * item, so repeated clicks on the same item only log the interaction again.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import analytics2.EventDataBuilder;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.CartItemList;
import com.zalvilix.purpllebase.PurplleApplication;

public final class CartShippingClickListener implements View.OnClickListener {
    public final CartAdapter2 adapter;
    public final CartAdapter2.CartViewHolder holder;
    public final CartItemList cartItem;

    public CartShippingClickListener(CartAdapter2 adapter, CartAdapter2.CartViewHolder holder, CartItemList cartItem) {
        this.adapter = adapter;
        this.holder = holder;
        this.cartItem = cartItem;
    }

    @Override
    public final void onClick(View view) {
        Context context = PurplleApplication.appContext;
        CartAdapter2 adapter = this.adapter;
        String pageTitle = adapter.typeId;
        String pageId = adapter.listId;
        String click = context.getString(R.string.click);
        Context shopBagActivity = adapter.activity;
        // The event is sent on every click, before any view changes, even when the details are
        // already visible.
        EventDataBuilder.trackEvent(context, "interaction",
                AnalyticsTracker.newShopHomeEvent("cart", pageTitle, "", pageId, click,
                shopBagActivity.getString(R.string.shipping_and_other_charges_unstranslatable),
                shopBagActivity.getString(R.string.view_details_unstranslatable),
                shopBagActivity.getString(R.string.view_details_unstranslatable),
                PurplleApplication.appContext.getString(R.string.default_str), PurplleApplication.appContext.getString(R.string.page)));
        CartAdapter2.CartViewHolder holder = this.holder;
        Group showShippingInfo = holder.getShippingChargeGroup();
        Group smallCartLayout = holder.getSmallCartChargeGroup();
        showShippingInfo.setVisibility(View.VISIBLE);
        CartItemList cartItem = this.cartItem;
        // The flag is set before the impression is sent, so later clicks on the same cart item
        // skip it.
        if (!cartItem.isShippingImpressionSent()) {
            cartItem.setShippingImpressionSent(true);
            adapter.sendFeatureImpression(shopBagActivity.getString(R.string.shipping_charge), shopBagActivity.getString(R.string.know_more_unstranslatable));
        }
        // A null small-cart cost hides that group. A non-null cost shows it and sends its own
        // one-time impression under a separate flag.
        if (cartItem.getSmallCartCost() == null) {
            smallCartLayout.setVisibility(View.GONE);
        } else {
            if (!cartItem.isSmallCartImpressionSent()) {
                cartItem.setSmallCartImpressionSent(true);
                adapter.sendFeatureImpression(shopBagActivity.getString(R.string.small_cart_charge), shopBagActivity.getString(R.string.know_more_unstranslatable));
            }
            smallCartLayout.setVisibility(View.VISIBLE);
        }
        // The dashed line is collapsed to 0 height by changing its layout params in place, and the
        // view-details link is emptied.
        holder.getAllChargesDashedLine().getLayoutParams().height = 0;
        holder.getAllChargesViewDetails().setText("");
    }
}
