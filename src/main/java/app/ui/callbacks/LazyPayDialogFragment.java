/*
 * Dialog that shows a payment method's logo with the user's email and phone, and on proceed starts
 * a wallet order through the hosting PaymentActivity. onCreateView inflates the layout;
 * onViewCreated binds the views, routes both buttons to onClick and reads the method, email and
 * phone from the arguments. onClick relies on those values and on paymentActivity, which the
 * creator assigns, since no code in the class sets it.
 */
package app.ui.callbacks;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.PurplleApplication;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.AppPreferences;
import com.squareup.picasso.Picasso;

/**
 * Confirmation dialog for a wallet payment method; on proceed it asks
 * {@link PaymentActivity} to create the wallet order.
 */
public class LazyPayDialogFragment extends DialogFragment implements View.OnClickListener {

    public ImageView logo;
    public View rootView;
    public TextView phoneText;
    public TextView emailText;
    public TextView cancelText;
    /**
     * Has to be assigned before proceed is tapped with a non-empty phone number, because onClick
     * dereferences it.
     */
    public PaymentActivity paymentActivity;
    /**
     * Read from the arguments in onViewCreated and defaults to empty; an empty value blocks order
     * creation.
     */
    public String phoneNumber;
    public PaymentMethods paymentMethod;

    public LazyPayDialogFragment() {
    }

    /**
     * Takes an int it ignores and builds the same empty fragment as the no-argument constructor.
     */
    public LazyPayDialogFragment(int ignored) {
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        // Cancel and proceed both end in dismiss(); clicks from any other view id do nothing.
        if (viewId == R.id.tv_cancel_dialog) {
            dismiss();

        } else if (viewId == R.id.tv_proceed_dialog) {

            // An empty phone number skips the order but still closes the dialog.
            if (!phoneNumber.isEmpty()) {
                // The chosen method is recorded on the activity before createOrder runs.
                paymentActivity.selectedMethod = paymentMethod;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("action", "createWallet");
                    jsonObject.put("walletName", paymentMethod.getName());
                    // The mobile number sent comes from stored preferences, not from the phone
                    // number shown in the dialog.
                    jsonObject.put("mobileNumber", AppPreferences.getUserPhone(paymentActivity.getApplicationContext()));
                    paymentActivity.createOrder("dortarix", paymentMethod.getName(), null, jsonObject);
                } catch (JSONException e) {
                    // A JSONException only prints a stack trace; no order is created and the
                    // dialog still closes.
                    e.printStackTrace();
                }
            }
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lazy_pay_dialog, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logo = rootView.findViewById(R.id.image_logo);
        phoneText = rootView.findViewById(R.id.tv_user_number);
        emailText = rootView.findViewById(R.id.tv_user_email);
        cancelText = rootView.findViewById(R.id.tv_cancel_dialog);
        TextView proceedText = rootView.findViewById(R.id.tv_proceed_dialog);
        proceedText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        final Bundle arguments = getArguments();
        // getArguments() must be non-null here; the three keys are string resources read through
        // the application instance.
        paymentMethod = arguments.getParcelable(PurplleApplication.instance.getString(R.string.justpay_detail));
        // A missing email or phone falls back to an empty string, so the later isEmpty checks need
        // no null guard.
        String email = arguments.getString(PurplleApplication.instance.getString(R.string.email_id), "");
        phoneNumber = arguments.getString(PurplleApplication.instance.getString(R.string.phone), "");
        if (paymentMethod != null) {
            // Picasso loads the logo asynchronously with no callback; this is skipped when no
            // payment method was passed.
            Picasso.get().load(paymentMethod.getImageUrl()).into(logo, null);
        }
        if (!email.isEmpty()) {
            emailText.setText(email);
        }
        if (!phoneNumber.isEmpty()) {
            // For example, the phone 9876543210 is shown as "+ 91 9876543210".
            phoneText.setText("+ 91".concat(" ").concat(phoneNumber));
        }
    }
}
