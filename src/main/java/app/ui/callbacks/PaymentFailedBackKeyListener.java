package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.zalvilix.purplle.dialog.PaymentFailedBottomSheetFragment;

/**
 * Dismisses the payment failed bottom sheet when the back key is released.
 */
public final class PaymentFailedBackKeyListener implements View.OnKeyListener {

    public final PaymentFailedBottomSheetFragment fragment;

    /**
     * @param fragment The payment failed bottom sheet, used to call dismiss()
     *                 on back press.
     */
    public PaymentFailedBackKeyListener(PaymentFailedBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on release dismisses once per press. Returning true consumes the event; the
        // down event and other keys return false and pass on.
        if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            fragment.dismiss();
            return true;
        }
        return false;
    }
}
