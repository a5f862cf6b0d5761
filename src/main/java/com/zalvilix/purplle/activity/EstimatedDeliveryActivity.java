/*
 * Drives a checkout step that lists the user's saved addresses with their estimated delivery, can
 * show a preferred-payment card, and then opens PaymentActivity. onCreate checks the layout, reads
 * cart, venue, address, slot and payment-preference extras from the launching intent, and calls
 * refreshEstimatedDelivery, which asks the AddressViewModel for the user's addresses through an
 * AddressObserver. onAddressesLoaded turns an address response into models, renders it with
 * showAddresses and calls loadEdd for the chosen address. Address and slot changes return through
 * onActivityResult with request codes 250 and 251 and repeat the address refresh, while
 * PriceUpdateReceiver replaces cartPriceDetails and reloads only the delivery estimate. Fields
 * such as models, selectedAddress, selectedSlot, selectedPaymentMethod and paymentOptionsResponse
 * are written by these callbacks and read by the click handlers, so the handlers expect the
 * earlier loads to have run.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity;
import com.zalvilix.purplle.dialog.DeliverySlotSelectionBottomSheet;
import com.zalvilix.purplle.model.cart.GetCartResponse;
import com.zalvilix.purplle.model.estimateddelivery.EstimatedDelivery;
import com.zalvilix.purplle.model.estimateddelivery.EstimatedDeliveryModel;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethodsDetails;
import com.zalvilix.purplle.model.paymentoptions.PaymentOptionsResponse;
import com.zalvilix.purplle.repository.AddressHolder;
import com.zalvilix.purplle.repository.ApiRequest;
import com.zalvilix.purplle.repository.ResourceMapper2;
import com.zalvilix.purplle.repository.EstimatedDeliveryRequest;
import com.zalvilix.purplle.repository.PaymentOptionsMapper;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.model.common.AlertMessage;
import com.zalvilix.purpllebase.model.common.deliverySlots.Slot;
import com.zalvilix.purpllebase.model.common.user.Address;
import com.zalvilix.purpllebase.model.common.user.AddressResponse;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purpllebase.views.PurplleTextView;

import app.ui.EstimatedDeliveryAdapter;
import app.callbacks.MessageCallback;
import app.conversion.EcommerceEvents;
import databinding.AddNewAddressBinding;
import databinding.ChooseLocationBinding;
import databinding.ConfirmAddressBinding;
import databinding.CurrentLocationAddressBinding;
import databinding.EmptyAddressBinding;
import databinding.PrefPaymentBinding;
import databinding.PrefSkeletonBinding;
import app.model2.ProductDetails2;
import app.core2.FontUtils;
import app.helpers.TaggedString;
import app.helpers.StringUtils2;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import analytics2.EventDataBuilder;
import app.viewmodels.AddressViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class EstimatedDeliveryActivity extends AndroidBaseActivity implements ItemClickListener, View.OnClickListener, MessageCallback {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Holds EstimatedDeliveryModel entries that feed the adapter. Index 0 is read to decide the
     * confirm action and where the address list lives.
     */
    public ArrayList models;
    public EstimatedDeliveryAdapter adapter;
    public GetCartResponse cartPriceDetails;
    public AlertMessage alertMessage;
    /**
     * Both come from the launching intent. venueId is forwarded to the address screens and
     * addressId to checkout tracking.
     */
    public String venueId, addressId;
    public MaterialProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * The address whose postal code drives loadEdd and whose JSON is saved before PaymentActivity
     * opens. Payment navigation is skipped while it is null.
     */
    public Address selectedAddress;
    /**
     * Index into the address list. It is sent to the address list screen and updated from its
     * result when quick delivery is not eligible.
     */
    public int selectedAddressPosition = 0;
    public boolean isTransitionRequired = false;
    /**
     * Compared case-insensitively with "b" in loadPaymentOptions to decide whether payment options
     * are fetched. The intent extra in onCreate overwrites this default.
     */
    public String preferredPayment = "a";
    /**
     * Slot-selection button state that travels with selectedSlot to and from the address screens
     * and the slot bottom sheet. It defaults to 1 when no extra is present.
     */
    public int selectedBtn = 1;
    public Slot selectedSlot = null;
    /**
     * Set by showAddresses to the position of the first model with view type 2, or 0 if there is
     * none.
     */
    public int selectedSlotIndex=1;
    public LinearLayout networkErrorContainer;
    public PriceUpdateReceiver priceReceiver;

    // Fields for payment option
    public ImageView paymentMethodLogo;    // To load the logo
    public TextView paymentMethodName,proceedToPayText, purplleCreditText, errorMessage, paymentMethodInfo;
    public CardView paymentCard;
    public LinearLayout changePaymentLayout;
    public ConstraintLayout skeletonLayout, confirmAddressLayout;
    public MaterialCardView cvvCard;
    public EditText cvvInput;
    public Group purplleCreditGroup;
    /**
     * Filled once payment options are loaded. onClick and updatePayButtonText dereference it, so
     * both expect the fetch in loadPaymentOptions to have finished.
     */
    public PaymentOptionsResponse paymentOptionsResponse;
    public PaymentMethods selectedPaymentMethod;
    /**
     * Used as the analytics source for the proceed click. A null or blank value is reported as
     * "preferred".
     */
    public String paymentSource;

    public AddressViewModel viewModel;
    public ImageView checkIv;
    public PurplleTextView confirmButton;

    public EstimatedDeliveryActivity() {
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
    }

    /**
     * Starts a fresh model list with one entry of view type 0 that carries the whole address
     * response, and stores the response on the view model's holder so later steps can check
     * whether addresses exist. The payment card is hidden and the skeleton shown until payment
     * data arrives. selectedIndex must be a valid position in a non-empty list. For an empty list
     * nothing is rendered and the progress bar is left as it was.
     */
    public final void onAddressesLoaded(final AddressResponse userResponse, int selectedIndex) {
        EstimatedDeliveryModel userInfoModel = new EstimatedDeliveryModel();
        userInfoModel.setViewType(0);
        userInfoModel.setAddressResponse(userResponse);
        viewModel.addressHolder.addressResponse = userResponse;
        models = new ArrayList<>();
        models.add(userInfoModel);
        paymentCard.setVisibility(View.GONE);
        skeletonLayout.setVisibility(View.VISIBLE);
        if (!userResponse.getAddresses().isEmpty()) {

            selectedAddress = userResponse.getAddresses().get(selectedIndex);
            showAddresses(models, selectedIndex, true,false);

            // The progress bar is hidden only here, after the list is shown, so an empty address
            // response leaves it visible.
            progressBar.setVisibility(View.GONE);
            loadEdd(selectedAddress.getPostalCode(), selectedAddress.getAddressId());
        }
    }

    /**
     * Builds the query for the "get-edd-of-cart" request: postal code, device mode, version "v2"
     * and the address id. The request's live data is switched through ResourceMapper2 and observed
     * by an EstimatedDeliveryObserver, which gets the same parameter map and postal code. Each
     * call adds a new observer tied to this activity's lifecycle.
     */
    public final void loadEdd(String postalCode, String addressId) {
        HashMap<String, String> data = new HashMap<>();
        data.put(getString(R.string.postal_code), postalCode);
        data.put(getString(R.string.mode_device), getString(R.string.mode_device_android));
        data.put(getString(R.string.version), "v2");
        data.put(getString(R.string.edd_default_address_id), addressId);

        // Slot fields are sent only when slotted delivery is enabled and a slot is chosen. Each
        // field is added only if it is non-null, so a slot with only an id sends only slotId.
        if (AppPreferences.isSlottedDeliveryEnabled()) {
            if (selectedSlot != null) {
                if (selectedSlot.getSlotId() != null) {
                    data.put(getString(R.string.slotId), selectedSlot.getSlotId().toString());
                }
                if (selectedSlot.getStartTime() != null) {
                    data.put(getString(R.string.slotStartTime), selectedSlot.getStartTime().toString());
                }
                if (selectedSlot.getEndTime() != null) {
                    data.put(getString(R.string.slotEndTime), selectedSlot.getEndTime().toString());
                }
                if (selectedSlot.getBufferTime() != null) {
                    data.put(getString(R.string.slotBufferTime), selectedSlot.getBufferTime().toString());
                }
                if (selectedSlot.getCutOffTime() != null) {
                    data.put(getString(R.string.slotCutoffTime), selectedSlot.getCutOffTime().toString());
                }
            }
        }

        TaggedString endpoint = new TaggedString("get-edd-of-cart");
        AddressHolder addressHolder = viewModel.addressHolder;
        EstimatedDeliveryRequest request = new EstimatedDeliveryRequest("get",
                addressHolder.application.getApplicationContext(), data, endpoint, EstimatedDelivery.class);
        ResourceMapper2 mapper = new ResourceMapper2(addressHolder, request);
        Transformations.switchMap(request.liveData, mapper).observe(this, new EstimatedDeliveryObserver(EstimatedDeliveryActivity.this, data, postalCode));

    }

    /**
     * Builds spannable string for Purplle Credit message
     */
    public final SpannableString buildPurplleCreditMessage(double purplleCreditBalance) {
        // The template's placeholder is filled with the formatted balance. The bold span is then
        // located with offsets taken from the template, not from the filled string.
        String originalMessage = getString(R.string.purplle_credit_msg);
        String formattedAmount = StringUtils2.formatAmount(purplleCreditBalance);
        String finalMessage = String.format(originalMessage, formattedAmount);

        SpannableString spannableString = new SpannableString(finalMessage);
        String creditText = "\u20b9%s";
        // The template must contain the rupee sign directly followed by %s. The span starts where
        // that pair begins and covers the sign plus the amount. For the template "Use ₹%s now" and
        // amount "150", the index is 4 and the end is 4 + 1 + 3 = 8, which bolds "₹150" in "Use
        // ₹150 now". This holds only because no text before the placeholder changes length when it
        // is filled.
        int creditTextIndex = originalMessage.indexOf(creditText);
        int creditTextEnd = creditTextIndex + 1 + formattedAmount.length();
        PurplleTypefaceSpan typefaceSpan = new PurplleTypefaceSpan(FontUtils.getBoldTypeface(this.getApplicationContext()));
        spannableString.setSpan(typefaceSpan, creditTextIndex, creditTextEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        // The layout is inflated without a parent so that every required child can be checked
        // before it becomes the content view.
        View rootView = inflater.inflate(R.layout.estimated_shipment, null, false);
        // Every required view is checked; the first missing one is reported after the block
        int missingId;
        // Each step sets missingId before its lookup, so a break leaves the id of the first view
        // that was not found. Only after every lookup succeeds does the block set the content
        // view, wire the screen and return. Any break falls through to the exception below.
        checkViews:
        {
            missingId = R.id.add_new_address;
            View addNewAddressView = ViewBindings.findChildViewById(rootView, R.id.add_new_address);
            if (addNewAddressView == null) {
                break checkViews;
            }
            // The nested binding classes are bound only so that their own required children are
            // checked. The returned bindings are not kept.
            AddNewAddressBinding.bind(addNewAddressView);
            missingId = R.id.alert_layout;
            if (ViewBindings.findChildViewById(rootView, R.id.alert_layout) == null) {
                break checkViews;
            }
            missingId = R.id.choose_location_layout;
            View chooseLocationView = ViewBindings.findChildViewById(rootView, R.id.choose_location_layout);
            if (chooseLocationView == null) {
                break checkViews;
            }
            ChooseLocationBinding.bind(chooseLocationView);
            missingId = R.id.cl_use_my_current_location_address;
            View currentLocationView = ViewBindings.findChildViewById(rootView, R.id.cl_use_my_current_location_address);
            if (currentLocationView == null) {
                break checkViews;
            }
            CurrentLocationAddressBinding.bind(currentLocationView);
            // The root is cast to RelativeLayout here because it becomes the content view once
            // every check passes.
            RelativeLayout root = (RelativeLayout) rootView;
            missingId = R.id.empty_address_layout;
            View emptyAddressView = ViewBindings.findChildViewById(rootView, R.id.empty_address_layout);
            if (emptyAddressView == null) {
                break checkViews;
            }
            EmptyAddressBinding.bind(emptyAddressView);
            missingId = R.id.layout_confirm_address;
            View confirmAddressView = ViewBindings.findChildViewById(rootView, R.id.layout_confirm_address);
            if (confirmAddressView == null) {
                break checkViews;
            }
            ConfirmAddressBinding.bind(confirmAddressView);
            missingId = R.id.layout_pref_payment;
            View prefPaymentView = ViewBindings.findChildViewById(rootView, R.id.layout_pref_payment);
            if (prefPaymentView == null) {
                break checkViews;
            }
            PrefPaymentBinding.bind(prefPaymentView);
            missingId = R.id.network_error_container;
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.network_error_container) == null) {
                break checkViews;
            }
            missingId = R.id.pref_skeleton_layout;
            View prefSkeletonView = ViewBindings.findChildViewById(rootView, R.id.pref_skeleton_layout);
            if (prefSkeletonView == null) {
                break checkViews;
            }
            PrefSkeletonBinding.bind(prefSkeletonView);
            missingId = R.id.progress_bar_layout;
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.progress_bar_layout) == null) {
                break checkViews;
            }
            missingId = R.id.progress_non_full_screen;
            if ((MaterialProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_non_full_screen) == null) {
                break checkViews;
            }
            missingId = R.id.rcv_shipment;
            if ((RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rcv_shipment) == null) {
                break checkViews;
            }
            missingId = R.id.tool_bar_generic;
            if (ViewBindings.findChildViewById(rootView, R.id.tool_bar_generic) == null) {
                break checkViews;
            }
            setContentView(root);
            networkErrorContainer = findViewById(R.id.network_error_container);
            // The view model is scoped to this activity, so it and its addressHolder outlive
            // configuration changes. The later request builders reuse that holder's application
            // context.
            viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(AddressViewModel.class);
            cartPriceDetails = getIntent().getParcelableExtra(getString(R.string.cart_price_details));
            venueId = getIntent().getStringExtra(getString(R.string.venue_id_key));
            addressId = getIntent().getStringExtra(getString(R.string.address_id));
            preferredPayment = getIntent().getStringExtra(getString(R.string.preferred_payment));
            priceReceiver = new PriceUpdateReceiver();
            selectedBtn = getIntent().getIntExtra(getString(R.string.selectedBtn), 1);
            selectedSlot = getIntent().getParcelableExtra(getString(R.string.selectedSlot));
            // The receiver handles "updatePrice" broadcasts. RECEIVER_NOT_EXPORTED limits delivery
            // to broadcasts from this app, and onDestroy unregisters it.
            ContextCompat.registerReceiver(this, priceReceiver, new IntentFilter("updatePrice"), ContextCompat.RECEIVER_NOT_EXPORTED);

            isTransitionRequired = getIntent().getBooleanExtra("isTransitionRequired", false);
            models = new ArrayList<>();
            // The saved position is read only when the extra exists, so otherwise the default of 0
            // stays.
            if (getIntent().hasExtra(getString(R.string.selected_address_position_for_edd))) {
                selectedAddressPosition = getIntent().getIntExtra(getString(R.string.selected_address_position_for_edd), 0);
            }
            StringUtils2.setupWindow(this);
            StringUtils2.setupWindow(this);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                String title = getString(R.string.address);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                }
                TextView toolbarTitle = findViewById(R.id.toolbar_title);
                toolbarTitle.setText(title);
                toolbarTitle.setTypeface(FontUtils.getBoldTypeface(PurplleApplication.instance));
                toolbarTitle.setHorizontallyScrolling(true);
                toolbarTitle.setSelected(true);
            }
            recyclerView = findViewById(R.id.rcv_shipment);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);

            progressBar = findViewById(R.id.progress_non_full_screen);
            findViewById(R.id.progress_bar_layout).setVisibility(View.GONE);

            confirmButton = findViewById(R.id.user_info_confirm_button);
            confirmButton.setVisibility(View.GONE);
            confirmButton.setOnClickListener(this);

            confirmAddressLayout = findViewById(R.id.layout_confirm_address);
            // Initialize the views
            paymentMethodLogo = findViewById(R.id.pref_payment_method_logo);
            paymentMethodName = findViewById(R.id.pref_payment_method_name);
            proceedToPayText = findViewById(R.id.proceed_to_pay_tv);

           LinearLayout proceedToPayBtn = findViewById(R.id.proceed_to_pay_ll);
            proceedToPayBtn.setOnClickListener(this);
            skeletonLayout = findViewById(R.id.pref_skeleton_layout);
            paymentCard = findViewById(R.id.layout_pref_payment);

            changePaymentLayout = findViewById(R.id.pref_change_payment);
            purplleCreditGroup = findViewById(R.id.purplle_credit_group);
            purplleCreditText = findViewById(R.id.pref_purplle_credit_text);
            errorMessage = findViewById(R.id.pref_error_msg);
            // The CVV error text is set once here. updatePayButtonText may later replace it with a
            // low-balance message.
            errorMessage.setText("* " + getString(R.string.please_enter_valid_cvv));
            paymentMethodInfo = findViewById(R.id.pref_payment_method_info);
            cvvInput = findViewById(R.id.cvv);
            cvvCard = findViewById(R.id.card_cvv_layout);
            checkIv = findViewById(R.id.check_iv);
            LinearLayout purplleCreditLayout = findViewById(R.id.pref_pc_check);

            // Purplle Credit checkbox click listener
            purplleCreditLayout.setOnClickListener(new CreditToggleClickListener(0, this));


            // Watches the CVV input
            cvvInput.addTextChangedListener(new EstimatedDeliveryTextWatcher(this));

            // A second action bar setup sets the title through StringUtils2 with the address_text
            // string, after the toolbar title set above.
            ActionBar actionBar1 = getSupportActionBar();
            if (actionBar1 != null) {
                actionBar1.setHomeButtonEnabled(true);
                actionBar1.setDisplayHomeAsUpEnabled(true);
                final String titleText = getString(R.string.address_text);
                StringUtils2.setToolbarTitle(this, titleText);
            }
            // Starts the first address load. No address or delivery data exists before this call
            // returns its result.
            refreshEstimatedDelivery();
            setPageInfo("estimated_delivery", "default", null);
            String checkout_one_step = "estimated_delivery";
            AnalyticsTracker.trackPageView(this.getApplicationContext(), checkout_one_step, "default", "", "page", "");
            return;
        }
        // The resource name makes the failure message show which required view the layout lacked.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 250 comes from openAddressList and 251 from openNewAddress. Both refresh
        // the address list on success.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 250) {
                // The returned list position is used only when quick delivery is not eligible.
                // Slot data is read only when slotted delivery is enabled. A null data intent
                // leaves the current values.
                if (!AppPreferences.isQuickDeliveryEligible() && data != null) {
                    selectedAddressPosition = data.getIntExtra("selectedPositionInAddressList", 0);
                }
                if (AppPreferences.isSlottedDeliveryEnabled() && data != null) {
                    selectedBtn = data.getIntExtra(getString(R.string.selectedBtn), 1);
                    selectedSlot = data.getParcelableExtra(getString(R.string.selectedSlot));
                }
                refreshEstimatedDelivery();
            } else if (requestCode == 251) {

                // After a new address is added the selection goes back to position 0 when quick
                // delivery is not eligible.
                if (!AppPreferences.isQuickDeliveryEligible()) {
                    selectedAddressPosition = 0;
                }
                if (AppPreferences.isSlottedDeliveryEnabled() && data != null) {
                    selectedBtn = data.getIntExtra(getString(R.string.selectedBtn), 1);
                    selectedSlot = data.getParcelableExtra(getString(R.string.selectedSlot));
                }
                refreshEstimatedDelivery();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled result closes this screen only if no address response has been loaded,
            // so the user is not left on an empty page.
            AddressResponse addressResponse = viewModel.addressHolder.addressResponse;
            if (addressResponse == null || addressResponse.getAddresses() == null)
                onBackPressed();

        } else if (resultCode == 1011) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
        if (isTransitionRequired) {
            overridePendingTransition(R.anim.no_change, android.R.anim.slide_out_right);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_info_confirm_button) {
            // A first model of view type 5 makes the confirm button show the alert dialog instead
            // of opening payment.
            if (((EstimatedDeliveryModel) models.get(0)).getViewType() == 5) {
                showAlertDialog();
            } else {
                proceedToPayment();
            }
        } else if (v.getId() == R.id.proceed_to_pay_ll) {

            // selectedPaymentMethod must be set by the time this button is clicked. For a card, a
            // CVV shorter than 3 characters marks the field red, shows a toast and returns before
            // any payload or navigation.
            if(selectedPaymentMethod.getOption().equalsIgnoreCase("card")){
                // Confirm if CVV entered or not
                if (cvvInput.getText() == null || cvvInput.getText().toString().length() < 3) {
                    errorMessage.setVisibility(View.VISIBLE);
                    cvvInput.setTextColor(ContextCompat.getColor(EstimatedDeliveryActivity.this, R.color.primary_red_color_revamp));
                    cvvCard.setStrokeColor(ContextCompat.getColor(EstimatedDeliveryActivity.this, R.color.primary_red_color_revamp));
                    Toast.makeText(getApplicationContext(), getString(R.string.please_enter_valid_cvv), Toast.LENGTH_SHORT).show();
                    super.onClick(v);
                    return;
                }
                // The trimmed CVV is stored on the payment details so the card branch below can
                // put it in the payload.
                selectedPaymentMethod.getPaymentMethodsDetails().setCvv(cvvInput.getText().toString().trim());
            }

            String source = paymentSource;
            // This default is kept only by the net_banking case, which does not set a method of
            // its own.
            String method = "net_banking";
            JSONObject dortarixPayload = new JSONObject();
            if (source == null || source.trim().isEmpty()) {
                source = "preferred";
            }
            // Builds the Dortarix payload for the selected option, then tracks the click
            try {
                String subMethod;
                // Each option fills its own keys in the Dortarix payload and sets the method and
                // sub-method for analytics. The purplle_credit case adds no payload keys and
                // changes the analytics source, and an unknown option reports "default" for both.
                switch (selectedPaymentMethod.getOption()) {
                    case "wallet":
                        dortarixPayload.put(PurplleApplication.instance.getString(R.string.action), "walletTxn");
                        dortarixPayload.put(PurplleApplication.instance.getString(R.string.payment_method_just_pay),
                                selectedPaymentMethod.getPaymentType());
                        dortarixPayload.put("directWalletToken", selectedPaymentMethod.getPaymentMethodsDetails().getDirectDebitToken());
                        subMethod = selectedPaymentMethod.getName();
                        method = "pay";
                        break;
                    case "upi":
                        dortarixPayload.put(PurplleApplication.instance.getString(R.string.action),
                                PurplleApplication.instance.getString(R.string.upi_txn));
                        dortarixPayload.put(PurplleApplication.instance.getString(R.string.payment_method_just_pay),
                                PurplleApplication.instance.getString(R.string.upi_caps));
                        // The plain UPI path is taken when the name is "SAVED_UPI", or when the
                        // name equals the UPI string and isIntent is 0. Any other name, or a
                        // non-zero isIntent, takes the intent path with the app package. For
                        // example, a name "UPI" with isIntent 1 goes to the intent path.
                        if (!selectedPaymentMethod.getName().equalsIgnoreCase("SAVED_UPI") && (!selectedPaymentMethod.getName()
                                .equalsIgnoreCase(PurplleApplication.instance.getString(R.string.upi_caps))
                                || selectedPaymentMethod.getPaymentMethodsDetails().getIsIntent() != 0)) {
                            method = PurplleApplication.instance.getString(R.string.upi_intent);
                            subMethod = selectedPaymentMethod.getPaymentMethodsDetails().getPackageName();
                            dortarixPayload.put(PurplleApplication.instance.getString(R.string.display_note),
                                    "Pay for Purplle : Order Id null");
                            dortarixPayload.put(PurplleApplication.instance.getString(R.string.upi_sdk_present), Boolean.TRUE);
                            dortarixPayload.put(PurplleApplication.instance.getString(R.string.pay_with_app),
                                    selectedPaymentMethod.getPaymentMethodsDetails().getPackageName());
                        } else {
                            method = selectedPaymentMethod.getName();
                            subMethod = selectedPaymentMethod.getPaymentMethodsDetails().getUpiId();
                            dortarixPayload.put(PurplleApplication.instance.getString(R.string.upi_sdk_present), Boolean.FALSE);
                            dortarixPayload.put(PurplleApplication.instance.getString(R.string.cust_vpa),
                                    selectedPaymentMethod.getPaymentMethodsDetails().getUpiId());
                        }
                        break;
                    case "card":
                        dortarixPayload.put(PurplleApplication.instance.getString(R.string.action), "cardTxn");
                        dortarixPayload.put("cardToken", selectedPaymentMethod.getPaymentMethodsDetails().getCardToken());
                        dortarixPayload.put("cardSecurityCode", selectedPaymentMethod.getPaymentMethodsDetails().getCvv());
                        method = "saved_card";
                        subMethod = PurplleApplication.instance.getString(R.string.default_str);
                        break;
                    case "net_banking":
                        dortarixPayload.put(PurplleApplication.instance.getString(R.string.action), "nbTxn");
                        dortarixPayload.put(PurplleApplication.instance.getString(R.string.payment_method_just_pay),
                                selectedPaymentMethod.getPaymentType());
                        subMethod = selectedPaymentMethod.getName();
                        break;
                    case "purplle_credit":
                        source = PurplleApplication.instance.getString(R.string.purplle_credit);
                        subMethod = selectedPaymentMethod.getName();
                        method = "pay";
                        break;
                    default:
                        method = "default";
                        subMethod = "default";
                        break;
                }
                ProductDetails2 data = AnalyticsTracker.newShopHomeEvent("estimated_delivery",
                        PurplleApplication.instance.getString(R.string.default_str), "", "",
                        PurplleApplication.instance.getString(R.string.click), source, method, subMethod,
                        "0", PurplleApplication.instance.getString(R.string.page));
                EventDataBuilder.trackEvent(PurplleApplication.instance, "interaction", data);
            } catch (JSONException e) {
                // The click is then not tracked
            }
            // Unlike proceedToPayment, this path forwards the Dortarix payload, the chosen payment
            // option and the payment details and failure messages from paymentOptionsResponse. The
            // selected address is saved as JSON in preferences before the activity starts.
            if (selectedAddress != null) {
                EcommerceEvents.trackCheckoutStep(2, addressId, null, EstimatedDeliveryActivity.this);
                Intent intent = new Intent(EstimatedDeliveryActivity.this, PaymentActivity.class);
                intent.putExtra(getString(R.string.email), getIntent().getStringExtra(getString(R.string.email)));
                intent.putExtra(getString(R.string.cart_price_details), cartPriceDetails);
                intent.putExtra(getString(R.string.dortarix_payload), dortarixPayload.toString());
                intent.putExtra(getString(R.string.payment_option_key), selectedPaymentMethod);
                intent.putExtra(getString(R.string.payment_details), paymentOptionsResponse.getPaymentDetails());
                intent.putExtra(getString(R.string.payment_failure_messages), paymentOptionsResponse.getPaymentFailureMessages());
                intent.putExtra(getString(R.string.is_purplle_credit_used),paymentOptionsResponse.isPurplleCreditApplied());
                Gson gson = new Gson();
                String jsonAddress = gson.toJson(selectedAddress);
                AppPreferences2.getInstance(getApplicationContext()).preferences.putString("saved_address", jsonAddress);
                startActivity(intent);
            }
        }
        super.onClick(v);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The home (up) button goes through onBackPressed so it sets the same result and
        // transition. The event is still passed to super.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        // Matches the registration in onCreate. The null check covers an onCreate that threw
        // before the receiver was created.
        if (priceReceiver != null) {
            unregisterReceiver(priceReceiver);
        }
        super.onDestroy();
    }

    public final void refreshEstimatedDelivery() {
        // The confirm button is hidden and the progress bar shown while addresses reload. Later
        // steps such as showAddresses or loadPaymentOptions can make the button visible again.
        confirmButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The parameter map is started from the network error container and View.GONE. The action
        // and the two A/B values are then added to it.
        HashMap<String, String> map = androidx.compose.ui.graphics.vector.ViewRequestParams.start(networkErrorContainer, View.GONE);
        map.put(getString(R.string.action_key), getString(R.string.action_get));

        map.put(getString(R.string.latlongab), AppPreferences.getLatLongAb());
        map.put(getString(R.string.slottedDeliveryAB), AppPreferences.getSlottedDeliveryAb());

        // Each refresh adds a new AddressObserver bound to this activity's lifecycle.
        viewModel.getUserAddresses(map).observe(this, new AddressObserver(this));
    }

    /**
     * Reports an estimated-delivery API outcome as an "activity_response" event for the
     * get_edd_of_cart path. The caller's error type, network state, state, message and request
     * parameters are passed through as given.
     */
    public final void trackEddResponse(int errorType, String network_state, String state, String errorMessage, HashMap<String, String> postParams) {
        ProductDetails2 data1 = AnalyticsTracker.newApiErrorEvent("estimated_delivery", "default",
                "", 0, "page",
                "/api/shop/get_edd_of_cart", state, network_state, postParams, errorMessage, errorType);
        EventDataBuilder.trackEvent(getApplicationContext(), "activity_response", data1);
    }

    /**
     * The adapter is created once. Later calls replace its items, selection and header flag and
     * redraw everything. The slot index is searched in the models field, not in the items
     * argument. The confirm button is shown only when hasEddChanged is true.
     */
    public final void showAddresses(ArrayList items, int selectedPosition, boolean showHeader,boolean hasEddChanged) {
        if (adapter == null) {
            adapter = new EstimatedDeliveryAdapter(this, items, selectedPosition, showHeader, this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.items = items;
            adapter.selectedIndex = selectedPosition;
            adapter.showHeader = showHeader;
            adapter.notifyDataSetChanged();
        }
        selectedSlotIndex = 0;
        for(int i=0;i< models.size();i++) {
            if (((EstimatedDeliveryModel) models.get(i)).getViewType() == 2) {
                selectedSlotIndex = i;
                break;
            }
        }
        confirmButton.setVisibility(hasEddChanged? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onItemClick(View v, int position, Object object) {
        // Dispatches clicks forwarded from the adapter by the id of the clicked view. Ids not
        // listed are ignored.
        switch (v.getId()) {
            case R.id.add_new_address:
                // Without quick-delivery eligibility the add action opens the new-address form
                // (request 251). With it, the action opens the address list with the search popup
                // flag (request 250).
                if (!AppPreferences.isQuickDeliveryEligible()) {
                    openNewAddress(false);
                } else {
                    openAddressList(true);
                }
                break;

            case R.id.edit_change_label:
                if (!AppPreferences.isQuickDeliveryEligible()) {
                    openAddressList(false);
                } else {
                    openAddressList(false);
                }

                break;

            case R.id.slot_edit_img:
                // Handle edit action
                if (object instanceof Address) {
                    ProductDetails2 data = AnalyticsTracker.newShopHomeEvent("estimated_delivery", "estimated_delivery",
                            "estimated_delivery", "", "CLICK", getString(R.string.editSlot),
                            "", "", "", getString(R.string.page));
                    EventDataBuilder.trackEvent(getApplicationContext(), "interaction", data);

                    Address address = (Address) object;
                    DeliverySlotSelectionBottomSheet sheet = new DeliverySlotSelectionBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(PurplleApplication.instance.getString(R.string.address_untranslatable), address);
                    bundle.putInt(PurplleApplication.instance.getString(R.string.selectedBtn), selectedBtn);
                    bundle.putParcelable(PurplleApplication.instance.getString(R.string.selectedSlot), selectedSlot);
                    bundle.putString(PurplleApplication.instance.getString(R.string.pageType), "estimated_delivery");
                    sheet.setArguments(bundle);
                    sheet.show(getSupportFragmentManager(), "EditAddressBottomSheetDialog");
                    sheet.listener = new EstimatedDeliverySlotListener(this, sheet);
                }
                break;
            case R.id.close_cross_icon:
            // Both the close icon and the item count finish this screen without setting a result.
            case R.id.shipment_item_count:
                finish();
                break;
            case R.id.alert_button:
                TextView alertTextView = findViewById(R.id.alert_button);
                String item_alert_cta = alertTextView.getText().toString();
                // The alert CTA's label is compared with the change-address text to decide its
                // action, so any other label does nothing here.
                if (item_alert_cta.equalsIgnoreCase(getString(R.string.change_address))) {
                    openAddressList(false);
                }
                break;
        }
    }

    @Override
    public final void onMessage(String message) {
        // Only the "userAddresses" message is acted on. It triggers a full address refresh, and
        // other messages are ignored.
        switch (message) {
            case "userAddresses":
                refreshEstimatedDelivery();
                break;
        }
    }

    public final void trackPaymentOptionsResponse(int errorType, String network_state, String state, String errorMessage, HashMap<String, String> postParams) {
        // The device id is written into the caller's map before it is reported, so the caller's
        // map is changed.
        postParams.put(getApplicationContext().getString(R.string.device_id), AppPreferences.getDeviceId(getApplicationContext()));
        ProductDetails2 data1 = AnalyticsTracker.newApiErrorEvent("estimated_delivery", getString(R.string.default_str),
                "", 0, getString(R.string.page),
                "/api/shop/payment_options_v2", state, network_state, postParams, errorMessage, errorType);
        EventDataBuilder.trackEvent(getApplicationContext(), "activity_response", data1);
    }

    /**
     * Payment options are fetched only when the preference is "b", ignoring case. The request
     * depends on selectedAddress being set, because its postal code goes into the query. For any
     * other preference the skeleton and payment card are hidden and the plain confirm-address
     * layout and button are shown.
     */
    public final void loadPaymentOptions() {
        if(preferredPayment.equalsIgnoreCase("b")){
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.postal_code), selectedAddress.getPostalCode());
            params.put(getString(R.string.mode_device), getString(R.string.android_app));
            params.put(getString(R.string.express_payment), getString(R.string.true_));
            TaggedString endpoint = new TaggedString("payment_options_v2");
            AddressHolder addressHolder = viewModel.addressHolder;
            ApiRequest request = new ApiRequest("get", addressHolder.application.getApplicationContext(), params,
                    endpoint, PaymentOptionsResponse.class);
            PaymentOptionsMapper mapper = new PaymentOptionsMapper(addressHolder, request);
            // The response goes through PaymentOptionsMapper and is observed by an
            // EstimatedDeliveryObserver2 that gets the same request parameters.
            Transformations.switchMap(request.liveData, mapper).observe(this, new EstimatedDeliveryObserver2(EstimatedDeliveryActivity.this, params));
        }else{
            skeletonLayout.setVisibility(View.GONE);
            paymentCard.setVisibility(View.GONE);
            confirmAddressLayout.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    public final void updatePayButtonText(){
        // Any earlier low-balance or CVV error is cleared first, so the message is visible only if
        // the wallet branch below sets it again.
        errorMessage.setVisibility(View.GONE);
        // Calculate required amount based on applied credits and wallet balance
        double requiredAmount = paymentOptionsResponse.getPaymentDetails().getCartTotal();

        // When the method is not Purplle Credit, the details' required amount replaces the cart
        // total if it is positive. An applied credit balance is then subtracted. Example: cart
        // total 1000, credit applied with balance 200, required 0 gives 800; required 500 gives
        // 300; credit not applied with required 500 gives 500. With Purplle Credit selected the
        // cart total is shown unchanged.
        if (selectedPaymentMethod.getOption() == null ||
                !selectedPaymentMethod.getOption().equalsIgnoreCase("purplle_credit")) {
            PaymentMethodsDetails details = selectedPaymentMethod.getPaymentMethodsDetails();
            if (paymentOptionsResponse.isPurplleCreditApplied()) {
                requiredAmount = requiredAmount - paymentOptionsResponse.getPaymentDetails().getPurplleCreditBalance();
                if(details != null && details.getRequiredAmount() > 0){
                    requiredAmount =  details.getRequiredAmount() - paymentOptionsResponse.getPaymentDetails().getPurplleCreditBalance();
                }

            } else {
                if(details != null && details.getRequiredAmount() > 0){
                    requiredAmount =  details.getRequiredAmount();
                }
            }
        }
        // "%.0f" rounds to a whole number, so 799.6 is shown as 800.
        String amount = String.format(
                Locale.getDefault(),
                "%.0f",
                requiredAmount
        );

        // Pay Button Text
        String payButtonText = String.format(
                getString(R.string.proceed_to_pay_amount_rs_symbol),
                getString(R.string.rupee_symbol) + amount
        );

        if (selectedPaymentMethod.getOption() != null &&
                selectedPaymentMethod.getOption().equalsIgnoreCase("wallet")) {
            // For wallets, direct debit 0 keeps the normal pay text. Otherwise a positive required
            // amount shows a low-balance error with that amount, and the button switches to the
            // add-more-and-pay text using the computed amount.
            if (selectedPaymentMethod.getPaymentMethodsDetails() != null && selectedPaymentMethod.getPaymentMethodsDetails().getIsDirectDebit() == 0) {
                payButtonText = String.format(
                        getString(R.string.proceed_to_pay_amount_rs_symbol),
                        getString(R.string.rupee_symbol) + amount
                );
            } else if (selectedPaymentMethod.getPaymentMethodsDetails() != null && selectedPaymentMethod.getPaymentMethodsDetails().getRequiredAmount() > 0) {
                String requiredAmountText = String.format(
                        "%.0f",
                        selectedPaymentMethod.getPaymentMethodsDetails().getRequiredAmount()
                );
                String errorMsgText = getString(R.string.low_banance_need_more,
                        getString(R.string.rupee_symbol) + requiredAmountText);
                errorMessage.setVisibility(View.VISIBLE);
                errorMessage.setText(errorMsgText);
                payButtonText = getString(R.string.add_more_and_pay, getString(R.string.rupee_symbol) + amount);
            }
        }
        proceedToPayText.setText(payButtonText);
    }

    /**
     * alertMessage must be set before this is called. A null or blank heading falls back to
     * "Alert". The buttons are labelled go-to-cart and change-address, and their handling is left
     * to EstimatedDeliveryFinishListener.
     */
    public final void showAlertDialog() {
        KeyboardUtils.showAlertDialog(
                this,
                2,
                (alertMessage.getHeading() != null && !alertMessage.getHeading().trim().isEmpty()) ? alertMessage.getHeading() : "Alert",
                alertMessage.getMessage(), false,
                getString(R.string.go_to_cart),
                getString(R.string.change_address), new EstimatedDeliveryFinishListener(this)
        );
    }

    public final void openNewAddress(boolean isAddressCountZero) {
        // Opens the new-address form marked as coming from this screen. Its result returns under
        // request code 251, which resets the selection and refreshes.
        Intent mIntent = new Intent(this, NewAddressActivity.class);
        mIntent.putExtra(getString(R.string.new_address_key), true);
        mIntent.putExtra(getString(R.string.venue_id_key), venueId);
        mIntent.putExtra(getString(R.string.email), getIntent().getStringExtra(getString(R.string.email)));
        mIntent.putExtra(getString(R.string.cart_price_details), cartPriceDetails);
        mIntent.putExtra(getString(R.string.is_address_count_zero), isAddressCountZero);
        mIntent.putExtra(getString(R.string.direct_from_edd), true);
        mIntent.putExtra(getString(R.string.is_from_edd), true);
        startActivityForResult(mIntent, 251);
    }

    public final void openAddressList(boolean isQd) {
        // Addresses are read from models[0] when it has view type 0, otherwise from models[1].
        // Example: a first model of view type 5 makes this read the list stored in the second
        // model.
        int selectedItemIndex = ((EstimatedDeliveryModel) models.get(0)).getViewType() == 0 ? 0 : 1;
        final ArrayList<Address> addresses = (ArrayList<Address>) ((EstimatedDeliveryModel) models.get(selectedItemIndex)).getAddressResponse().getAddresses();

        Intent newLatLongIntent;
        // Under the lat-long A/B control the plain address list opens without slot data. Otherwise
        // the map-based screen opens and also gets the current slot button and slot.
        if (AppPreferences.isLatLongAbControl()) {
            newLatLongIntent = new Intent(this, AddressListActivity.class);
        } else {
            newLatLongIntent = new Intent(this, NewLatLongActivity.class);
            newLatLongIntent.putExtra(getString(R.string.selectedBtn), selectedBtn);
            newLatLongIntent.putExtra(getString(R.string.selectedSlot), selectedSlot);
        }
        newLatLongIntent.putExtra(getString(R.string.venue_id_key), venueId);
        newLatLongIntent.putExtra(getString(R.string.is_from_my_address), false);
        newLatLongIntent.putExtra(getString(R.string.address_list), addresses);
        newLatLongIntent.putExtra(getString(R.string.selectedpositioninaddresslist), selectedAddressPosition);
        newLatLongIntent.putExtra(getString(R.string.is_from_edd), true);
        // The search popup is requested only when quick delivery is eligible and the caller asked
        // for it.
        if (AppPreferences.isQuickDeliveryEligible() && isQd) {
            newLatLongIntent.putExtra(getString(R.string.open_search_popup), true);
        }
        // The result returns under request code 250, which updates the selected position and slot
        // and refreshes the addresses.
        startActivityForResult(newLatLongIntent, 250);
    }

    /**
     * This path sends the selected slot but no Dortarix payload or payment option. It is reached
     * from the confirm button.
     */
    public final void proceedToPayment(){
        // Navigation happens only with a selected address. That address is saved as JSON in
        // preferences before the activity starts.
        if (selectedAddress != null) {
            EcommerceEvents.trackCheckoutStep(2, addressId, null, EstimatedDeliveryActivity.this);
            Intent intent = new Intent(EstimatedDeliveryActivity.this, PaymentActivity.class);
            intent.putExtra(getString(R.string.email), getIntent().getStringExtra(getString(R.string.email)));
            intent.putExtra(getString(R.string.cart_price_details), cartPriceDetails);
            intent.putExtra(getString(R.string.selectedSlot), selectedSlot);
            Gson gson = new Gson();
            String jsonAddress = gson.toJson(selectedAddress);
            AppPreferences2.getInstance(getApplicationContext()).preferences.putString("saved_address", jsonAddress);
            startActivity(intent);
        }
    }

    /**
     * Inner receiver, so it reads and writes the activity's fields directly. It runs on each
     * "updatePrice" broadcast registered in onCreate.
     */
    public final class PriceUpdateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The new cart details replace the old ones even when no reload follows. The estimate
            // is reloaded only when an address with a non-empty postal code is selected.
            cartPriceDetails = intent.getParcelableExtra(getString(R.string.cart_price_details));
            if (selectedAddress != null && !selectedAddress.getPostalCode().isEmpty())
                loadEdd(selectedAddress.getPostalCode(), selectedAddress.getAddressId());
        }
    }
}
