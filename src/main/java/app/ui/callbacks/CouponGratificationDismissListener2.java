/*
 * Click listener that closes the coupon gratification dialog whenever the view it is attached to
 * is clicked.
 */
package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.CouponGratificationDialog;

public final class CouponGratificationDismissListener2 implements View.OnClickListener {
    public final CouponGratificationDialog dialog;
    public CouponGratificationDismissListener2(CouponGratificationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
