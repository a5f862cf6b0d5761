/*
 * Shows the cash-on-delivery price summary and places a COD order through the hosting
 * PaymentActivity. onCreateView reads the wallet type, payment type and options from the
 * arguments, picks the button label and fills the subtotal, charge and total views. When the user
 * presses pay, onClick either places the order at once or, if COD is marked not applicable, first
 * shows a confirmation dialog whose confirm button places it. The fragment listens on the default
 * EventBus from onStart until onDestroy. PAYMENT_UPDATED events refresh the applicability flag,
 * the popup text and the amounts shown.
 */
package com.zalvilix.purplle.wallet;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.bean.model.wallet.Cod;
import com.zalvilix.purplle.bean.model.wallet.Options;
import com.zalvilix.purplle.bean.model.wallet.PaymentOptions;
import com.zalvilix.purpllebase.model.EventMessage;

import in.dortarix.ec.sdk.api.core.AbstractPayment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CodFragment extends Fragment implements View.OnClickListener {
    /**
     * View references filled by initViews; every later method that writes text relies on them
     * being set.
     */
    private TextView subtotalText, codChargesText, totalText, messageText;
    private Button payNowButton;
    /**
     * walletType comes from the arguments and gates onClick; popupMessage is the text shown in the
     * confirmation dialog.
     */
    private String walletType, popupMessage;
    /**
     * Copied from Cod.getIsApplicable; 0 means a confirmation dialog is shown before the order is
     * placed.
     */
    private int isApplicable;
    /**
     * Set only when the host is a PaymentActivity, so every use checks it for null.
     */
    private PaymentActivity paymentActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PaymentActivity) {
            paymentActivity = (PaymentActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_cod_fragment, container, false);
        initViews(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            walletType = bundle.getString("wallet_type");
            String paymentType = bundle.getString("type");
            Options options = bundle.getParcelable("options");
            if (options != null) {
                Cod cod = options.getCod();
                isApplicable = cod.getIsApplicable();
                popupMessage = cod.getPopupMessage();
                // The label depends on both the argument type and a Cod field. A cod type matching
                // walletType on a "product" payment gives the place-order label. A cod value
                // matching it on a "saloon" payment gives the book-appointment label. Otherwise
                // the layout's own text stays.
                if (cod.getType() != null && cod.getType().equalsIgnoreCase(walletType) && paymentType.equalsIgnoreCase("product")) {
                    payNowButton.setText(getString(R.string.place_order).toUpperCase());
                } else if (cod.getValue() != null && cod.getValue().equalsIgnoreCase(walletType) && paymentType.equalsIgnoreCase("saloon")) {
                    payNowButton.setText(getString(R.string.book_appointment).toUpperCase());
                }
                bindCod(cod);
            }
        }
        // Tells the host that COD is the active payment mode each time this view is created.
        if (paymentActivity != null) {
            paymentActivity.onPaymentModeSelected(getContext(), "CASH_ON_DELIVERY");
        }
        return view;
    }

    private void initViews(View view) {
        subtotalText = (TextView) view.findViewById(R.id.subtotal_text);
        codChargesText = (TextView) view.findViewById(R.id.cod_charges_text);
        totalText = (TextView) view.findViewById(R.id.total_text);
        messageText = (TextView) view.findViewById(R.id.message_text);
        payNowButton = (Button) view.findViewById(R.id.pay_now);
        payNowButton.setOnClickListener(this);
        View changePayModeButton = view.findViewById(R.id.change_payment_mode_layout);
        changePayModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving the fragment through back navigation returns the user to the mode
                // chooser.
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Shows the amounts and the optional HTML COD message. The message view is hidden when the
     * message is null or only whitespace.
     */
    private void bindCod(Cod cod) {
        int subTotal = cod.getSubtotal();
        int codCharges = cod.getDeliveryCharges();
        updateAmounts(subTotal, codCharges);
        if (cod.getCodMessage() != null && !cod.getCodMessage().trim().isEmpty()) {
            messageText.setText(Html.fromHtml(cod.getCodMessage()));
            messageText.setVisibility(View.VISIBLE);
        } else {
            messageText.setVisibility(View.GONE);
        }
    }

    /**
     * Writes rupee-prefixed amounts and the total as subTotal plus codCharges. For example, 500
     * and 0 show ₹500, the free text in pink and a total of ₹500. 500 and 40 show ₹500, ₹40 in
     * gray and a total of ₹540.
     */
    public void updateAmounts(int subTotal, int codCharges) {
        String text = getString(R.string.rupee_symbol) + subTotal;
        subtotalText.setText(text);
        if (codCharges == 0) {
            text = getString(R.string.free_text);
            codChargesText.setText(text);
            codChargesText.setTextColor(ContextCompat.getColor(getContext(), R.color.pink));
        } else {
            text = getString(R.string.rupee_symbol) + codCharges;
            codChargesText.setText(text);
            codChargesText.setTextColor(ContextCompat.getColor(getContext(), R.color.medium_gray_color));
        }
        int total = subTotal + codCharges;
        text = getString(R.string.rupee_symbol) + total;
        totalText.setText(text);

    }

    @Override
    public void onClick(View view) {
        // Without a wallet type from the arguments there is nothing to pay with, so clicks are
        // ignored.
        if (walletType == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.pay_now:
                if (paymentActivity != null) {
                    // When COD is not applicable, the order is placed only from the dialog's
                    // callback, after the user confirms.
                    if (isApplicable == 0) {
                        paymentActivity.showConfirmationDialog(popupMessage, getString(R.string.change_payment_mode), (view1, position, item) -> {
                            switch (view1.getId()) {
                                // The dialog's remove_coupon button acts as the confirm action.
                                // Other buttons in the dialog do nothing here.
                                case R.id.remove_coupon:
                                    paymentActivity.makePayment(walletType, "COD", (AbstractPayment) null);
                                    AnalyticsTracker.trackEvent(getContext(), "CLICK_STREAM",
                                            AnalyticsTracker.buildEventData(null, null, null, "CHECKOUT",
                                                    null, null, "pay_now_checkout", "PLACE_COD_ORDER",
                                                    null, "CASH_ON_DELIVERY"), "SHOP");
                                    break;
                            }
                        });
                    } else {
                        paymentActivity.makePayment(walletType, "COD", (AbstractPayment) null);
                        AnalyticsTracker.trackEvent(getContext(), "CLICK_STREAM",
                                AnalyticsTracker.buildEventData(null, null, null, "CHECKOUT",
                                        null, null, "pay_now_checkout", "PLACE_COD_ORDER",
                                        null, "CASH_ON_DELIVERY"), "SHOP");
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering only in onDestroy keeps the fragment subscribed while it is stopped. The
        // isRegistered checks stop EventBus from throwing on a double register in a repeated
        // onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage evenMessage) {
        // Events can arrive after the fragment has been detached; getString and getContext need it
        // attached.
        if (!isAdded()) {
            return;
        }
        if (evenMessage.getType() == EventMessage.EventType.PAYMENT_UPDATED) {
            PaymentOptions paymentOptions = (PaymentOptions) evenMessage.getData();
            if (paymentOptions != null) {
                Cod cod = paymentOptions.getResponse().getOptions().getCod();
                isApplicable = cod.getIsApplicable();
                popupMessage = cod.getPopupMessage();
                // After an update, the subtotal comes from the wallet's cart total, not from the
                // Cod subtotal used at creation.
                updateAmounts(paymentOptions.getResponse().getWallet().getCartTotal(), cod.getDeliveryCharges());
            }
        }
    }
}
