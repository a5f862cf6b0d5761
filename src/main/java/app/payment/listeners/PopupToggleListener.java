package app.payment.listeners;

import android.view.View;

import com.zalvilix.purplle.wallet.PaymentActivity;

/**
 * Toggle listener for the activity's popup window.
 *
 * <p>Shows the popup below the {@code checkoutMenuLayout} anchor
 * if it is currently hidden, and dismisses it if it is currently visible.</p>
 */
public final class PopupToggleListener implements View.OnClickListener {

    public final PaymentActivity activity;

    public PopupToggleListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null popup makes the tap do nothing. Otherwise each tap switches between showing the
        // popup under checkoutMenuLayout and dismissing it.
        if (activity.priceDetailsPopup != null) {
            if (activity.priceDetailsPopup.isShowing()) {
                activity.priceDetailsPopup.dismiss();
            } else {
                activity.priceDetailsPopup.showAsDropDown(activity.checkoutMenuLayout);
            }
        }
    }
}
