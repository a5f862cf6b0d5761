/*
 * Lists net banking payment methods in a bottom sheet and shows a pay button once one is chosen.
 * onCreateView reads the wallet amount, cart total, method list and UI flag from the arguments and
 * builds a PaymentMethodsAdapter2, which reports taps back through onItemClick. onItemClick stores
 * the chosen method, shows wallet text when the wallet is used and labels the pay button with the
 * amount still due. onDismiss clears that method's selected flag. Close, pay and back-key handling
 * go to listener objects that are given this fragment.
 */
package com.zalvilix.purplle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.video.g0;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.PaymentSheetClickListener;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.util.ItemClickListener;

import app.helpers.StringUtils2;

import java.util.List;

import app.ui.PaymentActionClickListener;
import app.ui.PaymentMethodsAdapter2;

import app.ui.callbacks.BottomSheetExpandSoftInputListener;
import app.ui.callbacks.NetBankingBackKeyListener;

public class NetBankingBottomSheetFragment extends BottomSheetDialogFragment implements ItemClickListener {

    /**
     * Layout that holds bottom button layout
     */
    public LinearLayout bottomLayout;

    /**
     * RecyclerView listing the payment methods
     */
    public RecyclerView recyclerView;

    /**
     * Variable that holds the total usable wallet amount.
     */
    public double usableWalletAmount;

    /**
     * Variable that holds total cart amount.
     */
    public double cartTotal;

    /**
     * Variable to check whether wallet amount has been applied
     */
    public boolean walletUsed;

    /**
     * Layout that holds wallet info views
     */
    public LinearLayout walletInfoLayout;

    /**
     * TextView for showing wallet information
     */
    public TextView walletInfoText;

    /**
     * Context
     */
    public Context context;

    /**
     * Payment Activity instance
     */
    public PaymentActivity paymentActivity;

    /**
     * Payment Methods Object.
     */
    public PaymentMethods selectedMethod;

    /**
     * Perform Payment Action Button
     */
    public Button payButton;

    /**
     * Stores position of Net Banking view
     */
    public int position;

    @Override
    public void onAttach(@NonNull Context context) {
        // The context is kept before anything else runs; onCreateView and onItemClick use it for
        // strings and the layout manager.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The root view must be focusable and focused for key events, including back, to reach
        // NetBankingBackKeyListener.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new NetBankingBackKeyListener(this));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The show listener is handed the dialog itself and does its work once the sheet is
        // displayed.
        dialog.setOnShowListener(new BottomSheetExpandSoftInputListener(dialog));
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_banks__bottom_sheet_layout, container, false);
        bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        payButton = (Button) view.findViewById(R.id.pay_button_net_banking);

        ImageView closeButton = (ImageView) view.findViewById(R.id.popup_close_button);
        closeButton.setOnClickListener(new PaymentSheetClickListener(this, 2));

        payButton.setOnClickListener(new PaymentActionClickListener(this, 1));
        // The pay button stays hidden until onItemClick receives a method.
        payButton.setVisibility(View.GONE);

        walletInfoLayout = (LinearLayout) view.findViewById(R.id.purplle_wallet_info_layout);
        walletInfoText = (TextView) view.findViewById(R.id.wallet_applied_info_text);

        if (getArguments() != null) {
            // Missing keys read as 0.0 for the amounts and false for the wallet flag.
            usableWalletAmount = getArguments().getDouble(context.getString(R.string.usable_wallet_amount));
            walletUsed = getArguments().getBoolean(context.getString(R.string.is_wallet_used));
            cartTotal = getArguments().getDouble(context.getString(R.string.cart_total));
            List<PaymentMethods> paymentMethodsList = getArguments().getParcelableArrayList(context.getString(R.string.payment_option_key));
            position = getArguments().getInt(getString(R.string.position));
            String paymentPageUiFlag = getArguments().getString(getString(R.string.paymentPageUiFlag));
            // A flag of "a", compared ignoring case, shows the whole list and returns early,
            // skipping the trimming below.
            if (paymentPageUiFlag != null && paymentPageUiFlag.equalsIgnoreCase("a")) {
                PaymentMethodsAdapter2 adapter = new PaymentMethodsAdapter2(context, this, paymentMethodsList);
                recyclerView.setAdapter(adapter);
                return view;
            }
            // otherwise the last payment method is left out of the list
            if (paymentMethodsList != null && !paymentMethodsList.isEmpty()) {
                // subList(0, size-1) drops the last method: five methods show four, and a single
                // method shows an empty list. A null or empty list gets no adapter.
                PaymentMethodsAdapter2 adapter = new PaymentMethodsAdapter2(context, this, paymentMethodsList.subList(0, paymentMethodsList.size()-1));
                recyclerView.setAdapter(adapter);
            }
        }
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Unmarks the chosen method so it does not stay selected after the sheet closes.
        if (selectedMethod != null) {
            selectedMethod.setSelected(false);
        }
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        String rupeeSymbol = context.getString(R.string.rupee_symbol);
        // A null object is ignored, leaving the pay button and wallet row as they were.
        if (object != null) {
            bottomLayout.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.VISIBLE);
            selectedMethod = (PaymentMethods) object;

            double finalAmount = cartTotal;
            // With the wallet used, the row shows the applied wallet amount and the payable amount
            // drops by it; otherwise the row is hidden and the full cart total is charged.
            if (walletUsed) {

                String walletInfo = g0.startBuilder(rupeeSymbol)
                        .append(StringUtils2.formatAmount(usableWalletAmount))
                        .append(" ")
                        .append(context.getString(R.string.qc_money_applied_text))
                        .toString();
                walletInfoText.setText(walletInfo);
                walletInfoLayout.setVisibility(View.VISIBLE);
                walletInfoText.setVisibility(View.VISIBLE);
                finalAmount = cartTotal - usableWalletAmount;
            } else {
                walletInfoLayout.setVisibility(View.GONE);
                walletInfoText.setVisibility(View.GONE);
            }
            // %.0f rounds to a whole number: a cart of 1000 with 250.4 wallet applied gives 749.6,
            // shown as "750".
            String finalAmountString = String.format("%.0f", finalAmount);
            payButton.setText(String.format(getString(R.string.proceed_to_pay_amount_rs_symbol), getString(R.string.rupee_symbol) + finalAmountString));
        }
    }
}
