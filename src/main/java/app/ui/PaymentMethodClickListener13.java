/*
 * Handles a tap on a payment method row. A disabled method only shows its disable message, if one
 * exists. An enabled ordinary method toggles its selected flag: selecting records the position,
 * redraws and reports to the adapter callback, while deselecting only redraws. A direct-debit
 * method that is not yet linked instead clears the previous selection, logs a tracking event and
 * opens a LinkAccountBottomSheetFragment. That sheet receives the method as a parcelable argument
 * and a LinkAccountSelectListener as its callback.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.payment.listeners.LinkAccountSelectListener;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.LinkAccountBottomSheetFragment;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethodsDetails;
import com.zalvilix.purplle.wallet.PaymentActivity;

public final class PaymentMethodClickListener13
        implements View.OnClickListener {
    private final PaymentMethodsAdapter adapter;
    private final PaymentMethodsDetails details;
    private final PaymentMethods paymentMethod;
    private final PaymentMethodsAdapter.PaymentViewHolder holder;

    public PaymentMethodClickListener13(PaymentMethodsAdapter adapter,
                                        PaymentMethods paymentMethod,
                                        PaymentMethodsDetails details,
                                        PaymentMethodsAdapter.PaymentViewHolder holder) {
        this.adapter = adapter;
        this.paymentMethod = paymentMethod;
        this.details = details;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        if (paymentMethod.getIsDisable() == 0) {
            boolean selected = paymentMethod.isSelected();
            // The toggle path runs when there are no details, the method is not direct debit, or
            // it is already linked. Only a direct-debit method with isLinked 0 falls through to
            // the linking flow.
            if (details == null || details.getIsDirectDebit() != 1 || details.getIsLinked() != 0) {
                if (!selected) {
                    adapter.selectedPosition = holder.getAdapterPosition();
                    paymentMethod.setSelected(true);
                    adapter.notifyDataSetChanged();
                    // Only selection notifies the callback. Deselection leaves
                    // adapter.selectedPosition pointing at this row.
                    adapter.callback.onItemClick(view, adapter.selectedPosition, paymentMethod);
                    return;
                } else {
                    paymentMethod.setSelected(false);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
            // Direct-debit method that isn't linked yet: ask the user to link the account
            int i = adapter.selectedPosition;
            // -1 means nothing is selected. The tapped method is not marked selected here, so no
            // row stays highlighted while the sheet is open.
            if (i != -1) {
                adapter.paymentMethods.get(i).setSelected(false);
                adapter.notifyDataSetChanged();
            }
            // The adapter's context must be a PaymentActivity, otherwise this cast throws
            // ClassCastException.
            PaymentActivity paymentActivity = (PaymentActivity) context;
            int itemViewType = holder.getItemViewType();
            LinkAccountBottomSheetFragment linkAccountBottomSheetFragment = new LinkAccountBottomSheetFragment();
            Bundle bundle = new Bundle();
            paymentActivity.trackPaymentEvent("payment_methods", paymentActivity.getString(R.string.wallet), paymentActivity.getString(R.string.link),
                    paymentMethod.getName(), paymentActivity.getString(R.string.page), String.valueOf(0));
            linkAccountBottomSheetFragment.callback = new LinkAccountSelectListener(paymentActivity, paymentMethod,
                    linkAccountBottomSheetFragment, itemViewType);
            bundle.putParcelable(paymentActivity.getString(R.string.payment_method_key), paymentMethod);
            linkAccountBottomSheetFragment.setArguments(bundle);
            // commitAllowingStateLoss still adds the sheet after the activity has saved its state,
            // but then the sheet can be lost if the activity is restored.
            paymentActivity.getSupportFragmentManager().beginTransaction().add(linkAccountBottomSheetFragment, null).commitAllowingStateLoss();
            return;
        }
        // A disabled method with a null message gives no feedback.
        if (paymentMethod.getDisableMessage() != null)
            Toast.makeText(context, paymentMethod.getDisableMessage(), Toast.LENGTH_SHORT).show();
    }
}
