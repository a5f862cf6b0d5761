/*
 * Shows a dialog about COD charges for one pricing entry. The dialog uses the pricing's own title
 * when that title is non-empty and a string resource otherwise, with the pricing message as the
 * body.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.OrderPricing;
import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class CodChargesClickListener implements View.OnClickListener {
    public final OrderPricing pricing;
    public final PaymentOptionsAdapter host;

    public CodChargesClickListener(PaymentOptionsAdapter host, OrderPricing pricing) {
        this.host = host;
        this.pricing = pricing;
    }

    @Override
    public void onClick(View v) {
        String defaultTitle = host.activity.getString(R.string.cod_charges_gst);
        // A null title and an empty title both fall back to the default.
        String title = (pricing.getTitle() != null && !pricing.getTitle().isEmpty()) ? pricing.getTitle() : defaultTitle;

        KeyboardUtils.showAlertDialog(host.activity, 1, title, pricing.getMessage(), true, null);
    }
}
