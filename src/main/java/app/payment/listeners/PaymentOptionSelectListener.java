package app.payment.listeners;

import android.view.View;

import com.zalvilix.purplle.dialog.LinkAccountBottomSheetFragment;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.util.ItemClickListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for payment option selection in {@link LinkAccountBottomSheetFragment}.
 *
 * <p>When a payment option is selected from the account linking bottom
 * sheet, this listener:</p>
 * <ol>
 *     <li>Sets the payment flow type based on linking status</li>
 *     <li>Dismisses the bottom sheet</li>
 *     <li>Builds the wallet transaction JSON</li>
 *     <li>Calls {@code createOrder()} to initiate the payment</li>
 * </ol>
 */
public final class PaymentOptionSelectListener implements ItemClickListener {

    public final PaymentActivity activity;
    public final PaymentMethods paymentMethods;
    public final LinkAccountBottomSheetFragment bottomSheet;

    public PaymentOptionSelectListener(PaymentActivity activity,
                                       PaymentMethods paymentMethods,
                                       LinkAccountBottomSheetFragment bottomSheet) {
        this.activity = activity;
        this.paymentMethods = paymentMethods;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onItemClick(View view, int position, Object o) {
        // Without method details there is no link status or token, so the click does nothing and
        // the sheet stays open.
        if (paymentMethods != null && paymentMethods.getPaymentMethodsDetails() != null) {
            // The flow type is stored on the activity before createOrder is called, so it is
            // already set when the order starts.
            activity.paymentFlowType = paymentMethods.getPaymentMethodsDetails().getIsLinked();
            bottomSheet.dismiss();
            String paymentMode = paymentMethods.getPaymentType();
            String paymentMethod = paymentMethods.getName();
            String token = paymentMethods.getPaymentMethodsDetails().getDirectDebitToken();
            JSONObject orderJson = new JSONObject();
            try {
                orderJson.put("action", "walletTxn");
                orderJson.put("paymentMethod", paymentMethod);
                orderJson.put("directWalletToken", token);
                // The third argument is null here. The wallet token is passed only inside
                // orderJson, under "directWalletToken".
                activity.createOrder(paymentMode, paymentMethod, null, orderJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
