/*
 * Builds the card payment form, which offers either a list of saved cards or a form for a new
 * card, and turns the user's input into a CardPayment when validate() is called. onCreate reads
 * the available card methods and saved cards from ExpressCheckoutActivity, and onCreateView
 * inflates the layout and calls init(), which fills the saved-card list and wires every listener.
 * Tapping a saved card or the add-card button switches selectedInstrument, and validate() later
 * uses it to pick which form to check. Showing or hiding any part of the form calls
 * accordionAnimator.adjustAccordion(), so the animator must be set before the user interacts.
 */
package in.dortarix.ec.sdk.activities.fragments;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.dortarix.ec.sdk.R;
import in.dortarix.ec.sdk.activities.ExpressCheckoutActivity;
import in.dortarix.ec.sdk.activities.ui.AccordionAnimator;
import in.dortarix.ec.sdk.activities.ui.Theming;
import in.dortarix.ec.sdk.api.PaymentInstrument;
import in.dortarix.ec.sdk.api.core.CardPayment;
import in.dortarix.ec.sdk.api.core.SavedCardPayment;
import in.dortarix.godel.core.Card;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardFragment extends AccordionFormFragment implements FormFragmentBehaviour<CardPayment> {

    public static final String TAG = "CardFragment";
    private TextInputLayout cardNumber;
    private TextInputLayout nameOnCard;
    private TextInputLayout expDate;
    private TextInputLayout cvv;

    /**
     * Card methods from the activity; validateCardForm treats a true value under a brand's name as
     * that brand being unsupported.
     */
    private JSONObject cards;

    /**
     * Saved cards in display order, so index i here matches child i of savedCardsSelector and the
     * value of selectedSavedCard.
     */
    private JSONArray savedCards;
    private LinearLayout savedCardsSelector;
    //Button that expands or collapses the new card form
    private Button addNewCardButton;
    private LinearLayout newCardForm;
    /**
     * Index of the saved card whose CVV field is open, or -1 when none is selected.
     */
    private int selectedSavedCard = -1;

    /**
     * Brand detected from the digits typed so far; it stays null until the card number watcher
     * first runs on non-empty text.
     */
    private Card.CardBrand cardBrand;

    /**
     * Decides which form validate() checks: CARD for the new card form, SAVED_CARD for the
     * selected saved card.
     */
    private PaymentInstrument selectedInstrument;

    /**
     * Maps a brand to its logo drawable resource, returning null for any brand without a case
     * below.
     */
    private static Integer getCardBrandLogo(Card.CardBrand brand) {
        Integer code = null;
        switch (brand) {
            case VISA:
                code = R.drawable.dortarix_vbv;
                break;
            case AMEX:
                code = R.drawable.dortarix_amex;
                break;
            case DINERSCLUB:
                code = R.drawable.dortarix_diners_club;
                break;
            case DISCOVER:
                code = R.drawable.dortarix_discover;
                break;
            case JCB:
                code = R.drawable.dortarix_jcb;
                break;
            case MASTERCARD:
                code = R.drawable.dortarix_mastercard;
                break;
            case MAESTRO:
                code = R.drawable.dortarix_maestro;
                break;
            default:
                break;
        }
        return code;
    }

    public static CardFragment newInstance() {
        return new CardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lookups cast the activity's result, so the card entry must be a JSONObject and the
        // saved-card entry a JSONArray.
        cards = (JSONObject) ((ExpressCheckoutActivity)getActivity()).getPaymentMethods(PaymentInstrument.CARD);
        savedCards = (JSONArray) ((ExpressCheckoutActivity)getActivity()).getPaymentMethods(PaymentInstrument.SAVED_CARD);
        // A null or empty saved-card list leaves only the new card form to use.
        if(savedCards == null || savedCards.length() == 0) {
            /*If we don't have any saved cards then immediately select the new card form */
            selectedInstrument = PaymentInstrument.CARD;
        } else {
            selectedInstrument = PaymentInstrument.SAVED_CARD;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = (ViewGroup) inflater.inflate(R.layout.card_form, container, false);
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        init();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ExpressCheckoutActivity)getActivity()).fragmentIsVisible(this);
    }

    /**
     * The UI references are released here, matching their creation in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.cardNumber = null;
        this.nameOnCard = null;
        this.expDate = null;
        this.cvv = null;

        this.savedCardsSelector = null;
        this.addNewCardButton = null;
        this.cardBrand = null;
        this.selectedInstrument = null;
        this.accordionAnimator = null;
    }

    private void scrollIntoView(View view) {
        ((ExpressCheckoutActivity)getActivity()).scrollIntoView(view);
    }

    private void showNewCardForm() {
        addNewCardButton.setText(R.string.adding_card_button);
        // Posted so the scroll runs after this method returns, once the form has been made visible
        // and the accordion adjusted, letting root.getBottom() reflect the expanded form.
        root.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Scrolling to root's bottom brings the end of the opened form into view.
                NestedScrollView scrollable = (NestedScrollView) getActivity().findViewById(R.id.scrollable_area);
                scrollable.smoothScrollTo(0, root.getBottom());
            }
        });
        newCardForm.setVisibility(View.VISIBLE);
        accordionAnimator.adjustAccordion();
        cardNumber.requestFocus();
        scrollIntoView(newCardForm);
    }

    private void hideNewCardForm() {
        addNewCardButton.setText(R.string.add_card_button);
        newCardForm.setVisibility(View.GONE);
        accordionAnimator.adjustAccordion();
    }

    /**
     *
     * @param position The index of the card being shown, or -1 for none
     */
    private void showSavedCardForm(int position) {
        //show cvv for selected saved card
        if(position > -1) {
            LinearLayout view = (LinearLayout) savedCardsSelector.getChildAt(position);
            view.findViewById(R.id.saved_card_cvv_wrapper).setVisibility(View.VISIBLE);
            ImageView isSelectedIndicator = (ImageView) view.findViewById(R.id.saved_card_is_selected);
            // Turning the tick indicator from 90 to 0 degrees about its vertical axis brings it
            // from edge-on to facing the user.
            ObjectAnimator animator = ObjectAnimator.ofFloat(isSelectedIndicator, "rotationY", 90, 0);
            animator.setDuration(150);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
            view.findViewById(R.id.saved_card_cvv).requestFocus();
        }
        //reset view for unselected
        if(selectedSavedCard != -1 && selectedSavedCard != position) {
            LinearLayout view = (LinearLayout) savedCardsSelector.getChildAt(selectedSavedCard);

            ((TextInputEditText)view.findViewById(R.id.saved_card_cvv)).setText(null);
            view.findViewById(R.id.saved_card_cvv_wrapper).setVisibility(View.GONE);

            TextInputLayout wrapper = (TextInputLayout) view.findViewById(R.id.saved_card_cvv).getParent();
            ((EditText) wrapper.getChildAt(0)).setTextColor(Color.BLACK);
            wrapper.setErrorEnabled(false);

            ImageView isSelectedIndicator = (ImageView) view.findViewById(R.id.saved_card_is_selected);
            ObjectAnimator animator = ObjectAnimator.ofFloat(isSelectedIndicator, "rotationY", 0, 90);
            animator.setDuration(150);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
        accordionAnimator.adjustAccordion();
        // Updated last because the reset above needs the old index to find the previous card.
        selectedSavedCard = position;
    }

    public void init() {
        cardNumber = (TextInputLayout) root.findViewById(R.id.cardFragment_cardNumber);
        nameOnCard = (TextInputLayout) root.findViewById(R.id.cardFragment_nameOnCard);
        expDate = (TextInputLayout) root.findViewById(R.id.new_card_exp_date);
        cvv = (TextInputLayout) root.findViewById(R.id.cvv);
        savedCardsSelector = (LinearLayout) root.findViewById(R.id.saved_card_selector);
        newCardForm = (LinearLayout) root.findViewById(R.id.new_card_form);
        addNewCardButton = (Button) root.findViewById(R.id.add_new_card_button);
        // Repeats the choice made in onCreate, since onDestroyView nulls selectedInstrument and a
        // recreated view must restore it.
        selectedInstrument = (savedCards == null || savedCards.length() == 0) ? PaymentInstrument.CARD : PaymentInstrument.SAVED_CARD;
        ViewGroup.LayoutParams params;
        try {
            // Each saved card gets its own inflated row, added at its own index so row order
            // matches savedCards.
            if (savedCards != null && savedCards.length() > 0) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                for (int i = 0; i < savedCards.length(); i++) {
                    final JSONObject item = savedCards.getJSONObject(i);

                    final int position = i;
                    // Inflated without a parent; the row only gets its layout params when added to
                    // the selector below.
                    LinearLayout holder = (LinearLayout) this.getLayoutInflater(null).inflate(R.layout.saved_card, null, false);
                    LinearLayout cardHolder = (LinearLayout) holder.findViewById(R.id.saved_card_details_holder);
                    TextView cardNumber = (TextView) cardHolder.findViewById(R.id.saved_card_number);
                    // Each saved card needs the keys card_number, card_exp_month, card_exp_year
                    // and card_brand; a missing key throws JSONException.
                    cardNumber.setText(item.getString("card_number"));
                    TextView cardExpiry = (TextView) cardHolder.findViewById(R.id.saved_card_expiry_date);
                    cardExpiry.setText(String.format(getText(R.string.saved_card_exp_date_template).toString(),
                            item.getString("card_exp_month"), item.getString("card_exp_year")));
                    ImageView logoView = (ImageView) holder.findViewById(R.id.saved_card_icon);
                    logoView.setVisibility(View.VISIBLE);
                    // card_brand must match a Card.CardBrand constant name exactly for valueOf to
                    // resolve it.
                    logoView.setImageResource(getCardBrandLogo(Card.CardBrand.valueOf(item.getString("card_brand"))));
                    ((ImageView)holder.findViewById(R.id.saved_card_is_selected)).setImageDrawable(Theming.Drawables.getTickIcon());
                    holder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Picking a saved card closes the new card form first, so only one
                            // form is open at a time.
                            hideNewCardForm();
                            showSavedCardForm(position);
                            selectedInstrument = PaymentInstrument.SAVED_CARD;
                        }
                    });
                    savedCardsSelector.addView(holder, position, params);
                }
            } else {
                //Case where there are no saved cards
                root.findViewById(R.id.saved_card_pane).setVisibility(View.GONE);
                root.findViewById(R.id.add_new_card_delete_card_wrapper).setVisibility(View.GONE);
                root.findViewById(R.id.new_card_form).setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // A malformed card ends the loop at that card; rows added before it stay, and the
            // listeners below are still wired because execution continues past the catch.
            e.printStackTrace();
        }

        cvv.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the previous CVV error and restores the normal text colour.
                cvv.setError(null);
                cvv.getEditText().setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cardNumber.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cardNumber.setError(null);
                cardNumber.getEditText().setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, so clearing the field leaves cardBrand and the logo as
                // they were last set.
                if (s.length() != 0) {
                    // Detached while rewriting, because the replace below would otherwise call
                    // this watcher again and recurse.
                    cardNumber.getEditText().removeTextChangedListener(this);
                    // Keep only digits, grouped in blocks of four separated by '-'
                    char[] chars = s.toString().toCharArray();
                    StringBuilder formattedCardNumber = new StringBuilder();
                    int count = 0;
                    // Every non-digit is dropped and a dash follows each fourth digit: typing
                    // 41111 yields 4111-1, and 4111 first yields 4111- before the trailing dash is
                    // removed below.
                    for (char c : chars) {
                        if (Character.isDigit(c)) {
                            ++count;
                            formattedCardNumber.append(c);
                            if (count % 4 == 0) {
                                formattedCardNumber.append('-');
                            }
                        }
                    }

                    if (formattedCardNumber.length() > 0
                            && formattedCardNumber.charAt(formattedCardNumber.length() - 1) == '-') {
                        formattedCardNumber.deleteCharAt(formattedCardNumber.length() - 1);
                    }

                    String formattedCardNumberStr = formattedCardNumber.toString();
                    // Brand detection works on the bare digits, so the dashes added for display
                    // never affect it.
                    cardBrand = Card.CardBrand.forCardNumber(formattedCardNumberStr.replaceAll("-", ""));
                    Integer cardBrandLogo = getCardBrandLogo(cardBrand);
                    Drawable drawable = null;
                    if (cardBrandLogo != null) {
                        drawable = getResources().getDrawable(cardBrandLogo);
                    }

                    LinearLayout nameOnCardWrapper = (LinearLayout) root.findViewById(R.id.nameOnCardWrapper);
                    // The name field is shown only for AMEX, matching validateCardForm and
                    // validate, which read it only for that brand.
                    if (cardBrand == Card.CardBrand.AMEX) {
                        nameOnCardWrapper.setVisibility(View.VISIBLE);
                    } else {
                        nameOnCardWrapper.setVisibility(View.GONE);
                    }

                    // A null drawable clears the logo when no brand logo is found.
                    cardNumber.getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                    // Writing the formatted text back into the Editable replaces whatever the user
                    // typed, including any non-digits.
                    s.replace(0, s.length(), formattedCardNumberStr);
                    cardNumber.getEditText().addTextChangedListener(this);
                }
            }
        });

        // No input type means no keyboard; the date can only be set through the dialog opened on
        // focus.
        expDate.getEditText().setInputType(InputType.TYPE_NULL);
        expDate.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            private Spinner monthPicker;
            private Spinner yearPicker;

            // Shared by both spinners, so a change to either rewrites the whole date from both
            // current selections.
            private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    setDate();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            };

            private void setDate() {
                String year = yearPicker.getSelectedItem().toString();
                String month = monthPicker.getSelectedItem().toString();
                // Writes month / year; validate splits on the same " / " to get the month as part
                // 0 and the year as part 1.
                expDate.getEditText().setText(String.format("%s / %s", month, year));
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Each time the field gains focus a new dialog with new spinners is built,
                // replacing the previous spinner references.
                if(hasFocus) {
                    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Closes any keyboard still open from the previous field before the dialog
                    // appears.
                    imm.hideSoftInputFromWindow(expDate.getWindowToken(),0);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Expiry Date");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Pressing OK moves focus to the CVV, the next field in the form.
                            cvv.requestFocus();
                        }
                    });
                    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.datepicker_dialog, null);
                    builder.setView(dialogView);
                    AlertDialog dialog = builder.create();

                    monthPicker = (Spinner) dialogView.findViewById(R.id.monthPicker);
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(dialog.getContext(),
                            R.array.months_of_year, android.R.layout.simple_spinner_dropdown_item);
                    monthPicker.setAdapter(adapter);
                    yearPicker = (Spinner) dialogView.findViewById(R.id.yearPicker);
                    List<String> years = new ArrayList<>();
                    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                    // Offers 50 years, from the current calendar year up to 49 years ahead, so a
                    // past year cannot be picked.
                    for (int i = 0; i < 50; i++) {
                        years.add(Integer.toString(currentYear + i));
                    }
                    ArrayAdapter<String> yearsAdapter = new ArrayAdapter<>(dialog.getContext(), android.R.layout.simple_spinner_dropdown_item, years);
                    yearPicker.setAdapter(yearsAdapter);
                    yearPicker.setOnItemSelectedListener(itemSelectedListener);
                    monthPicker.setOnItemSelectedListener(itemSelectedListener);
                    dialog.show();
                }
            }
        });

        addNewCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: opening the new form deselects every saved card, while closing
                // it reopens the first saved card.
                if(newCardForm.getVisibility() == View.GONE) {
                    showNewCardForm();
                    selectedInstrument = PaymentInstrument.CARD;
                    showSavedCardForm(-1);
                } else {
                    hideNewCardForm();
                    showSavedCardForm(0); //select first saved card and show it
                    selectedInstrument = PaymentInstrument.SAVED_CARD;
                }
            }
        });
    }

    @Override
    public CardPayment validate() {
        CardPayment paymentMethod = null;
        // Only the form matching selectedInstrument is checked; null is returned when its
        // validation fails.
        if (selectedInstrument == PaymentInstrument.CARD && validateCardForm()) {
            String expiryDate = expDate.getEditText().getText().toString();
            String[] dateParts = expiryDate.split(" / ");
            paymentMethod = new CardPayment();
            paymentMethod
                    .setCardNumber(cardNumber.getEditText().getText().toString().replaceAll("-", ""))
                    .setCardExpDate(dateParts[0], dateParts[1])
                    .setCardSecurityCode(cvv.getEditText().getText().toString());
            if(cardBrand == Card.CardBrand.AMEX) {
                paymentMethod.setNameOnCard(nameOnCard.getEditText().getText().toString());
            }
        } else if (selectedInstrument == PaymentInstrument.SAVED_CARD && validateSavedCardForm()) {
            SavedCardPayment savedCardPayment = new SavedCardPayment();
            // selectedSavedCard indexes both the row views and savedCards, which were filled in
            // the same order.
            LinearLayout view = (LinearLayout) savedCardsSelector.getChildAt(selectedSavedCard);
            String cvv = ((TextInputEditText) view.findViewById(R.id.saved_card_cvv))
                    .getText().toString();
            // card_id becomes the token, or null when the saved card has no such key.
            String cardToken = savedCards.optJSONObject(selectedSavedCard).optString("card_id", null);
            savedCardPayment
                    .setCardToken(cardToken)
                    .setCardSecurityCode(cvv);
            paymentMethod = savedCardPayment;
        }
        return paymentMethod;
    }


    private boolean validateSavedCardForm() {
        boolean isValid;
        // No selected card fails without showing any error to the user.
        if(selectedSavedCard == -1 ) {
            isValid = false;
        } else {
            LinearLayout holder = (LinearLayout) savedCardsSelector.getChildAt(selectedSavedCard);
            EditText cvvField = ((EditText)holder.findViewById(R.id.saved_card_cvv));
            //validate cvv
            String cvvText = cvvField.getText().toString();
            // Accepts a CVV of 3 or 4 characters: 123 and 1234 pass, while 12 and 12345 fail.
            if(cvvText.length() < 3 || cvvText.length() > 4) {
                cvvField.setError("Invalid CVV");
                isValid = false;
            } else {
                TextInputLayout wrapper = (TextInputLayout) cvvField.getParent();
                wrapper.setError(null);
                isValid = true;
            }
        }
        return isValid;
    }

    private boolean validateCardForm() {
        boolean isValid = false;
        // Dashes added by the number watcher are removed before the brand checks the number.
        String cardNumberText = cardNumber.getEditText().getText().toString().replace("-", "");
        // Checks run in order: card number, CVV, expiry, AMEX name, then brand support; the first
        // failure shows its error, takes focus and leaves the result false.
        if (cardBrand == null || !cardBrand.isValidCardNumber(cardNumberText)) {
            cardNumber.setError("Invalid Card Number");
            cardNumber.requestFocus();
        } else {
            cardNumber.setError(null);
            String cvvText = cvv.getEditText().getText().toString();
            if (cvvText.length() < 3 || cvvText.length() > 4) {
                cvv.setError("Invalid CVV");
                cvv.requestFocus();
            } else {
                cvv.setError(null);
                CharSequence formattedDateText = expDate.getEditText().getText();
                // Only checks that a date was picked, since the dialog offers just the current and
                // later years.
                if (formattedDateText == null || formattedDateText.length() == 0) {
                    expDate.setError("Invalid Date");
                    expDate.requestFocus();
                } else {
                    expDate.setError(null);
                    if (cardBrand == Card.CardBrand.AMEX) {
                        if (nameOnCard.getEditText().getText() == null || nameOnCard.getEditText().getText().length() == 0) {
                            nameOnCard.setError("Name required");
                            nameOnCard.requestFocus();
                            return isValid;
                        }
                        nameOnCard.setError(null);
                    }
                    // A brand listed as true in the card methods is refused with an error on the
                    // number field, even when every field is filled correctly.
                    if (cards != null && cards.optBoolean(cardBrand.name(), false)) {
                        cardNumber.setError(String.format("%s is not supported", cardBrand.name()));
                    } else {
                        isValid = true;
                    }
                }
            }
        }
        return isValid;
    }

    @Override
    public ViewGroup getRootView() {
        // Returns the view inflated in onCreateView, or null once onDestroyView has run.
        return this.root;
    }

    @Override
    public void setAccordionAnimator(AccordionAnimator accordionAnimator) {
        this.accordionAnimator = accordionAnimator;
    }

}
