/*
 * Collects card details in a form, reformats the card number and expiry as the user types, and
 * revalidates after each change. The pay button doubles as a hint line that names the next field
 * to fill. On a tap of the pay button, the form is checked with errors shown, and the stripped
 * card number is posted as a card validation request whose LiveData is observed by a
 * DebitCardStateObserver. Fragment arguments supply the cart total, the wallet amount and flag,
 * and an optional alert, all read in onCreateView. validateForm fills the shared cardDetails step
 * by step, and the watchers share lastCardLength and deletingExpiry across their callbacks. The
 * EventBus subscription is added in onStart and removed in onDestroy.
 */
package com.zalvilix.purplle.wallet;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.audio.RunnableTask;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.model.paymentoptions.CardValidations;
import com.zalvilix.purplle.model.paymentoptions.PaymentAlertDetails;
import com.zalvilix.purplle.model.paymentoptions.PaymentAlerts;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethodsDetails;
import com.zalvilix.purplle.repository.ApiRequestOne;
import com.zalvilix.purplle.repository.ValidationErrorCollector;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.EventBusMessage;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import app.helpers.TaggedString;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import app.viewmodels.NotifyViewModel;

import app.payment.listeners.BackButtonListener;
import app.payment.listeners.DebitCardStateObserver;
import app.payment.listeners.NameInputFilter;

import app.core2.DrawerItem2;
import app.core2.FontUtils;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as click listener for the pay button, item-click listener for the continue and remove
 * actions, and focus listener that EditorActionHandler installs on the next field before focusing
 * it.
 */
public class DebitCardFragment extends Fragment implements View.OnClickListener, ItemClickListener, View.OnFocusChangeListener {

    public Button payButton;
    /**
     * cartTotal is reduced by the wallet amount in onCreateView, so every amount shown afterwards
     * is the net payable sum.
     */
    public double walletAmount, cartTotal;
    public FragmentActivity activity;
    public boolean walletUsed;
    /**
     * Stays null unless the host activity is a PaymentActivity; set in onAttach, which runs before
     * onCreateView reads it.
     */
    public PaymentActivity paymentActivity;
    public EditText cardNumberEdit, expiryEdit, cvvEdit, nameOnCardEdit;
    public CheckBox saveCheckBox;
    /**
     * Length of the card field text after the last watcher pass; comparing it with the new length
     * tells typing from deleting.
     */
    public int lastCardLength = 0;
    public TextView expiryError, cvvError, cardNumberError, nameError;
    /**
     * validateForm writes into this one instance field by field as each check passes, so a failed
     * later check leaves the earlier values set.
     */
    public final PaymentMethodsDetails cardDetails = new PaymentMethodsDetails();
    /**
     * Set in onTextChanged and read in afterTextChanged of the same expiry edit.
     */
    public boolean deletingExpiry;
    public String paymentType, customerName;
    public TextView alertIcon, alertPrimaryText;
    public RelativeLayout childAlertLayout;
    public NotifyViewModel viewModel;
    public MaterialProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu hides any items the host activity added while this form is shown.
        menu.clear();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.debit_card_fragment, container, false);

        activity = getActivity();
        // getArguments() is dereferenced without a check, so the fragment must be created with
        // arguments keyed by these same string resources.
        paymentType = getArguments().getString(getString(R.string.payment_type));
        customerName = getArguments().getString(getString(R.string.name));
        cartTotal = getArguments().getDouble(getString(R.string.cart_total_key));
        // A missing wallet amount defaults to 0, which keeps the wallet branch below from running.
        walletAmount = getArguments().getDouble(activity.getString(R.string.usable_wallet_amount), 0);
        walletUsed = getArguments().getBoolean(activity.getString(R.string.is_wallet_used), false);
        // The generic toolbar replaces the action bar only when the host already has one; the
        // casts assume an AndroidBaseActivity host.
        if (getActivity() != null && ((AndroidBaseActivity) getActivity()).getSupportActionBar() != null) {
            Toolbar toolbar = view.findViewById(R.id.tool_bar_generic);
            // The built-in title is emptied because the visible title goes into the custom
            // toolbar_title view.
            toolbar.setTitle("");
            ((AndroidBaseActivity) getActivity()).setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new BackButtonListener(this));
            ActionBar supportActionBar = ((AndroidBaseActivity) getActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setHomeButtonEnabled(true);
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
                toolbarTitle.setText(getString(R.string.add_new_card));
                toolbarTitle.setAllCaps(true);
                toolbarTitle.setTypeface(FontUtils.getTitleTypeface(PurplleApplication.appContext));
                toolbarTitle.setHorizontallyScrolling(false);
                toolbarTitle.setSelected(true);
            }
        }

        progressBar = view.findViewById(R.id.progress_bar);

        alertIcon = view.findViewById(R.id.alert_icon);
        alertPrimaryText = view.findViewById(R.id.alert_primary_text);
        childAlertLayout = view.findViewById(R.id.child_alert_layout);

        LinearLayout walletInfoLayout = view.findViewById(R.id.purplle_wallet_info_layout);
        TextView walletInfoText = view.findViewById(R.id.wallet_applied_info_text);

        cardNumberError = view.findViewById(R.id.card_number_error_filed);
        // INVISIBLE rather than GONE keeps each error row's space reserved, so showing an error
        // does not shift the layout.
        cardNumberError.setVisibility(View.INVISIBLE);

        expiryError = view.findViewById(R.id.expiry_error_filed);
        expiryError.setVisibility(View.INVISIBLE);

        cvvError = view.findViewById(R.id.cvv_error_filed);
        cvvError.setVisibility(View.INVISIBLE);

        nameError = view.findViewById(R.id.name_error_filed);
        nameError.setVisibility(View.INVISIBLE);

        expiryEdit = view.findViewById(R.id.expiry_month);
        cardNumberEdit = view.findViewById(R.id.card_number);
        cvvEdit = view.findViewById(R.id.cvv);
        saveCheckBox = view.findViewById(R.id.save_check_box);
        payButton = view.findViewById(R.id.pay_now_debit);
        nameOnCardEdit = view.findViewById(R.id.name_on_card);
        // setRawInputType sets only the keyboard hints for capitals and a person name, without
        // changing how the field handles its text.
        nameOnCardEdit.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);

        payButton.setOnClickListener(this);

        // Example: cartTotal 499.0 and walletAmount 100.0 leave cartTotal at 399.0, and the label
        // shows the rupee symbol and "100"; "%.0f" rounds, so 99.6 would print as "100".
        if (walletUsed && walletAmount > 0) {
            cartTotal -= walletAmount;
            String walletBalance = String.format("%.0f", walletAmount);
            walletInfoText.setText(activity.getString(R.string.rupee_symbol) + walletBalance + "  " + activity.getString(R.string.qc_money_applied_text));
            walletInfoLayout.setVisibility(View.VISIBLE);
        } else {
            walletInfoLayout.setVisibility(View.GONE);
            walletInfoText.setVisibility(View.GONE);
        }

        String cartTotalStr = String.format("%.0f", cartTotal);
        // This label is replaced by the showHint call near the end of this method; a net amount
        // comes back only through validateForm's final hint.
        payButton.setText(String.format(getString(R.string.proceed_to_pay_amount_rs_symbol), getString(R.string.rupee_symbol) + cartTotalStr));
        saveCheckBox.setTypeface(FontUtils.getBodyTypeface(PurplleApplication.appContext));

        // The ViewModel is scoped to this fragment, and notifyLiveData on it is replaced on each
        // pay tap.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())).get(NotifyViewModel.class);

        // The alert is optional; when it is absent, the alert row is hidden.
        PaymentAlerts alertDetail = getArguments().getParcelable(getString(R.string.alert_small));

        if (alertDetail != null) {
            PaymentAlertDetails paymentAlertDetails = alertDetail.getPaymentAlertDetails();
            String type = paymentAlertDetails.getType();
            DrawerItem2 data = KeyboardUtils.getAlertStyle(activity, type);
            // The icon colour comes from the style that KeyboardUtils.getAlertStyle picks for the
            // alert's type.
            alertIcon.setTextColor(data.iconResId);
            alertPrimaryText.setText(paymentAlertDetails.getMessage());
            alertPrimaryText.setTextColor(ContextCompat.getColor(activity, R.color.dark_gray_color));
            childAlertLayout.setVisibility(View.VISIBLE);
        } else {
            childAlertLayout.setVisibility(View.GONE);
        }

        // Each field gets its own watcher and editor handler; both dispatch on the view id.
        cardNumberEdit.addTextChangedListener(new CardTextWatcher(cardNumberEdit));
        cardNumberEdit.setOnEditorActionListener(new EditorActionHandler());

        expiryEdit.addTextChangedListener(new CardTextWatcher(expiryEdit));
        expiryEdit.setOnEditorActionListener(new EditorActionHandler());

        cvvEdit.addTextChangedListener(new CardTextWatcher(cvvEdit));
        cvvEdit.setOnEditorActionListener(new EditorActionHandler());

        nameOnCardEdit.addTextChangedListener(new CardTextWatcher(nameOnCardEdit));
        nameOnCardEdit.setOnEditorActionListener(new EditorActionHandler());

        // setFilters replaces every filter the field had, including any from the layout, with
        // NameInputFilter alone.
        nameOnCardEdit.setFilters(new InputFilter[]{new NameInputFilter()});

        // The form starts at half alpha; the button stays clickable, and onClick re-runs
        // validation with errors shown.
        showHint(activity.getString(R.string.enter_card_number), 0.5f);

        // Tracking through the activity runs only when onAttach found a PaymentActivity host.
        if (paymentActivity != null) {
            paymentActivity.trackPageView("DEBIT_OR_CREDIT_CARD", paymentActivity.getString(R.string.default_str));
        }
        ((AndroidBaseActivity) getActivity()).setPageInfo("DEBIT_OR_CREDIT_CARD", getString(R.string.default_str), "");

        return view;
    }

    @Override
    public final void onDestroy() {
        // The guard mirrors the guarded register in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        ((AndroidBaseActivity) getActivity()).setPageInfo("saved_payment_options", getString(R.string.default_str), "");
        super.onDetach();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs before onCreateView, so paymentActivity is set by the time it is used there.
        if (context instanceof PaymentActivity) {
            paymentActivity = (PaymentActivity) context;
        }
    }

    /**
     * Checks card number, expiry, CVV and name in that order and returns false at the first
     * failure. Each passed check stores its value in cardDetails and moves the hint to the next
     * field. showErrors only controls the error text views; the hints change either way. Watchers
     * call it silently, and the pay button calls it with errors on.
     */
    public final boolean validateForm(boolean showErrors) {
        String cardNumber = cardNumberEdit.getText().toString();
        // The spaces that CardTextWatcher inserts are removed before the length and pattern
        // checks.
        if (cardNumber.contains(" ")) {
            cardNumber = cardNumber.replace(" ", "");
        }
        // More than 16 characters is always rejected; shorter values are matched against the brand
        // patterns below.
        if (cardNumber.length() <= 16) {
            // Visa: a 4 followed by 12 or 15 digits, so 13 or 16 in total; "4111111111111111"
            // matches here.
            if (cardNumber.matches("^4[0-9]{12}(?:[0-9]{3})?$")) {
                cardDetails.setCardType(getString(R.string.visa));
                cardDetails.setCardNumber(cardNumber);
                cardNumberEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.visa_card, 0);
            }else if (cardNumber.matches("^3[47][0-9]{13}$")) {
                cardDetails.setCardType(getString(R.string.american));
                cardDetails.setCardNumber(cardNumber);
                cardNumberEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.american_card, 0);
            }else if (cardNumber.matches("^5[1-5][0-9]{14}$")) {
                cardDetails.setCardType(getString(R.string.master));
                cardDetails.setCardNumber(cardNumber);
                cardNumberEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.master_card, 0);
            }else if (cardNumber.matches("^6[0-9]{15}$")) {
                cardDetails.setCardType(getString(R.string.rupay));
                cardDetails.setCardNumber(cardNumber);
                cardNumberEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rupay_icon, 0);
            }else{
                cardNumberEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.card_input_bg, 0);
                // Any other 16-character value is still stored but sets no card type, so the type
                // keeps whatever an earlier match stored.
                if (cardNumber.length()==16){
                    cardDetails.setCardNumber(cardNumber);
                }else{
                    showHint(activity.getString(R.string.enter_valid_card_number), 0.5f);
                    if (showErrors) {
                        cardNumberError.setText(activity.getString(R.string.you_entered_an_invalid_card_number));
                        cardNumberError.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            }
            showHint(activity.getString(R.string.enter_date), 0.5f);
            cardNumberError.setVisibility(View.INVISIBLE);
        } else {
            cardNumberEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.card_input_bg, 0);
            showHint(activity.getString(R.string.enter_valid_card_number), 0.5f);
            if (showErrors) {
                cardNumberError.setText(activity.getString(R.string.you_entered_an_invalid_card_number));
                cardNumberError.setVisibility(View.VISIBLE);
            }
            return false;
        }


        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH) + 1; // Note: zero based!
        String year = String.valueOf(now.get(Calendar.YEAR));
        // Keeps the last two digits of the current year, e.g. 2031 gives "31", to compare with the
        // MM/YY text.
        year = year.substring(year.length() - 2);
        String date = expiryEdit.getText().toString();
        // Only a 5-character value is parsed: month at positions 0 and 1, year at 3 and 4; the
        // character at position 2 is not checked.
        if (!date.isEmpty() && date.length() == 5) {
            String expiryYear = date.substring(3, 5);
            String expiryMonth = date.substring(0, 2);
            // Rejects a past month in the current year, a month outside 1 to 12, or an earlier
            // year. With the date in June of year "25": "05/25" fails, "06/25" passes and "13/30"
            // fails.
            if ((Integer.valueOf(expiryMonth) < month && String.valueOf(year).equals(expiryYear)) || Integer.valueOf(expiryMonth) < 1 || Integer.valueOf(expiryMonth) > 12 || Integer.valueOf(expiryYear) < Integer.valueOf(year)) {
                showHint(activity.getString(R.string.enter_valid_date), 0.5f);
                if (showErrors) {
                    expiryError.setText(activity.getString(R.string.card_expiry_error));
                    expiryError.setVisibility(View.VISIBLE);
                    return false;
                }
                return false;
            } else {
                cardDetails.setCardExpMonth(expiryMonth);
                // Stores a four-digit year: "31" becomes "2031".
                cardDetails.setCardExpyear("20" + expiryYear);
            }
            showHint(activity.getString(R.string.enter_cvv), 0.5f);
            expiryError.setVisibility(View.INVISIBLE);
        } else {
            showHint(activity.getString(R.string.enter_valid_date), 0.5f);
            if (showErrors) {
                expiryError.setText(activity.getString(R.string.card_expiry_error));
                expiryError.setVisibility(View.VISIBLE);
                return false;
            }
            return false;
        }


        // Needs at least 3 characters, with no upper bound here; the trimmed text is stored.
        if (cvvEdit.getText() != null && cvvEdit.getText().toString().length() >= 3) {
            cardDetails.setCvv(cvvEdit.getText().toString().trim());
            showHint(activity.getString(R.string.enter_name), 0.5f);
            cvvError.setVisibility(View.INVISIBLE);
        } else {
            showHint(activity.getString(R.string.enter_valid_cvv), 0.5f);
            if (showErrors) {
                cvvError.setText(activity.getString(R.string.cvv_error));
                cvvError.setVisibility(View.VISIBLE);
                return false;
            }
            return false;
        }
        boolean flag = false;
        // The check uses the raw length, while the stored name is trimmed.
        if (nameOnCardEdit.getText() != null && nameOnCardEdit.getText().toString().length() >= 1) {
            flag = true;
        }
        final String rupee = getString(R.string.rupee_symbol);
        if (flag) {
            cardDetails.setNameOnCard(nameOnCardEdit.getText().toString().trim());
            // Full alpha marks the form complete; with cartTotal 399.0 the hint reads the pay text
            // with the rupee symbol and "399". Locale.ENGLISH keeps the digits ASCII.
            showHint(getString(R.string.pay_rs_amount, rupee + String.format(Locale.ENGLISH, "%.0f", cartTotal)), 1.0f);
            nameError.setVisibility(View.INVISIBLE);
            return true;
        } else {
            showHint(activity.getString(R.string.enter_name), 0.5f);
            if (showErrors) {
                nameError.setText(activity.getString(R.string.name_should_not_be_blank));
                nameError.setVisibility(View.VISIBLE);
                return false;
            }
            return false;
        }
    }

    /**
     * Dims the pay button and the save checkbox and puts the hint on the button; it changes looks
     * only and never disables the button.
     */
    public final void showHint(String str, float alpha) {
        payButton.setAlpha(alpha);
        payButton.setText(str);
        saveCheckBox.setAlpha(alpha);
    }

    @Override
    public final void onItemClick(View view, int position, Object dataObject) {
        // The continue action clears the card number, which fires CardTextWatcher and so re-runs
        // validation; the remove action only refocuses the field.
        switch (view.getId()) {
            case R.id.continue_btn:
                cardNumberEdit.requestFocus();
                cardNumberEdit.setFocusable(true);
                cardNumberEdit.setText("");
                break;
            case R.id.remove_btn:
                cardNumberEdit.requestFocus();
                cardNumberEdit.setFocusable(true);
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {

            case R.id.pay_now_debit:
                // Each valid tap builds a new ApiRequestOne, replaces notifyLiveData and adds a
                // fresh observer tied to this fragment's lifecycle.
                if (validateForm(true)) {
                    HashMap<String, String> params = new HashMap<>();
                    // The number is sent without the formatting spaces.
                    params.put(activity.getString(R.string.card_number), cardNumberEdit.getText().toString().replace(" ", "").trim());
                    NotifyViewModel notifyViewModel = viewModel;
                    TaggedString tag = new TaggedString("card_validations");
                    ValidationErrorCollector repository = notifyViewModel.notifyRepository;
                    // A "post" request tagged "card_validations" whose response is parsed as
                    // CardValidations and exposed through its liveData.
                    notifyViewModel.notifyLiveData = new ApiRequestOne("post", repository.application.getApplicationContext(), params, tag, CardValidations.class).liveData;
                    viewModel.notifyLiveData.observe(this, new DebitCardStateObserver(this));
                }
                break;
        }
    }

    /**
     * Returning true consumes every editor action, so the keyboard's own focus move does not run;
     * the handler moves focus itself, validating silently first.
     */
    public final class EditorActionHandler implements TextView.OnEditorActionListener {
        @Override
        public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                switch (v.getId()) {
                    case R.id.card_number:
                        validateForm(false);
                        // The focus listener is attached before requestFocus, so gaining focus
                        // here reaches onFocusChange.
                        expiryEdit.setOnFocusChangeListener(DebitCardFragment.this);
                        expiryEdit.requestFocus();
                        break;
                    case R.id.expiry_month:
                        validateForm(false);
                        cvvEdit.setOnFocusChangeListener(DebitCardFragment.this);
                        cvvEdit.requestFocus();
                        break;
                    case R.id.cvv:
                        validateForm(false);
                        nameOnCardEdit.setOnFocusChangeListener(DebitCardFragment.this);
                        nameOnCardEdit.requestFocus();
                        break;
                    default:
                        break;
                }
            } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                switch (v.getId()) {
                    case R.id.name_on_card:
                        validateForm(false);
                        // Done on the name field ends the form, so the keyboard is hidden after
                        // the silent check.
                        KeyboardUtils.hideKeyboard(activity, v);
                        break;
                    default:
                        break;
                }
            }
            return true;
        }
    }

    /**
     * Delivered on the main thread; messages are ignored once the fragment is no longer added, and
     * UPDATE_REVIEWS has no action here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage eventBusMessage) {
        if (!isAdded()) {
            return;
        }

        switch (eventBusMessage.getType()) {
            case UPDATE_REVIEWS:

                break;
            default:
        }
    }


    @Override
    public final void onStart() {
        super.onStart();
        // onStart can run many times while unregistering happens only in onDestroy, so the check
        // avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Formats card number and expiry input as the user types and revalidates the form.
     */
    public final class CardTextWatcher implements TextWatcher {
        /**
         * The watched field, used to pick its branch by view id.
         */
        public final View view;
        public CardTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (view.getId()) {
                case R.id.card_number:
                    String input = s.toString();
                    int cardLength = cardNumberEdit.getText().toString().length();
                    // Adds a separator after the 4th, 9th and 14th characters while typing, so
                    // "4111" becomes "4111 " and 16 digits end as 19 characters. When a deletion
                    // lands on one of those lengths, the last character goes too: deleting the
                    // space from "4111 " leaves "411".
                    if (lastCardLength <= cardLength && (cardLength == 4 || cardLength == 9 || cardLength == 14)) {
                        String updatedCardStr = input + " ";
                        // setText re-enters this callback; the inner pass sees a length outside 4,
                        // 9 and 14, so it only records the length and validates.
                        cardNumberEdit.setText(updatedCardStr);
                        cardNumberEdit.setSelection(updatedCardStr.length());
                    } else if (lastCardLength >= cardLength && (cardLength == 4 || cardLength == 9 || cardLength == 14)) {
                        String updatedCardStr = input.substring(0, cardLength - 1);
                        cardNumberEdit.setText(updatedCardStr);
                        cardNumberEdit.setSelection(updatedCardStr.length());
                    }
                    // Read after any setText so it holds the reformatted length.
                    lastCardLength = cardNumberEdit.getText().toString().length();
                    validateForm(false);
                    break;
                case R.id.expiry_month:
                    // before counts replaced characters: a typed key gives 0 and a backspace gives
                    // 1. The whole-text setText that inserts the slash replaces "12" and reports
                    // 2, so it does not count as deleting.
                    deletingExpiry = before != 0 && before != 2;
                    break;
                case R.id.cvv:
                    validateForm(false);
                    break;
                default:
                    break;
            }
        }

        @Override
        public final void afterTextChanged(Editable s) {
            switch (view.getId()) {
                case R.id.expiry_month:
                    String input = s.toString();
                    int expiryLength = input.length();
                    StringBuilder inputStr = new StringBuilder(input);
                    // Typing the second digit adds the slash: "12" becomes "12/".
                    if (expiryLength == 2 && !deletingExpiry && !inputStr.toString().contains("/")) {
                        inputStr.insert(expiryLength, "/");
                        expiryEdit.setText(inputStr);
                        expiryEdit.setSelection(expiryEdit.getText().length());
                    }
                    if (expiryLength > 0 && expiryLength == 3) {
                        // A 3-character value without a slash after a deletion, such as "124" from
                        // removing the slash of "12/4", is cut back to "12".
                        if (deletingExpiry && !inputStr.toString().contains("/")) {
                            inputStr.deleteCharAt(expiryLength - 1);
                            expiryEdit.setText(inputStr);
                            expiryEdit.setSelection(expiryEdit.getText().length());
                        }
                    }
                    // The setText calls above already validated through re-entry; this runs it
                    // again on the final text.
                    validateForm(false);
                    break;
                case R.id.name_on_card:
                    validateForm(false);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The task is posted to the view's queue, so it runs after the current focus change
        // finishes.
        view.post(new RunnableTask(2, this, view));
    }
}
