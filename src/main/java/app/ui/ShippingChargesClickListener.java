/*
 * When tapped, shows the cart's shipping and other charges text in a dialog, then records an
 * interaction analytics event.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import analytics2.EventDataBuilder;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.GetCartResponse;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class ShippingChargesClickListener implements View.OnClickListener {
   public final GetCartResponse cartResponse;
   public final EstimatedDeliveryAdapter.PriceViewHolder holder;


   public ShippingChargesClickListener(EstimatedDeliveryAdapter.PriceViewHolder holder, GetCartResponse cartResponse) {
      this.holder = holder;
      this.cartResponse = cartResponse;
   }

   @Override
   public void onClick(View view) {
      // The dialog uses the activity of the holder's adapter as its context. Its title comes from
      // a string resource and its body comes from the cart response.
      Context context = holder.adapter.activity;
      KeyboardUtils.showAlertDialog(context, 1, context.getString(R.string.Shipping_and_other_charges), cartResponse.getShippingAndOtherChargesTextApp(),
              true, null);


      Context appContext = PurplleApplication.T;
      // The event fields are built from string resources under the section name
      // "estimated_delivery".
      EventDataBuilder.trackEvent(appContext,
              "interaction", AnalyticsTracker.newShopHomeEvent("estimated_delivery", "default", "", "",
                      appContext.getString(R.string.click), context.getString(R.string.shipping_and_other_charges_unstranslatable),
                      context.getString(R.string.know_more_unstranslatable), context.getString(R.string.know_more_unstranslatable),
                      PurplleApplication.T.getString(R.string.default_str), PurplleApplication.T.getString(R.string.page)));

   }
}
