/*
 * Shows a bottom sheet after a failed payment. It displays the failure message, the amount still
 * to pay and, if the payment options allow it, a pay-on-delivery button with an expandable charges
 * row. onCreateView reads every input from the arguments and stores additionalCharges. onClick and
 * showCodChargesText later read that field to toggle and redraw the charges row. All four action
 * buttons dismiss the sheet and forward the tapped view to actionListener, which the caller must
 * set. A payment_retry page view is logged each time the view is created.
 */
package com.zalvilix.purplle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.model.paymentoptions.PaymentFailureMessages;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethodsDetails;
import com.zalvilix.purplle.model.paymentoptions.PurpllePaymentOptions;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;

import java.util.List;
import java.util.Locale;

import app.payment.listeners.PaymentOptionsClickHandler;

import app.ui.callbacks.BottomSheetShowListener2;
import app.ui.callbacks.PaymentFailedBackKeyListener;

import app.core2.FontUtils;

public class PaymentFailedBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Set by the caller. While it is null, the four action buttons neither dismiss the sheet nor
     * do anything else.
     */
    public PaymentOptionsClickHandler actionListener;
    public TextView primaryTextView, totalPriceView, codChargesAppliedView, codChargesMessageView, payOnDeliveryView;
    public Context context;
    public PurpllePaymentOptions paymentOptions;
    public double orderTotal;
    /**
     * Stays -1 until a pay-on-delivery charge is read. onClick toggles the charges message only
     * when this is above 0.
     */
    public int additionalCharges = -1;
    public String paymentPageUiFlag;
    public String rupeeSymbol;

    @Override
    public final void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public final void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        if (getView() != null) {
            // Makes the root view focusable and gives it focus so its key listener receives key
            // events, including back.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new PaymentFailedBackKeyListener(this));
        }
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.payment_failed_bottom_sheet_fragment, container, false);
        // Read once here and used by showCodChargesText for the charge amount.
        rupeeSymbol = PurplleApplication.instance.getString(R.string.rupee_symbol);
        ImageView closePopupButton = rootView.findViewById(R.id.popup_close_button);
        closePopupButton.setOnClickListener(this);
        primaryTextView = rootView.findViewById(R.id.primary_text);
        // Allows links in the HTML primary message to be tapped.
        primaryTextView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView secondaryTextView = rootView.findViewById(R.id.secondary_text);
        totalPriceView = rootView.findViewById(R.id.total_price);
        TextView retryButton = rootView.findViewById(R.id.retry);
        retryButton.setOnClickListener(this);
        payOnDeliveryView = rootView.findViewById(R.id.pay_on_delivery);
        payOnDeliveryView.setOnClickListener(this);
        TextView otherPaymentOptionsButton = rootView.findViewById(R.id.other_payment_options);
        otherPaymentOptionsButton.setOnClickListener(this);
        codChargesMessageView = rootView.findViewById(R.id.cod_charges_message);
        codChargesAppliedView = rootView.findViewById(R.id.cod_charges_applied);
        codChargesAppliedView.setOnClickListener(this);

        // With no arguments, every view keeps its layout defaults and only the page tracking below
        // runs.
        if (getArguments() != null) {
            paymentOptions = getArguments().getParcelable(PurplleApplication.instance.getString(R.string.cod_payment_option));
            PaymentFailureMessages failureMessages = getArguments().getParcelable(PurplleApplication.instance.getString(R.string.failure_message));
            orderTotal = getArguments().getDouble(PurplleApplication.instance.getString(R.string.order_total_untranslatable));
            boolean isWalletUsed = getArguments().getBoolean(PurplleApplication.instance.getString(R.string.is_wallet_used));
            double walletAmt = getArguments().getDouble(PurplleApplication.instance.getString(R.string.usable_wallet_amount));
            // Defaults to 0, which leaves out the item count suffix.
            int itemCount = getArguments().getInt(PurplleApplication.instance.getString(R.string.cart_count), 0);
            paymentPageUiFlag = getArguments().getString(PurplleApplication.instance.getString(R.string.paymentPageUiFlag));

            if (failureMessages != null) {
                // When wallet credit was used, the credit version of the message is shown.
                if (isWalletUsed) {
                    setPrimaryText(failureMessages.getCreditPrimaryText());
                } else {
                    setPrimaryText(failureMessages.getPrimaryText());
                }
            }
            double amountToPay;
            // Only the wallet amount is subtracted from the order total. For example, orderTotal
            // 1249.6 and walletAmt 200 give 1049.6.
            if (isWalletUsed) {
                amountToPay = orderTotal - walletAmt;
            } else {
                amountToPay = orderTotal;
            }
            // "%.0f" rounds half up to a whole number, so 1049.6 becomes "1050". Locale.ENGLISH
            // keeps ASCII digits whatever the device locale.
            String amountToPayString = getString(R.string.to_pay_payment_failed_bottom_sheet, String.format(Locale.ENGLISH, "%.0f", amountToPay));

            // Builds the amount line: the to-pay text in dark gray with the amount typeface, a
            // space, and then, if itemCount is above 0, a suffix like "(3 item)" in ash gray with
            // the hint typeface.
            SpannableStringBuilder cs = new SpannableStringBuilder();
            SpannableString toPaySpannable = new SpannableString(amountToPayString);
            toPaySpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context.getApplicationContext(),
                    R.color.dark_gray_color)), 0, toPaySpannable.length(), 0);
            toPaySpannable.setSpan(new PurplleTypefaceSpan(FontUtils.getAmountTypeface(context.getApplicationContext())), 0,
                    toPaySpannable.length(), 0);
            cs.append(toPaySpannable).append(" ");

            if (itemCount > 0) {
                String itemAppend = "(" + itemCount + " " + getString(R.string.item_translatable) + ")";
                SpannableString itemAppendSpannable = new SpannableString(itemAppend);
                itemAppendSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context.getApplicationContext(),
                        R.color.ash_gray)), 0, itemAppendSpannable.length(), 0);
                itemAppendSpannable.setSpan(new PurplleTypefaceSpan(FontUtils.getHintTypeface(context.getApplicationContext())), 0,
                        itemAppendSpannable.length(), 0);
                cs.append(itemAppendSpannable);
            }
            totalPriceView.setText(cs, TextView.BufferType.SPANNABLE);
            totalPriceView.setMovementMethod(LinkMovementMethod.getInstance());

            // with UI flag "b" the COD method is looked up by name, else the first method is used
            int index = 0;
            // If no method name matches the COD string, index stays 0 and the first method is
            // used.
            if (paymentPageUiFlag != null && paymentPageUiFlag.equalsIgnoreCase("b")) {
                if (paymentOptions != null && paymentOptions.getMethods() != null && !paymentOptions.getMethods().isEmpty()) {
                    List<PaymentMethods> paymentMethodsList = paymentOptions.getMethods();
                    for (int i = 0; i < paymentMethodsList.size(); i++) {
                        if (paymentMethodsList.get(i).getName().equalsIgnoreCase(getString(R.string.cod))) {
                            index = i;
                            break;
                        }
                    }
                }
            }

            // Checks that the list exists, is not empty and has a non-null entry at the chosen
            // index before reading it.
            if (paymentOptions != null && paymentOptions.getMethods() != null && !paymentOptions.getMethods().isEmpty() && paymentOptions.getMethods().get(index) != null) {
                PaymentMethods codPaymentMethodObject = paymentOptions.getMethods().get(index);

                // Only the value 1 shows the pay-on-delivery button. Any other value hides all
                // three pay-on-delivery views.
                if (paymentOptions.getIsShowRetryPopup() == 1) {

                    String payOnDelivery = getString(R.string.pay_cash_on_delivery);
                    payOnDeliveryView.setText(payOnDelivery);
                    payOnDeliveryView.setVisibility(View.VISIBLE);
                    // The coupon applicability flag rides on the view's tag, and actionListener
                    // receives this view when it is tapped.
                    payOnDeliveryView.setTag(codPaymentMethodObject.getIsCouponApplicable());
                    if (codPaymentMethodObject.getPaymentMethodsDetails() != null) {
                        PaymentMethodsDetails paymentMethodsDetails = codPaymentMethodObject.getPaymentMethodsDetails();
                        // Stored in the field so onClick and showCodChargesText can use it later.
                        additionalCharges = paymentMethodsDetails.getAdditionalCharges();
                        if (additionalCharges > 0) {
                            // Draws the charges row collapsed, with the down arrow.
                            showCodChargesText(PurplleApplication.instance.getString(R.string.arrow_down_icon_id));
                            if (paymentMethodsDetails.getAdditionalChargesMssage() != null && !paymentMethodsDetails.getAdditionalChargesMssage().isEmpty()) {
                                // This local String hides the int field of the same name, so
                                // inside this block additionalCharges means the message text.
                                String additionalCharges = paymentMethodsDetails.getAdditionalChargesMssage();
                                if (codPaymentMethodObject.getIsCouponApplicable() == 0) {
                                    // When the coupon does not apply to pay on delivery, a note is
                                    // appended. A message "M" becomes "M (" plus the
                                    // coupon-removal text plus ")".
                                    String addMessage = additionalCharges + " (" + getString(R.string.coupon_will_be_removed) + ")";
                                    additionalCharges = addMessage;
                                }

                                // Only the message text is set here. Its visibility is left as it
                                // is, and taps on codChargesAppliedView switch it.
                                codChargesMessageView.setText(additionalCharges);
                                codChargesAppliedView.setVisibility(View.VISIBLE);
                            } else {
                                codChargesMessageView.setVisibility(View.GONE);
                                codChargesAppliedView.setVisibility(View.GONE);
                            }
                        } else {
                            // With no positive charge, the applied view shows a coupon note only
                            // when the coupon does not apply. Otherwise it is hidden.
                            if (codPaymentMethodObject.getIsCouponApplicable() == 0) {
                                codChargesAppliedView.setVisibility(View.VISIBLE);
                                codChargesAppliedView.setText(R.string.for_pay_on_delivery_coupon);
                            } else {
                                codChargesAppliedView.setVisibility(View.GONE);
                            }
                            codChargesMessageView.setVisibility(View.GONE);
                        }
                    } else {
                        codChargesMessageView.setVisibility(View.GONE);
                        codChargesAppliedView.setVisibility(View.GONE);
                    }
                } else {
                    payOnDeliveryView.setVisibility(View.GONE);
                    codChargesAppliedView.setVisibility(View.GONE);
                    codChargesMessageView.setVisibility(View.GONE);
                }
            } else {
                payOnDeliveryView.setVisibility(View.GONE);
                codChargesMessageView.setVisibility(View.GONE);
                codChargesAppliedView.setVisibility(View.GONE);
            }
        }
        // Page info is set only when the host activity is an AndroidBaseActivity.
        if (getActivity() instanceof AndroidBaseActivity) {
            ((AndroidBaseActivity) getActivity()).setPageInfo("payment_retry", PurplleApplication.instance.getString(R.string.default_str), "");
        }
        AnalyticsTracker.trackPageView(getContext(), "payment_retry", PurplleApplication.instance.getString(R.string.default_str), "", PurplleApplication.instance.getString(R.string.is_fragment), "");
        return rootView;
    }

    /**
     * Hides the primary text when the message is null, empty or only whitespace. Otherwise it
     * renders the message as HTML.
     */
    public final void setPrimaryText(String primaryMessage) {
        if (primaryMessage == null || primaryMessage.trim().isEmpty()) {
            primaryTextView.setVisibility(View.GONE);
        } else {
            primaryTextView.setVisibility(View.VISIBLE);
            primaryTextView.setText(Html.fromHtml(primaryMessage));
        }
    }


    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast relies on BottomSheetDialogFragment building a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener2(dialog));
        return dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_on_delivery:
            case R.id.retry:
            case R.id.other_payment_options:
            case R.id.popup_close_button:
                if (actionListener != null) {
                    // The sheet is dismissed before the click is forwarded. Position 0 and a null
                    // object are always passed, so the listener has to tell the buttons apart by
                    // the view it receives.
                    dismiss();
                    actionListener.onItemClick(v, 0, null);
                }
                break;
            case R.id.cod_charges_applied:
                // With no positive charge there is no message to expand, so the tap is ignored.
                if (additionalCharges <= 0) {
                    break;
                }
                // When the message is shown, it is hidden and the down arrow is drawn. When it is
                // hidden, it is shown and the up arrow is drawn.
                if (codChargesMessageView.getVisibility() == View.VISIBLE) {
                    showCodChargesText(PurplleApplication.instance.getString(R.string.arrow_down_icon_id));
                    codChargesMessageView.setVisibility(View.GONE);
                } else {
                    codChargesMessageView.setVisibility(View.VISIBLE);
                    showCodChargesText(PurplleApplication.instance.getString(R.string.arrow_up_icon_id));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the charges row from three parts. First the pay-on-delivery label in dark gray, then
     * two spaces and the arrow glyph in the icon typeface, drawn in purple at the _18dp size in
     * pixels. Last come five spaces and the rupee symbol with the charge, so a charge of 49 shows
     * as the symbol followed by "49". It needs context from onAttach and rupeeSymbol from
     * onCreateView.
     */
    public final void showCodChargesText(String arrowIcon) {
        SpannableStringBuilder cs = new SpannableStringBuilder();
        SpannableString payOnDeliveryChargesSpannable = new SpannableString(getString(R.string.pay_on_delivery_charges));
        payOnDeliveryChargesSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context.getApplicationContext(),
                R.color.dark_gray_color)), 0, payOnDeliveryChargesSpannable.length(), 0);
        payOnDeliveryChargesSpannable.setSpan(new PurplleTypefaceSpan(FontUtils.getLabelTypeface(context.getApplicationContext())), 0,
                payOnDeliveryChargesSpannable.length(), 0);
        cs.append(payOnDeliveryChargesSpannable).append("  ");

        SpannableString arrowIconSpannable = new SpannableString(arrowIcon);
        arrowIconSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context.getApplicationContext(),
                R.color.primary_purple_color_revamp)), 0, arrowIconSpannable.length(), 0);
        arrowIconSpannable.setSpan(new PurplleTypefaceSpan(FontUtils.getIconTypeface(context.getApplicationContext())), 0,
                arrowIconSpannable.length(), 0);
        arrowIconSpannable.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen._18dp), false), 0,
                arrowIconSpannable.length(), 0);
        cs.append(arrowIconSpannable).append("     ");

        // Uses the int field, which has already been checked to be above 0 wherever this method is
        // called.
        String codChargesText = rupeeSymbol + additionalCharges;
        SpannableString codChargesSpannable = new SpannableString(codChargesText);
        codChargesSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context.getApplicationContext(),
                R.color.dark_gray_color)), 0, codChargesSpannable.length(), 0);
        codChargesSpannable.setSpan(new PurplleTypefaceSpan(FontUtils.getLabelTypeface(context.getApplicationContext())), 0,
                codChargesSpannable.length(), 0);
        cs.append(codChargesSpannable);

        codChargesAppliedView.setText(cs, TextView.BufferType.SPANNABLE);
        codChargesAppliedView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
