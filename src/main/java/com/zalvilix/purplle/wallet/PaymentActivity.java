/*
 * Runs the checkout payment screen. onCreate reads the intent's payment payload, payment details
 * and the saved address. If a preselected method and payload arrived, it creates an order straight
 * away; otherwise it fetches payment options for the user to choose from. Row clicks reach
 * onItemClick, which either updates adapter selection and wallet flags, opens a sheet or fragment
 * for more input, or builds a JSON params object for that method and hands it to createOrder.
 * startDortarixPayment initiates the HyperServices SDK and, once initiation succeeds, processes
 * such a params object. SDK callbacks and onActivityResult then show PaymentStatusFragment or
 * refetch options, and PriceUpdateReceiver rebuilds the price popup whenever cart prices change.
 */
package com.zalvilix.purplle.wallet;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.camera.video.g0;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.PathBuilderUtils;
import com.zalvilix.purplle.dialog.AddUpiBottomSheetFragment;
import com.zalvilix.purplle.dialog.LinkAccountBottomSheetFragment;
import com.zalvilix.purplle.dialog.NetBankingBottomSheetFragment;
import com.zalvilix.purplle.fragment.PaymentStatusFragment;
import com.zalvilix.purplle.model.cart.GetCartResponse;
import com.zalvilix.purplle.model.cart.OrderPricing;
import com.zalvilix.purplle.model.gst.GstInvoice;
import com.zalvilix.purplle.model.lazypay.LasypayResponse;
import com.zalvilix.purplle.model.newPaymentResponse.NewJustPayResponse;
import com.zalvilix.purplle.model.paymentoptions.PaymentAlerts;
import com.zalvilix.purplle.model.paymentoptions.PaymentCoupons;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethodsDetails;
import com.zalvilix.purplle.model.paymentoptions.PaymentOptionsResponse;
import com.zalvilix.purplle.model.paymentoptions.PurpllePaymentOptions;
import com.zalvilix.purplle.model.wallet.CreateOrderResponse;
import com.zalvilix.purplle.model.wallet.DortarixInfo;
import com.zalvilix.purplle.model.wallet.DortarixResponse;
import com.zalvilix.purplle.repository.ExecutorStarter;
import com.zalvilix.purplle.repository.PaymentOptionsRequest;
import com.zalvilix.purplle.repository.RepositoryState;
import com.zalvilix.purplle.repository.MethodApiRequest;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.model.common.deliverySlots.Slot;
import com.zalvilix.purpllebase.model.common.user.Address;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purpllebase.views.ProgressDialogFragment;

import app.callbacks.MessageCallback;
import app.conversion.EcommerceEvents;
import app.core2.AppForegroundTracker;
import app.core2.FontUtils;
import app.helpers.TaggedString;
import app.helpers.StringUtils2;
import app.helpers.UtilsHolder;
import app.model2.ProductDetails2;
import app.notification.CartIdleTimer;
import app.payment.listeners.CreateOrderObserver;
import app.payment.listeners.DialogDismissListener;
import app.payment.listeners.PaymentOptionSelectListener;
import app.payment.listeners.PaymentOptionsObserver;
import app.payment.listeners.PopupRemoveListener;
import app.payment.listeners.PopupToggleListener;
import app.payment.listeners.UpiSelectListener;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import app.ui.PaymentOptionsAdapter;
import app.ui.callbacks.LazyPayDialogFragment;
import app.viewmodels.PaymentOptionsViewModel;

import analytics2.EventDataBuilder;

import in.dortarix.hypersdk.data.DortarixResponseHandler;
import in.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter;
import in.dortarix.services.HyperServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MessageCallback so that a "payment_options_v2" message triggers a silent options
 * refetch. Implements ItemClickListener so onItemClick receives the clicked view, the row position
 * and the row's item, and dispatches on the view id.
 */
public class PaymentActivity extends AndroidBaseActivity implements MessageCallback, ItemClickListener {
    /**
     * Cart pricing read from the intent and replaced by PriceUpdateReceiver. onCreateOptionsMenu
     * fills the price popup from it and leaves every price row untouched when it is null.
     */
    public GetCartResponse cartResponse;
    public LinearLayout checkoutMenuLayout, loaderLayout, networkErrorContainer;
    public TextView noOfItems, tipsTextView;
    public RecyclerView paymentRecycler;
    public CartIdleTimer cartUpdateListener;
    public Menu menu;
    /**
     * Compared for exact double equality with the cart total to decide whether the wallet alone
     * pays the whole order; for example, 499.0 against 499.0 counts as full coverage.
     */
    public double usableWalletAmount;
    public PriceUpdateReceiver priceUpdateReceiver;
    public static final int defaultFlag = 0;
    /**
     * Rebuilt on every onCreateOptionsMenu call. PopupToggleListener, attached to the checkout
     * menu view, receives the activity and shows or hides it.
     */
    public PopupWindow priceDetailsPopup;
    /**
     * Created in onCreate on the root child of the content view. startDortarixPayment replaces it
     * when it is not initialised, and onBackPressed lets it handle back first.
     */
    public HyperServices hyperServices;
    /** The x-id of the last payment-options answer, and whether this screen's page view has been tracked. */
    public String xId;
    public boolean pageViewTracked;
    /**
     * True only when the intent payload parsed and a preselected method is present. It chooses
     * between creating an order immediately and fetching the options list.
     */
    public boolean hasDortarixPayload;
    public PaymentOptionsViewModel paymentViewModel;
    /**
     * Method reopened through showLinkAccountSheet after an OTP-success result arrives while no
     * OTP flow is pending.
     */
    public PaymentMethods selectedMethod;
    /**
     * Payload from the intent. onCreate sets it to null when it is an empty JSON object, so
     * createOrder then receives no params at all.
     */
    public JSONObject dortarixPayload;
    /**
     * Params from the latest createOrder call; onActivityResult treats a "payWithApp" key in them
     * as a forward payment status.
     */
    public JSONObject extraParams;
    public PaymentOptionsAdapter paymentOptionsAdapter;
    public PaymentMethods initialPaymentMethod;
    /**
     * Starts from the intent extra, defaulting to false. It is cleared when a non-wallet row is
     * chosen while the wallet covers the whole cart, and createOrder reads it to decide whether to
     * send the wallet flag.
     */
    public boolean isWalletUsed;
    /**
     * startDortarixPayment reads merchantId, dortarixOrderId and clientAuthToken, so these must be set
     * before it runs. orderId feeds the display note and the status screen.
     */
    public String orderId, dortarixOrderId, merchantId, clientAuthToken;
    public String postalCode, addressId, email;
    /**
     * codpcFlag equal to 1 lets a COD order still carry the wallet flag; paymentFlowType equal to
     * 1 makes a cancelled payment refetch the options.
     */
    public int paymentFlowType, codpcFlag;
    public String sessionText;
    /**
     * Pay-by value of the latest createOrder call.
     */
    public String paymentMode;

    /**
     * A boxed Boolean read by auto-unboxing. When true, the next OTP-success result only resets it
     * to false instead of opening the link-account sheet.
     */
    public Boolean otpFlowPending = false;
    public PaymentOptionsResponse paymentOptionsResponse;
    /**
     * Slot from the intent. When slotted delivery is enabled, each of its non-null fields is
     * copied as a string into both the createOrder and the fetchPaymentOptions parameters; a null
     * slot adds nothing.
     */
    public Slot selectedSlot = null;

    /**
     * Passed as the last argument of trackPageView's page-view event.
     */
    public String pageName = "";

    public boolean paymentOptionsFetched = false;

    /**
     * Shows or hides a price row's label and its value together, so a row never appears with only
     * one half.
     */
    public static void setPriceRowVisibility(TextView labelView, TextView chargesView, boolean visible) {
        if (visible) {
            labelView.setVisibility(TextView.VISIBLE);
            chargesView.setVisibility(TextView.VISIBLE);
        } else {
            labelView.setVisibility(TextView.GONE);
            chargesView.setVisibility(TextView.GONE);
        }
    }

    /**
     * Options list handed back to adapter.updateData whenever a wallet deselection forces a
     * redraw.
     */
    public List<PurpllePaymentOptions> paymentOptions;


    /**
     * Save-reference flag from the latest createOrder call; null means the request omitted the
     * key.
     */
    public String savePaymentReference;

    /**
     * Method name from the latest createOrder call, recorded as "method_type" when an SDK callback
     * throws.
     */
    public String methodType;

    /**
     * Opens the net-banking bottom sheet with the wallet, cart-total, view-type, position and
     * UI-flag values it needs. methodsList is cast to ArrayList to go into the bundle, so callers
     * must pass an ArrayList or the cast throws ClassCastException.
     */
    public void showNetBankingSheet(int viewType, int position, List<PaymentMethods> methodsList) {
        NetBankingBottomSheetFragment linkAccBottomSheet = new NetBankingBottomSheetFragment();
        linkAccBottomSheet.paymentActivity = this;
        Bundle bundle = new Bundle();
        bundle.putDouble(getString(R.string.usable_wallet_amount), usableWalletAmount);
        bundle.putBoolean(getString(R.string.is_wallet_used), isWalletUsed);
        bundle.putDouble(getString(R.string.cart_total), paymentViewModel.paymentDetails.getCartTotal());
        bundle.putInt(getString(R.string.view_type), viewType);
        bundle.putInt(getString(R.string.position), position);
        bundle.putString(getString(R.string.paymentPageUiFlag), paymentViewModel.selectedMethod);

        linkAccBottomSheet.paymentActivity = this;
        bundle.putParcelableArrayList(getString(R.string.payment_option_key), (ArrayList<? extends Parcelable>) methodsList);

        linkAccBottomSheet.setArguments(bundle);

        // Added under the net_banking_bottomsheet_fragment tag so dismissPaymentFragments can find
        // it. commitAllowingStateLoss lets this run even after the activity state is saved,
        // although the sheet is then not restored.
        getSupportFragmentManager()
                .beginTransaction()
                .add(linkAccBottomSheet, getString(R.string.net_banking_bottomsheet_fragment))
                .commitAllowingStateLoss();

    }

    /**
     * The sheet gets a PaymentOptionSelectListener bound to this activity, the method and the
     * sheet itself. It is added with a null tag, so dismissPaymentFragments cannot find it by tag.
     */
    public void showLinkAccountSheet(PaymentMethods method) {
        LinkAccountBottomSheetFragment linkAccBottomSheet = new LinkAccountBottomSheetFragment();
        Bundle bundle = new Bundle();
        linkAccBottomSheet.callback = new PaymentOptionSelectListener(this, method, linkAccBottomSheet);
        bundle.putParcelable(getString(R.string.payment_method_key), method);
        linkAccBottomSheet.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(linkAccBottomSheet, null)
                .commitAllowingStateLoss();
    }

    /**
     * Hides the loader first so it does not sit over the status screen. The status fragment
     * replaces the placeholder content and goes on the back stack under the payment_status tag,
     * which lets back return to the options. isForward is passed under the override-pending key.
     */
    public void showPaymentStatus(boolean isForward) {
        hideLoader();
        Fragment fragment = new PaymentStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.order_id), orderId);
        bundle.putBoolean(getString(R.string.override_pending_key), isForward);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down)
                .replace(R.id.fragment_place_holder, fragment, getString(R.string.payment_status))
                .addToBackStack(getString(R.string.payment_status))
                .commitAllowingStateLoss();
    }

    /**
     * Wallet payments send "walletTxn" with the method name and the direct-debit token. If
     * building the JSON throws, createOrder is skipped and only the stack trace is printed.
     */
    public void payWithWallet(String paymentType, String paymentMethodName, String directDebitToken) {
        JSONObject walletAdditionalParams = new JSONObject();
        try {
            walletAdditionalParams.put("action", "walletTxn");
            walletAdditionalParams.put("paymentMethod", paymentMethodName);
            walletAdditionalParams.put("directWalletToken", directDebitToken);
            createOrder(paymentType, paymentMethodName, null, walletAdditionalParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when there is no support action bar. Otherwise it hides the built-in title and
     * writes the payment title into the custom toolbar_title view; horizontal scrolling plus
     * setSelected(true) makes a long title scroll as a marquee.
     */
    public void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            String title = getString(R.string.payment);
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            TextView toolbarTitle = findViewById(R.id.toolbar_title);
            toolbarTitle.setText(title);
            toolbarTitle.setTypeface(FontUtils.getTypeface(PurplleApplication.appContext));
            toolbarTitle.setHorizontallyScrolling(true);
            toolbarTitle.setSelected(true);
        }
    }

    /**
     * Builds the create-order request and records the mode, method and params on the activity for
     * later result handling. The wallet flag is sent when the wallet is in use and either the
     * pay-by value is not COD (compared to R.string.cod_all_caps, ignoring case) or codpcFlag is
     * 1. For example, a UPI payment with the wallet in use sends the flag, while a COD payment
     * with codpcFlag 0 does not.
     */
    public void createOrder(String paymentType, String paymentMethodName, String isSavePaymentReferenceEnabled, JSONObject additionalParams) {
        HashMap<String, String> parameters = new HashMap<>();
        boolean walletUsed = !paymentType.equalsIgnoreCase(getString(R.string.cod_all_caps)) && isWalletUsed
                || paymentType.equalsIgnoreCase(getString(R.string.cod_all_caps)) && codpcFlag == 1 && isWalletUsed;
        if (walletUsed) {
            parameters.put(getString(R.string.is_purplle_credit_used), String.valueOf(true));
        }
        // Stored before the request fires, so onActivityResult can read extraParams and the SDK
        // error tracking can read methodType however the request turns out.
        this.paymentMode = paymentType;
        this.methodType = paymentMethodName;
        this.extraParams = additionalParams;
        parameters.put(getString(R.string.address_id), addressId);
        parameters.put(getString(R.string.user_id), AppPreferences.getUserId(this));
        parameters.put(getString(R.string.pay_by), paymentType);
        parameters.put(getString(R.string.email), email);
        parameters.put(getString(R.string.type), getString(R.string.creator_order));
        parameters.put(getString(R.string.method_type), paymentMethodName);
        // Slot fields go in only when slotted delivery is enabled and the slot exists; each null
        // field is skipped on its own, so a partial slot sends only the fields it has.
        if (AppPreferences.isSlottedDeliveryEnabled()) {
            if (selectedSlot != null) {
                if (selectedSlot.getSlotId() != null)
                    parameters.put(getString(R.string.slotId), selectedSlot.getSlotId().toString());
                if (selectedSlot.getStartTime() != null)
                    parameters.put(getString(R.string.slotStartTime), selectedSlot.getStartTime().toString());
                if (selectedSlot.getEndTime() != null)
                    parameters.put(getString(R.string.slotEndTime), selectedSlot.getEndTime().toString());
                if (selectedSlot.getBufferTime() != null)
                    parameters.put(getString(R.string.slotBufferTime), selectedSlot.getBufferTime().toString());
                if (selectedSlot.getCutOffTime() != null)
                    parameters.put(getString(R.string.slotCutoffTime), selectedSlot.getCutOffTime().toString());
            }
        }
        // The GST invoice is kept as JSON in the user store. A missing or unparsable entry leaves
        // gstInvoiceData null, and the gstIn and invoiceEmail keys are then left out of the
        // request.
        GstInvoice gstInvoiceData = null;
        String gstInvoiceStr = AppPreferences2.getInstance(this).userStore.getString("gst_invoice_data", "");
        if (StringUtils2.isNotEmpty(gstInvoiceStr)) {
            try {
                gstInvoiceData = new Gson().fromJson(gstInvoiceStr, GstInvoice.class);
            } catch (Exception ignore) {
            }
        }
        if (gstInvoiceData != null) {
            parameters.put(getString(R.string.gstIn), gstInvoiceData.getSelectedGstIn());
            parameters.put(getString(R.string.invoiceEmail), gstInvoiceData.getEmail());
        }

        this.savePaymentReference = isSavePaymentReferenceEnabled;
        // A null save-reference flag omits the key, as every caller in this class does.
        if (isSavePaymentReferenceEnabled != null) {
            parameters.put(getString(R.string.is_save_payment_reference), isSavePaymentReferenceEnabled);
        }
        parameters.toString();
        TaggedString endpoint = new TaggedString("createorder");
        RepositoryState repository = paymentViewModel.paymentRepository;
        // Each call makes a new request and replaces cardsLiveData. CreateOrderObserver is tied to
        // this activity's lifecycle and receives the original params and the full parameters map.
        paymentViewModel.cardsLiveData = new MethodApiRequest("post", repository.application.getApplicationContext(),
                parameters, endpoint, CreateOrderResponse.class, 0).liveData;
        paymentViewModel.cardsLiveData.observe(this,
                new CreateOrderObserver(PaymentActivity.this, additionalParams, parameters));
    }


    /**
     * Closes whichever payment sub-screens are present, each looked up by its tag so missing ones
     * are skipped. The debit-card and net-banking fragments were added to the back stack and are
     * closed by popping it; the UPI and net-banking bottom sheets are dismissed directly.
     */
    public void dismissPaymentFragments() {
        if (getSupportFragmentManager() != null) {
            if (getSupportFragmentManager().findFragmentByTag(getString(R.string.debit_card_fragment)) != null) {
                DebitCardFragment debitCardFragment = (DebitCardFragment) getSupportFragmentManager()
                        .findFragmentByTag(getString(R.string.debit_card_fragment));
                if (debitCardFragment != null && debitCardFragment.isAdded()) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction trans = fragmentManager.beginTransaction();
                    trans.remove(debitCardFragment);
                    fragmentManager.popBackStack();
                }
            }
        }
        if (getSupportFragmentManager() != null) {
            if (getSupportFragmentManager().findFragmentByTag(getString(R.string.add_upi_bottomsheet_fragment)) != null) {
                AddUpiBottomSheetFragment bottomSheetFragment = (AddUpiBottomSheetFragment) getSupportFragmentManager()
                        .findFragmentByTag(getString(R.string.add_upi_bottomsheet_fragment));
                if (bottomSheetFragment != null) {
                    bottomSheetFragment.dismiss();
                }
            }
        }
        if (getSupportFragmentManager() != null) {
            if (getSupportFragmentManager().findFragmentByTag(getString(R.string.net_banking_fragment)) != null) {
                NetBankingFragment debitCardFragment = (NetBankingFragment) getSupportFragmentManager()
                        .findFragmentByTag(getString(R.string.net_banking_fragment));
                if (debitCardFragment != null && debitCardFragment.isAdded()) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction trans = fragmentManager.beginTransaction();
                    trans.remove(debitCardFragment);
                    fragmentManager.popBackStack();
                }
            }
        }
            if (getSupportFragmentManager() != null) {
                if (getSupportFragmentManager().findFragmentByTag(getString(R.string.net_banking_bottomsheet_fragment)) != null) {
                    NetBankingBottomSheetFragment bottomSheetFragment = (NetBankingBottomSheetFragment) getSupportFragmentManager()
                            .findFragmentByTag(getString(R.string.net_banking_bottomsheet_fragment));
                    if (bottomSheetFragment != null) {
                        bottomSheetFragment.dismiss();
                    }
                }
            }
        }

    /**
     * Clears both the full-screen loader and the network error container, then removes any
     * "Loading" progress dialog fragment.
     */
    public void hideLoader() {
        networkErrorContainer.setVisibility(View.GONE);
        loaderLayout.setVisibility(View.GONE);
        dismissLoadingFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            hideLoader();
            if (resultCode == RESULT_OK) {
                DortarixResponse dortarixResponse = new Gson().fromJson(data.getStringExtra("payload"), DortarixResponse.class);
                if (dortarixResponse.getOrderId() == null) {
                    LasypayResponse lasypayResponse = new Gson().fromJson(data.getStringExtra("payload"), LasypayResponse.class);
                    Toast.makeText(getApplicationContext(), PurplleApplication.instance.getString(R.string.otp_successful), Toast.LENGTH_SHORT).show();
                    if (!otpFlowPending) {
                        lasypayResponse.getWalletId();
                        showLinkAccountSheet(selectedMethod);
                    } else {
                        otpFlowPending = false;
                    }
                } else {
                    DortarixInfo dortarixInfo = null;
                    if (dortarixResponse.getDortarixSucessResponse() != null) {
                        dortarixInfo = PathBuilderUtils.parseJson(DortarixInfo.class, dortarixResponse.getDortarixSucessResponse().getInfo());
                    }
                    String upiApp = data.getStringExtra("payload");
                    // The status is opened as forward when the last createOrder params had
                    // "payWithApp", or when the success info reports a realtime backPressed of
                    // "true" (ignoring case). Otherwise it is opened with false.
                    showPaymentStatus(null != extraParams && extraParams.has("payWithApp") ||
                            null != dortarixInfo && null != dortarixInfo.getDortarixRealtime() && null != dortarixInfo.getDortarixRealtime().getBackPressed() && dortarixInfo.getDortarixRealtime().getBackPressed().equalsIgnoreCase("true"));
                    if (dortarixResponse.getDortarixErrorResponse() != null) {
                        if (dortarixResponse.getDortarixErrorResponse().getErrorMessage() != null) {
                            Toast.makeText(this, dortarixResponse.getDortarixErrorResponse().getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                    // data can be null on cancellation; Gson returns null for a null JSON string,
                    // which the next check allows for. The options are reloaded without the loader
                    // when the wallet was in use or paymentFlowType is 1.
                    String dortarixPayload = data != null ? data.getStringExtra("payload") : null;
                    DortarixResponse cancelledResponse = new Gson().fromJson(dortarixPayload, DortarixResponse.class);
                    if (cancelledResponse != null && cancelledResponse.getDortarixErrorResponse() != null) {
                        if (cancelledResponse.getDortarixErrorResponse().getErrorMessage() != null) {
                            Toast.makeText(this, cancelledResponse.getDortarixErrorResponse().getErrorMessage(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                    if (isWalletUsed || paymentFlowType == 1) {
                        fetchPaymentOptions(false);
                    }
            } else {
                // Any result other than RESULT_OK or RESULT_CANCELED shows the generic error message.
                Toast.makeText(PurplleApplication.appContext, getString(R.string.alert_wrong_message), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!hyperServices.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_activity);
        StringUtils2.setupWindow(this);
        setupToolbar();
        paymentViewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(PaymentOptionsViewModel.class);
        try {
            dortarixPayload = new JSONObject(getIntent().getStringExtra(getString(R.string.dortarix_payload)));
            initialPaymentMethod = getIntent().getParcelableExtra(getString(R.string.payment_option_key));
            isWalletUsed = getIntent().getBooleanExtra(getString(R.string.is_purplle_credit_used), false);
            paymentViewModel.paymentDetails = getIntent().getParcelableExtra(getString(R.string.payment_details));
            paymentViewModel.paymentMode = -1;
            paymentViewModel.paymentFailureMessages = getIntent().getParcelableExtra(getString(R.string.payment_failure_messages));
            hasDortarixPayload = dortarixPayload != null && initialPaymentMethod != null;
        } catch (Exception e) {
            isWalletUsed = false;
            hasDortarixPayload = false;
        }

        // A missing saved address is parsed from an empty string, for which Gson returns null.
        // postalCode, addressId and email then stay null, and so they go into later requests as
        // null values.
        Address address = null;
        try {
            String savedAddressJson = AppPreferences2.getInstance(this).preferences.getString("saved_address", "");
            address = new Gson().fromJson(savedAddressJson, Address.class);
        } catch (Exception e) {
            EcommerceEvents.trackException(e, this);
        }
        if (address != null) {
            postalCode = address.getPostalCode();
            addressId = address.getAddressId();
            email = getIntent().getStringExtra(getString(R.string.email));
        }
        loaderLayout = findViewById(R.id.loader_layout);
        tipsTextView = findViewById(R.id.tips_textview);
        networkErrorContainer = findViewById(R.id.network_error_container);
        paymentRecycler = findViewById(R.id.payment_recycler);
        paymentRecycler.setLayoutManager(new LinearLayoutManager(this));


        // onDestroy removes this timer from AppForegroundTracker's listeners.
        cartUpdateListener = new CartIdleTimer(this);
        priceUpdateReceiver = new PriceUpdateReceiver();
        // Not exported, so only broadcasts from this app with the "updatePrice" action reach it.
        // onDestroy unregisters it.
        ContextCompat.registerReceiver(this, priceUpdateReceiver, new IntentFilter("updatePrice"),
                ContextCompat.RECEIVER_NOT_EXPORTED);

        // Prefetches the SDK service ahead of payment. The client id prefix depends on whether a
        // network connection is currently reported, and a JSON error only skips the prefetch.
        JSONObject payload = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            if (helpers.NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                payload.put(getString(R.string.client_id), "shopco.example" + getString(R.string._android_key));
            } else {
                payload.put(getString(R.string.client_id), "sandbox_shopco_example" + getString(R.string._android_key));
            }
            jsonObject.put(getString(R.string.service), "in.dortarix.hyperapi");
            jsonObject.put(getString(R.string.payload), payload);
            HyperServices.preFetch(getApplicationContext(), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The first child of android.R.id.content is this activity's inflated layout root;
        // HyperServices is given it as the container for its UI.
        ViewGroup container = findViewById(android.R.id.content);
        container = (ViewGroup) container.getChildAt(0);

        cartResponse = getIntent().getParcelableExtra(getString(R.string.cart_price_details));
        selectedSlot = getIntent().getParcelableExtra(getString(R.string.selectedSlot));

        hyperServices = new HyperServices(this, container);

        // The direct path never fetches the options list; an empty payload object becomes null
        // before being passed on.
        if (hasDortarixPayload) {
            if (dortarixPayload.length() == 0) {
                dortarixPayload = null;
            }
            createOrder(initialPaymentMethod.getPaymentType(),
                    initialPaymentMethod.getName(), null, dortarixPayload);
        } else {
            paymentOptionsFetched = false;
            fetchPaymentOptions(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = new MenuInflater(getBaseContext());
        menuInflater.inflate(R.menu.check_out_menu, menu);
        checkoutMenuLayout = (LinearLayout) menu.findItem(R.id.check_out).getActionView();
        noOfItems = checkoutMenuLayout.findViewById(R.id.no_of_items);
        noOfItems.setTypeface(FontUtils.getBoldTypeface(PurplleApplication.appContext));
        checkoutMenuLayout.setOnClickListener(new PopupToggleListener(this));
        priceDetailsPopup = new PopupWindow(this);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popUpView = layoutInflater.inflate(R.layout.cart_price_details_layout, null);
        TextView orderTotal = popUpView.findViewById(R.id.order_total);
        TextView totalMrp = popUpView.findViewById(R.id.total_mrp);
        TextView savingOnMrp = popUpView.findViewById(R.id.saving_on_mrp);
        TextView subTotal = popUpView.findViewById(R.id.sub_total);
        TextView shippingCharges = popUpView.findViewById(R.id.shipping_charges);
        TextView shippingChargesRupee = popUpView.findViewById(R.id.shipping_charges_label);
        TextView smallCartCharges = popUpView.findViewById(R.id.small_cart_charges);
        TextView smallCartChargesRupee = popUpView.findViewById(R.id.small_cart_charges_label);
        TextView couponDiscount = popUpView.findViewById(R.id.coupon_discount);
        TextView couponDiscountRupee = popUpView.findViewById(R.id.coupon_discount_label);
        TextView gst = popUpView.findViewById(R.id.gst);
        TextView gstRupee = popUpView.findViewById(R.id.gst_label);
        View gstInfoIcon = popUpView.findViewById(R.id.gst_info_icon);
        gstInfoIcon.setVisibility(View.GONE);
        View shippingAndChargesLayout = popUpView.findViewById(R.id.shipping_and_charges_layout);
        shippingAndChargesLayout.setVisibility(View.GONE);

        TextView tvPlatformFeeLabel = popUpView.findViewById(R.id.tv_platform_fee_label);
        TextView tvPlatformFeeCharges = popUpView.findViewById(R.id.tv_platform_fee_charges);

        if (cartResponse != null) {
            String toPay;
            String currency = getString(R.string.rupee_symbol);
            paymentViewModel.retryCount = cartResponse.getCartCount();
            toPay = String.format("%s, " + getString(R.string.to_pay_small) + " : %s%s",
                    getResources().getQuantityString(R.plurals.item, cartResponse.getCartCount(), cartResponse.getCartCount()),
                    currency, cartResponse.getOrderTotal());

            String payString;
            // A count above 1 uses the plural checkout format; a count of 1 or less uses the
            // single-item format.
            if (cartResponse.getCartCount() > 1) {
                payString = String.format(getString(R.string.to_pay_checkout_page), cartResponse.getCartCount(), cartResponse.getOrderTotal());
            } else {
                payString = String.format(getString(R.string.to_pay_checkout_page_one_item), cartResponse.getCartCount(), cartResponse.getOrderTotal());
            }
            // The currency followed by the order total is located inside payString and set in the
            // app typeface. The span is applied only when the text is found and ends before the
            // last character. For example, with a 30-character string and the text found at 24
            // with length 6, endPos is 30, which is not less than 30, so no span is set.
            String orderTotalText = g0.startBuilder(currency).append(cartResponse.getOrderTotal()).toString();
            int startPos, endPos;
            startPos = payString.indexOf(orderTotalText);
            endPos = startPos + orderTotalText.length();
            SpannableString formattedString = new SpannableString(payString);
            if ((-1 != startPos) && (endPos < payString.length())) {
                PurplleTypefaceSpan purplleTypefaceSpan = new PurplleTypefaceSpan(FontUtils.getTypeface(getBaseContext()));
                formattedString.setSpan(purplleTypefaceSpan, startPos, endPos, 0);
            }
            noOfItems.setText(formattedString);

            androidx.camera.camera2.internal.JoinedLabel.set(currency, cartResponse.getTotalMrp(), totalMrp);
            savingOnMrp.setText("-" + currency + cartResponse.getSavingOnMrp());
            androidx.camera.camera2.internal.JoinedLabel.set(currency, cartResponse.getSubTotalCart(), subTotal);
            // The shipping cost must be an integer string, or parseInt throws. A value of 0 or
            // less shows the free label in green; a positive value shows the amount in red.
            int shippingCost = Integer.parseInt(cartResponse.getShippingCost());
            shippingChargesRupee.setVisibility(View.VISIBLE);
            shippingCharges.setVisibility(View.VISIBLE);
            if (shippingCost > 0) {
                shippingCharges.setText(currency + shippingCost);
                shippingCharges.setTextColor(ContextCompat.getColor(this, R.color.primary_red_color_revamp));
            } else {
                shippingCharges.setText(getString(R.string.free_uppercase));
                shippingCharges.setTextColor(ContextCompat.getColor(this, R.color.primary_green_color_revamp));
            }
            // A null small-cart cost hides the row. Otherwise the value must parse as an integer:
            // positive amounts show in red, and zero or less shows the free label in green.
            if (cartResponse.getSmallCartCostApp() == null) {
                smallCartCharges.setVisibility(View.GONE);
                smallCartChargesRupee.setVisibility(View.GONE);
            } else {
                smallCartCharges.setVisibility(View.VISIBLE);
                smallCartChargesRupee.setVisibility(View.VISIBLE);
                int smallCartChargesInt = Integer.parseInt(cartResponse.getSmallCartCostApp());
                if (smallCartChargesInt > 0) {
                    smallCartCharges.setText(currency + smallCartChargesInt);
                    smallCartCharges.setTextColor(ContextCompat.getColor(this, R.color.primary_red_color_revamp));
                } else {
                    smallCartCharges.setTextColor(ContextCompat.getColor(this, R.color.primary_green_color_revamp));
                    smallCartCharges.setText(getString(R.string.free_uppercase));
                }
            }
            // With the cashback flag equal to 1, a positive discount shows with a trailing
            // asterisk, for example 50.0 becomes "-" plus the currency plus "50.0*", and a zero
            // discount shows the applied label. Without it, a positive discount shows plainly and
            // a zero discount hides the row. An empty or null cashback flag counts as 0.
            double couponDis = Double.parseDouble(cartResponse.getCouponDiscount());
            String isCashback = null;
            if (cartResponse.getCoupon() != null)
                isCashback = cartResponse.getCoupon().getIsCashBack();
            int isCashbackInt = 0;
            if (null != isCashback && !isCashback.isEmpty()) {
                isCashbackInt = Integer.parseInt(isCashback);
            }
            if (isCashbackInt == 1) {
                if (couponDis > 0) {
                    couponDiscount.setText("-" + getString(R.string.rupee_symbol) + "" + couponDis + "*");
                } else
                    couponDiscount.setText(getString(R.string.applied));
            } else {
                if (couponDis > 0) {
                    couponDiscount.setText("-" + getString(R.string.rupee_symbol) + "" + couponDis);
                } else {
                    couponDiscount.setVisibility(View.GONE);
                    couponDiscountRupee.setVisibility(View.GONE);
                }
            }

            // The coupon tax must parse as an integer; only a positive value shows the GST row,
            // prefixed with "+" and the currency.
            int gstInt = Integer.parseInt(cartResponse.getCouponTax());
            if (gstInt > 0) {
                gst.setVisibility(View.VISIBLE);
                gstRupee.setVisibility(View.VISIBLE);
                gst.setText("+" + getString(R.string.rupee_symbol) + "" + cartResponse.getCouponTax());
            } else {
                gst.setVisibility(View.GONE);
                gstRupee.setVisibility(View.GONE);
            }

            androidx.camera.camera2.internal.JoinedLabel.set(currency, cartResponse.getOrderTotal(), orderTotal);

            if (cartResponse.getOrderPricingList() != null) {
                // Platform fee cases, using the original and current values. Original "0" or null
                // hides the row. Original 20 with current 0 shows the free label in green; 20 with
                // 20 and 20 with 10 show the current amount in black. A current value above the
                // original leaves the row as the layout has it, and a parse failure hides it. A
                // null pricing list leaves the row untouched.
                OrderPricing platformFeePricing = UtilsHolder.findPricingByName("PLATFORM_FEE", cartResponse.getOrderPricingList());
                if (platformFeePricing != null) {

                    String currentPlatformFeeString = platformFeePricing.getValue();
                    String originalPlatformFeeString = platformFeePricing.getOriginalValue();

                    if (originalPlatformFeeString != null) {
                        if (originalPlatformFeeString.equalsIgnoreCase("0")) {
                            setPriceRowVisibility(tvPlatformFeeLabel, tvPlatformFeeCharges, false);
                        } else {
                            try {
                                int originalPlatformFee = Integer.parseInt(originalPlatformFeeString);
                                int currentPlatformFee = Integer.parseInt(currentPlatformFeeString);

                                if (originalPlatformFee > 0 && currentPlatformFee == 0) {
                                    setPriceRowVisibility(tvPlatformFeeLabel, tvPlatformFeeCharges, true);
                                    tvPlatformFeeCharges.setText(getString(R.string.free_uppercase));
                                    tvPlatformFeeCharges.setTextColor(getResources().getColor(R.color.primary_green_color_revamp));
                                } else if (originalPlatformFee > 0 && currentPlatformFee == originalPlatformFee) {
                                    setPriceRowVisibility(tvPlatformFeeLabel, tvPlatformFeeCharges, true);
                                    tvPlatformFeeCharges.setText("" + getString(R.string.rupee_symbol) + "" + currentPlatformFee);
                                    tvPlatformFeeCharges.setTextColor(getResources().getColor(R.color.address_black));
                                } else if (originalPlatformFee > 0 && currentPlatformFee < originalPlatformFee) {
                                    setPriceRowVisibility(tvPlatformFeeLabel, tvPlatformFeeCharges, true);
                                    tvPlatformFeeCharges.setText("" + getString(R.string.rupee_symbol) + "" + currentPlatformFee);
                                    tvPlatformFeeCharges.setTextColor(getResources().getColor(R.color.address_black));
                                }
                            } catch (Exception ex) {
                                setPriceRowVisibility(tvPlatformFeeLabel, tvPlatformFeeCharges, false);
                            }
                        }
                    } else {
                        setPriceRowVisibility(tvPlatformFeeLabel, tvPlatformFeeCharges, false);
                    }

                } else {
                    setPriceRowVisibility(tvPlatformFeeLabel, tvPlatformFeeCharges, false);
                }
            }
        }
        // Outside touches dismiss the popup; its width comes from a dimension resource and its
        // height wraps the content.
        priceDetailsPopup.setContentView(popUpView);
        priceDetailsPopup.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.white_rounded_8dp_all_sides_bg));
        priceDetailsPopup.setWidth((int) getResources().getDimension(R.dimen._240dp));
        priceDetailsPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        priceDetailsPopup.setOutsideTouchable(true);
        // Kept so PriceUpdateReceiver can clear it and rebuild it later.
        this.menu = menu;
        return true;
    }

    @Override
    public void onDestroy() {
        if (null != this.cartUpdateListener) {
            AppForegroundTracker.getInstance(PurplleApplication.instance).listeners.remove(this.cartUpdateListener);
        }
        if (null != this.priceUpdateReceiver) {
            this.unregisterReceiver(priceUpdateReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        fetchPaymentOptions(true);
        super.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    /**
     * The transaction is committed only when a "Loading" fragment exists, so calling this without
     * an open dialog does nothing.
     */
    public void dismissLoadingFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("Loading");
        if (prev != null) {
            ft.remove(prev);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Builds UPI params and records the matching analytics event. SAVED_UPI, or UPI whose isIntent
     * is 0, is a collect payment that carries the customer VPA. Anything else is an intent payment
     * naming the app package, with a display note built from the orderId held at the time of the
     * call. A viewTypeId of 9 is tracked as "UPI" and any other as "preferred".
     */
    public JSONObject buildUpiParams(PaymentMethods paymentMethods, int viewTypeId, int position, boolean isChange) {
        JSONObject dortarixParams = new JSONObject();
        try {
            dortarixParams.put("action", getString(R.string.upi_txn));
            dortarixParams.put("paymentMethod", "UPI");
            String category;
            String label;
            if (paymentMethods.getName().equalsIgnoreCase("SAVED_UPI") || (paymentMethods.getName().equalsIgnoreCase(getString(R.string.upi_caps))
                    && paymentMethods.getPaymentMethodsDetails().getIsIntent() == 0)) {
                dortarixParams.put(getString(R.string.upi_sdk_present), false);
                dortarixParams.put(getString(R.string.cust_vpa), paymentMethods.getPaymentMethodsDetails().getUpiId());
                category = paymentMethods.getName();
                label = paymentMethods.getPaymentMethodsDetails().getUpiId();
            } else {
                dortarixParams.put("displayNote", "Pay for Shopco : Order Id " + orderId);
                dortarixParams.put(getString(R.string.upi_sdk_present), true);
                dortarixParams.put("payWithApp", paymentMethods.getPaymentMethodsDetails().getPackageName());
                category = "upi_intent";
                label = paymentMethods.getPaymentMethodsDetails().getPackageName();
            }
            String viewType = viewTypeId != 9 ? "preferred" : "UPI";
            // When isChange is true an "add_upi" interaction event is sent; otherwise the standard
            // payment_methods event is sent with the position as its label.
            if (isChange) {
                ProductDetails2 productData = AnalyticsTracker.newShopHomeEvent("add_upi",
                        getString(R.string.default_str), "", "", "click",
                        viewType, category, label, String.valueOf(position), getString(R.string.default_str));
                EventDataBuilder.trackEvent(PurplleApplication.appContext, "interaction", productData);
            } else {
                trackPaymentEvent("payment_methods",
                        viewType, category,
                        label,
                        getString(R.string.page), String.valueOf(position));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dortarixParams;
    }

    @Override
    public void onMessage(String queueId) {
        switch (queueId) {
            case "payment_options_v2":
                fetchPaymentOptions(false);
                break;
        }
    }

    /**
     * Net-banking params carry only the "nbTxn" action and the bank method name. A JSON error
     * skips createOrder.
     */
    public void payNetBanking(String paymentType, String name) {
        JSONObject netBankingParams = new JSONObject();
        try {
            netBankingParams.put("action", "nbTxn");
            netBankingParams.put("paymentMethod", name);
            createOrder(paymentType, name, null, netBankingParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the postal code, the device mode and, when slotted delivery is enabled, the non-null
     * slot fields. switchMap feeds each emission of the request's LiveData through ExecutorStarter
     * into paymentOptionsResult. The observer receives showLoading and the same parameters map.
     * The network error container is hidden before observing, so a new attempt starts without the
     * error view.
     */
    public void fetchPaymentOptions(boolean showLoading) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put(getString(R.string.postal_code), postalCode);
        parameters.put(getString(R.string.mode_device), getString(R.string.android_app));
        if (AppPreferences.isSlottedDeliveryEnabled()) {
            if (selectedSlot != null) {
                if (selectedSlot.getSlotId() != null)
                    parameters.put(getString(R.string.slotId), selectedSlot.getSlotId().toString());
                if (selectedSlot.getStartTime() != null)
                    parameters.put(getString(R.string.slotStartTime), selectedSlot.getStartTime().toString());
                if (selectedSlot.getEndTime() != null)
                    parameters.put(getString(R.string.slotEndTime), selectedSlot.getEndTime().toString());
                if (selectedSlot.getBufferTime() != null)
                    parameters.put(getString(R.string.slotBufferTime), selectedSlot.getBufferTime().toString());
                if (selectedSlot.getCutOffTime() != null)
                    parameters.put(getString(R.string.slotCutoffTime), selectedSlot.getCutOffTime().toString());
            }
        }
        TaggedString endpoint = new TaggedString("payment_options_v2");
        RepositoryState repository = paymentViewModel.paymentRepository;
        PaymentOptionsRequest request = new PaymentOptionsRequest("get", repository.application.getApplicationContext(),
                parameters, endpoint, PaymentOptionsResponse.class, 0);
        ExecutorStarter mapper = new ExecutorStarter(repository, request);
        paymentViewModel.paymentOptionsResult = Transformations.switchMap(request.liveData, mapper);
        networkErrorContainer.setVisibility(View.GONE);
        paymentViewModel.paymentOptionsResult.observe(
                PaymentActivity.this,
                new PaymentOptionsObserver(PaymentActivity.this, showLoading, parameters));
    }

    /**
     * Saved-card params carry the card token and the CVV from the method details. A JSON error
     * skips createOrder.
     */
    public void payWithCard(String paymentType, String paymentMethodName, PaymentMethodsDetails paymentMethodsDetails) {
        JSONObject cardPayParams = new JSONObject();
        try {
            cardPayParams.put("action", "cardTxn");
            cardPayParams.put("cardToken", paymentMethodsDetails.getCardToken());
            cardPayParams.put("cardSecurityCode", paymentMethodsDetails.getCvv());
            createOrder(paymentType, paymentMethodName, null, cardPayParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a "click" interaction event. Note that imageLabel is passed to newShopHomeEvent before
     * linkLabel, the reverse of this method's own parameter order.
     */
    public void trackPaymentEvent(String category, String value, String action, String label, String linkLabel, String imageLabel) {
        ProductDetails2 productData = AnalyticsTracker.newShopHomeEvent(category,
                getString(R.string.default_str), "", "", "click",
                value, action, label, imageLabel, linkLabel);
        EventDataBuilder.trackEvent(getApplicationContext(), "interaction", productData);
    }

    /**
     * Sets the page info to payment_methods before tracking, and sends pageName as the final
     * value.
     */
    public void trackPageView(String category, String page) {
        setPageInfo("payment_methods", getString(R.string.default_str), "");
        AnalyticsTracker.trackPageView(getApplicationContext(), category, page, "", getString(R.string.page), pageName);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        PaymentMethods method;
        int codIndex = 0;
        if (null != paymentViewModel) {
            if (paymentViewModel.paymentMode != -1) {
                if (null != this.paymentOptionsAdapter && null != this.paymentOptionsAdapter.options
                        && null != this.paymentOptionsAdapter.options.get(paymentViewModel.paymentMode)) {
                    List<PaymentMethods> methodsList = this.paymentOptionsAdapter.options.get(paymentViewModel.paymentMode).getMethods();
                    if (methodsList != null) {
                        for (int i = 0; i < methodsList.size(); i++) {
                            if (methodsList.get(i).getName() != null &&
                                    methodsList.get(i).getName().equalsIgnoreCase(getString(R.string.cod))) {
                                codIndex = i;
                                break;
                            }
                        }
                    }
                }
            }
        }
        switch (view.getId()) {
            // Toggles the row's expansion. The adapter's selectedPosition becomes 27 when the row
            // expands and -1 when it collapses, and only that row is redrawn.
            case R.id.netbanking_select_option: {
                PurpllePaymentOptions option = (PurpllePaymentOptions) item;
                option.setExpanded(!option.isExpanded());
                if (option.isExpanded()) {
                    this.paymentOptionsAdapter.selectedPosition = 27;
                } else {
                    this.paymentOptionsAdapter.selectedPosition = -1;
                }
                this.paymentOptionsAdapter.notifyItemChanged(position);
                return;
            }
            // For display view type 2, the wallet-applied flag follows the option's selected
            // state. It is written to method 0 when selectedMethod is "a", and to the codIndex
            // method otherwise, but only after a payment mode has been set. selectedPosition then
            // takes the option's view type.
            case R.id.purplle_credit_layout: {
                PurpllePaymentOptions option = (PurpllePaymentOptions) item;
                if (null != option) {
                    if (option.getDisplayViewType() == 2) {
                        if (paymentViewModel.selectedMethod.equalsIgnoreCase("a")){
                            if (paymentViewModel.paymentMode != -1) {
                                if (option.isSelected()) {
                                    paymentOptionsAdapter.options.get(paymentViewModel.paymentMode).getMethods().get(0).setIsWalletApplied(1);
                                } else {
                                    paymentOptionsAdapter.options.get(paymentViewModel.paymentMode).getMethods().get(0).setIsWalletApplied(0);
                                }
                            }
                        } else {
                            if (paymentViewModel.paymentMode != -1) {
                                if (option.isSelected()) {
                                    paymentOptionsAdapter.options.get(paymentViewModel.paymentMode).getMethods().get(codIndex).setIsWalletApplied(1);
                                } else {
                                    paymentOptionsAdapter.options.get(paymentViewModel.paymentMode).getMethods().get(codIndex).setIsWalletApplied(0);
                                }
                            }
                        }

                    }
                    this.paymentOptionsAdapter.selectedPosition = option.getDisplayViewType();
                    this.paymentOptionsAdapter.notifyDataSetChanged();
                }
                return;
            }
            // If the wallet is in use and covers the whole cart (for example usable 499.0 against
            // a total of 499.0), choosing COD removes the wallet from this method and refreshes
            // the adapter data before the selection is set to 28.
            case R.id.cod_select_option: {
                method = (PaymentMethods) item;
                if (null != paymentViewModel) {
                    if (isWalletUsed && usableWalletAmount == paymentViewModel.paymentDetails.getCartTotal()) {
                        method.setIsWalletApplied(0);
                        isWalletUsed = false;
                        paymentOptionsAdapter.updateData(paymentOptions, paymentViewModel.paymentDetails.getCartTotal(),
                                isWalletUsed, paymentOptionsResponse);
                    }
                }
                this.paymentOptionsAdapter.selectedPosition = 28;
                this.paymentOptionsAdapter.notifyDataSetChanged();
                return;
            }
            // Builds a dialog for coupons that do not apply, using the HTML primary and secondary
            // texts when present. Continue and remove get their own listeners, and the remove
            // listener receives the progress bar so it can show progress while the dialog stays
            // open.
            case R.id.pay_using_other_modes_layout: {
                PaymentCoupons paymentCoupons = ((PurpllePaymentOptions) item).getPaymentCoupons();
                String popupPrimaryText = paymentCoupons.getPopupPrimaryText();
                String popupSecondaryText = paymentCoupons.getPopupSecondaryText();
                View popupLayout = LayoutInflater.from(this).inflate(R.layout.coupon_not_applicable_dailog, null);
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setView(popupLayout);
                alertDialog.setCancelable(true);
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                MaterialProgressBar materialProgressBar = popupLayout.findViewById(R.id.progress_bar);
                TextView message = popupLayout.findViewById(R.id.message);
                if (popupSecondaryText != null) {
                    message.setText(Html.fromHtml(popupSecondaryText));
                }
                TextView title = popupLayout.findViewById(R.id.title);
                if (popupPrimaryText != null) {
                    title.setText(Html.fromHtml(popupPrimaryText));
                }
                TextView removeButton = popupLayout.findViewById(R.id.remove_btn);
                TextView continueButton = popupLayout.findViewById(R.id.continue_btn);
                continueButton.setOnClickListener(new DialogDismissListener(this, continueButton, alertDialog));
                removeButton.setOnClickListener(new PopupRemoveListener(this,
                        removeButton, continueButton, this, materialProgressBar,
                        alertDialog));
                alertDialog.show();
                return;
            }
            // position indexes the option's methods list, not the adapter rows; a saved card found
            // there is paid with its stored token and CVV.
            case R.id.cvv_edit_text: {
                PurpllePaymentOptions option = (PurpllePaymentOptions) item;
                PaymentMethods paymentMethod = option.getMethods().get(position);
                if (null != paymentMethod) {
                    trackPaymentEvent("payment_methods", "card",
                            "saved_card", getString(R.string.default_str),
                            getString(R.string.page), String.valueOf(option.getPosition() + 1));
                    String paymentType = paymentMethod.getPaymentType();
                    String paymentMethodName = paymentMethod.getName();
                    PaymentMethodsDetails paymentMethodsDetails = paymentMethod.getPaymentMethodsDetails();
                    int displayViewType = option.getDisplayViewType();
                    payWithCard(paymentType, paymentMethodName, paymentMethodsDetails);
                }
                return;
            }
            case R.id.pay_button_net_banking_revamp:
            case R.id.pay_button_net_banking: {
                method = (PaymentMethods) item;
                if (null != method) {
                    trackPaymentEvent("payment_methods", "net_banking",
                            "pay", method.getName(),
                            getString(R.string.page), String.valueOf(position + 1));
                    payNetBanking(method.getPaymentType(), method.getName());
                } else {
                    Toast.makeText(getBaseContext(), getString(R.string.please_select_bank), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Dispatches on the option's display view type. Types 9, 17 and 23 use UPI params; 4
            // and 18 the wallet; 14 and 20 a saved card; 13 and 16 pay-later; 7, 21 and 24 cash;
            // 19 net banking; 3 and 22 consumer finance. Any other type does nothing.
            case R.id.pay_button: {
                PurpllePaymentOptions option = (PurpllePaymentOptions) item;
                switch (option.getDisplayViewType()) {
                    case 9:
                    case 17:
                    case 23: {
                        PaymentMethods paymentMethod = option.getMethods().get(position);
                        paymentMethod.toString();
                        createOrder(paymentMethod.getPaymentType(), paymentMethod.getName(), null,
                                buildUpiParams(paymentMethod, option.getDisplayViewType(), option.getPosition() + 1, false));
                        return;
                    }
                    case 4:
                    case 18: {
                        PaymentMethods paymentMethod = option.getMethods().get(position);
                        trackPaymentEvent("payment_methods",
                                option.getDisplayViewType() != 18 ?
                                        "wallet" : "preferred",
                                "pay", paymentMethod.getName(),
                                getString(R.string.page), String.valueOf(option.getPosition() + 1));
                        // A wallet method without details is tracked but not paid.
                        if (null != paymentMethod.getPaymentMethodsDetails()) {
                            String paymentType = paymentMethod.getPaymentType();
                            String paymentMethodName = paymentMethod.getName();
                            String directDebitToken = paymentMethod.getPaymentMethodsDetails().getDirectDebitToken();
                            int displayViewType = option.getDisplayViewType();
                            payWithWallet(paymentType, paymentMethodName, directDebitToken);
                        }
                        return;
                    }
                    case 14:
                    case 20: {
                        trackPaymentEvent("payment_methods",
                                option.getDisplayViewType() != 20 ? "card" : "preferred",
                                "saved_card", getString(R.string.default_str),
                                getString(R.string.page), String.valueOf(option.getPosition() + 1));
                        PaymentMethods paymentMethod = option.getMethods().get(position);
                        if (paymentMethod != null) {
                            String paymentType = paymentMethod.getPaymentType();
                            String paymentMethodName = paymentMethod.getName();
                            PaymentMethodsDetails paymentMethodsDetails = paymentMethod.getPaymentMethodsDetails();
                            int displayViewType = option.getDisplayViewType();
                            payWithCard(paymentType, paymentMethodName, paymentMethodsDetails);
                        }
                        return;
                    }
                    case 13:
                    case 16: {
                        PaymentMethods paymentMethod = option.getMethods().get(position);
                        trackPaymentEvent("payment_methods",
                                option.getDisplayViewType() != 16 ? "pay_later" : "preferred",
                                paymentMethod.getName(), getString(R.string.default_str),
                                getString(R.string.page), String.valueOf(option.getPosition() + 1));
                        // A method matching R.string.lazy_pay_big that is already linked (isLinked
                        // 1) is paid as a wallet transaction, with the token added only when
                        // present. An unlinked one opens the dialog with the method, email and
                        // phone. Missing details show the generic error toast.
                        if (paymentMethod.getName().equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.lazy_pay_big))) {
                            if (paymentMethod.getPaymentMethodsDetails() != null) {
                                if (paymentMethod.getPaymentMethodsDetails().getIsLinked() == 1) {
                                    if (paymentMethod.getPaymentMethodsDetails() != null) {
                                        String paymentType = paymentMethod.getPaymentType();
                                        String paymentMethodName = paymentMethod.getName();
                                        String directDebitToken = paymentMethod.getPaymentMethodsDetails().getDirectDebitToken();
                                        JSONObject lazyPayParams = new JSONObject();
                                        try {
                                            lazyPayParams.put("action", "walletTxn");
                                            lazyPayParams.put("paymentMethod", "LAZYPAY");
                                            if (directDebitToken != null) {
                                                lazyPayParams.put("directWalletToken", directDebitToken);
                                            }
                                            createOrder(paymentType, paymentMethodName, null, lazyPayParams);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    return;
                                }else{
                                    LazyPayDialogFragment lazyPayFragment = new LazyPayDialogFragment(0);
                                    Bundle bundle = new Bundle();
                                    lazyPayFragment.paymentActivity = PaymentActivity.this;
                                    bundle.putParcelable(getString(R.string.justpay_detail),paymentMethod);
                                    bundle.putString(getString(R.string.email_id),AppPreferences.getEmail(getApplicationContext()));
                                    bundle.putString(getString(R.string.phone),AppPreferences.getUserPhone(getApplicationContext()));
                                    lazyPayFragment.setArguments(bundle);
                                    lazyPayFragment.show(getFragmentManager(), getString(R.string.lazy_pay_dialog));
                                }

                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.alert_wrong_message), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Any other pay-later method goes as a wallet transaction under
                            // "SIMPL" with an sdkPresent marker; without details nothing happens.
                            if (paymentMethod.getPaymentMethodsDetails() != null) {
                                String directDebitToken = paymentMethod.getPaymentMethodsDetails().getDirectDebitToken();
                                JSONObject simplBnplParams = new JSONObject();
                                try {
                                    simplBnplParams.put("action", "walletTxn");
                                    simplBnplParams.put("paymentMethod", "SIMPL");
                                    if (directDebitToken != null) {
                                        simplBnplParams.put("directWalletToken", directDebitToken);
                                    }
                                    simplBnplParams.put("sdkPresent", "ANDROID_SIMPL");
                                    createOrder(paymentMethod.getPaymentType(), paymentMethod.getName(), null, simplBnplParams);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return;
                    }
                    case 7:
                    case 21:
                    case 24:
                        // Cash orders always send the fixed pay-by "cod" and method "COD" with no
                        // params, whatever the option's own methods contain.
                        trackPaymentEvent("payment_methods", "cod",
                                "pay", getString(R.string.default_str),
                                getString(R.string.page), String.valueOf(position + 1));
                        createOrder("cod", "COD", null, null);
                        return;
                    case 19: {
                        PaymentMethods paymentMethod = option.getMethods().get(position);
                        trackPaymentEvent("payment_methods", "preferred",
                                "net_banking", paymentMethod.getName(),
                                getString(R.string.page), String.valueOf(option.getPosition() + 1));
                        payNetBanking(paymentMethod.getPaymentType(), paymentMethod.getName());
                        return;
                    }
                    case 3:
                    case 22: {
                        // Consumer-finance params name the method and set paymentMethodType. The
                        // tracking label reads the method details' package name inside the try, so
                        // only a JSON error is caught there. createOrder runs even when the params
                        // could not be filled.
                        PaymentMethods paymentMethod = option.getMethods().get(position);
                        JSONObject consumerFinanceParams = new JSONObject();
                        String paymentType = option.getMethods().get(position).getPaymentType();
                        String paymentMethodName1 = paymentMethod.getName();
                        paymentMethod = option.getMethods().get(position);
                        int displayViewType = option.getDisplayViewType();
                        int paymentOptionPosition = option.getPosition() + 1;
                        try {
                            consumerFinanceParams.put("action", "consumerFinanceTxn");
                            consumerFinanceParams.put("paymentMethod", paymentMethod.getName());
                            consumerFinanceParams.put("paymentMethodType", "CONSUMER_FINANCE");
                            String viewType = displayViewType == 9 ? "UPI" : "preferred";
                            trackPaymentEvent("payment_methods", viewType, paymentMethod.getName(), paymentMethod.getPaymentMethodsDetails().getPackageName(),
                                    getString(R.string.page), String.valueOf(paymentOptionPosition));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        createOrder(paymentType, paymentMethodName1, null, consumerFinanceParams);
                        return;
                    }
                    default:
                        return;
                }
            }
            case R.id.pay_button_purplle_credit:
                // Wallet-only payment with no extra params; createOrder still adds the wallet flag
                // if isWalletUsed is set.
                method = (PaymentMethods) item;
                trackPaymentEvent("payment_methods", "purplle_credit",
                        "Pay", method.getName(),
                        getString(R.string.page), String.valueOf(position + 1));
                createOrder(method.getPaymentType(), method.getName(), null, null);
                return;
            case R.id.row_layout_revamp:
            case R.id.parent_layout: {
                PurpllePaymentOptions option = (PurpllePaymentOptions) item;
                if (null != option) {
                    // Choosing any row other than view type 2 while the wallet covers the whole
                    // cart turns the wallet off. Under "a" it clears method 0. Under "b" it clears
                    // the codIndex method, and only when that method really is COD. Both cases
                    // then refresh the adapter.
                    if(paymentViewModel != null && paymentViewModel.selectedMethod.equalsIgnoreCase("a")&& isWalletUsed && usableWalletAmount == paymentViewModel.paymentDetails.getCartTotal()
                            && option.getDisplayViewType() != 2){
                        paymentOptionsAdapter.options.get(paymentViewModel.paymentMode).getMethods().get(0).setIsWalletApplied(0);
                        isWalletUsed = false;
                        paymentOptionsAdapter.updateData(paymentOptions, paymentViewModel.paymentDetails.getCartTotal(),
                                isWalletUsed, paymentOptionsResponse);
                    } else if (paymentViewModel!=null &&  paymentViewModel.selectedMethod.equalsIgnoreCase("b") && isWalletUsed && usableWalletAmount == paymentViewModel.paymentDetails.getCartTotal()
                            && option.getDisplayViewType() != 2 && paymentOptionsAdapter.options.get(paymentViewModel.paymentMode).getMethods().get(codIndex).getName().equalsIgnoreCase(getString(R.string.cod))){
                        paymentOptionsAdapter.options.get(paymentViewModel.paymentMode).getMethods().get(codIndex).setIsWalletApplied(0);
                        isWalletUsed = false;
                        paymentOptionsAdapter.updateData(paymentOptions, paymentViewModel.paymentDetails.getCartTotal(),
                                isWalletUsed, paymentOptionsResponse);
                    }
                    // Last "other banks" entry of the top banks opens the full bank list
                    if (option.getDisplayViewType() == 24 && position == option.getTopMethods().size() - 1
                            && option.getTopMethods().get(position).getName().equalsIgnoreCase(getString(R.string.otherBanks))
                            && option.getTopMethods().get(position).isShowMoreBanksBottomSheet()) {
                        showNetBankingSheet(option.getDisplayViewType(), position, option.getMethods());
                    }
                    this.paymentOptionsAdapter.selectedPosition = option.getDisplayViewType();
                    this.paymentOptionsAdapter.notifyDataSetChanged();
                }
                return;
            }
            case R.id.common_item_root: {
                PurpllePaymentOptions option = (PurpllePaymentOptions) item;
                if (null != option) {
                    // Same wallet deselection rule as the row-layout case.
                    if(paymentViewModel != null && paymentViewModel.selectedMethod.equalsIgnoreCase("a")&& isWalletUsed && usableWalletAmount == paymentViewModel.paymentDetails.getCartTotal()
                            && option.getDisplayViewType() != 2){
                        paymentOptionsAdapter.options.get(paymentViewModel.paymentMode).getMethods().get(0).setIsWalletApplied(0);
                        isWalletUsed = false;
                        paymentOptionsAdapter.updateData(paymentOptions, paymentViewModel.paymentDetails.getCartTotal(),
                                isWalletUsed, paymentOptionsResponse);
                    } else if (paymentViewModel!=null &&  paymentViewModel.selectedMethod.equalsIgnoreCase("b") && isWalletUsed && usableWalletAmount == paymentViewModel.paymentDetails.getCartTotal()
                            && option.getDisplayViewType() != 2 && paymentOptionsAdapter.options.get(paymentViewModel.paymentMode).getMethods().get(codIndex).getName().equalsIgnoreCase(getString(R.string.cod))){
                        paymentOptionsAdapter.options.get(paymentViewModel.paymentMode).getMethods().get(codIndex).setIsWalletApplied(0);
                        isWalletUsed = false;
                        paymentOptionsAdapter.updateData(paymentOptions, paymentViewModel.paymentDetails.getCartTotal(),
                                isWalletUsed, paymentOptionsResponse);
                    }
                    // A NEW_CARD entry on view type 14 opens DebitCardFragment on the back stack,
                    // under the debit_card_fragment tag that dismissPaymentFragments looks for. It
                    // passes the cart total, wallet state and the option's child alerts.
                    if (option.getDisplayViewType() == 14 && option.getMethods().get(position).getName().equalsIgnoreCase("NEW_CARD")) {
                        method = option.getMethods().get(position);
                        PaymentAlerts paymentAlerts = option.getChildPaymentAlerts();
                        DebitCardFragment debitCardFragment = new DebitCardFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("payment_type", method.getPaymentType());
                        bundle.putParcelable("alert", paymentAlerts);
                        bundle.putDouble("cart_total", paymentViewModel.paymentDetails.getCartTotal());
                        bundle.putBoolean(getString(R.string.is_wallet_used), isWalletUsed);
                        bundle.putDouble(getString(R.string.usable_wallet_amount), usableWalletAmount);
                        bundle.putString(getString(R.string.name), method.getName());
                        debitCardFragment.setArguments(bundle);
                        getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down)
                                .replace(R.id.fragment_place_holder, debitCardFragment,
                                        getString(R.string.debit_card_fragment))
                                .addToBackStack(getString(R.string.debit_card_fragment))
                                .commitAllowingStateLoss();
                    } else if (option.getDisplayViewType() == 1) {
                        if(paymentViewModel.selectedMethod.equalsIgnoreCase("a")) {
                            if(paymentViewModel.paymentMode != -1) {
                            if (option.isSelected()) {
                                paymentOptionsAdapter.options.get(paymentViewModel.paymentMode).getMethods().get(0).setIsWalletApplied(1);
                            }else{
                                paymentOptionsAdapter.options.get(paymentViewModel.paymentMode).getMethods().get(0).setIsWalletApplied(0);
                            }
                                }
                        }else {
                            if(paymentViewModel.paymentMode != -1 && paymentOptionsAdapter.options.get(paymentViewModel.paymentMode).getMethods().get(codIndex).getName()
                                    .equalsIgnoreCase(getString(R.string.cod))) {
                                if (option.isSelected()) {
                                    paymentOptionsAdapter.options.get(paymentViewModel.paymentMode).getMethods().get(codIndex).setIsWalletApplied(1);
                                } else {
                                    paymentOptionsAdapter.options.get(paymentViewModel.paymentMode).getMethods().get(codIndex).setIsWalletApplied(0);
                                }
                            }
                        }

                    } else if (option.getDisplayViewType() != 9 && option.getDisplayViewType() != 23) {
                        // Among the remaining view types other than 9 and 23, only type 6 acts:
                        // its methods and top methods are wrapped in a new option of view type 5
                        // with the title hidden. That option opens in NetBankingFragment together
                        // with the wallet state, the codpc flag and the full options response.
                        if (option.getDisplayViewType() == 6) {
                            List<PaymentMethods> mainMethodsList = option.getMethods();
                            List<PaymentMethods> netBankingTopMethods = option.getTopMethods();
                            int displayViewType = option.getDisplayViewType();
                            NetBankingFragment netBankingFragment = new NetBankingFragment();
                            netBankingFragment.activity = this;

                            Bundle bundle = new Bundle();

                            PurpllePaymentOptions netBankingOptions = new PurpllePaymentOptions();
                            netBankingOptions.setDisplayViewType(5);
                            netBankingOptions.setHideTitleLayout(true);
                            netBankingOptions.setTopMethods(netBankingTopMethods);
                            netBankingOptions.setMethods(mainMethodsList);

                            bundle.putParcelable(getString(R.string.payment_option_key), netBankingOptions);
                            bundle.putDouble(getString(R.string.usable_wallet_amount), usableWalletAmount);
                            bundle.putBoolean(getString(R.string.is_wallet_used), isWalletUsed);
                            bundle.putDouble(getString(R.string.cart_total), paymentViewModel.paymentDetails.getCartTotal());
                            bundle.putInt(getString(R.string.view_type), displayViewType);
                            bundle.putInt(getString(R.string.position), position);
                            bundle.putInt(getString(R.string.enable_codpc_payment), codpcFlag);
                            bundle.putParcelable(getString(R.string.payment_option_response), paymentOptionsResponse);

                            netBankingFragment.setArguments(bundle);
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.slide_up, R.anim.no_change);
                            transaction.add(R.id.fragment_place_holder, netBankingFragment, getString(R.string.net_banking_fragment));
                            transaction.addToBackStack(getString(R.string.net_banking_fragment));
                            transaction.commitAllowingStateLoss();
                        }
                    } else if (option.getMethods().get(position).getName().equalsIgnoreCase(getString(R.string.new_upi))) {
                        String paymentType = option.getMethods().get(position).getPaymentType();
                        String paymentMethodName1 = option.getMethods().get(position).getName();
                        List<PaymentMethods> upiIntentMethods = option.getMethods().get(position).getUpiIntentMethods();
                        Bundle bundle = new Bundle();
                        bundle.putString(getString(R.string.payment_type), paymentType);
                        bundle.putString(getString(R.string.name), paymentMethodName1);
                        bundle.putDouble(getString(R.string.cart_total_key), paymentViewModel.paymentDetails.getCartTotal());
                        bundle.putBoolean(getString(R.string.is_wallet_used), isWalletUsed);
                        bundle.putDouble(getString(R.string.usable_wallet_amount), usableWalletAmount);
                        if (paymentViewModel.selectedMethod.equalsIgnoreCase("a")) {
                            if (upiIntentMethods != null && upiIntentMethods.size() > 0) {
                                bundle.putParcelableArrayList("upi_intent_methods", (ArrayList<? extends Parcelable>) upiIntentMethods);
                            }
                        }
                        AddUpiBottomSheetFragment addUpiBottomSheet = new AddUpiBottomSheetFragment();
                        addUpiBottomSheet.upiOptionsListener = new UpiSelectListener(this, addUpiBottomSheet);
                        addUpiBottomSheet.setArguments(bundle);
                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(addUpiBottomSheet, getString(R.string.add_upi_bottomsheet_fragment))
                                .commitAllowingStateLoss();
                    }
                    // Every non-null option click ends by making its view type the adapter
                    // selection and redrawing the whole list.
                    this.paymentOptionsAdapter.selectedPosition = option.getDisplayViewType();
                    this.paymentOptionsAdapter.notifyDataSetChanged();
                }
                return;
            }
            // Opens the net-banking sheet only when the option has at least one method.
            case R.id.button_layout:{
                PurpllePaymentOptions option = (PurpllePaymentOptions) item;
                if(option.getMethods() != null && !option.getMethods().isEmpty()){
                    showNetBankingSheet(option.getDisplayViewType(),position,option.getMethods());

                }
            }
        }
    }

    /**
     * Rewrites displayNote only when the payload already has one; a missing key raises
     * JSONException, which is caught, so the payload passes on without a note. The end URL and
     * environment follow network availability, and when offline they follow the build switch
     * state, 0 choosing production. Each branch adds exactly one end URL, so index 0 always exists
     * later.
     */
    public void startDortarixPayment(JSONObject dortarixPayload) {
        try {
            if (dortarixPayload.getString("displayNote") != null) {
                dortarixPayload.put("displayNote", "Pay for Shopco : Order Id " + orderId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        boolean isOnline = helpers.NetworkUtils.isNetworkAvailable(getApplicationContext());
        final List<String> endUrls = new ArrayList<>();
        JSONObject hyperServicesPayload = new JSONObject();
        JSONObject initiatePayload = new JSONObject();
        try {
            hyperServicesPayload.put("requestId", UUID.randomUUID().toString());
            hyperServicesPayload.put("service", "in.dortarix.hyperapi");
            initiatePayload.put("action", "initiate");
            initiatePayload.put("merchantId", merchantId);
            initiatePayload.put(getString(R.string.client_id), merchantId + getString(R.string._android_key));
            initiatePayload.put("customerId", AppPreferences.getUserId(getApplicationContext()));
            if (isOnline) {
                initiatePayload.put("environment", "production");
                endUrls.add("https://www.shopco.example/payment/payu/response_handler.*");
            } else {
                if (AppPreferences.getBuildSwitchState(this) == 0) {
                    endUrls.add("https://www.shopco.example/payment/payu/response_handler.*");
                    initiatePayload.put("environment", "production");
                } else {
                    endUrls.add("https://sandbox.shopco.example/payment/payu/response_handler.*");
                    initiatePayload.put("environment", "sandbox");
                }
            }
            hyperServicesPayload.put("payload", initiatePayload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The SDK instance is rebuilt on the same layout root when it is not initialised;
        // otherwise the existing instance is reused.
        if (!hyperServices.isInitialised()) {
            ViewGroup container = findViewById(android.R.id.content);
            container = (ViewGroup) container.getChildAt(0);
            hyperServices = new HyperServices(this, container);
        }
        hyperServices.initiate(hyperServicesPayload, new HyperPaymentsCallbackAdapter() {
            @Override
            public void onEvent(JSONObject jsonObject, DortarixResponseHandler dortarixResponseHandler) {
                try {
                    String event = jsonObject.getString("event");
                    switch (event) {
                        // Only an initiate_result whose status is "success" moves on to process.
                        // The order id, end URL and auth token are added into the payload object
                        // passed to this method, which changes the caller's object, and process
                        // runs only while the SDK is initialised. Any exception here just hides
                        // the loader.
                        case "initiate_result":
                            JSONObject data = jsonObject.optJSONObject("payload");
                            if (data != null) {
                                try {
                                    if (data.get("status").equals("success")) {
                                        JSONObject innerPayload = new JSONObject();
                                        JSONArray endUrlArray = new JSONArray();
                                        endUrlArray.put(endUrls.get(0));
                                        innerPayload.put("requestId", UUID.randomUUID().toString());
                                        innerPayload.put("service", "in.dortarix.hyperapi");
                                        dortarixPayload.put("orderId", dortarixOrderId);
                                        dortarixPayload.put("endUrls", endUrlArray);
                                        dortarixPayload.put("clientAuthToken", clientAuthToken);
                                        innerPayload.put("payload", dortarixPayload);
                                        if (hyperServices.isInitialised()) {
                                            hyperServices.process(innerPayload);
                                        }
                                    }
                                } catch (Exception e) {
                                    hideLoader();
                                    e.toString();
                                }
                            }
                            break;
                        // show_loader events are ignored; this screen relies on hideLoader and its
                        // own loader views.
                        case "show_loader":
                            break;
                        case "hide_loader":
                            hideLoader();
                            break;
                        // The result is handled like onActivityResult's: no order id means an OTP
                        // result, otherwise the status screen opens. Here dortarixPayload is this
                        // method's parameter, which shadows the field. A forward status also
                        // terminates the SDK, and a non-empty bank error message is shown as a
                        // toast.
                        case "process_result":
                            hideLoader();
                            JSONObject response = jsonObject.optJSONObject("payload");
                            NewJustPayResponse dortarixResponse = new Gson().fromJson(response.toString(), NewJustPayResponse.class);
                            if (dortarixResponse.getOrderId() == null) {  // its exculisive for Laypay
                                LasypayResponse lasypayResponse = new Gson().fromJson(response.toString(), LasypayResponse.class);
                                Toast.makeText(getApplicationContext(), PurplleApplication.instance.getString(R.string.otp_successful), Toast.LENGTH_SHORT).show();
                                if (!otpFlowPending) {
                                    lasypayResponse.getWalletId();
                                    showLinkAccountSheet(selectedMethod);
                                } else {
                                    otpFlowPending = false;
                                }
                            } else {
                                String upiApp = response.toString();
                                boolean status = null != dortarixPayload && dortarixPayload.has("payWithApp") ||
                                        null != dortarixResponse.getOtherInfo() && null != dortarixResponse.getOtherInfo().getRealtime() && null != dortarixResponse.getOtherInfo().getRealtime().getBackPressed() && dortarixResponse.getOtherInfo().getRealtime().getBackPressed().equalsIgnoreCase("true");
                                showPaymentStatus(status);
                                if (status) {
                                    hyperServices.terminate();
                                }
                                if (dortarixResponse.getBankErrorMessage() != null && !dortarixResponse.getBankErrorMessage().isEmpty()) {
                                    Toast.makeText(getApplicationContext(), dortarixResponse.getBankErrorMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                    }
                } catch (Exception e) {
                    // Any failure while handling an event is reported as an SDK exception tagged
                    // with the latest methodType, and the loader is hidden so the screen does not
                    // stay blocked.
                    HashMap<String, String> props = new HashMap<>();
                    props.put("method_type", methodType);
                    trackPaymentFailure(0, e.getMessage(), "dortarix_exception", "in.dortarix:hypersdk", e.getMessage(), props);
                    hideLoader();
                }
            }
        });
    }

    /**
     * Adds the device id to the caller's properties map, which must be non-null, before sending an
     * "activity_response" API-error event.
     */
    public void trackPaymentFailure(int exceptionCode, String message, String exceptionText, String place, String placeName, HashMap<String, String> properties) {
        properties.put(getApplicationContext().getString(R.string.device_id), AppPreferences.getDeviceId(getApplicationContext()));
        ProductDetails2 productData = AnalyticsTracker.newApiErrorEvent("payment_methods",
                getString(R.string.default_str), "", 0, getString(R.string.page),
                place, exceptionText, message, properties, placeName, exceptionCode);
        EventDataBuilder.trackEvent(getApplicationContext(), "activity_response", productData);
    }


    /**
     * Any existing "Loading" fragment is removed in the same transaction that adds the new one, so
     * at most one exists. The dialog cannot be cancelled and is closed only through
     * dismissLoadingFragment or hideLoader.
     */
    public void showLoadingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("Loading");
        if (prev != null) {
            ft.remove(prev);
        }
        ProgressDialogFragment newFragment =
                new ProgressDialogFragment();
        newFragment.setCancelable(false);
        ft.add(newFragment, "Loading");
        ft.commitAllowingStateLoss();
    }

    /**
     * An inner class so it can update the activity's cart and menu. It relies on menu having
     * already been set by onCreateOptionsMenu: it stores the new cart, clears the menu and
     * rebuilds the window, toolbar and price popup from the updated prices.
     */
    public class PriceUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            cartResponse = intent.getParcelableExtra(getString(R.string.cart_price_details));
            menu.clear();
            StringUtils2.setupWindow(PaymentActivity.this);
            setupToolbar();
            onCreateOptionsMenu(menu);
        }
    }
}
