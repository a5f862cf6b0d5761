package app.payment.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.zalvilix.purplle.wallet.PaymentActivity;

/**
 * Click listener for a dialog button.
 *
 * <p>Forwards the click to the activity's {@code onItemClick()} handler
 * with the dialog's text view and dismisses the dialog.</p>
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final PaymentActivity activity;
    public final TextView messageView;
    public final AlertDialog dialog;

    public DialogDismissListener(PaymentActivity activity, TextView messageView, AlertDialog dialog) {
        this.activity = activity;
        this.messageView = messageView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The activity's handler receives messageView, not the tapped button, with position 0 and
        // no item. The dialog closes afterward.
        activity.onItemClick(messageView, 0, null);
        dialog.dismiss();
    }
}
