/*
 * Closes the coupon gratification dialog when the bound view is clicked.
 */
package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.CouponGratificationDialog;

public final class CouponGratificationDismissListener implements View.OnClickListener {
    public final CouponGratificationDialog dialog;

    public CouponGratificationDismissListener(CouponGratificationDialog couponGratificationDialog) {
        this.dialog = couponGratificationDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
