/*
 * Shows a checkout screen where the user picks one payment instrument from an accordion of form
 * fragments and submits it. The static entry point fetches a store config, stores it in the intent
 * extras, trims the instrument set when the fetch fails, and then launches the activity. onCreate
 * parses that config into per-instrument option collections, drops instruments with no options,
 * and adds one fragment per remaining instrument. fragmentIsVisible registers an animator for a
 * fragment and opens the selected section once every expected fragment is added. The submit button
 * asks the selected fragment to validate, starts the payment behind a wait dialog, and briefly
 * switches the button to an error state when something fails.
 */
package in.dortarix.ec.sdk.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import in.dortarix.ec.sdk.R;
import in.dortarix.ec.sdk.activities.fragments.CardFragment;
import in.dortarix.ec.sdk.activities.fragments.DefaultOrderSummaryFragment;
import in.dortarix.ec.sdk.activities.fragments.FormFragmentBehaviour;
import in.dortarix.ec.sdk.activities.fragments.NetBankingFragment;
import in.dortarix.ec.sdk.activities.fragments.WalletFragment;
import in.dortarix.ec.sdk.activities.ui.AccordionAnimator;
import in.dortarix.ec.sdk.activities.ui.OrderSummary;
import in.dortarix.ec.sdk.activities.ui.Theming;
import in.dortarix.ec.sdk.activities.ui.WaitForGodelDialog;
import in.dortarix.ec.sdk.api.ExpressCheckoutService;
import in.dortarix.ec.sdk.api.PaymentInstrument;
import in.dortarix.ec.sdk.api.core.AbstractPayment;
import in.dortarix.ec.sdk.netutils.DortarixHttpResponse;
import in.dortarix.juspaysafe.BrowserCallback;
import in.dortarix.juspaysafe.DortarixSafeBrowser;

import java.util.EnumSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keep stops shrinking tools from removing or renaming this class.
 */
@Keep
public class ExpressCheckoutActivity extends AppCompatActivity {

    /**
     * Each stays null when its instrument is not offered, so the cardExists, nbExists and
     * walletExists flags must guard any use of it.
     */
    private CardFragment cardFragment;
    private NetBankingFragment netBankingFragment;
    private WalletFragment walletFragment;

    /**
     * Cross-fades between the normal colour layer and the error colour layer; showErrorSnack runs
     * it forward and then in reverse.
     */
    private TransitionDrawable submitButtonAnimation;
    private TextView submitFormText;

    /**
     * Rotation in degrees for a header's arrow image: 90 when its section is open, 0 when closed.
     */
    private static final float rotationForward = 90.0f;
    private static final float rotationBackward = 0.0f;

    /**
     * Decides which section is open and which fragment validates on submit. onCreate sets it by
     * priority: card, then net banking, then wallet.
     */
    private PaymentInstrument selectedInstrument;
    /**
     * Computed from the instrument set after onCreate has trimmed it, so a flag is true only when
     * that instrument's fragment was added.
     */
    private boolean cardExists, nbExists, walletExists;

    /**
     * cardOptions holds the last "card" entry of the config. The two arrays collect every matching
     * entry, and savedCardOptions comes from "stored_cards"; any of them is null when the config
     * had none.
     */
    private JSONObject cardOptions;
    private JSONArray walletOptions, savedCardOptions, netBankingOptions;

    /**
     * Keyed by fragment instance. openAccordionItem and closeAccordionItem look up with the same
     * object, so a fragment not yet registered by fragmentIsVisible maps to null.
     */
    private Map<Object, AccordionAnimator> accordionDrawListenerMap;

    private TextView cardHeaderText, netbankHeaderText, walletHeaderText;
    private ImageView cardHeaderImage, netbankHeaderImage, walletHeaderImage;
    private ViewGroup submitButton;

    /**
     * Submit button labels read from theme attributes in init.
     */
    private String errorText, normalText;
    private ExpressCheckoutService.TxnInitListener txnInitListener;
    private WaitForGodelDialog dialog;
    private NestedScrollView scrollView;

    /**
     * Convenience overload that uses the default ECTheme style.
     */
    public static void startPaymentActivity(final String storeId, final String orderId,
                                     EnumSet<PaymentInstrument> instruments ,
                                     BrowserCallback callBack,
                                     String[] endUrls, OrderSummary orderSummary, Activity activity) {
        startPaymentActivity(storeId,orderId,instruments,callBack,endUrls,orderSummary,R.style.ECTheme,activity);
    }

    /**
     * The caller's instrument set is passed into the intent and trimmed in place by the response
     * handler, so the caller sees those removals.
     */
    public static void startPaymentActivity(final String storeId, final String orderId,
                                            final EnumSet<PaymentInstrument> instruments ,
                                            BrowserCallback callBack,
                                            String[] endUrls, final OrderSummary orderSummary, Integer customTheme, final Activity activity) {


        // An empty set is rejected before any network call is made.
        if(instruments.size() == 0) {
            throw new RuntimeException("Specify at least one PaymentInstrument");
        }

        // Stored statically so that startPayment, running in the launched activity, can hand the
        // same callback to the payment object.
        DortarixSafeBrowser.callBack = callBack;

        // A null theme falls back to the default style.
        customTheme = customTheme == null ? R.style.ECTheme : customTheme;

        // Built before the fetch; the handler later adds "config" and writes the summary and
        // instrument set again.
        final Bundle intentExtras = generateBundleArgsForIntent(orderId,instruments,endUrls,orderSummary,customTheme);

        ExpressCheckoutService.ApiResponseHandler handler = new ExpressCheckoutService.ApiResponseHandler() {

            @Override
            public void onResponseReceived(DortarixHttpResponse response) {

                try {
                    // Only a 200 response stores the config. Any other code removes wallet, net
                    // banking and saved card, since they need options from the config, while card
                    // remains.
                    if(response.responseCode == 200) {
                        intentExtras.putString("config", response.responsePayload);
                    } else {
                        instruments.remove(PaymentInstrument.WALLET);
                        instruments.remove(PaymentInstrument.NB);
                        instruments.remove(PaymentInstrument.SAVED_CARD);
                    }
                } catch (Exception e) {
                    // A failure while reading the response trims the set the same way.
                    e.printStackTrace();
                    instruments.remove(PaymentInstrument.WALLET);
                    instruments.remove(PaymentInstrument.NB);
                    instruments.remove(PaymentInstrument.SAVED_CARD);
                }

                // The activity is launched on success and on failure alike, so card payment stays
                // available without a config.
                startActivity();
            }


            @Override
            public void onError(Exception e) {
                // SAVED_CARD is left in the set here, but onCreate still removes it because no
                // "config" extra means no "stored_cards" array.
                e.printStackTrace();
                instruments.remove(PaymentInstrument.WALLET);
                instruments.remove(PaymentInstrument.NB);
                startActivity();
            }
            
            // Without a caller summary, a fallback is built from the order id and the fixed amount
            // string "INR 666".
            private void startActivity() {
                OrderSummary os = orderSummary;
                if(orderSummary == null) {
                    Bundle args = new Bundle();
                    args.putString("orderId", orderId);
                    args.putString("amount", "INR 666");
                    os = new OrderSummary(null, args);
                }
                
                // Both keys are written again so the bundle holds the fallback summary and the
                // trimmed set.
                intentExtras.putParcelable("orderSummary",os);
                intentExtras.putSerializable("instruments", instruments);
                
                // Launched from the caller's activity, with every collected extra attached.
                Intent startIntent = new Intent(activity,ExpressCheckoutActivity.class);
                startIntent.putExtras(intentExtras);
                activity.startActivity(startIntent);
            }
        };

        // Nothing is launched here; the activity starts only once the handler receives a response
        // or an error.
        new ExpressCheckoutService().fetchConfigs(handler,storeId);

    }

    /**
     * The keys written here are the ones onCreate and startPayment read back. "config" is not
     * included and is added only by the fetch handler.
     */
    public static Bundle generateBundleArgsForIntent(String orderId, EnumSet<PaymentInstrument> instruments,
                                              String[] endUrls, OrderSummary orderSummary,
                                              int customTheme) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putStringArray("endUrlRegexes", endUrls);
        bundle.putSerializable("instruments", instruments);
        bundle.putParcelable("orderSummary",orderSummary);
        bundle.putInt("customTheme", customTheme);

        return bundle;
    }

    /**
     * Returns Object because card options are a JSONObject while the others are JSONArrays. Any
     * result can be null when the config lacked it, and unmatched enum values give
     * JSONObject.NULL.
     */
    public Object getPaymentMethods(PaymentInstrument paymentInstrument) {
        switch (paymentInstrument) {
            case CARD:
                return cardOptions;
            case SAVED_CARD:
                return savedCardOptions;
            case WALLET:
                return walletOptions;
            case NB:
                return netBankingOptions;
            default:
                return JSONObject.NULL;
        }
    }

    /**
     * Uses the view's bottom edge, in its parent's coordinates, as the target scroll y.
     */
    public void scrollIntoView(View view) {
        scrollView.smoothScrollTo(0, view.getBottom());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Keeps the keyboard hidden when the screen opens, even though it holds input forms.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The status bar colour can only be set on API 21 and above, so older devices keep the
        // theme default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#0A9188"));
        }

        // Dismisses the wait dialog on either outcome; startPayment creates that dialog before
        // passing this listener on. An init error also flashes a network error on the submit
        // button.
        txnInitListener = new ExpressCheckoutService.TxnInitListener() {
            @Override
            public void beforeInit() {}
            @Override
            public void onTxnInitResponse(ExpressCheckoutService.ExpressCheckoutResponse response) {
                ExpressCheckoutActivity.this.dialog.dismiss();
            }
            @Override
            public void initError(Exception exception, ExpressCheckoutService.ExpressCheckoutResponse response) {
                ExpressCheckoutActivity.this.dialog.dismiss();
                showErrorSnack("A Network Error Occurred",normalText);
            }
        };

        try {
            // A missing config becomes an empty object. getJSONArray below then throws, all option
            // fields stay null, and the trimming below removes wallet, net banking and saved card.
            String configString = getIntent().getStringExtra("config");
            JSONObject config = configString != null ? new JSONObject(configString) : new JSONObject();
            savedCardOptions = config.optJSONArray("stored_cards");
            JSONArray paymentMethods = config.getJSONArray("payment_methods");

            for (int i = 0; i < paymentMethods.length(); i++) {
                JSONObject paymentMethod = paymentMethods.getJSONObject(i);
                String paymentMethodType = paymentMethod.getString("payment_method_type");

                // Matching is case-insensitive, so "CARD" and "card" both count as card; a later
                // card entry replaces an earlier one.
                switch (paymentMethodType.toLowerCase()) {

                    case "card":
                        cardOptions = paymentMethod;
                        break;

                    case "wallet":
                        // Created lazily, so null means the config had no wallet entry.
                        if (walletOptions == null) walletOptions = new JSONArray();
                        walletOptions.put(paymentMethod);
                        break;

                    case "nb":
                        if (netBankingOptions == null) netBankingOptions = new JSONArray();
                        netBankingOptions.put(paymentMethod);
                        break;

                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            // A parse error ends the loop early, but entries read before it are kept.
            e.printStackTrace();
        }

        // The same set object sent in the intent; the removals below edit it in place. CARD is
        // never removed here.
        EnumSet<PaymentInstrument> instruments = (EnumSet<PaymentInstrument>) getIntent().getSerializableExtra("instruments");

        // Only show payment modes that have options in the config.
        if(walletOptions == null  || walletOptions.length() == 0) { instruments.remove(PaymentInstrument.WALLET); }

        if(netBankingOptions == null || netBankingOptions.length() == 0) { instruments.remove(PaymentInstrument.NB); }

        if(savedCardOptions == null || savedCardOptions.length() == 0) { instruments.remove(PaymentInstrument.SAVED_CARD); }

        // Applied before setContentView so that the layout and the theme attribute lookups in init
        // use the custom theme.
        setTheme(getIntent().getIntExtra("customTheme", R.style.ECTheme));

        setContentView(R.layout.activity_express_checkout);
        // Theming.init runs before init because init resolves theme attributes.
        Theming.init(this);
        init();

        FragmentManager manager = getSupportFragmentManager();

        OrderSummary orderSummary = getIntent().getParcelableExtra("orderSummary");
        // startPaymentActivity always supplies a summary, but a direct start without one skips
        // this block.
        if(orderSummary != null) { // Inject Custom Order Summary View

            Class klass;
            try {
                // The fragment class is resolved by name; an unknown name falls back to the
                // default summary fragment.
                klass = Class.forName(orderSummary.getCustomFragmentClass());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                klass =  DefaultOrderSummaryFragment.class;
            }

            try {
                // After the activity is recreated, the fragment restored under this tag is reused
                // instead of adding a second one. The tag stays fixed whatever class was chosen.
                Fragment orderSummaryFragment = manager.findFragmentByTag("DefaultOrderSummaryFragment");
                if(orderSummaryFragment == null) {
                    // newInstance needs a public no-argument constructor; any failure is caught
                    // below, and the summary is then left out.
                    orderSummaryFragment = (Fragment) klass.newInstance();
                    orderSummaryFragment.setArguments(orderSummary.getCustomFragmentArguments());
                    manager.beginTransaction().add(R.id.order_summary_fragment_host, orderSummaryFragment,
                            "DefaultOrderSummaryFragment").commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // SAVED_CARD gets no fragment of its own; it shares the card fragment.
        cardExists = instruments.contains(PaymentInstrument.CARD);
        nbExists = instruments.contains(PaymentInstrument.NB);
        walletExists = instruments.contains(PaymentInstrument.WALLET);

        accordionDrawListenerMap = new ArrayMap<>();

        // Initial selection priority: for instruments {NB, WALLET}, CARD is skipped, NB is
        // selected first, and the wallet check leaves it unchanged.
        if(cardExists) {
            selectedInstrument = PaymentInstrument.CARD;
            // A tag lookup reuses the fragment restored by the fragment manager instead of adding
            // a duplicate.
            cardFragment = (CardFragment) manager.findFragmentByTag("CardFragment");
            if (cardFragment == null) {
                cardFragment = CardFragment.newInstance();
                manager.beginTransaction().add(R.id.card_form,cardFragment,"CardFragment").commit();
            }
        } else {
            // The container is hidden so no empty section is shown for a missing instrument.
            findViewById(R.id.card_form).setVisibility(View.GONE);
        }

        if(nbExists) {
            if(selectedInstrument == null) {
                selectedInstrument = PaymentInstrument.NB;
            }
            netBankingFragment = (NetBankingFragment) manager.findFragmentByTag("NetBankingFragment");
            if (netBankingFragment == null) {
                netBankingFragment = NetBankingFragment.newInstance();
                manager.beginTransaction().add(R.id.netbanking_form,netBankingFragment,"NetBankingFragment").commit();
            }
        } else {
            findViewById(R.id.netbanking_form).setVisibility(View.GONE);
        }

        if(walletExists) {
            if(selectedInstrument == null) {
                selectedInstrument = PaymentInstrument.WALLET;
            }
            // The wallet tag differs from the class name; the lookup and the add must use the same
            // string.
            walletFragment = (WalletFragment) manager.findFragmentByTag("WalletPayment");
            if (walletFragment == null) {
                walletFragment = WalletFragment.newInstance();
                manager.beginTransaction().add(R.id.wallets_form,walletFragment,"WalletPayment").commit();
            }
        } else {
            findViewById(R.id.wallets_form).setVisibility(View.GONE);
        }
    }

    /**
     * The fragment must implement AccordionElement, or the cast throws. The animator map must
     * already exist, and onCreate creates it.
     */
    public void fragmentIsVisible(Fragment fragment) {
        super.onAttachFragment(fragment);
        accordionDrawListenerMap.put(fragment, new AccordionAnimator((AccordionAnimator.AccordionElement) fragment));

        // True only when every offered instrument's fragment is added. With card and net banking
        // offered and only card added, the result is false and nothing opens; the next call, once
        // net banking is added, opens the selected section.
        boolean isReady = !(cardExists && !cardFragment.isAdded() || nbExists && !netBankingFragment.isAdded() || walletExists && !walletFragment.isAdded());
        // SAVED_CARD is never chosen by onCreate; it is set only by toggleSavedCardForm.
        switch (selectedInstrument){
            case CARD:
                if(isReady) toggleCardForm();
                break;
            case SAVED_CARD:
                if(isReady) toggleSavedCardForm();
                break;
            case WALLET:
                if(isReady) toggleWalletForm();
                break;
            case NB:
                if(isReady) toggleNetBankingForm();
                break;
        }
    }

    /**
     * Returns resource ids in the same order as the attributes passed in, which init relies on
     * when it indexes the result.
     */
    public int[] getResourceIdsForCustomThemeAttrs(int... attr) {
        return Theming.getResourceIdsForCustomThemeAttrs(this, attr);
    }

    /**
     * The dialog is created once and reused. Cancelling it with back flashes the error text, while
     * touches outside it are ignored.
     */
    private void startPayment(AbstractPayment paymentObject) {
        if(dialog == null) {
            dialog = new WaitForGodelDialog(this, false, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    showErrorSnack(errorText,normalText);
                }
            });
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        }

        dialog.show();

        // Order id and end URL patterns come from the launch intent and must be set before
        // startPayment is called.
        Intent intent = getIntent();
        paymentObject.setOrderId(intent.getStringExtra("orderId"));
        paymentObject.setEndUrlRegexes(intent.getStringArrayExtra("endUrlRegexes"));
        // Passes on the callback that startPaymentActivity stored in the static field.
        paymentObject.startPayment(this,DortarixSafeBrowser.callBack,txnInitListener);
    }

    /**
     * Must run after setContentView, because every lookup here needs the inflated layout.
     */
    public void init() {

        scrollView = (NestedScrollView) findViewById(R.id.scrollable_area);

        ViewGroup cardHeader = (ViewGroup) findViewById(R.id.CardHeader);
        ViewGroup netbankHeader = (ViewGroup) findViewById(R.id.NetbankHeader);
        ViewGroup walletHeader = (ViewGroup) findViewById(R.id.WalletsHeader);

        cardHeaderText = (TextView) findViewById(R.id.CardHeaderText);
        netbankHeaderText = (TextView) findViewById(R.id.NetbankHeaderText);
        walletHeaderText = (TextView) findViewById(R.id.WalletsHeaderText);



        cardHeaderImage = (ImageView) findViewById(R.id.CardHeaderImage);
        netbankHeaderImage = (ImageView)findViewById(R.id.NetbankHeaderImage);
        walletHeaderImage = (ImageView)findViewById(R.id.WalletsHeaderImage);

        // Every header starts in the closed grey style; openAccordionItem turns the selected one
        // black.
        cardHeaderImage.setColorFilter(Color.GRAY);
        netbankHeaderImage.setColorFilter(Color.GRAY);
        walletHeaderImage.setColorFilter(Color.GRAY);

        submitButton = (ViewGroup) findViewById(R.id.submitForm);
        submitFormText = (TextView) findViewById(R.id.submitFormText);

        Resources resources = getResources();

        // Indexes below depend on this order: 0 normal colour, 2 error colour, 3 normal message, 4
        // error message.
        int[] resources2 = getResourceIdsForCustomThemeAttrs(R.attr.submitButtonNormal,
                R.attr.submitButtonClicked,R.attr.submitButtonError,R.attr.submitButtonNormalMessage,
                R.attr.submitButtonErrorMessage);

        submitButton.setBackgroundColor(resources.getColor(resources2[0]));
        // Layer 0 is the normal colour and layer 1 the error colour, so startTransition fades
        // toward the error colour.
        submitButtonAnimation = new TransitionDrawable(new Drawable[] {
                new ColorDrawable(resources.getColor(resources2[0])),
                new ColorDrawable(resources.getColor(resources2[2]))
        });


        normalText = resources.getString(resources2[3]);
        errorText = resources.getString(resources2[4]);

        submitFormText.setText(normalText);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AbstractPayment paymentObject = null;

                // With no instrument offered and none selected, submitting only shows the error
                // text.
                if(selectedInstrument == null) {
                    showErrorSnack(errorText,normalText);
                    return;
                }

                // CARD and SAVED_CARD share the card fragment. A null from validate means the
                // input was rejected, and the error text is shown.
                switch(selectedInstrument) {
                    case CARD:
                    case SAVED_CARD:
                        paymentObject = cardFragment.validate();
                        break;
                    case NB:
                        paymentObject = netBankingFragment.validate();
                        break;
                    case WALLET:
                        paymentObject = walletFragment.validate();
                        break;
                }

                // The soft keyboard is toggled before the wait dialog opens.
                if(paymentObject != null) {
                    ((InputMethodManager) ExpressCheckoutActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    startPayment(paymentObject);
                } else {
                    showErrorSnack(errorText,normalText);
                }

            }
        });

        cardHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the open section's header does nothing, so headers switch sections but
                // never close every one. The card header also ignores clicks while a saved card is
                // selected.
                if(selectedInstrument != PaymentInstrument.CARD &&
                        selectedInstrument != PaymentInstrument.SAVED_CARD) {
                    toggleCardForm();
                }
            }
        });

        netbankHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectedInstrument != PaymentInstrument.NB) {
                    toggleNetBankingForm();
                }
            }
        });

        walletHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectedInstrument != PaymentInstrument.WALLET) {
                    toggleWalletForm();
                }
            }
        });

    }

    /**
     * toggleCardForm sets CARD, so SAVED_CARD has to be assigned after it.
     */
    private void toggleSavedCardForm() {
        toggleCardForm(); // Same implementation
        selectedInstrument = PaymentInstrument.SAVED_CARD;
    }

    /**
     * Other sections are closed only when offered, because absent fragments are null and have no
     * animator.
     */
    private void toggleCardForm() {
        selectedInstrument = PaymentInstrument.CARD;
        if(nbExists)
            closeAccordionItem(netbankHeaderText, netbankHeaderImage,netBankingFragment);
        if(walletExists)
            closeAccordionItem(walletHeaderText, walletHeaderImage,walletFragment);
        openAccordionItem(cardHeaderText, cardHeaderImage,cardFragment);
    }

    private void toggleNetBankingForm() {
        selectedInstrument = PaymentInstrument.NB;
        if(walletExists)
            closeAccordionItem(walletHeaderText, walletHeaderImage,walletFragment);
        if(cardExists)
            closeAccordionItem(cardHeaderText, cardHeaderImage,cardFragment);
        openAccordionItem(netbankHeaderText, netbankHeaderImage,netBankingFragment);
    }

    private void toggleWalletForm() {
        selectedInstrument = PaymentInstrument.WALLET;
        if(nbExists)
        closeAccordionItem(netbankHeaderText, netbankHeaderImage,netBankingFragment);
        if(cardExists)
        closeAccordionItem(cardHeaderText, cardHeaderImage,cardFragment);
        openAccordionItem(walletHeaderText, walletHeaderImage,walletFragment);
    }

    /**
     * The animator lookup returns null for a fragment that fragmentIsVisible has not registered,
     * so this must run only after registration.
     */
    private void openAccordionItem(TextView header, ImageView image,
                                             FormFragmentBehaviour drawListener) {
        header.setTypeface(null, Typeface.BOLD);
        header.setTextColor(Color.BLACK);
        image.setRotation(rotationForward);
        image.setColorFilter(Color.BLACK);
        accordionDrawListenerMap.get(drawListener).openAccordion();
    }

    private void closeAccordionItem(TextView header, ImageView image,
                             FormFragmentBehaviour drawListener) {
        header.setTypeface(null, Typeface.NORMAL);
        header.setTextColor(Color.GRAY);
        image.setRotation(rotationBackward);
        image.setColorFilter(Color.GRAY);
        accordionDrawListenerMap.get(drawListener).closeAccordion();
    }

    /**
     * Both runnables go through the button's message queue, so callers on any thread can use this.
     * Timeline: the button fades to the error colour over 0 to 300 ms with uppercase text, then
     * fades back over 1500 to 1800 ms with the normal text.
     */
    public void showErrorSnack(final String errorText, final String normalText) {
        submitButton.post(new Runnable() {
            @Override
            public void run() {
                // Replaces the plain background colour with the shared transition before animating
                // it.
                submitButton.setBackgroundDrawable(submitButtonAnimation);
                submitButtonAnimation.startTransition(300);
                submitFormText.setText(errorText.toUpperCase());
            }
        });

        submitButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reverses from the error colour back to the normal colour over 300 ms.
                submitButtonAnimation.reverseTransition(300);
                submitFormText.setText(normalText);
            }
        },1500);
    }
}
