/*
 * Opens an alert dialog in the owning adapter's context when a payment method's info control is
 * tapped. The dialog shows the method's primary and secondary info text, read at click time.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethodsDetails;
import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class PaymentInfoClickListener implements View.OnClickListener {

    public final PaymentMethodsAdapter owner;
    public final PaymentMethodsDetails details;

    public PaymentInfoClickListener(PaymentMethodsAdapter owner, PaymentMethodsDetails details) {
        this.owner = owner;
        this.details = details;
    }

    /**
     * Shows an info dialog (primary/secondary text) for the tapped payment option.
     */
    @Override
    public void onClick(View v) {
        KeyboardUtils.showAlertDialog(owner.context, 1, details.getInfoPrimaryText(), details.getInfoSecondaryText(), true, null);
    }
}
