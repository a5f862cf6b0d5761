/*
 * Passes the keyboard's Done action from a row's text field to the adapter's proceedWithCvv,
 * together with that row's holder and payment method.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;

public final class PaymentEditorActionListener implements TextView.OnEditorActionListener {
    public final PaymentMethods method;
    public final PaymentMethodsAdapter adapter;
    public final PaymentMethodsAdapter.PaymentViewHolder holder;

    public PaymentEditorActionListener(PaymentMethods method, PaymentMethodsAdapter.PaymentViewHolder holder, PaymentMethodsAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
        this.method = method;
    }

    @Override
    public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            adapter.proceedWithCvv(tv, holder, method);
        }
        // Returning true for every action, not only Done, marks each one as consumed, so no
        // default editor handling follows.
        return true;
    }
}
