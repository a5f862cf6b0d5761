/*
 * Shows a bottom sheet where the user types a UPI id and then validates it with the server.
 * onCreateView wires the input, the close and proceed controls, and the listeners. It also reads
 * the fragment arguments to show a wallet-applied banner and a list of UPI intent apps. submitUpi
 * checks the id locally against a pattern and either shows an inline error or calls upiValidation.
 * upiValidation sends a GET to the validation endpoint and observes the result on the host
 * PaymentActivity through UpiValidationListener. Because the host activity's view model and page
 * tracking are used throughout, the fragment has to be attached to a PaymentActivity.
 */
package com.zalvilix.purplle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.FontUtils;
import app.helpers.StringUtils2;
import app.helpers.TaggedString;
import app.payment.listeners.UpiSelectListener;
import listeners.UpiValidationListener;
import app.ui.PaymentMethodAdapter;
import app.ui.callbacks.AddUpiBackKeyListener;
import app.ui.callbacks.AddUpiDismissListener;
import app.ui.callbacks.AddUpiEditorActionListener;
import app.ui.callbacks.AddUpiSubmitListener;
import app.ui.callbacks.AddUpiTextWatcher;
import app.ui.callbacks.BottomSheetExpandListener;
import app.viewmodels.PaymentOptionsViewModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.model.wallet.UpiValidationResponse;
import com.zalvilix.purplle.repository.PagedApiRequest;
import com.zalvilix.purplle.repository.RepositoryState;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddUpiBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * hostActivity and paymentActivity point to the same object and are set only when the
     * attaching context is a PaymentActivity.
     */
    public PaymentActivity hostActivity;
    public TextView upiOptionsTitle;
    public TextView proceedButton;
    public TextView upiErrorField;
    public TextView walletAppliedInfoText;
    public EditText upiEditText;
    public RecyclerView upiOptionsRecyclerView;
    public PaymentActivity paymentActivity;
    public String paymentType;
    public String payeeName;
    public String upiId;
    public CheckBox saveCheckBox;
    /**
     * Raw list read from the upi_intent_methods argument. A non-empty list is shown through
     * PaymentMethodAdapter.
     */
    public ArrayList upiIntentMethods;
    public LinearLayout purplleWalletInfoLayout;
    /**
     * upiValidation does nothing while this is null. It is also the listener passed to the
     * intent-options adapter.
     */
    public UpiSelectListener upiOptionsListener;
    public View divider;

    @Override
    public void onAttach(Context context) {
        // The references are set before super.onAttach so they are ready when later lifecycle
        // callbacks run.
        if (context instanceof PaymentActivity) {
            hostActivity = (PaymentActivity) context;
            paymentActivity = hostActivity;
        }
        super.onAttach(context);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View addUpiBottomSheetDialog = inflater.inflate(R.layout.add_upi_bottom_sheet_fragment, container, false);

        purplleWalletInfoLayout = addUpiBottomSheetDialog.findViewById(R.id.purplle_wallet_info_layout);
        walletAppliedInfoText = addUpiBottomSheetDialog.findViewById(R.id.wallet_applied_info_text);

        upiEditText = addUpiBottomSheetDialog.findViewById(R.id.upi);
        if (upiEditText != null) {
            // paymentActivity is used here without a null check, which relies on the host being a
            // PaymentActivity.
            InputMethodManager imgr = (InputMethodManager) paymentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imgr.showSoftInput(upiEditText, InputMethodManager.SHOW_IMPLICIT);
        }
        upiErrorField = addUpiBottomSheetDialog.findViewById(R.id.upi_error_field);
        // INVISIBLE keeps the error line's space in the layout, so showing an error later does not
        // shift the views below it.
        upiErrorField.setVisibility(View.INVISIBLE);

        ImageView closeAddCard = addUpiBottomSheetDialog.findViewById(R.id.popup_close_button);
        saveCheckBox = addUpiBottomSheetDialog.findViewById(R.id.save_check_box);
        closeAddCard.setOnClickListener(new AddUpiDismissListener(this));

        saveCheckBox.setTypeface(FontUtils.getTypeface(PurplleApplication.instance));

        proceedButton = addUpiBottomSheetDialog.findViewById(R.id.proceed);
        proceedButton.setOnClickListener(new AddUpiSubmitListener(this));
        upiEditText.setOnEditorActionListener(new AddUpiEditorActionListener(this));

        // Proceed starts disabled and grey. It turns filled only after a UPI id passes the local
        // pattern.
        updateProceedButton(false);

        upiOptionsTitle = addUpiBottomSheetDialog.findViewById(R.id.upi_options_title_tv);
        upiOptionsRecyclerView = addUpiBottomSheetDialog.findViewById(R.id.upi_options_rv);
        upiOptionsRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        divider = addUpiBottomSheetDialog.findViewById(R.id.divider);

        upiEditText.addTextChangedListener(new AddUpiTextWatcher(this));

        // Records the page as add_upi for the host's tracking. onDismiss switches it back to
        // saved_payment_options.
        if (paymentActivity != null) {
            paymentActivity.setPageInfo("add_upi", "default", "");
            paymentActivity.trackPageView("add_upi", paymentActivity.getString(R.string.default_str));
        }
        // Without arguments, the wallet banner and the intent-options section keep the visibility
        // set in the layout.
        if (getArguments() != null) {
            upiIntentMethods = getArguments().getParcelableArrayList("upi_intent_methods");
            paymentType = getArguments().getString(getString(R.string.payment_type));
            payeeName = getArguments().getString(getString(R.string.name));

            // A missing amount defaults to 0, which keeps the banner hidden even when the wallet
            // flag is true.
            final double usableWalletAmount = getArguments().getDouble(PurplleApplication.instance.getString(R.string.usable_wallet_amount), 0);
            boolean isWalletUsed = getArguments().getBoolean(PurplleApplication.instance.getString(R.string.is_wallet_used), false);
            if (isWalletUsed && usableWalletAmount > 0) {
                // The banner text is the rupee symbol string, then the formatted amount, a space,
                // and the applied-money text.
                String walletApplied = PurplleApplication.instance.getString(R.string.rupee_symbol) + StringUtils2.formatAmount(usableWalletAmount) + " " + getString(R.string.qc_money_applied_text);
                walletAppliedInfoText.setText(walletApplied);
                purplleWalletInfoLayout.setVisibility(View.VISIBLE);
                walletAppliedInfoText.setVisibility(View.VISIBLE);
            } else {
                purplleWalletInfoLayout.setVisibility(View.GONE);
                walletAppliedInfoText.setVisibility(View.GONE);
            }
            // The intent-app list and its title and divider show only when the list has at least
            // one entry. The padding view takes their place when it does not.
            if (upiIntentMethods != null && upiIntentMethods.size() > 0) {
                upiOptionsRecyclerView.setAdapter(new PaymentMethodAdapter(hostActivity, upiIntentMethods, upiOptionsListener, 2));
                upiOptionsRecyclerView.setVisibility(View.VISIBLE);
                upiOptionsTitle.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                addUpiBottomSheetDialog.findViewById(R.id.padding_view).setVisibility(View.GONE);
            } else {
                upiOptionsRecyclerView.setVisibility(View.GONE);
                upiOptionsTitle.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                addUpiBottomSheetDialog.findViewById(R.id.padding_view).setVisibility(View.VISIBLE);
            }
        }

        return addUpiBottomSheetDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The show listener gets the dialog itself, so it can act on the bottom sheet once it
        // appears.
        dialog.setOnShowListener(new BottomSheetExpandListener(dialog));
        return dialog;
    }

    /**
     * Picks the message by content: an empty field gets the empty-id error, and any other text
     * gets the invalid-id error.
     */
    public final void showUpiError() {
        if (upiEditText.getText().toString().isEmpty()) {
            upiErrorField.setText(getString(R.string.empty_upi_error));
        } else {
            upiErrorField.setText(getString(R.string.invalid_upi_error));
        }
        upiErrorField.setVisibility(View.VISIBLE);
    }

    /**
     * This method submits the upi for validation and proceeds to transaction call.
     */
    public final void submitUpi() {
        paymentActivity.trackPaymentEvent("add_upi", getString(R.string.upi_caps), getString(R.string.add_new_upi), upiId, getString(R.string.is_fragment), "0");
        upiId = upiEditText.getText().toString();
        // Expected form: handle@provider
        if (upiId.matches("[A-Z0-9a-z._-]{1,}@[A-Za-z]{2,}")) {
            updateProceedButton(true);
            upiErrorField.setVisibility(View.INVISIBLE);
            // The keyboard is hidden before the network check starts, so the sheet's content is
            // not covered by the keyboard.
            KeyboardUtils.hideKeyboard(paymentActivity, upiEditText);
            upiValidation();
            updateProceedButton(true);
        } else {
            // On a failed match the button is disabled and the error is shown, and no request is
            // made.
            updateProceedButton(false);
            showUpiError();
            updateProceedButton(false);
        }
    }

    public final void updateProceedButton(boolean isEnabled) {
        proceedButton.setEnabled(isEnabled);
        if (isEnabled) {
            proceedButton.setBackground(ContextCompat.getDrawable(hostActivity, R.drawable.purplle_border_filled_8dp));
        } else {
            proceedButton.setBackground(ContextCompat.getDrawable(hostActivity, R.drawable.button_bg_solid_grey_8dp));
        }
    }

    /**
     * Runs only when both the host activity and the options listener are present. Otherwise a
     * valid id produces no request.
     */
    private void upiValidation() {
        if (null != paymentActivity && null != upiOptionsListener) {
            String finalUpiId = upiId;
            String paymentTypeValue = paymentType;
            String payeeNameValue = payeeName;
            JSONObject paymentLoggingEvents = new JSONObject();
            // The logging object is filled step by step. If a put throws, the exception is
            // swallowed and the keys already added are kept.
            try {
                paymentLoggingEvents.put(getString(R.string.action), getString(R.string.upi_txn));
                paymentLoggingEvents.put(getString(R.string.payment_method_just_pay), getString(R.string.upi_caps));
                paymentLoggingEvents.put(getString(R.string.upi_sdk_present), false);
                paymentLoggingEvents.put(getString(R.string.cust_vpa), upiEditText.getText().toString());
            } catch (JSONException e) {
            }
            // Passed on as the string "true" or "false", depending on the save checkbox.
            String saveCard = String.valueOf(saveCheckBox.isChecked());
            HashMap<String, Object> requestMap = new HashMap();
            // The request sends the id under the vpa key. The same map is handed to the listener.
            requestMap.put(paymentActivity.getString(R.string.vpa_small), finalUpiId);
            PaymentOptionsViewModel paymentViewModel = paymentActivity.paymentViewModel;
            TaggedString upiValidationUrl = new TaggedString("/api/shop/upi_validation");
            RepositoryState repositoryState = paymentViewModel.paymentRepository;
            // Replaces the view model's savedCardsLiveData with the live data of this new request.
            // Each submit therefore gets its own request and observer.
            paymentViewModel.savedCardsLiveData = new PagedApiRequest("get", repositoryState.application.getApplicationContext(), requestMap, upiValidationUrl, UpiValidationResponse.class, 0).liveData;
            // Observed with the activity as lifecycle owner, so the listener stops receiving
            // updates once the activity is destroyed.
            paymentActivity.paymentViewModel.savedCardsLiveData.observe(paymentActivity, new UpiValidationListener(paymentActivity, paymentTypeValue, payeeNameValue, paymentLoggingEvents, saveCard, requestMap));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The root view must be focusable and focused for the key listener to receive the back key
        // while the sheet is open.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new AddUpiBackKeyListener(this));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((AndroidBaseActivity) getActivity()).setPageInfo("saved_payment_options", getString(R.string.default_str), "");
        // Restores the saved payment options page info before the normal dismiss. The cast expects
        // the host activity to be an AndroidBaseActivity.
        super.onDismiss(dialog);
    }

}
