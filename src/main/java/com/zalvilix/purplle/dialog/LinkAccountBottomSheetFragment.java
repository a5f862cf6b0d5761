/*
 * Links a payment wallet to the user's phone number in a bottom sheet with two steps, prompt and
 * OTP. The payment method argument chooses the start: a method whose name matches the lazy-pay
 * string goes straight to the OTP step with the resend timer running, and any other method first
 * shows a prompt with the phone number, proceed and cancel. Proceed calls createWallet; verify,
 * from the button or the OTP field's editor action, calls linkWalletWithOtp. Each call builds a
 * POST request, stores its live data in the shared AccountViewModel and observes it with a status
 * observer. The resend countdown is cancelled on verify and when the view is destroyed.
 */
package com.zalvilix.purplle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.EditorActionListener;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.model.paymentoptions.UpdatePhoneResponse;
import com.zalvilix.purplle.repository.ApplicationHolder3;
import com.zalvilix.purplle.repository.UntypedApiRequest;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import app.helpers.TaggedString;
import com.squareup.picasso.Picasso;
import app.prefs.AppPreferences2;
import app.ui.callbacks.BottomSheetShowListener3;
import app.ui.callbacks.LazyPayLinkSpan;
import app.ui.callbacks.LinkAccountBackKeyListener;
import app.ui.callbacks.LinkAccountPhoneObserver;
import app.ui.callbacks.LinkAccountStatusObserver;
import app.ui.callbacks.OtpResendCountDownTimer;
import app.viewmodels.AccountViewModel;

import java.util.HashMap;

public class LinkAccountBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Host context from onAttach, used for colours, preferences, toasts and hiding the keyboard.
     */
    public Context context;
    public TextView primaryTextView;
    public TextView secondaryTextView;
    public TextView proceedButton;
    public ItemClickListener callback;
    public boolean otpSent;
    public LinearLayout otpLayout;
    public TextView otpReceivedMessageView;
    public EditText otpInput;
    public TextView otpErrorView;
    public TextView verifyButton;
    public TextView phoneNumberView;
    public ImageView cancelButton;
    public ImageView walletLogoView;
    public MaterialProgressBar progressBar;
    /**
     * Read from the arguments; showOtpStep, linkWalletWithOtp and createWallet all dereference it,
     * so it must be non-null before any of them run.
     */
    public PaymentMethods paymentMethod;
    public TextView resendOtpView;
    /**
     * This is the running resend countdown. It is set to null once it is cancelled on verify or
     * when the view is destroyed.
     */
    public CountDownTimer otpTimer;
    public TextView secondsView;
    public AccountViewModel viewModel;

    @Override
    public final void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wallet_link_dialog, container, false);
        NestedScrollView layoutRoot = rootView.findViewById(R.id.root_layout);
        progressBar = rootView.findViewById(R.id.progress_bar);
        walletLogoView = rootView.findViewById(R.id.wallet_logo);
        primaryTextView = rootView.findViewById(R.id.primary_text);
        phoneNumberView = rootView.findViewById(R.id.phone_number);
        secondaryTextView = rootView.findViewById(R.id.secondary_text);
        proceedButton = rootView.findViewById(R.id.proceed);
        cancelButton = rootView.findViewById(R.id.cancel);
        otpReceivedMessageView = rootView.findViewById(R.id.otp_received_message);
        // The OTP step's views start hidden, and showOtpStep reveals them.
        otpReceivedMessageView.setVisibility(View.GONE);
        otpLayout = rootView.findViewById(R.id.otp_layout);
        otpLayout.setVisibility(View.GONE);
        otpInput = rootView.findViewById(R.id.otp);
        otpErrorView = rootView.findViewById(R.id.otp_error_field);
        // INVISIBLE instead of GONE keeps the error line's space reserved, so showing an error
        // does not shift the layout.
        otpErrorView.setVisibility(View.INVISIBLE);

        resendOtpView = rootView.findViewById(R.id.resend_otp);
        secondsView = rootView.findViewById(R.id.seconds);
        // Builds the resend line as the "didn't receive" text, two spaces, then a bold, purple,
        // clickable resend label that spans the whole label.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(new SpannableString(getString(R.string.dont_receive_otp))).append("  ");
        LazyPayLinkSpan span = new LazyPayLinkSpan(this);
        SpannableString str = new SpannableString(getString(R.string.resend_all_caps));
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context.getApplicationContext(), R.color.primary_purple_color_revamp)), 0, str.length(), 0);
        str.setSpan(span, 0, str.length(), 0);
        spannableStringBuilder.append(str);
        resendOtpView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is required for the clickable span to receive taps.
        resendOtpView.setMovementMethod(LinkMovementMethod.getInstance());

        resendOtpView.setVisibility(View.GONE);
        verifyButton = rootView.findViewById(R.id.verify);
        verifyButton.setVisibility(View.GONE);
        verifyButton.setOnClickListener(this);

        otpInput.setOnEditorActionListener(new EditorActionListener(this,1));
        // The view model is scoped to this fragment and built with the activity's Application, so
        // getActivity must be non-null here.
        viewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())).get(AccountViewModel.class);

        Bundle args = getArguments();
        if (args != null) {
            paymentMethod = args.getParcelable(PurplleApplication.appContext.getString(R.string.payment_method_key));
            // The payment method's name must be non-null, because it is compared
            // case-insensitively with the lazy-pay resource string.
            if(paymentMethod != null && paymentMethod.getName().equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.lazy_pay_small))){
                startOtpTimer();
                showOtpStep();
            }
            else if(paymentMethod != null) {
                // Loading into walletLogoView with a null callback means load failures are not
                // reported.
                Picasso.get().load(paymentMethod.getImageUrl()).into(walletLogoView, null);
                String linkWalletText = getString(R.string.link_wallet_with_number, paymentMethod.getDisplayName());
                primaryTextView.setText(linkWalletText);
                // The number shown is "+91 " plus the stored user_phone; if no phone is stored the
                // view shows only "+91 ".
                String phoneNumber = "+91" + " " + AppPreferences2.getInstance(context.getApplicationContext()).preferences.getString("user_phone", "");
                phoneNumberView.setText(phoneNumber);
                String ifDontHaveAccount = getString(R.string.if_you_dont_have_wallet_we_will_create, paymentMethod.getDisplayName());
                secondaryTextView.setText(ifDontHaveAccount);
                secondaryTextView.setTextColor(ContextCompat.getColor(this.context, R.color.metal_saurus_color));
                cancelButton.setOnClickListener(this);
                proceedButton.setOnClickListener(this);
                // Re-hides the OTP views so that only the prompt step is visible.
                otpReceivedMessageView.setVisibility(View.GONE);
                otpLayout.setVisibility(View.GONE);
                resendOtpView.setVisibility(View.GONE);
                verifyButton.setVisibility(View.GONE);
            }
        }
        return rootView;
    }

    /**
     * Shows the seconds counter, dims the resend link to half opacity and disables it, then keeps
     * the started timer so it can be cancelled later; linkWalletWithOtp is what re-enables the
     * link.
     */
    public final void startOtpTimer() {
        secondsView.setVisibility(View.VISIBLE);
        resendOtpView.setAlpha(0.5f);
        resendOtpView.setEnabled(false);
        otpTimer = new OtpResendCountDownTimer(this).start();
    }

    /**
     * Turns the sheet into the OTP step by hiding the prompt views and showing the OTP views with
     * the stored phone number. For lazy pay, OTP input is limited to 4 characters and the logo is
     * loaded; other methods get a title that ends with the wallet word.
     */
    public final void showOtpStep() {
        if(paymentMethod.getName().equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.lazy_pay_small))){
            otpInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(4)});
            walletLogoView.setVisibility(View.VISIBLE);
            Picasso.get().load(paymentMethod.getImageUrl()).into(walletLogoView, null);
            primaryTextView.setText(getString(R.string.link_caps) + " " + paymentMethod.getDisplayName());
        }else{
            primaryTextView.setText(getString(R.string.link_caps) + " " + paymentMethod.getDisplayName() + " " + getString(R.string.wallet_caps));
        }
        secondaryTextView.setVisibility(View.GONE);
        proceedButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        phoneNumberView.setVisibility(View.GONE);
        String message = getString(R.string.enter_otp_received_on) + " " + AppPreferences2.getInstance(context.getApplicationContext()).preferences.getString("user_phone", "");
        otpReceivedMessageView.setText(message);
        otpReceivedMessageView.setVisibility(View.VISIBLE);
        otpLayout.setVisibility(View.VISIBLE);
        otpInput.setVisibility(View.VISIBLE);
        resendOtpView.setVisibility(View.VISIBLE);
        verifyButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        final BottomSheetDialog sheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        sheetDialog.setOnShowListener(new BottomSheetShowListener3(sheetDialog));
        return sheetDialog;
    }

    @Override
    public final void onDestroyView() {
        // The timer is cancelled before the views go away, so its ticks cannot touch destroyed
        // views.
        if (otpTimer != null) {
            otpTimer.cancel();
            otpTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The root view must be focusable in touch mode and hold focus, or the back-key listener
        // gets no key events.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new LinkAccountBackKeyListener(this));
        }
    }


    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Cancel dismisses, proceed creates the wallet and verify links it with the OTP; clicks
        // from any other view are ignored.
        if (id != R.id.cancel) {
            if (id != R.id.proceed) {
                if (id != R.id.verify) {
                    return;
                } else {
                    linkWalletWithOtp();
                    return;
                }
            } else {
                createWallet();
                return;
            }
        } else {
            dismiss();
            return;
        }
    }


    public final void linkWalletWithOtp() {
        // Input that trims to empty, such as "  ", only shows a toast and sends no request.
        if (otpInput.getText() == null || otpInput.getText().toString().trim().length() <= 0) {
            Toast.makeText(context, getString(R.string.enter_valid_otp), Toast.LENGTH_SHORT).show();
        } else {
            // Once a verify request is about to go out, the resend link is re-enabled and any
            // running countdown is stopped and cleared.
            resendOtpView.setEnabled(true);
            resendOtpView.setAlpha(1f);
            if (otpTimer != null) {
                otpTimer.cancel();
                secondsView.setVisibility(View.GONE);
                otpTimer = null;
            }
            // Verify is disabled so that a second tap cannot send another link request while this
            // one is pending.
            verifyButton.setEnabled(false);
            KeyboardUtils.hideKeyboard(context, otpInput);
            HashMap<String, String> linkWalletPayload = new HashMap<>();
            // The payload maps the gateway key to the method name and the otp key to the trimmed
            // code, with both keys taken from string resources.
            linkWalletPayload.put(PurplleApplication.appContext.getString(R.string.gateway), paymentMethod.getName());
            linkWalletPayload.put(PurplleApplication.appContext.getString(R.string.otp), otpInput.getText().toString().trim());
            AccountViewModel model = viewModel;
            TaggedString tag = new TaggedString("link_wallet_v2");
            ApplicationHolder3 holder = model.repository;
            // Each verify replaces the view model's linkWalletLiveData with a new request's live
            // data, and that live data is observed with this fragment as the lifecycle owner.
            model.linkWalletLiveData = new UntypedApiRequest("post", holder.application.getApplicationContext(), linkWalletPayload, tag, UpdatePhoneResponse.class).liveData;
            viewModel.linkWalletLiveData.observe(this, new LinkAccountStatusObserver(this));
        }
    }

    /**
     * Unlike linking, the create request carries only the gateway name and no OTP; its result goes
     * to LinkAccountPhoneObserver.
     */
    public final void createWallet() {
        HashMap<String, String> createAccountRequest = new HashMap<>();
        createAccountRequest.put(PurplleApplication.appContext.getString(R.string.gateway), paymentMethod.getName());
        AccountViewModel model = viewModel;
        TaggedString tag = new TaggedString("create_wallet_v2");
        ApplicationHolder3 holder = model.repository;
        // This replaces the view model's createWalletLiveData, so the observer added next watches
        // only this latest request.
        model.createWalletLiveData = new UntypedApiRequest("post", holder.application.getApplicationContext(), createAccountRequest, tag, UpdatePhoneResponse.class).liveData;
        viewModel.createWalletLiveData.observe(this, new LinkAccountPhoneObserver(this));
    }
}
