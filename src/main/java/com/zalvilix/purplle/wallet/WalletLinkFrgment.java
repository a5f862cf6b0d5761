/*
 * Links a payment wallet by OTP. onCreateView reads the wallet info and wallet id from the
 * arguments, sets up the toolbar and wires the verify and resend buttons to onClick. onClick posts
 * a "link_wallet" or "create_wallet" request through ApiUtils with this fragment as callback and
 * the tag as extra, and shows the progress bar. onResponse and reportEvent pick their handling by
 * that tag and hide the bar again. A successful link leaves this screen and asks PaymentActivity
 * to fetch payment options again.
 */
package com.zalvilix.purplle.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.model.paymentoptions.UpdatePhoneResponse;
import com.zalvilix.purplle.model.wallet.WalletInfo;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import app.api.ApiUtils;
import app.callbacks.ResultCallback;
import app.helpers.StringUtils2;
import listeners.BackNavigationListener;

import images.ImageLoader;

import java.util.HashMap;

import org.json.JSONObject;

public class WalletLinkFrgment extends Fragment implements View.OnClickListener, ResultCallback<String> {

    public TextView secondaryText, walletName;
    /**
     * Payment method type from the wallet info, sent when the OTP is resent.
     */
    public String gateway;
    public ImageView walletLogo;
    /**
     * Set in onCreateView and used for toasts and as the request context.
     */
    public FragmentActivity activity;
    public EditText otpField;
    /**
     * Read from the arguments and sent with the OTP.
     */
    public String walletId;
    public MaterialProgressBar progressBar;

    @Override
    public final void onResponse(JSONObject result, Object extra) {
        extra = (String) extra;
        // The extra is the tag passed to sendPostRequest; any other tag only hides the progress
        // bar.
        switch ((String) extra) {
            case "create_wallet":
                Gson gson = new Gson();
                UpdatePhoneResponse response = gson.fromJson(result.toString(), UpdatePhoneResponse.class);
                // Status is matched case-insensitively against the success string; a failed resend
                // shows nothing.
                if (response != null && response.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    Toast.makeText(activity, getString(R.string.otp_successful), Toast.LENGTH_SHORT).show();
                }
                break;
            case "link_wallet":
                gson = new Gson();
                response = gson.fromJson(result.toString(), UpdatePhoneResponse.class);
                if (response != null && response.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    PaymentActivity homeActivity = (PaymentActivity) getActivity();
                    // The screen is popped first, then fetchPaymentOptions(false) is called on the
                    // same activity.
                    homeActivity.onBackPressed();
                    homeActivity.fetchPaymentOptions(false);
                } else if (response != null) {
                    // On a failed link the server message is shown.
                    Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Runs for every response, whatever the tag.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void reportEvent(String error, String requestType, String errorType, int errorCode, Object extra, String exception) {
        extra = (String) extra;
        // Only a non-empty errorType is shown, and it is the text of the toast.
        if (StringUtils2.isNotEmpty(errorType)) {
            Toast.makeText(activity, errorType, Toast.LENGTH_SHORT).show();
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.verify_otp:
                // The OTP is trimmed, so input that is only spaces sends nothing and shows a toast
                // instead.
                if (otpField.getText().toString().trim().length() > 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    HashMap<String, String> params = new HashMap<>();
                    params.put(getString(R.string.otp), otpField.getText().toString().trim());
                    params.put(getString(R.string.wallet_id), walletId);
                    ApiUtils.sendPostRequest(activity, params, "link_wallet", this);
                } else {
                    Toast.makeText(activity, R.string.enter_valid_otp, Toast.LENGTH_SHORT).show();
                }
                // The analytics event is sent on every verify tap, including those with an empty
                // OTP.
                AnalyticsTracker.dispatchEvent(getContext(), AnalyticsTracker.newMetaTrackingEvent(null, null, "checkout", null, null, "wallet_link_otp_verify", walletName.getText()
                        .toString(), null, "NET_BANKING"), "CLICK_STREAM");
                break;
            case R.id.resend_otp:
                progressBar.setVisibility(View.VISIBLE);
                HashMap<String, String> params = new HashMap<>();
                params.put(getString(R.string.gateway), gateway);
                // The resend request carries only the gateway and is tagged "create_wallet".
                ApiUtils.sendPostRequest(activity, params, "create_wallet", this);
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewGroup = inflater.inflate(R.layout.wallet_link_frgment, container, false);
        activity = getActivity();
        Toolbar toolbar = viewGroup.findViewById(R.id.tool_bar_generic);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackNavigationListener(this));
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            StringUtils2.setScreenName((AndroidBaseActivity) getActivity(), "Payment");
            TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
            mTitle.setText(getString(R.string.payment));
            mTitle.setHorizontallyScrolling(true);
            mTitle.setSelected(true);
        }
        secondaryText = viewGroup.findViewById(R.id.secondary_text);
        TextView resendOtpButton = viewGroup.findViewById(R.id.resend_otp);
        walletLogo = viewGroup.findViewById(R.id.wallet_logo);
        otpField = viewGroup.findViewById(R.id.verification_code);
        walletName = viewGroup.findViewById(R.id.wallet_name);
        Button verifyButton = viewGroup.findViewById(R.id.verify_otp);
        progressBar = viewGroup.findViewById(R.id.progress_bar);
        resendOtpButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        // Without arguments, gateway and walletId stay null and are sent as such.
        if (getArguments() != null) {
            // The wallet comes from a literal key, while the id below is read under a
            // string-resource key.
            WalletInfo walletInfo = getArguments().getParcelable("wallet");
            gateway = walletInfo.getPaymentMethodType();
            walletName.setText(getString(R.string.link_caps) + " " + walletInfo.getName() + " " + getString(R.string.wallet_caps));
            secondaryText.setText(getString(R.string.enter_otp_received_on) + " " + walletInfo.getNumber());
            walletId = getArguments().getString(getString(R.string.id));
            ImageLoader.getInstance().load(walletInfo.getImage()).into(walletLogo, null);
        }
        return viewGroup;
    }
}
