/*
 * Shows the shopping bag: it fetches the cart from the "cart" endpoint and lists its rows through
 * the inner CartAdapter, with an alert header and a footer holding totals, coupon entry, samples,
 * recommendations and gift wrap, then routes the user to login, phone verification or address
 * details at checkout. Every request goes through ApiClient under one random tag and reports back
 * to onResponse or onRequestError, keyed by endpoint name ("cart", "coupon", "addtocart",
 * "removeitem"); quantity changes are the exception and use their own callback. Most successful
 * changes end in loadCart(true), so the screen is redrawn from a fresh server cart rather than
 * patched locally. The fragment and adapter share the cartItems list, the requestParams map and
 * the pending remove position and action, and while a change runs the list is dimmed and disabled
 * until a response restores it.
 */
package com.zalvilix.purplle.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.u;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.event.AnalyticsEvent;
import com.zalvilix.analytics.logging.ErrorReporter;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.FragmentLauncherActivity;
import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purplle.activity.OtpVerificationActivity;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purplle.activity.RecommendationActivity;
import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.bean.model.ItemDetail.Availability;
import com.zalvilix.purplle.bean.model.ItemDetail.Images;
import com.zalvilix.purplle.bean.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.bean.model.ItemDetail.SocialActions;
import com.zalvilix.purplle.bean.model.cart.AddItemResponse;
import com.zalvilix.purplle.bean.model.cart.CartItem;
import com.zalvilix.purplle.bean.model.cart.GetCartResponse;
import com.zalvilix.purplle.bean.model.cart.Recommendation;
import com.zalvilix.purplle.bean.model.coupon.CouponResponse;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.CartItemFormatter;
import com.zalvilix.purplle.utils.RetryListener;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purpllebase.helper.FollowStateManager;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.network.RequestManager;
import com.zalvilix.purpllebase.prefs.AppPreferences;
import com.zalvilix.purpllebase.prefs.PrefKeys;
import com.zalvilix.purpllebase.prefs.UserSession;
import com.zalvilix.purpllebase.utils.KeyboardUtils;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.views.CouponTextWatcher;
import com.zalvilix.purpllesalon.activity.ChangeDetailsActivity;
import com.zalvilix.purpllesalon.model.AlertMessage;
import com.zalvilix.purpllesalon.model.user.Address;
import com.zalvilix.purpllesalon.utils.ActivityHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * The fragment is passed as the callback for its own requests and as the retry listener of the
 * network error view; onCartEvent reloads the cart for the "cart" tag.
 */
public class ShopBagFragment extends Fragment implements View.OnClickListener, ApiCallback<String>, RetryListener, CouponTextWatcher.CouponTextListener {
    private final int REQUEST_SAMPLES = 444;
    private final int REQUEST_WISHLIST = 333;
    private final int REQUEST_AUTH_CART = 111;
    private final int REQUEST_AUTH_WISHLIST = 222;
    /**
     * Random tag in 0 to 999 attached to every request from this screen, so onDestroy can cancel
     * all of them from the shared queue in one call.
     */
    private final int requestTag = new Random().nextInt(1000);
    /**
     * MODE_CART rows show real items; MODE_PLACEHOLDER rows draw gray blocks while the first cart
     * load is pending.
     */
    private final int MODE_CART = 1;
    private final int MODE_PLACEHOLDER = 2;
    private final int MODE_OTHER = 3;
    private ListView cartListView;
    private CartAdapter cartAdapter;
    private LinearLayout outOfStockLayout;
    private View alertView;
    private TextView outOfStockMsg;
    /**
     * Shared between the fragment and CartAdapter: the adapter constructor and updateItems replace
     * this field, so position tags on rows, removePosition and pendingPosition all index into
     * whatever list was last handed to the adapter.
     */
    private List<CartItem> cartItems;
    private TextView cartTotalView, couponDiscountView, couponDiscountLabel, taxesCostView, taxesLabel;
    private FrameLayout couponLayout;
    private TextView codChargesView, shippingCostView, youSavedView, grossTotal;
    private TextView nextButton, taxesInfoIcon, cartDiscountText;
    private Drawable checkoutButtonBackground;
    private LinearLayout loaderLayout;
    private LinearLayout networkErrorContainer;
    /**
     * Rebuilt by each request builder (loadCart, applyCoupon, removeItem, the quantity picker)
     * just before its request, so only the most recent map is held here.
     */
    private HashMap<String, String> requestParams;
    /**
     * pendingPosition holds the row whose wishlist move waits for a login result; removePosition
     * and removeAction hold the row and wishlist flag of the last removeitem request for use when
     * its response arrives, with -1 meaning the fixed product id toggled by the gift-wrap row.
     */
    private int pendingPosition, removePosition;
    private GetCartResponse cartResponse;
    private String removeAction;
    private EditText couponEditText;
    private TextView applyButton, couponOfferText;
    private ProgressBar couponProgress;
    /**
     * appliedCouponCode is only used to label coupon analytics events; productIdToRemove is the
     * item id of the last removed real row, used to report the follow-state change.
     */
    private String appliedCouponCode, productIdToRemove;
    private View footerView;
    private int disabledButtonColor, accentColor;
    private RelativeLayout recommendedLayout, freeSamplesLayout;
    private AppCompatRadioButton giftWrapCheckbox;
    private TextView freeSamplesText;
    private View nextButtonLayout;
    private Context appContext, activityContext;

    /**
     * Registered in onCreateView and unregistered in onDestroy, so an "updateCart" broadcast can
     * reload the list for as long as the fragment exists.
     */
    private CartUpdateReceiver cartUpdateReceiver;

    public ShopBagFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both contexts are in place before any view binding: onAttach stores the activity context
        // and this stores the application context used later for preferences, requests and toasts.
        appContext = getActivity().getApplicationContext();
        accentColor = ContextCompat.getColor(activityContext, R.color.colorPrimary);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shopbag_view, container, false);
        // Binds all views, starts the first cart request and logs the page view before the
        // placeholder adapter below is set.
        bindFooterViews(view);
        // Two empty CartItem rows give a skeleton list in MODE_PLACEHOLDER; renderCart replaces it
        // with a MODE_CART adapter once the cart response arrives.
        List<CartItem> placeholder = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            placeholder.add(new CartItem());
        }

        cartUpdateReceiver = new CartUpdateReceiver();
        activityContext.registerReceiver(cartUpdateReceiver, new IntentFilter("updateCart"));

        cartListView.setAdapter(new CartAdapter(getActivity(), (ArrayList<CartItem>) placeholder, MODE_PLACEHOLDER));
        return view;
    }


    @Override
    public void onDestroy() {
        // Cancels every request still queued under this screen's tag; callbacks that still arrive
        // are dropped by the isAdded checks.
        RequestManager.getInstance(appContext).getRequestQueue().cancelAll(requestTag);
        if (activityContext != null && cartUpdateReceiver != null)
            activityContext.unregisterReceiver(cartUpdateReceiver);
        super.onDestroy();
    }


    /**
     * Calls bindHeaderViews first because cartListView must exist before the alert header and
     * totals footer are attached. The footer is added as non-selectable, and the first cart load
     * starts here without the full-screen loader, since the placeholder rows fill the list.
     */
    private void bindFooterViews(View view) {
        bindHeaderViews(view);
        footerView = LayoutInflater.from(activityContext).inflate(R.layout.cart_footer, null);
        cartDiscountText = (TextView) footerView.findViewById(R.id.txt_cart_discount);
        youSavedView = (TextView) footerView.findViewById(R.id.you_saved);
        shippingCostView = (TextView) footerView.findViewById(R.id.shipping_cost);
        grossTotal = (TextView) footerView.findViewById(R.id.gross_total);
        couponDiscountView = (TextView) footerView.findViewById(R.id.coupon_discount);
        couponDiscountLabel = (TextView) footerView.findViewById(R.id.txt_coupon_discount);
        codChargesView = (TextView) footerView.findViewById(R.id.cod_charges);
        taxesLabel = (TextView) footerView.findViewById(R.id.txt_taxes);
        taxesInfoIcon = (TextView) footerView.findViewById(R.id.info_icon_taxes);
        taxesCostView = (TextView) footerView.findViewById(R.id.taxes_cost);
        cartTotalView = (TextView) footerView.findViewById(R.id.cart_total);
        couponLayout = (FrameLayout) footerView.findViewById(R.id.apply_coupon_layout);
        applyButton = (TextView) footerView.findViewById(R.id.apply_button);
        applyButton.setOnClickListener(this);
        couponProgress = (ProgressBar) footerView.findViewById(R.id.apply_coupon_progress);
        couponEditText = (EditText) footerView.findViewById(R.id.edit_apply_coupon);
        couponEditText.addTextChangedListener(new CouponTextWatcher(couponEditText, this));
        couponOfferText = (TextView) footerView.findViewById(R.id.coupon_offer_text);
        recommendedLayout = (RelativeLayout) footerView.findViewById(R.id.recommended_for_you);
        RelativeLayout insipredlayout = (RelativeLayout) footerView.findViewById(R.id.inspired_by_wishlist);
        freeSamplesLayout = (RelativeLayout) footerView.findViewById(R.id.free_samples);
        freeSamplesText = (TextView) footerView.findViewById(R.id.free_samples_text);
        LinearLayout giftWrapLayout = (LinearLayout) footerView.findViewById(R.id.gift_wrap_layout);
        TextView infoIcon = (TextView) footerView.findViewById(R.id.info_icon);
        TextView codInfoIcon = (TextView) footerView.findViewById(R.id.info_icon_cod);
        giftWrapCheckbox = (AppCompatRadioButton) footerView.findViewById(R.id.gift_wrap_checkbox);
        // The alert view is a list header so it scrolls with the rows; each "cart" response either
        // fills it through ActivityHelper or hides it.
        alertView = LayoutInflater.from(activityContext).inflate(R.layout.alert_layout, null);
        cartListView.addHeaderView(alertView);

        infoIcon.setOnClickListener(this);
        codInfoIcon.setOnClickListener(this);
        recommendedLayout.setOnClickListener(this);
        insipredlayout.setOnClickListener(this);
        freeSamplesLayout.setOnClickListener(this);
        giftWrapLayout.setOnClickListener(this);
        cartListView.addFooterView(footerView, null, false);
        taxesInfoIcon.setOnClickListener(this);
        loadCart(false);


        AnalyticsEvent event = AnalyticsTracker.createPageEvent("CART", null, null);
        AnalyticsTracker.trackEvent(appContext, "PAGE_SCREEN_VIEW", event, "SHOP");
    }

    /**
     * Checkout starts disabled and gray; renderCart and the "coupon" response switch it back to
     * the selector background.
     */
    private void bindHeaderViews(View view) {
        checkoutButtonBackground = ContextCompat.getDrawable(activityContext, R.drawable.button_selector_primary);
        disabledButtonColor = ContextCompat.getColor(appContext, R.color.button_disabled_color);
        nextButtonLayout = view.findViewById(R.id.next_button_layout);
        nextButton = (TextView) view.findViewById(R.id.next_button);
        nextButton.setEnabled(false);
        nextButton.setBackgroundColor(disabledButtonColor);

        nextButton.setOnClickListener(this);
        cartListView = (ListView) view.findViewById(R.id.listView);
        outOfStockMsg = (TextView) view.findViewById(R.id.out_of_stock_msg);
        loaderLayout = (LinearLayout) view.findViewById(R.id.loader_layout);
        networkErrorContainer = (LinearLayout) view.findViewById(R.id.network_error_container);
        outOfStockLayout = (LinearLayout) view.findViewById(R.id.out_of_stock_msg_layout);
    }

    /**
     * Online, any error view is hidden and the "cart" endpoint is asked for this device's cart,
     * showing the full-screen loader only when showLoader is true; the result returns to
     * onResponse. Offline, the loader is hidden and the network error view is shown with "cart" as
     * its retry tag.
     */
    private void loadCart(boolean showLoader) {
        if (NetworkUtils.isNetworkAvailable(activityContext.getApplicationContext())) {
            if (showLoader) {
                loaderLayout.setVisibility(View.VISIBLE);
            }
            networkErrorContainer.setVisibility(View.GONE);
            requestParams = new HashMap<>();
            requestParams.put(getString(R.string.device_id), UserSession.getDeviceId(appContext));
            ApiClient.makeRequest(appContext, requestParams, "cart", requestTag, this);

        } else {
            loaderLayout.setVisibility(View.GONE);
            NetworkErrorHelper.showErrorView(appContext, networkErrorContainer,
                    getString(R.string.network_failure_msg), "cart", this);
        }
    }


    // action 0 applies the coupon, any other value removes the applied one
    private void applyCoupon(String couponText, int action) {
        // Offline, only a toast is shown and nothing is disabled. Online, checkout and the list
        // are disabled and the coupon spinner shown while the request runs.
        if (NetworkUtils.isNetworkAvailable(activityContext.getApplicationContext())) {
            nextButton.setEnabled(false);
            nextButton.setBackgroundColor(disabledButtonColor);
            requestParams = new HashMap<>();
            couponProgress.setVisibility(View.VISIBLE);
            if (action == 0) {
                requestParams.put(getString(R.string.coupon_code), couponText);
                requestParams.put(getString(R.string.action), getString(R.string.add));
            } else {
                requestParams.put(getString(R.string.action), getString(R.string.remove));
            }

            setCheckoutEnabled(false);
            // Kept only for the analytics event sent when the response or error arrives; on a
            // removal it is whatever text the field held.
            appliedCouponCode = couponText;

            ApiClient.makeRequest(activityContext, requestParams, "coupon", requestTag, this);
        } else {
            Toast.makeText(activityContext.getApplicationContext(), getString(R.string.network_failure_msg),
                    Toast.LENGTH_SHORT).show();
            loaderLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Besides the apply button, this dims the whole list to 30% opacity and disables every view
     * currently laid out in it, header and footer included, so nothing in the list reacts while a
     * cart change is in flight.
     */
    private void setCheckoutEnabled(boolean value) {
        applyButton.setEnabled(value);
        if (value) {
            cartListView.setAlpha(1F);
        } else {
            cartListView.setAlpha(.3F);
        }
        setChildrenEnabled(cartListView, value);
    }

    /**
     * Depth first: each nested group is processed before the child itself is toggled, and the
     * group passed in is toggled last, so the whole tree ends up in the same enabled state.
     */
    private void setChildrenEnabled(ViewGroup viewGroup, boolean value) {
        final int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                setChildrenEnabled((ViewGroup) child, value);
            }
            child.setEnabled(value);
        }
        viewGroup.setEnabled(value);

    }

    @Override
    public void onClick(View view) {
        // Every click, including the info dialogs and the shop-now button, is ignored with a toast
        // while offline.
        if (NetworkUtils.isNetworkAvailable(activityContext)) {
            switch (view.getId()) {
                case R.id.shop_now_button:
                    MainActivity.launchedFromCart = true;
                    Intent intent = new Intent(activityContext, MainActivity.class);
                    startActivity(intent);
                    break;

                case R.id.next_button:
                    // Checkout needs a loaded cart with no out-of-stock rows; a null cartResponse,
                    // as before the first load, also takes the toast branch.
                    if (cartResponse != null && cartResponse.getOutOfStockCount() == 0) {
                        proceedToCheckout();
                    } else {
                        Toast.makeText(appContext, "Please remove the out of stock products  ", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.apply_button:
                    // When logged out the login screen opens with request 100; a successful login
                    // only reloads the cart, so the user has to tap apply again.
                    if (UserSession.isLoggedIn(activityContext.getApplicationContext())) {
                        onApplyCouponClicked();
                    }
                    else {
                        Intent intent1 = new Intent(activityContext, AuthenticationActivity.class);
                        startActivityForResult(intent1, 100);
                    }
                    break;


                case R.id.recommended_for_you:
                    Intent rf = new Intent(activityContext, ShopActivity.class);
                    // This row is only made visible when the cart response has recommendations
                    // with a count above zero, so both are set by the time it can be tapped.
                    // Result 801 reloads the cart only when the opened screen reports an add to
                    // cart.
                    Recommendation recommendations = cartResponse.getRecommendations();
                    rf.putParcelableArrayListExtra(getString(R.string.items), recommendations.getItems());
                    rf.putExtra(getString(R.string.widget_title), "Recommendation For You");
                    rf.putExtra(getString(R.string.view_type), "item");
                    rf.putExtra(getString(R.string.parent_type_id), cartResponse.getCartId());
                    rf.putExtra(getString(R.string.experimental_id), recommendations.getExperimentalId());
                    rf.putExtra(getString(R.string.widget_id), recommendations.getWidgetId());
                    rf.putExtra(getString(R.string.is_listing), false);
                    startActivityForResult(rf, 801);


                    AnalyticsEvent event = AnalyticsTracker.createClickEvent(null, null, null, "CART", cartResponse.getCartId(), null, "reco_view_all", recommendations.getWidgetId(), null, null);
                    AnalyticsTracker.trackEvent(activityContext, "CLICK_STREAM", event, "SHOP");
                    break;

                case R.id.inspired_by_wishlist:
                    openFavorites();
                    break;

                case R.id.free_samples:
                    showFreeSamples();
                    break;

                case R.id.gift_wrap_layout:
                    // The checkbox mirrors the server cart rather than the tap: unchecked means
                    // add the fixed product, checked means remove it with position -1. The
                    // checkbox changes when the add succeeds or the cart reloads.
                    if (!giftWrapCheckbox.isChecked()) {
                        addDefaultProductToCart();
                    } else {
                        cartAdapter.removeItem(-1, "0");
                    }
                    break;

                case R.id.info_icon:
                    showInfoDialog(2);
                    break;

                case R.id.info_icon_cod:
                    showInfoDialog(1);
                    break;

                case R.id.info_icon_taxes:
                    showInfoDialog(3);
                default:
                    break;

            }
        } else {
            Toast.makeText(activityContext.getApplicationContext(), activityContext.getString(R.string.network_failure_msg),
                    Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Adds one unit of the fixed product id that setWishlistParams also sends for position -1,
     * with "default" tracking fields; the "addtocart" branch of onResponse ticks the gift-wrap
     * checkbox and reloads the cart.
     */
    private void addDefaultProductToCart() {
        loaderLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> request = new HashMap<>();
        request.put(activityContext.getString(R.string.quantity), "1");
        // Default Product
        request.put(activityContext.getString(R.string.product_id), "69623");
        request.put(getString(R.string.page_type), "CART");
        request.put(getString(R.string.page_value), "default");
        request.put(getString(R.string.page_title), "default");
        request.put(getString(R.string.feature_type), "default");
        request.put(getString(R.string.feature_value), "default");
        request.put(getString(R.string.feature_position), "default");
        ApiClient.makeRequest(activityContext, request, "addtocart", requestTag, this);
    }

    /**
     * Type 1 shows COD charges, 2 delivery charges and 3 taxes, each with the matching explanatory
     * text from the last cart response; without a response or text the dialog shows only the title
     * over the layout's own message. The "got it" view is the only dismiss handler set here.
     */
    private void showInfoDialog(int type) {
        View infoView = LayoutInflater.from(appContext).inflate(R.layout.custom_alert_dailog, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        final AlertDialog alertDialog1 = alertDialog.create();
        alertDialog1.setView(infoView);
        View.OnClickListener onOkListener =  new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog1.dismiss();

            }
        };

        TextView alertMsg = (TextView) infoView.findViewById(R.id.alert_msg);
        TextView alertTitle = (TextView) infoView.findViewById(R.id.cart_alert_title);
        String title = "";
        switch (type) {
            case 2:
                title = "Delivery Charges";
                if (cartResponse != null && cartResponse.getShippingText() != null) {
                    alertMsg.setText(cartResponse.getShippingText());
                    title = "Delivery Charges";
                }
                break;
            case 1:
                title = "COD Charges";
                if (cartResponse != null && cartResponse.getCodText() != null) {
                    alertMsg.setText(cartResponse.getCodText());
                    title = "COD Charges";
                }
                break;

            case 3:
                title = "Taxes";
                if (cartResponse != null && cartResponse.getTaxText() != null) {
                    alertMsg.setText(cartResponse.getTaxText());
                }
                break;

            default:
                break;
        }
        alertTitle.setText(title);
        infoView.findViewById(R.id.got_it).setOnClickListener(onOkListener);
        alertDialog1.show();
    }



    /**
     * The sample screen opens only once the cart total reaches the minimum: a minimum of 499 with
     * total "350" shows the toast, while total "499" passes. The total is a string parsed with
     * Integer.valueOf, so a non-integer total throws NumberFormatException here. Picked samples
     * come back under REQUEST_SAMPLES and reload the cart.
     */
    private void showFreeSamples() {
        if (cartResponse != null && cartResponse.getMinordertotalSample() > Integer.valueOf(cartResponse.getTotal())) {
            Toast.makeText(appContext, "Minimum order amount should  be " + cartResponse.getMinordertotalSample() + " to get free sample", Toast.LENGTH_LONG).show();
        } else {
            if (cartResponse != null && cartResponse.getSamples().getItems() != null) {
                Intent intent = new Intent(appContext, RecommendationActivity.class);
                intent.putParcelableArrayListExtra(getString(R.string.list), cartResponse.getSamples().getItems());
                intent.putExtra(getString(R.string.title), "Free samples");
                intent.putExtra(getString(R.string.min_order_count), cartResponse.getMaxSampleQuantity());
                // With 5 samples and a maximum of 2 the subtitle reads "5 Samples ( choose upto 2
                // )".
                intent.putExtra(getString(R.string.sub_title), cartResponse.getSamples().getItems().size() + " Samples ( choose upto " + cartResponse.getMaxSampleQuantity() + " )");
                startActivityForResult(intent, REQUEST_SAMPLES);
            }
        }
    }

    /**
     * Logged-in users go to their favorite products list, and a RESULT_OK from it reloads the
     * cart. Logged-out users go to login with REQUEST_AUTH_CART, after which the cart reloads but
     * favorites are not opened.
     */
    private void openFavorites() {
        if (UserSession.isLoggedIn(activityContext)) {
            Intent intent = new Intent(activityContext, FragmentLauncherActivity.class);
            intent.putExtra(appContext.getString(R.string.start_activity), "Favorite Products");
            intent.putExtra(getActivity().getString(R.string.user_name), UserSession.getUserName(getActivity()));
            intent.putExtra(getActivity().getString(R.string.user_id), UserSession.getUserId(getActivity()));
            intent.putExtra(getString(R.string.from_others_profile_key), false);
            startActivityForResult(intent, REQUEST_WISHLIST);
        } else {
            Intent intent1 = new Intent(activityContext, AuthenticationActivity.class);
            startActivityForResult(intent1, REQUEST_AUTH_CART);
        }
    }

    /**
     * Checkout gate in three steps: not logged in goes to login (101), logged in with an
     * unverified phone goes to OTP (212), and both done goes to address details. A successful OTP
     * result calls back here so the checks run again; a successful login only reloads the cart.
     */
    private void proceedToCheckout() {
        if (UserSession.isLoggedIn(appContext.getApplicationContext())) {
            if (UserSession.isPhoneVerified(appContext.getApplicationContext())) {
                openChangeDetails();
            } else {
                openOtpVerification();
            }
        } else {
            Intent intent = new Intent(activityContext, AuthenticationActivity.class);
            startActivityForResult(intent, 101);
        }
    }

    /**
     * The saved address, if any, is read as JSON from preferences and only its id is passed on; an
     * empty or blank preference sends a null address id. The total passed on is the gross total
     * text as displayed, rupee symbol included.
     */
    private void openChangeDetails() {
        AppPreferences appPreferences = AppPreferences.getInstance(appContext.getApplicationContext());
        String json = appPreferences.reader.getString(PrefKeys.ADDRESS, "");
        String addrId = null;
        if (!json.trim().isEmpty()) {
            Gson gson = new Gson();
            Address address = gson.fromJson(json, Address.class);
            addrId = address.getAddressId();
        }
        Intent intent = new Intent(activityContext, ChangeDetailsActivity.class);
        intent.putExtra(getString(R.string.address_id), addrId);
        intent.putExtra(getString(R.string.from_shop), true);
        intent.putExtra(getString(R.string.email), UserSession.getEmail(activityContext));
        intent.putExtra(getString(R.string.total_amount), grossTotal.getText().toString());
        startActivity(intent);

        // Logs the row count and a formatted dump of the rows through ErrorReporter once checkout
        // moves on.
        ErrorReporter.logEvent(1, String.valueOf(cartItems.size()), CartItemFormatter.format(cartItems), appContext);
    }

    private void openOtpVerification() {
        Intent intent1 = new Intent(appContext, OtpVerificationActivity.class);
        intent1.putExtra(getString(R.string.user_id_key), UserSession.getUserId(appContext.getApplicationContext()));
        intent1.putExtra(getString(R.string.user_phone_key), UserSession.getPhoneNumber(appContext.getApplicationContext()));
        startActivityForResult(intent1, 212);
    }


    /**
     * Login results are told apart by the login extra: requests 100, 101 and REQUEST_AUTH_CART
     * reload the cart, while REQUEST_AUTH_WISHLIST resumes the interrupted wishlist move of
     * pendingPosition. Because this branch wins whenever that extra comes with RESULT_OK, the
     * later branches only see results without it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data != null && resultCode == Activity.RESULT_OK && data.hasExtra(getString(R.string.login))) {
            String loginStatus = data.getStringExtra(getString(R.string.login));
            if (requestCode == 100 && loginStatus.equalsIgnoreCase(getString(R.string.ok))) {
                loadCart(true);
            } else if (requestCode == 101 && loginStatus.equalsIgnoreCase(getString(R.string.ok))) {
                loadCart(true);
            } else if (requestCode == REQUEST_AUTH_CART && loginStatus.equalsIgnoreCase(getString(R.string.ok))) {
                loadCart(true);
            } else if (requestCode == REQUEST_AUTH_WISHLIST && loginStatus.equalsIgnoreCase(getString(R.string.ok)) && cartAdapter != null) {
                cartAdapter.removeItem(pendingPosition, "1");
            }

        } else if (requestCode == REQUEST_SAMPLES && resultCode == Activity.RESULT_OK) {
            loadCart(true);
        } else if (requestCode == REQUEST_WISHLIST && resultCode == Activity.RESULT_OK) {
            loadCart(true);
        } else if (requestCode == 209 || requestCode == 212) {
            if (resultCode == Activity.RESULT_OK) {
                proceedToCheckout();
            } else {
                Toast.makeText(appContext.getApplicationContext(), "Phone Verification Failed, Try again.", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 801 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getBooleanExtra(getString(R.string.is_add_to_cart), false)) {
                loadCart(true);
            }

        }

    }


    /**
     * The apply button's label is the state flag: "apply" means no coupon is on the cart, anything
     * else (REMOVE) means take it off. A blank code is rejected before any request; a removal
     * sends the field text only for analytics.
     */
    private void onApplyCouponClicked() {
        if (cartResponse == null || cartResponse.getCartCount() == 0) {
            Toast.makeText(activityContext.getApplicationContext(), getString(R.string.no_items_in_your_cart_msg),
                    Toast.LENGTH_SHORT).show();
        } else {
            String couponText = couponEditText.getText().toString();
            if (applyButton.getText().toString().equalsIgnoreCase(getString(R.string.apply))) {
                if (couponText.trim().isEmpty()) {
                    Toast.makeText(activityContext, getString(R.string.enter_coupon_message), Toast.LENGTH_SHORT).show();
                } else {
                    applyCoupon(couponText, 0);
                }
            } else {
                applyCoupon(couponText, 1);
            }
        }

    }

    /**
     * Called only with a non-null cartResponse. An empty or missing item array hides the list,
     * checkout bar and loader and shows the empty-bag view; otherwise the adapter is created once
     * and later just given the new rows, and the totals are redrawn.
     */
    private void renderCart() {


        nextButton.setEnabled(true);
        nextButton.setBackground(checkoutButtonBackground);
        if (cartResponse.getCartItems() == null || cartResponse.getCartItems().length <= 0) {
            cartListView.setVisibility(View.GONE);
            nextButtonLayout.setVisibility(View.GONE);
            outOfStockLayout.setVisibility(View.GONE);
            loaderLayout.setVisibility(View.GONE);
            showEmptyBag();

        } else {
            // A fresh copy of the response array, which becomes the shared cartItems field through
            // the adapter.
            ArrayList<CartItem> cartItems = new ArrayList<>();
            cartItems.addAll(Arrays.asList(cartResponse.getCartItems()));

            // Save freeSaples added
            if (cartResponse.getSamples() != null && cartResponse.getSamples().getAddedSamples() != null) {
                // Stores the added-sample count under ADDED_SAMPLES through the preferences
                // editor.
                AppPreferences.getInstance(appContext.getApplicationContext()).editor.putInt(PrefKeys.ADDED_SAMPLES, cartResponse.getSamples().getAddedSamples().intValue());
            }
            // Two unavailable rows show "2 Item(s) Not Available"; onClick keeps checkout blocked
            // until this count is zero.
            if (cartResponse.getOutOfStockCount() > 0) {
                outOfStockLayout.setVisibility(View.VISIBLE);
                outOfStockMsg.setText(cartResponse.getOutOfStockCount() + " Item(s) Not Available");
            } else {
                outOfStockLayout.setVisibility(View.GONE);
            }
            giftWrapCheckbox.setChecked(cartResponse.isGiftWrapAdded());
            if (cartAdapter != null) {
                cartAdapter.updateItems(cartItems);
            } else {
                cartAdapter = new CartAdapter(getActivity(), cartItems, MODE_CART);
                cartListView.setAdapter(cartAdapter);
            }
            cartListView.setVisibility(View.VISIBLE);
            loaderLayout.setVisibility(View.GONE);
            nextButtonLayout.setVisibility(View.VISIBLE);
            renderTotals();
        }
    }

    /**
     * Fills the footer from cartResponse, hiding rows that would show zero: shipping and COD read
     * "free" at zero, the savings, tax and coupon-discount rows are hidden, and the samples row is
     * hidden when there are none. Shipping cost, savings, discount total and sample count are
     * strings compared with "0", while COD cost, tax and subtotal are ints.
     */
    private void renderTotals() {

        // Only the exact string "0" counts as free; a value such as "0.00" is shown as a price.
        if (cartResponse.getShippingCost().equalsIgnoreCase("0")) {
            shippingCostView.setText(getString(R.string.free_text));
        } else {
            shippingCostView.setText(getString(R.string.rupee_symbol) + cartResponse.getShippingCost());
        }

        if (cartResponse.getCodCost() == 0) {
            codChargesView.setText(getString(R.string.free_text));
        } else {
            codChargesView.setText(getString(R.string.rupee_symbol) + cartResponse.getCodCost());
        }

        if (cartResponse.getSamples() == null || cartResponse.getSamples().getCount().equalsIgnoreCase("0")) {
            freeSamplesLayout.setVisibility(View.GONE);
        } else {
            freeSamplesLayout.setVisibility(View.VISIBLE);

            // Count "3" with a maximum of 2 gives "3 Free Sample(s) ( Choose upto 2 )"; the 10dp
            // size span starts at sample.length(), 17 here, so only the bracketed hint is smaller.
            String sample = cartResponse.getSamples().getCount() + " Free Sample(s) ";
            String t = sample + "( Choose upto " + cartResponse.getMaxSampleQuantity() + " )";
            SpannableString word = new SpannableString(t);
            word.setSpan(new AbsoluteSizeSpan(10, true), sample.length(), t.length(), 0);
            freeSamplesText.setText(word);
        }

        if (cartResponse.getYouSaved() != null && !cartResponse.getYouSaved().trim().equalsIgnoreCase("0")) {
            cartDiscountText.setVisibility(View.VISIBLE);
            youSavedView.setVisibility(View.VISIBLE);
            youSavedView.setText(getString(R.string.rupee_symbol) + cartResponse.getYouSaved());
        } else {
            cartDiscountText.setVisibility(View.GONE);
            youSavedView.setVisibility(View.GONE);
        }

        String couponCostText = cartResponse.getDiscountTotal();
        // The "cart total" row shows the subtotal; the gross total below it is the amount passed
        // on at checkout.
        int shipCost = cartResponse.getSubTotal();
        cartTotalView.setText(getString(R.string.rupee_symbol) + shipCost);
        grossTotal.setText(getString(R.string.rupee_symbol) + cartResponse.getTotal());
        int discountTax = cartResponse.getDiscountTax();

        if (discountTax > 0) {
            taxesCostView.setVisibility(View.VISIBLE);
            taxesInfoIcon.setVisibility(View.VISIBLE);
            taxesLabel.setVisibility(View.VISIBLE);
            taxesCostView.setText(getString(R.string.rupee_symbol) + discountTax);
        } else {
            taxesCostView.setVisibility(View.GONE);
            taxesInfoIcon.setVisibility(View.GONE);
            taxesLabel.setVisibility(View.GONE);
        }


        if (!couponCostText.equalsIgnoreCase("0")) {
            couponDiscountView.setVisibility(View.VISIBLE);
            couponDiscountLabel.setVisibility(View.VISIBLE);
            couponDiscountView.setText(getString(R.string.rupee_symbol) + couponCostText);
        } else {
            couponDiscountView.setVisibility(View.GONE);
            couponDiscountLabel.setVisibility(View.GONE);
        }
        renderCoupon();
    }

    /**
     * A non-blank coupon key means a coupon is applied: the key goes into the hidden field and the
     * button reads REMOVE, the state that onApplyCouponClicked and handleCouponResponse read back.
     * Without one the field is cleared and shown and the button reads APPLY. The offer line shows
     * the description, a terms link, both, or nothing.
     */
    private void renderCoupon() {
        if (cartResponse.getCoupon() != null && cartResponse.getCoupon().getKey() != null && !cartResponse.getCoupon().getKey().trim().isEmpty()) {
            couponEditText.setText(cartResponse.getCoupon().getKey());
            applyButton.setText(getString(R.string.remove).toUpperCase());
            // INVISIBLE keeps the field's space in the layout while the offer text is shown.
            couponEditText.setVisibility(View.INVISIBLE);

            String couponOffer = cartResponse.getCoupon().getDescription();
            String termsAndCondition = cartResponse.getCoupon().getTnc();
            if (couponOffer != null && !couponOffer.trim().isEmpty()) {
                couponOfferText.setVisibility(View.VISIBLE);
                if (termsAndCondition != null && !termsAndCondition.trim().isEmpty()) {

                    ClickableSpan spanColor = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            String tandc = (String) view.getTag();
                            view.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                            showTermsDialog(activityContext.getString(R.string.terms_conditions), tandc);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }
                    };

                    String tnc = activityContext.getString(R.string.tnc_text);
                    SpannableString word = new SpannableString(couponOffer + " " + tnc);
                    // The link covers only the terms text after the separating space: an offer of
                    // 12 characters puts both spans from index 13 to the end. LinkMovementMethod
                    // lets the ClickableSpan receive taps, and the terms HTML travels as the
                    // view's tag, which the span reads back in its onClick.
                    word.setSpan(spanColor, couponOffer.length() + 1, word.length(), 0);
                    word.setSpan(new ForegroundColorSpan(accentColor), couponOffer.length() + 1, word.length(), 0);
                    couponOfferText.setText(word);
                    couponOfferText.setMovementMethod(LinkMovementMethod.getInstance());
                    couponOfferText.setTag(termsAndCondition);

                } else {
                    couponOfferText.setText(couponOffer);
                }

            } else if (termsAndCondition != null && !termsAndCondition.trim().isEmpty()) {
                // With terms but no description, the whole line is the accent-colored terms text
                // and a plain click listener opens the terms.
                couponOfferText.setVisibility(View.VISIBLE);
                couponOfferText.setText(activityContext.getString(R.string.tnc_text));
                couponOfferText.setTextColor(accentColor);
                couponOfferText.setTag(termsAndCondition);
                couponOfferText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String tandc = (String) view.getTag();
                        showTermsDialog(activityContext.getString(R.string.terms_conditions), tandc);
                    }
                });
            } else {
                couponOfferText.setVisibility(View.GONE);
            }
            // This toast of the description fires on every render with an applied coupon, which
            // includes each cart reload.
            Toast.makeText(getContext(),couponOffer,Toast.LENGTH_SHORT).show();
        } else {
            couponEditText.getText().clear();
            couponOfferText.setVisibility(View.GONE);
            couponEditText.setVisibility(View.VISIBLE);
            applyButton.setText(getString(R.string.apply).toUpperCase());
            couponEditText.setHint(getString(R.string.have_coupon_text));
        }

    }


    /**
     * The terms string is rendered as HTML in a WebView placed inside the dialog. The dialog is
     * created and shown from a runnable posted 300 ms later on the main looper, after which
     * KeyboardUtils.setupDialog is applied to it.
     */
    private void showTermsDialog(String dialogTitle, String terms) {
        WebView webView = new WebView(appContext);
        webView.loadData(terms, "text/html", "utf-8");
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activityContext);
        builder.a(dialogTitle);
        builder.b(webView);
        builder.a(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final android.support.v7.app.AlertDialog dialog = builder.b();
                dialog.show();
                KeyboardUtils.setupDialog(activityContext, dialog);
            }
        }, 300);

    }

    /**
     * Runs from the "coupon" success callback after the list is re-enabled. On a "success" status
     * the button label flips to the other action and the cart reloads, which redraws the coupon
     * state from the server; otherwise the label is kept and any server message becomes the alert.
     * The label before the flip decides whether the event is "applied" or "removed", and status
     * stays null when a failed response carries no message.
     */
    private void handleCouponResponse(JSONObject response) {
        String status = null, action, alert = null;
        Gson gson = new Gson();
        CouponResponse couponResponse = gson.fromJson(response.toString(), CouponResponse.class);
        if (couponResponse != null && couponResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
            status = "success";
            if (applyButton.getText().toString().equalsIgnoreCase(getString(R.string.apply))) {
                applyButton.setText(getString(R.string.remove).toUpperCase());
                action = "applied";
                // An applied coupon toasts the discount total when the response has one; a
                // successful removal shows no toast.
                alert = couponResponse.getDiscountTotal() != null ? getString(R.string.coupon_applied_successfully) + " " + couponResponse.getDiscountTotal() : getString(R.string.coupon_applied);
            } else {
                applyButton.setText(getString(R.string.apply).toUpperCase());
                action = "removed";
            }
            loadCart(true);
        } else {
            if (couponResponse != null && couponResponse.getMessage() != null) {
                status = "error";
                alert = couponResponse.getMessage();
            }
            if (applyButton.getText().toString().equalsIgnoreCase(getString(R.string.apply))) {
                action = "applied";
            } else {
                action = "removed";
            }
        }


        if (alert != null && !alert.trim().isEmpty()) {
            Toast.makeText(activityContext.getApplicationContext(), alert, Toast.LENGTH_SHORT).show();
        }

        // The state code is the literal "200" because only successful HTTP responses reach
        // onResponse; failures are tracked from onRequestError with their real status.
        trackCouponEvent(action, appliedCouponCode, status, "200", alert);

    }

    private void trackCouponEvent(String action, String coupon, String status, String stateCode, String message) {

        AnalyticsEvent event = AnalyticsTracker.createCouponEvent("CART", action, coupon, status, stateCode, message);
        AnalyticsTracker.trackEvent(activityContext, "COUPON", event, "SHOP");
    }

    /**
     * Dispatches by endpoint tag, and drops results once the fragment is detached, since every
     * branch touches views and getString. "coupon" results are cast to JSONObject; the others are
     * parsed with Gson from result.toString().
     */
    @Override
    public void onResponse(Object result, String tag) {

        if (!isAdded()) return;
        AnalyticsEvent event;
        switch (tag) {

            // Only the gift-wrap add from addDefaultProductToCart reports here, as quantity
            // changes use their own callback. Success ticks the checkbox, reloads the cart and
            // updates the stored and displayed cart count; failure shows the server message, if
            // any.
            case "addtocart":
                Gson gson = new Gson();
                AddItemResponse addItemResponse = gson.fromJson(result.toString(), AddItemResponse.class);
                loaderLayout.setVisibility(View.GONE);
                if (addItemResponse != null && addItemResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    giftWrapCheckbox.setChecked(true);
                    loadCart(true);
                    updateCartCount(addItemResponse.getCount());

                } else if (addItemResponse != null && addItemResponse.getMessage() != null) {
                    Toast.makeText(appContext, addItemResponse.getMessage(), Toast.LENGTH_SHORT).show();

                }

                break;

            // A successful removal or wishlist move updates the cart count, marks the host
            // activity's result as OK, and for a real row (not -1) reports a follow-state change
            // for productIdToRemove to FollowStateManager. The list and checkout are re-enabled
            // whatever the status.
            case "removeitem":
                Gson gson1 = new Gson();
                AddItemResponse removeItemResponse = gson1.fromJson(result.toString(), AddItemResponse.class);
                loaderLayout.setVisibility(View.GONE);
                if (removeItemResponse != null && removeItemResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    updateCartCount(removeItemResponse.getCount());
                    Intent intent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    if (removePosition != -1 && productIdToRemove != null) {
                        FollowStateManager.getInstance().notifyStateChanged(productIdToRemove, 0, 2);
                    }
                    loadCart(true);
                    // A non-blank type on a plain removal (action "0") is shown as the message.
                    // A wishlist move is logged with the row at removePosition in the list the
                    // tap came from.
                    if (removeAction.equalsIgnoreCase("0")) {
                        if (removeItemResponse.getType() != null && !removeItemResponse.getType().trim().isEmpty()) {
                            Toast.makeText(appContext.getApplicationContext(), removeItemResponse.getType(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(appContext, R.string.moved_to_wishlist_msg, Toast.LENGTH_SHORT).show();
                        CartItem item = cartItems.get(removePosition);
                        event = AnalyticsTracker.createProductEvent("PRODUCT", item.getItemId(), item.getItemName(), item.getItemType(), String.valueOf(item.getStock_status()),
                                item.getMrp(), item.getOurPrice(), "CART", null, null, null, null);
                        AnalyticsTracker.trackEvent(activityContext, "ADD_TO_WISH_LIST", event, "SHOP");
                    }

                }

                setCheckoutEnabled(true);
                break;

            // A null parse means an unusable body: the list is restored and the error view shown
            // with "cart" as the retry tag. Otherwise the recommendations row is shown only for a
            // count above zero, the header alert is filled or hidden, and renderCart draws the
            // rest.
            case "cart":
                Gson gson2 = new Gson();
                cartResponse = gson2.fromJson(result.toString(), GetCartResponse.class);
                if (cartResponse != null) {
                    if (cartResponse.getRecommendations() != null && cartResponse.getRecommendations().getCount() > 0) {
                        recommendedLayout.setVisibility(View.VISIBLE);
                    } else {
                        recommendedLayout.setVisibility(View.GONE);
                    }

                    AlertMessage alertMessage = cartResponse.getAlertMessage();
                    if (alertMessage != null) {
                        ActivityHelper.showAlertMessage(alertMessage.getType(), alertMessage.getMessage(), appContext, alertView);
                    } else {
                        alertView.setVisibility(View.GONE);
                    }

                    renderCart();
                } else {
                    cartListView.setAlpha(1F);
                    setChildrenEnabled(cartListView, true);
                    NetworkErrorHelper.showErrorView(appContext, networkErrorContainer,
                            getString(R.string.something_went_wrong), tag, this);

                }
                break;

            // Checkout, spinner and list are restored before handleCouponResponse, which may start
            // a cart reload.
            case "coupon":
                nextButton.setEnabled(true);
                nextButton.setBackground(checkoutButtonBackground);
                couponProgress.setVisibility(View.INVISIBLE);
                cartListView.setAlpha(1F);
                setChildrenEnabled(cartListView, true);
                handleCouponResponse((JSONObject) result);
                break;

            default:
                break;
        }
    }

    /**
     * Writes the count as a string under CART_COUNT through the preferences editor and, when the
     * host is ShopBagActivity, asks it to refresh its count display.
     */
    private void updateCartCount(int count) {
        AppPreferences.getInstance(appContext.getApplicationContext()).editor.putString(PrefKeys.CART_COUNT, String.valueOf(count));
        if (getActivity() instanceof ShopBagActivity) {
            ((ShopBagActivity) getActivity()).refreshCartCount();
        }
    }


    /**
     * Reached from retries and from HTTP 406 on the cart request; only "cart" does anything,
     * reloading with the loader.
     */
    @Override
    public void onCartEvent(String tag) {
        if (!isAdded()) return;
        switch (tag) {
            case "cart":
                loadCart(true);
                break;
            default:
                break;

        }
    }

    /**
     * Every failure first restores the list and hides the loader and error view, then is handled
     * by tag: a cart 406 triggers a reload, other cart errors show the error view only when
     * NetworkErrorHelper.isDisplayableError accepts the code, and coupon, add and remove failures
     * toast any non-blank message. Add and remove failures also re-enable checkout, and coupon
     * failures log an error event with the real status code.
     */
    @Override
    public void onRequestError(String error, int statusCode, String tag) {
        if (!isAdded()) return;
        cartListView.setAlpha(1F);
        setChildrenEnabled(cartListView, true);
        loaderLayout.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        switch (tag) {

            case "cart":
                if (statusCode == 406) {
                    onCartEvent(tag);
                } else if (NetworkErrorHelper.isDisplayableError(statusCode)) {
                    NetworkErrorHelper.showErrorView(appContext, networkErrorContainer, error, tag, this);
                }
                break;

            case "coupon":
                couponProgress.setVisibility(View.INVISIBLE);
                if (error != null && !error.trim().isEmpty()) {
                    Toast.makeText(appContext, error, Toast.LENGTH_SHORT).show();
                }
                // The label is unchanged on failure, so it still names the attempted action.
                String action = applyButton.getText().toString().equalsIgnoreCase(getString(R.string.apply)) ? "applied" : "removed";
                trackCouponEvent(action, appliedCouponCode, "error", String.valueOf(statusCode), error);
                break;

            case "addtocart":
            case "removeitem":
                setCheckoutEnabled(true);
                if (error != null && !error.trim().isEmpty()) {
                    Toast.makeText(appContext, error, Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onCouponTextChanged(View v, CharSequence text) {

    }

    /**
     * The empty-bag layout replaces whatever the error container held, and its shop-now button
     * goes through onClick, which opens MainActivity with launchedFromCart set.
     */
    private void showEmptyBag() {
        View view = LayoutInflater.from(appContext).inflate(R.layout.empty_bag, networkErrorContainer, false);
        TextView shopNow = (TextView) view.findViewById(R.id.shop_now_button);
        shopNow.setOnClickListener(this);
        networkErrorContainer.removeAllViews();
        networkErrorContainer.addView(view);
        networkErrorContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Adapter for the cart rows in one of two modes. It reads and writes the fragment's cartItems
     * field instead of keeping its own list, and its click handler calls back into fragment
     * methods for removal, product details and wishlist moves.
     */
    class CartAdapter extends BaseAdapter implements View.OnClickListener {
        private final Activity activity;
        private final PurplleApplication app;
        private final Drawable customBorder;
        private int mode;
        private int cartMode = MODE_CART;
        private LayoutInflater inflater;

        CartAdapter(Activity activity, ArrayList<CartItem> list, int mode) {
            super();
            this.activity = activity;
            // Assigns the outer field, so creating the placeholder adapter also makes cartItems
            // the two empty rows.
            cartItems = list;
            this.mode = mode;
            app = PurplleApplication.getInstance();
            customBorder = ContextCompat.getDrawable(activityContext, R.drawable.custom_border);
            inflater = activity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return cartItems != null ? cartItems.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return cartItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids; positions travel as view tags instead.
            return 0;
        }

        /**
         * In cart mode a recycled row keeps its view holder and listeners, and only the position
         * tags and content are rebound, so click handlers read the current position from the tag.
         * The footer is shown once real rows are drawn and hidden while placeholder rows are
         * inflated.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {

            if (mode == cartMode) {
                CartItemViewHolder viewHolder;
                if (view == null) {
                    view = inflater.inflate(R.layout.shopbag, parent, false);
                    viewHolder = new CartItemViewHolder();
                    bindViewHolder(viewHolder, view);
                    viewHolder.removeButton.setOnClickListener(this);
                    viewHolder.itemImage.setOnClickListener(this);
                    viewHolder.wishListIcon.setOnClickListener(this);
                    viewHolder.titleView.setOnClickListener(this);
                    view.setTag(viewHolder);

                } else {
                    viewHolder = (CartItemViewHolder) view.getTag();
                }

                viewHolder.removeButton.setTag(position);
                viewHolder.itemImage.setTag(position);
                viewHolder.titleView.setTag(position);
                bindCartItem(position, viewHolder);
                footerView.setVisibility(View.VISIBLE);
            } else {
                // Placeholder rows are styled once at inflation; a recycled placeholder view is
                // returned unchanged.
                if (view == null) {
                    view = inflater.inflate(R.layout.shopbag, parent, false);
                    applyPlaceholder(view);
                    footerView.setVisibility(View.GONE);
                }
            }
            return view;
        }

        /**
         * Gray blocks of spaces stand in for the title and labels, and the quantity, remove and
         * wishlist controls are hidden.
         */
        private void applyPlaceholder(View view) {
            int color = ContextCompat.getColor(activity, R.color.smokey_white);
            TextView itemTitle = (TextView) view.findViewById(R.id.item_title);
            itemTitle.setText("                                     ");
            itemTitle.setBackgroundColor(color);
            view.findViewById(R.id.item_image_layout).setBackgroundColor(color);
            view.findViewById(R.id.quantity_layout_parent).setVisibility(View.GONE);
            view.findViewById(R.id.remove_icon).setVisibility(View.GONE);
            view.findViewById(R.id.wish_list_icon).setVisibility(View.GONE);
            TextView removeLabel = (TextView) view.findViewById(R.id.remove_label);
            removeLabel.setText("                    ");
            removeLabel.setBackgroundColor(color);

            TextView moveToWishList = (TextView) view.findViewById(R.id.move_wish_list_label);
            moveToWishList.setText("                    ");
            moveToWishList.setBackgroundColor(color);

        }

        private void bindViewHolder(CartItemViewHolder viewHolder, View view) {
            viewHolder.itemImage = (ImageView) view.findViewById(R.id.item_image);
            viewHolder.titleView = (TextView) view.findViewById(R.id.item_title);
            viewHolder.priceView = (TextView) view.findViewById(R.id.item_price);
            viewHolder.quantityView = (TextView) view.findViewById(R.id.quantity);
            viewHolder.removeButton = (LinearLayout) view.findViewById(R.id.remove_item);
            viewHolder.soldOutImage = (ImageView) view.findViewById(R.id.sold_out_image);
            viewHolder.arrowView = (TextView) view.findViewById(R.id.down_arrow);
            viewHolder.quantityLayout = (LinearLayout) view.findViewById(R.id.quantity_layout);
            viewHolder.wishListIcon = (LinearLayout) view.findViewById(R.id.wish_list_font_icon);
            viewHolder.moveWishListLabel = (TextView) view.findViewById(R.id.move_wish_list_label);
        }

        /**
         * Quantities and prices are parsed from strings; a NumberFormatException is logged and the
         * rest of the row is left unbound, so a recycled view can keep content from the row it
         * last showed.
         */
        private void bindCartItem(final int position, CartItemViewHolder viewHolder) {
            try {
                int itemQty = 0;
                int maxQuantity = 0;
                CartItem cartItem = cartItems.get(position);
                if (cartItem.getMaxOrderQuantity() != null && !cartItem.getMaxOrderQuantity().isEmpty()) {
                    maxQuantity = Integer.parseInt(cartItem.getMaxOrderQuantity());
                }
                if (cartItem.getQuantity() != null && !cartItem.getQuantity().isEmpty()) {
                    itemQty = Integer.parseInt(cartItem.getQuantity());
                    // The shown quantity is capped at the maximum order quantity; a missing
                    // maximum leaves that at 0, so the quantity shows 0 and both totals become
                    // "0".
                    if (itemQty > maxQuantity) {
                        itemQty = maxQuantity;
                    }
                    // Line totals: quantity "3" with maximum "2" gives 2, so our price "150"
                    // yields "300" and MRP "200" yields "400".
                    String priceStringOurPrice = String.valueOf(Integer.parseInt(cartItem.getOurPrice()) * itemQty);
                    String priceStringMrp = String.valueOf(Integer.parseInt(cartItem.getMrp()) * itemQty);
                    String discountString = "";
                    if (cartItem.getDiscount() != null && !cartItem.getDiscount().equalsIgnoreCase("0")) {
                        discountString = cartItems.get(position).getDiscount() + "% off";
                    }

                    SpannableString ss;
                    // Equal totals show only the MRP. Otherwise the text is the symbol followed by
                    // "300 400 25% off" for the example above; counting the symbol as one
                    // character, indices 5 to 8 ("400") are struck through, 4 to 8 grayed, 8
                    // onward pink, and 4 onward set in the app typeface at 12dp.
                    if (priceStringOurPrice.equalsIgnoreCase(priceStringMrp)) {
                        ss = new SpannableString(activityContext.getResources().getString(R.string.rupee_symbol) + priceStringMrp);
                    } else {
                        ss = new SpannableString(activityContext.getResources().getString(R.string.rupee_symbol) + priceStringOurPrice + " " + priceStringMrp + " " + discountString);
                        ss.setSpan(new StrikethroughSpan(), priceStringOurPrice.length() + 2, priceStringOurPrice.length() + priceStringMrp.length() + 2, 0);
                        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activityContext, R.color.light_gray_color)), priceStringOurPrice.length() + 1, priceStringMrp.length() + priceStringOurPrice.length() + 2, 0);
                        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activityContext, R.color.pink)), priceStringOurPrice.length() + priceStringMrp.length() + 2, ss.length(), 0);
                        ss.setSpan(new PurplleTypefaceSpan(FontUtils.getTypeface(activityContext)), priceStringOurPrice.length() + 1, ss.length(), 0);
                        ss.setSpan(new AbsoluteSizeSpan(12, true), priceStringOurPrice.length() + 1, ss.length(), 0);
                    }

                    viewHolder.priceView.setText(ss);
                }
                String itemName = cartItem.getItemName();
                viewHolder.titleView.setText(org.a.a.a.d_2.a(itemName));
                viewHolder.quantityView.setText(String.valueOf(itemQty));
                viewHolder.arrowView.setVisibility(View.VISIBLE);

                // The quantity arrow is hidden only when the maximum and the quantity are both 1;
                // the picker still checks the maximum itself on click.
                if (maxQuantity == 1 && maxQuantity == itemQty) {
                    viewHolder.arrowView.setVisibility(View.GONE);
                }

                viewHolder.wishListIcon.setTag(position);

                // The wishlist control is hidden for cart offers, samples and the row whose slug
                // is "gift-wrap".
                if ((cartItem.getIsCartOffer() == null || cartItem.getIsCartOffer() != 1) && (cartItem.getIsSample() == null || cartItem.getIsSample() != 1) && !cartItem.getSlug().equalsIgnoreCase("gift-wrap")) {
                    viewHolder.wishListIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.wishListIcon.setVisibility(View.GONE);
                }

                // A row already in the wishlist disables the control and relabels it, reading the
                // row back through the position just tagged.
                if (cartItems.get((Integer) viewHolder.wishListIcon.getTag()).getInWishlist() == 1) {
                    viewHolder.wishListIcon.setEnabled(false);
                    viewHolder.moveWishListLabel.setText(getString(R.string.from_wish_list));
                } else {
                    viewHolder.wishListIcon.setEnabled(true);
                    viewHolder.moveWishListLabel.setText(getString(R.string.move_to_wishlist));
                }

                // Only a stock status of exactly 0 shows the sold-out badge; null counts as in
                // stock.
                if (cartItem.getStock_status() == null || cartItem.getStock_status() != 0) {
                    viewHolder.soldOutImage.setVisibility(View.GONE);
                } else {
                    viewHolder.soldOutImage.setVisibility(View.VISIBLE);
                }

                // Cart-offer rows cannot be removed and show the free label in place of the price.
                if (cartItem.getIsCartOffer() == null || cartItem.getIsCartOffer() != 1) {
                    viewHolder.removeButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.removeButton.setVisibility(View.GONE);
                    viewHolder.priceView.setText(getString(R.string.free));
                }


                viewHolder.quantityLayout.setTag(position);
                viewHolder.quantityLayout.setOnClickListener(this);

                // A blank small image falls back to the default product image; otherwise the URL
                // from NetworkErrorHelper.getImageUrl is passed to the chained call below.
                String imageString = cartItem.getImages().getSmallImage();
                if (imageString != null && !imageString.trim().isEmpty()) {
                    u.a(activity.getApplicationContext())
                            .a(NetworkErrorHelper.getImageUrl(activity, cartItem.getImages().getSmallImage().trim()))
                            .b(R.drawable.default_product_image_100_x_100).a(R.drawable.default_product_image_100_x_100)
                            .a(viewHolder.itemImage);
                } else {
                    viewHolder.itemImage.setImageResource(R.drawable.default_product_image_100_x_100);
                }

            } catch (NumberFormatException exception) {
                ErrorReporter.logException(exception, activity);
            }

        }

        /**
         * Each clickable view carries its row position as a tag set in getView.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.remove_item:
                    showRemoveDialog((Integer) view.getTag());
                    break;

                case R.id.item_title:
                case R.id.item_image:
                    // The bound check skips a tag left over from a longer list.
                    if ((Integer) view.getTag() < cartItems.size()) {
                        CartItem cartItem = cartItems.get((Integer) view.getTag());
                        openProductDetail(cartItem);
                    }
                    break;

                case R.id.quantity_layout:
                    try {
                        showQuantityPicker(view);
                    } catch (NumberFormatException exception) {
                        ErrorReporter.logException(exception, activity);
                    }
                    break;

                // Logged-in users move the row to the wishlist at once (removeItem with "1");
                // otherwise the position is parked in pendingPosition and the move resumes from
                // onActivityResult after a successful login.
                case R.id.wish_list_font_icon:
                    if (UserSession.isLoggedIn(activity)) {
                        removeItem((int) view.getTag(), "1"); // add to wishList
                    } else {
                        pendingPosition = (int) view.getTag();
                        Intent intent1 = new Intent(activity, AuthenticationActivity.class);
                        startActivityForResult(intent1, REQUEST_AUTH_WISHLIST);
                    }
                    break;

                default:
                    break;
            }

        }

        /**
         * Confirmation dialog for a plain removal. "Yes" rechecks the connection, closes the
         * dialog and removes the row with wishlist flag "0" if the position still exists; offline,
         * the dialog stays open and a toast is shown.
         */
        private void showRemoveDialog(final int position) {

            final Dialog dialog = new Dialog(activityContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert_dialog_layout);

            TextView yesBtn = (TextView) dialog.findViewById(R.id.remove_yes_button);
            TextView noBtn = (TextView) dialog.findViewById(R.id.remove_no_button);
            TextView removeMessage = (TextView) dialog.findViewById(R.id.info_message1);
            removeMessage.setText(getString(R.string.you_want_to_remove_from_cart));
            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (NetworkUtils.isNetworkAvailable(activityContext.getApplicationContext())) {
                        loaderLayout.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                        if (position < cartItems.size()) {
                            removeItem(position, "0");
                        }
                    } else {
                        Toast.makeText(activityContext.getApplicationContext(), getString(R.string.network_failure_msg),
                                Toast.LENGTH_SHORT).show();
                        loaderLayout.setVisibility(View.GONE);
                    }
                }
            });

            noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

        /**
         * Offers quantities 1 up to the maximum order quantity, so a maximum of 5 lists "1" to
         * "5"; a maximum of 1 or less only shows a toast. The list is dimmed and disabled while
         * the picker is open and restored on cancel or when a chosen quantity's request answers.
         * The dialog is not shown while the activity is finishing.
         */
        private void showQuantityPicker(View view) {

            int maximumQuantity = Integer.parseInt(cartItems.get((Integer) view.getTag()).getMaxOrderQuantity());
            if (maximumQuantity > 1) {
                cartListView.setAlpha(0.3F);
                setChildrenEnabled(cartListView, false);
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activityContext);
                builder.a(true);
                builder.a(getString(R.string.select_quantity));
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activityContext, R.layout.custom_alert_view);

                for (int i = 0; i < maximumQuantity; i++) {
                    arrayAdapter.add("" + (i + 1));
                }
                builder.setAdapter(arrayAdapter, createQuantityListener(view, arrayAdapter));

                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cartListView.setAlpha(1F);
                        setChildrenEnabled(cartListView, true);
                    }
                });

                if (!activity.isFinishing()) {
                    android.support.v7.app.AlertDialog alertDialog = builder.b();
                    alertDialog.show();
                    TextView title = (TextView) alertDialog.findViewById(R.id.alertTitle);
                    if (title != null) {
                        title.setTextColor(ContextCompat.getColor(activity, R.color.medium_gray_color));
                        title.setTypeface(FontUtils.getTypeface(activity));
                    }
                }
            } else {
                Toast.makeText(activity, "Maximum Available Quantity already in cart.", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * The chosen entry's text is the new absolute quantity sent to "addtocart". This request
         * uses its own callback rather than the fragment's onResponse, so the gift-wrap handling
         * there does not run; success updates the cart count and reloads the cart, and success or
         * error re-enables the list.
         */
        private DialogInterface.OnClickListener createQuantityListener(final View view, final ArrayAdapter<String> arrayAdapter) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String newQty = arrayAdapter.getItem(which);
                    if (NetworkUtils.isNetworkAvailable(activityContext.getApplicationContext())) {
                        loaderLayout.setVisibility(View.VISIBLE);
                        putAddToCartParams(newQty, view);
                        setCheckoutEnabled(false);
                        ApiClient.makeRequest(activityContext, requestParams, "addtocart", requestTag, new ApiCallback<String>() {
                            @Override
                            public void onResponse(Object result, String requestTag) {
                                if (ShopBagFragment.this.isAdded()) {
                                    cartListView.setAlpha(1F);
                                    setCheckoutEnabled(true);
                                    loaderLayout.setVisibility(View.GONE);
                                    Gson gson = new Gson();
                                    AddItemResponse addItemResponse = gson.fromJson(result.toString(), AddItemResponse.class);
                                    if (addItemResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                                        updateCartCount(addItemResponse.getCount());
                                        AppPreferences.getInstance(activity.getApplicationContext()).editor.putString(PrefKeys.CART_COUNT, String.valueOf(addItemResponse.getCount()));
                                        loadCart(true);
                                    }
                                }

                            }

                            @Override
                            public void onRequestError(String error, int statusCode, String requestTag) {
                                 if(ShopBagFragment.this.isAdded()) {
                                     loaderLayout.setVisibility(View.GONE);
                                     setCheckoutEnabled(true);
                                     if (error != null && !error.trim().isEmpty()) {
                                         Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                                     }
                                 }
                            }

                        });

                    } else {
                        Toast.makeText(activityContext.getApplicationContext(), getString(R.string.network_failure_msg),
                                Toast.LENGTH_SHORT).show();
                        loaderLayout.setVisibility(View.GONE);
                    }
                }
            };
        }

        /**
         * Fills the shared requestParams just before the request reads it; the product id comes
         * from the row tagged on the clicked quantity view.
         */
        private void putAddToCartParams(String newQty, View view) {
            requestParams = new HashMap<>();
            requestParams.put(getString(R.string.quantity), newQty);
            requestParams.put(getString(R.string.product_id), cartItems.get((Integer) view.getTag()).getItemId());
            requestParams.put(getString(R.string.device_id), UserSession.getDeviceId(activity));
            requestParams.put(getString(R.string.page_type), "CART");
            requestParams.put(getString(R.string.page_value), "default");
            requestParams.put(getString(R.string.page_title), "default");
            requestParams.put(getString(R.string.feature_type), "default");
            requestParams.put(getString(R.string.feature_value), "default");
            requestParams.put(getString(R.string.feature_position), "default");

        }

        /**
         * Starts a "removeitem" request for a row, or for the fixed product when position is -1;
         * type "0" removes and "1" moves to the wishlist. Position and type are saved for
         * onResponse, and any exception while building the request, such as a stale position,
         * undoes the loading state and is logged.
         */
        private void removeItem(int position, String type) {
            try {
                loaderLayout.setVisibility(View.VISIBLE);
                setCheckoutEnabled(false);
                requestParams = new HashMap<>();
                setWishlistParams(position, type);
                removePosition = position;
                removeAction = type;
                ApiClient.makeRequest(activityContext, requestParams, "removeitem", requestTag, ShopBagFragment.this);
            } catch (Exception exception) {
                setCheckoutEnabled(true);
                loaderLayout.setVisibility(View.GONE);
                ErrorReporter.logException(exception, activity);
            }
        }

        /**
         * Replaces the shared list and redraws; positions tagged on visible rows refer to the new
         * list from here on.
         */
        public void updateItems(ArrayList<CartItem> list) {
            cartItems = list;
            notifyDataSetChanged();

        }

        private class CartItemViewHolder {
            private ImageView itemImage;
            private TextView titleView;
            private TextView priceView;
            private TextView quantityView;
            private LinearLayout removeButton;
            private ImageView soldOutImage;
            private TextView arrowView;
            private LinearLayout quantityLayout;
            private LinearLayout wishListIcon;
            private TextView moveWishListLabel;
        }
    }

    /**
     * Position -1 sends the fixed product id from addDefaultProductToCart and leaves
     * productIdToRemove unchanged; a real row's id is also saved there for the follow-state
     * update. The action is sent as the wishlist flag.
     */
    private void setWishlistParams(int position, String action) {
        if (position == -1) {
            requestParams.put(getString(R.string.product_id), "69623");
        } else {
            CartItem cartItem = cartItems.get(position);
            productIdToRemove = cartItem.getItemId();
            requestParams.put(getString(R.string.product_id), productIdToRemove);
        }

        requestParams.put(getString(R.string.device_id), UserSession.getDeviceId(appContext));
        requestParams.put(getString(R.string.wishlist), action);
    }

    private void openProductDetail(CartItem cartItem) {
        Intent intent = new Intent(activityContext, ProductDetailActivity.class);
        intent.putExtra(getString(R.string.item_type), cartItem.getItemType());
        intent.putExtra(getString(R.string.item_id), cartItem.getItemId());
        intent.putExtra(getString(R.string.title), cartItem.getItemName());
        intent.putExtra(appContext.getString(R.string.items), toItemDetails(cartItem));
        intent.putExtra(getString(R.string.showAnimation), false);
        startActivity(intent);
    }

    /**
     * Builds a minimal ItemDetails from the cart row for the items extra: id, type, name, one
     * image with the small image as primary, MRP and offer price, and an isLiked of -1.
     */
    private ItemDetails toItemDetails(CartItem cartItem) {
        ItemDetails itemDetails = new ItemDetails();
        itemDetails.setItemId(cartItem.getItemId());
        itemDetails.setItemType(cartItem.getItemType());
        itemDetails.setName(cartItem.getItemName());
        Images[] images = new Images[1];
        Images img = new Images();
        img.setPrimaryImage(cartItem.getImages().getSmallImage());
        images[0] = img;
        itemDetails.setImages(images);
        Availability availability = new Availability();
        availability.setMrp(cartItem.getMrp());
        availability.setOfferPrice(cartItem.getOurPrice());
        SocialActions socialActions = new SocialActions();
        socialActions.setIsLiked(-1);
        itemDetails.setSocialActions(socialActions);
        itemDetails.setAvailability(availability);
        return itemDetails;
    }

    /**
     * Reloads the cart without the full-screen loader when an "updateCart" broadcast carries
     * is_cart_update set to true; broadcasts that arrive while the fragment is detached are
     * ignored.
     */
    private class CartUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(ShopBagFragment.this.isAdded()) {
                boolean updateCart = intent.getBooleanExtra(getString(R.string.is_cart_update), false);
                if (updateCart) {
                    loadCart(false);
                }
            }
        }
    }
}
