/*
 * Expands the charges breakdown on the estimated delivery price row. It logs the view-details
 * click, then shows the shipping charge group and logs its impression. It shows the small cart
 * charge group only when the cart response carries that cost. Finally it flattens the dashed line
 * and clears the view-details text.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import analytics2.EventDataBuilder;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.GetCartResponse;
import com.zalvilix.purpllebase.PurplleApplication;

public final class EstimatedDeliveryClickListener implements View.OnClickListener {
    public final GetCartResponse response;
    public final EstimatedDeliveryAdapter.PriceViewHolder holder;

    public EstimatedDeliveryClickListener(EstimatedDeliveryAdapter.PriceViewHolder holder, GetCartResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public final void onClick(View view) {
        Group smallCartChargeGroup = holder.smallCartChargeGroup;
        String click = PurplleApplication.T.getString(R.string.click);
        EstimatedDeliveryAdapter parentAdapter = holder.adapter;
        Context context = parentAdapter.activity;
        // The click event uses the untranslated shipping-and-charges title and view-details text,
        // so the labels do not change with the app's language.
        app.model2.ProductDetails2 billingBreakUpClick = AnalyticsTracker.newShopHomeEvent("estimated_delivery", "default", "", "", click, context.getString(R.string.shipping_and_other_charges_unstranslatable), context.getString(R.string.view_details_unstranslatable), context.getString(R.string.view_details_unstranslatable), PurplleApplication.T.getString(R.string.default_str), PurplleApplication.T.getString(R.string.page));
        EventDataBuilder.trackEvent(PurplleApplication.T, "interaction", billingBreakUpClick);
        holder.shippingChargeGroup.setVisibility(View.VISIBLE);
        // This impression is logged on every click, so repeated taps log it again.
        EstimatedDeliveryAdapter.trackImpression(parentAdapter, context.getString(R.string.shipping_charge), context.getString(R.string.know_more_unstranslatable));
        // A null small cart cost hides that group and logs no impression for it.
        if (response.getSmallCartCostApp() == null)
            smallCartChargeGroup.setVisibility(View.GONE);
        else {
            EstimatedDeliveryAdapter sAdapter = holder.adapter;
            EstimatedDeliveryAdapter.trackImpression(sAdapter, context.getString(R.string.small_cart_charge), context.getString(R.string.know_more_unstranslatable));
            smallCartChargeGroup.setVisibility(View.VISIBLE);
        }

        View view1 = holder.allChargesDashedLine;
        // A zero height flattens the line without changing its visibility.
        view1.getLayoutParams().height = 0;
        holder.allChargesViewDetails.setText("");
    }
}
