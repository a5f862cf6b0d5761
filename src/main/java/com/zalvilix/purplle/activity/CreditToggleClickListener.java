/*
 * One click listener serving two callers, chosen by the type passed in. Type 0 treats the wrapped
 * listener as an estimated-delivery activity and toggles whether credit is applied to its payment
 * options. Any other type treats it as a product review adapter and forwards the click.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import com.zalvilix.purplle.model.paymentoptions.PaymentOptionsResponse;

import app.ui.ProductReviewAdapter;

public final class CreditToggleClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final int type;

    public CreditToggleClickListener(int type, View.OnClickListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                // This cast only succeeds if the listener passed with type 0 is an
                // EstimatedDeliveryActivity.
                EstimatedDeliveryActivity activity = (EstimatedDeliveryActivity) listener;
                PaymentOptionsResponse paymentOptionsResponse = activity.paymentOptionsResponse;
                // When payment options have not loaded yet the click does nothing.
                if(paymentOptionsResponse != null) {
                    paymentOptionsResponse.setPurplleCreditApplied(!paymentOptionsResponse.isPurplleCreditApplied());
                    // The pay button text is refreshed after the flag is flipped, so it shows the
                    // new state, and the check icon follows that flag.
                    activity.updatePayButtonText();

                    if(activity.paymentOptionsResponse.isPurplleCreditApplied()) {
                        activity.checkIv.setVisibility(View.VISIBLE);
                    } else {
                        activity.checkIv.setVisibility(View.GONE);
                    }
                }
                break;

            default:
                ProductReviewAdapter adapter = (ProductReviewAdapter) listener;
                // The click is forwarded with position 0 and the view's tag as the item, so the
                // tag must carry the clicked data.
                adapter.itemClickListener.onItemClick(view, 0, view.getTag());
                break;
        }
    }
}
