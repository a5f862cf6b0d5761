package listeners;

import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.model.wallet.UpiValidationResponse;
import com.zalvilix.purplle.wallet.PaymentActivity;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Result of the UPI id check on the add-UPI sheet: a valid id goes on to create the order with the
 * chosen UPI type, the payee name as the method, the save choice and the payment log fields; an
 * invalid one or a failed request shows the message.
 */
public final class UpiValidationListener implements Observer<Object> {
    public final PaymentActivity activity;
    public final String paymentType;
    public final String payeeName;
    public final JSONObject paymentLoggingEvents;
    public final String saveCard;
    public final HashMap<String, Object> requestMap;

    public UpiValidationListener(PaymentActivity activity, String paymentType, String payeeName,
                                 JSONObject paymentLoggingEvents, String saveCard, HashMap<String, Object> requestMap) {
        this.activity = activity;
        this.paymentType = paymentType;
        this.payeeName = payeeName;
        this.paymentLoggingEvents = paymentLoggingEvents;
        this.saveCard = saveCard;
        this.requestMap = requestMap;
    }

    @Override
    public void onChanged(Object value) {
        Resource resource = (Resource) ((Pair) value).first;
        if (resource.status == Status.LOADING) {
            return;
        }
        UpiValidationResponse response = resource.status == Status.SUCCESS ? (UpiValidationResponse) resource.data : null;
        if (response != null && activity.getString(R.string.success).equalsIgnoreCase(response.getStatus())) {
            activity.createOrder(paymentType, payeeName, saveCard, paymentLoggingEvents);
        } else {
            String message = resource.getUiMessage();
            Toast.makeText(activity, message != null && !message.isEmpty() ? message
                    : activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
