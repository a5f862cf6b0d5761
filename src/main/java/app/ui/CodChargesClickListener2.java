/*
 * Shows an alert explaining cash-on-delivery charges, using the title and message from the order's
 * OrderPricing.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.OrderPricing;
import com.zalvilix.purpllebase.util.KeyboardUtils;

/**
 * Shows the dialog explaining the COD charges
 */
public final class CodChargesClickListener2 implements View.OnClickListener {

    public final PaymentOptionsAdapter presenter;
    public final OrderPricing pricing;

    public CodChargesClickListener2(PaymentOptionsAdapter presenter, OrderPricing pricing) {
        this.presenter = presenter;
        this.pricing = pricing;
    }

    @Override
    public void onClick(View v) {
        PaymentOptionsAdapter paymentAdapter = presenter;
        Context activity = paymentAdapter.activity;

        // pricing.getTitle() is used only when it is non-null and non-empty. For a null or ""
        // title, the cod_charges_gst resource text becomes the title.
        String defaultTitle = activity.getString(R.string.cod_charges_gst);
        // Use the title from the server if available, fallback to default
        String title = !(pricing.getTitle() != null && !pricing.getTitle().isEmpty()) ? defaultTitle : pricing.getTitle();
        // The message is passed on from pricing as it is; the title check above does not apply to
        // it.
        KeyboardUtils.showAlertDialog(paymentAdapter.activity, 1, title,
                pricing.getMessage(), true, null);
    }
}
