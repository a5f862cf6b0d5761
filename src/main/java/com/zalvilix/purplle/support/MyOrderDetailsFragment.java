/*
 * Shows the details of one order and runs the actions a user can take on it. The order id comes
 * from the fragment arguments and is sent as an "orderdetail" request through ApiClient. The reply
 * is parsed with Gson, its shipment groups are merged into shippingItems, and both go to
 * OrderDetailsAdapter. Adapter clicks come back through onItemClick, which reads
 * orderDetailResponse and offerFlag from the last successful reply, so cancel and return actions
 * need a loaded order first. The order is loaded again after a successful cancel result (request
 * 500), after a COD call ends, and on the next resume after the SMS screen opens.
 */
package com.zalvilix.purplle.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.analytics.event.AnalyticsEvent;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.OrderDetailsAdapter;
import com.zalvilix.purplle.activity.OrderCancelActivity;
import com.zalvilix.purplle.bean.model.myOrder.OrderProducts;
import com.zalvilix.purplle.bean.model.orderDetails.OrderDetailResponse;
import com.zalvilix.purplle.bean.model.orderDetails.OrderDetails;
import com.zalvilix.purplle.bean.model.orderDetails.ShipmentType;
import com.zalvilix.purplle.bean.model.orderDetails.ShippingItem;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import com.zalvilix.purplle.utils.RetryListener;
import helpers.NetworkUtils;
import com.zalvilix.purpllesalon.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyOrderDetailsFragment extends Fragment implements ApiCallback<String>, RetryListener, ItemClickListener {
    /**
     * Set in onAttach before super, so it is already there when onCreate reads the argument key
     * through getString.
     */
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayout progressBarLayout;
    private LinearLayout networkErrorContainer;
    private String orderId;
    /**
     * Created empty in initViews and refilled from every successful reply; getAllProducts also
     * reads it to build the cancel list.
     */
    private List<ShippingItem> shippingItems;
    /**
     * Copy of getIsOffer from the last reply. A value of 1 sends a return click through the
     * confirmation dialog instead of straight to the cancel screen.
     */
    private int offerFlag = 0;
    /**
     * Set only by a return_btn click; openCancelOrder adds it as the return product extra whenever
     * it is non-null.
     */
    private OrderProducts selectedProduct;
    /**
     * Set only after the SMS screen starts; onResume reads it and clears it.
     */
    private boolean shouldRefreshOnResume;
    /**
     * Stays null until a reply parses; the cancel, return and dialog paths all dereference it.
     */
    private OrderDetailResponse orderDetailResponse;
    /**
     * Created on the first COD call and reused after that; onDestroy unregisters it.
     */
    private CallStateListener callStateListener;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The bundle key is the value of a string resource, so it must match the key the
            // caller used when it filled the arguments.
            orderId = bundle.getString(context.getString(R.string.order_id));
        }
        // Logged once per creation, not on every resume.
        trackPageView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldRefreshOnResume) {
            // The flag is cleared before the reload, so one trip to the SMS screen causes exactly
            // one refresh.
            shouldRefreshOnResume = false;
            progressBarLayout.setVisibility(View.VISIBLE);
            loadOrderDetails();
        }
    }

    @Override
    public void onDestroy() {
        if (callStateListener != null) {
            // Registering with LISTEN_NONE stops call-state callbacks to a fragment that is being
            // destroyed.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            callStateListener = null;
        }
        super.onDestroy();
    }

    private void trackPageView() {
        AnalyticsTracker.trackEvent(context.getApplicationContext(), "PAGE_SCREEN_VIEW",
                AnalyticsTracker.buildPageViewEvent("ORDER_DETAILS", orderId, null), "SHOP");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order_details, container, false);
        // initViews must come first because loadOrderDetails uses progressBarLayout and
        // networkErrorContainer.
        initViews(view);
        loadOrderDetails();
        return view;
    }

    private void loadOrderDetails() {
        progressBarLayout.setVisibility(View.VISIBLE);
        // When offline, the error view uses the retry tag "orderdetail", so its retry action comes
        // back through onRetry to this method.
        if (!NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            progressBarLayout.setVisibility(View.GONE);
            NetworkErrorHelper.showErrorView(context, networkErrorContainer, context.getString(R.string.network_failure_msg),
                    "orderdetail", this);
            return;
        }
        networkErrorContainer.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        params.put("v", "2");
        params.put(getString(R.string.order_id), orderId);
        // The reply returns through onResponse or onError with the same "orderdetail" tag.
        ApiClient.sendRequest(context, params, "orderdetail", this);
    }

    private void initViews(View view) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView = view.findViewById(R.id.order_details_list);
        shippingItems = new ArrayList<>();
        recyclerView.setLayoutManager(layoutManager);
        networkErrorContainer = view.findViewById(R.id.network_error_container);
        progressBarLayout = view.findViewById(R.id.progress_bar_layout);
    }

    @Override
    public void onResponse(Object response, String tag) {
        // The reply can arrive after the fragment is detached, and Fragment.getString would then
        // throw, so late replies are dropped.
        if (!MyOrderDetailsFragment.this.isAdded()) {
            return;
        }
        progressBarLayout.setVisibility(View.GONE);
        progressBarLayout.setBackground(null);
        networkErrorContainer.setVisibility(View.GONE);
        switch (tag) {
            case "orderdetail": {
                Gson gson = new Gson();
                orderDetailResponse = gson.fromJson(response.toString(), OrderDetailResponse.class);
                // A null parse, or a status that is not the success string (case ignored), shows
                // the empty view with the "Buy now" retry tag.
                if (orderDetailResponse == null || !orderDetailResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    NetworkErrorHelper.showErrorView(context, networkErrorContainer, getString(R.string.no_orders_msg),
                            "Buy now", this);
                    return;
                }
                // a reload returns the full list again, so drop the previous items first
                shippingItems.clear();
                addShippingItems(orderDetailResponse);
                // The flag is read after the groups are merged, so it always comes from the same
                // reply the list shows.
                offerFlag = orderDetailResponse.getOrderDetails().getIsOffer();
                // Empty happens when every shipment group is null or empty. In that case the
                // screen shows the no-orders view instead of an empty list.
                if (shippingItems.isEmpty()) {
                    NetworkErrorHelper.showErrorView(context, networkErrorContainer, getString(R.string.no_orders_msg),
                            "Buy now", this);
                } else {
                    // A new adapter is built on every load, with this fragment as its click
                    // listener.
                    OrderDetailsAdapter orderDetailsAdapter = new OrderDetailsAdapter
                            (context, this, orderDetailResponse, shippingItems);
                    recyclerView.setAdapter(orderDetailsAdapter);
                }
                break;
            }
        }
    }

    @Override
    public void onError(String errorMessage, int errorCode, String tag) {
        if (!MyOrderDetailsFragment.this.isAdded()) {
            return;
        }
        progressBarLayout.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        switch (tag) {
            case "orderdetail":
                // A 406 is retried at once through onRetry, which sends the same request again. No
                // retry limit is set here.
                if (errorCode == 406) {
                    onRetry(tag);
                } else if (NetworkErrorHelper.isNetworkError(errorCode)) {
                    NetworkErrorHelper.showErrorView(context, networkErrorContainer, errorMessage, tag, this);
                } else if (errorMessage != null && !errorMessage.trim().isEmpty()) {
                    Toast.makeText(context.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
        }
    }

    @Override
    public void onRetry(String tag) {
        if (!MyOrderDetailsFragment.this.isAdded()) {
            return;
        }
        switch (tag) {
            case "orderdetail":
                loadOrderDetails();
                break;
            // "Buy now" is the retry tag given to the empty views; it opens the offers deep link
            // only when online.
            case "Buy now":
                if (NetworkUtils.isNetworkAvailable(context)) {
                    NetworkErrorHelper.openDeepLink(context, "purplle://offers");
                } else {
                    Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        int id = view.getId();
        // The network check comes before every branch, including the ones that only dial or open
        // SMS.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (id) {
            case R.id.track_layout:
                // For this view id the adapter passes a ShippingItem; for return_btn and
                // write_review_btn it passes OrderProducts.
                ShippingItem shippingItem = (ShippingItem) object;
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.order_id), orderId);
                bundle.putString(getString(R.string.ship_id), shippingItem.getId());
                int isTrackable = shippingItem.getIsTrackable();
                bundle.putInt(getString(R.string.is_trackable), isTrackable);
                bundle.putString(getString(R.string.carrier_name), shippingItem.getCarrierName());
                bundle.putString(getString(R.string.carrier_contact), shippingItem.getCarrierContact());
                bundle.putString(getString(R.string.deeplink_url), shippingItem.getTrackDeepLink());

                TrackFragment trackFragment = new TrackFragment();
                trackFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack((String) null);
                // The tracking fragment is added by tag with no container id and is put on the
                // back stack, so Back removes it.
                fragmentTransaction.add(trackFragment, "trackFragment").commit();
                AnalyticsEvent event = AnalyticsTracker.buildClickEvent(null, null, null,
                        "ORDER_DETAILS", null, null, "track_shipment", orderId, null, null);
                AnalyticsTracker.trackEvent(context, "CLICK_STREAM", event, "SHOP");

                break;

            case R.id.cancel_return_btn:
                // The dialog is shown when the order is not cancelable and is an offer, or when it
                // has cashback. For example, cancelable 0 and offer 1 shows the dialog, while
                // cancelable 1, offer 1 and cashback 0 opens the cancel screen directly.
                if ((orderDetailResponse.getOrderDetails().getIsOrderCancelable() == 0 && offerFlag == 1)
                        || (orderDetailResponse.getOrderDetails().isCashBack() == 1)) {
                    showReturnConfirmDialog();
                } else {
                    openCancelOrder();
                }
                break;

            case R.id.return_btn:
                selectedProduct = (OrderProducts) object;
                // Unlike the cancel button, a return only needs the offer flag to be 1; the
                // cancelable value does not matter.
                if (offerFlag == 1 || (orderDetailResponse.getOrderDetails().isCashBack() == 1)) {
                    showReturnConfirmDialog();
                } else {
                    openCancelOrder();
                }
                break;

            case R.id.write_review_btn:
                OrderProducts orderProducts = (OrderProducts) object;
                // A review click only logs analytics here.
                AnalyticsEvent event1 = AnalyticsTracker.buildClickEvent("PRODUCT", orderProducts.getId(),
                        orderProducts.getName(), "ORDER_DETAILS", orderId, null, "write_review",
                        null, null, "PRODUCT_REVIEWS");
                AnalyticsTracker.trackEvent(context, "CLICK_STREAM", event1, "SHOP");
                break;

            case R.id.cod_call_icon:
                callCodNumber();
                break;

            case R.id.sms_verification_icon:
                sendVerificationSms();
                break;
        }
    }

    private void callCodNumber() {
        // A single listener object is reused, so repeated taps do not register extra listeners.
        if (callStateListener == null) {
            callStateListener = new MyOrderDetailsFragment.CallStateListener();
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Listening starts before the dialer opens, so the end of the call can trigger a reload.
        // ACTION_DIAL only fills in the number and leaves the user to place the call.
        tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + getString(R.string.cod_verification_number)));
        startActivity(intent);
    }

    private class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (!MyOrderDetailsFragment.this.isAdded()) {
                return;
            }
            // A reload happens only for an idle state that reports a non-null number, and only
            // while the fragment is still added.
            if (state == TelephonyManager.CALL_STATE_IDLE && incomingNumber != null) {
                progressBarLayout.setVisibility(View.VISIBLE);
                loadOrderDetails();
            }
        }
    }

    private void sendVerificationSms() {
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address", getString(R.string.cod_sms_verification_number));
        smsIntent.putExtra("sms_body", getString(R.string.cod_sms_verification_body));
        try {
            startActivity(smsIntent);
            // The refresh flag is set only if an SMS activity was found and started.
            shouldRefreshOnResume = true;
        } catch (ActivityNotFoundException exception) {
            // The toast uses the SDK's application context, which does not depend on this fragment
            // being attached.
            Toast.makeText(FacebookSdk.getApplicationContext(),
                    R.string.sms_fail_text, Toast.LENGTH_SHORT).show();
        }
    }

    private void openCancelOrder() {
        OrderDetails orderDetails = orderDetailResponse.getOrderDetails();
        Intent intent = new Intent(context, OrderCancelActivity.class);
        intent.putExtra(getString(R.string.order_id), orderDetails.getId());
        intent.putExtra(getString(R.string.display_order_id_key), orderDetails.getDisplayOrderId());
        intent.putExtra(getString(R.string.order_item_count_key), orderDetails.getTotalQuantity());
        intent.putExtra(getString(R.string.payment_method_key), orderDetails.getPaymentMethod());
        // The selected return product is added only after a return click has set it.
        if (selectedProduct != null) {
            intent.putExtra(context.getString(R.string.return_product_id_key), selectedProduct);
        }
        // Cancel reasons and the full product list are added only when the order is cancelable
        // (value 1).
        if (orderDetails.getIsOrderCancelable() == 1) {
            intent.putExtra(getString(R.string.is_cancel_order), true);
            intent.putStringArrayListExtra(context.getString(R.string.cancel_reasons_key),
                    orderDetailResponse.getCancelReasons());
            intent.putParcelableArrayListExtra(getString(R.string.items), getAllProducts());
        }
        // Request code 500 is the value onActivityResult checks before it reloads.
        startActivityForResult(intent, 500);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }

    @Override
    public void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);
        if (requestCode == 500
                && resultcode == Activity.RESULT_OK) {
            // The list is cleared before the reload; onResponse also clears it.
            shippingItems.clear();
            loadOrderDetails();
            // Passes RESULT_OK up to whatever started the host activity, so that screen can
            // refresh its own data.
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    private ArrayList<OrderProducts> getAllProducts() {
        ArrayList<OrderProducts> allProducts = new ArrayList<>();
        for (ShippingItem item : shippingItems) {
            // Products are gathered in the same order as the shipping items, group by group.
            allProducts.addAll(item.getProduct());
        }
        return allProducts;
    }

    private void addShippingItems(OrderDetailResponse orderDetailResponse) {
        // The order of these checks sets the display order. Null groups are skipped, and items are
        // appended, so callers clear the list first.
        ShipmentType shipmentType = orderDetailResponse.getShipmentType();
        if (shipmentType.getNonShippingItems() != null) {
            shippingItems.addAll(shipmentType.getNonShippingItems());
        }
        if (shipmentType.getNoType() != null) {
            shippingItems.addAll(shipmentType.getNoType());
        }
        if (shipmentType.getCancelledItems() != null) {
            shippingItems.addAll(shipmentType.getCancelledItems());
        }
        if (shipmentType.getRefundItems() != null) {
            shippingItems.addAll(shipmentType.getRefundItems());
        }
        if (shipmentType.getRvpRedispatch() != null) {
            shippingItems.addAll(shipmentType.getRvpRedispatch());
        }
        if (shipmentType.getRvpRefund() != null) {
            shippingItems.addAll(shipmentType.getRvpRefund());
        }
        if (shipmentType.getShippingItems() != null) {
            shippingItems.addAll(shipmentType.getShippingItems());
        }
        if (shipmentType.getReversePickUp() != null) {
            shippingItems.addAll(shipmentType.getReversePickUp());
        }
    }

    private void showReturnConfirmDialog() {
        LinearLayout confirmButtonsLayout;
        TextView yesBtn;
        TextView cancelBtn;
        TextView okBtn;
        TextView messageBody;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The view is inflated with no parent because the dialog provides its own container.
        View alertView = getActivity().getLayoutInflater().inflate(R.layout.return_product_confirm_dialog_layout, null);
        builder.setView(alertView);
        final AlertDialog alert = builder.create();
        messageBody = alertView.findViewById(R.id.alert_msg_body);
        okBtn = alertView.findViewById(R.id.ok_btn);
        confirmButtonsLayout = alertView.findViewById(R.id.confirm_buttons_layout);
        yesBtn = alertView.findViewById(R.id.yes_btn);
        cancelBtn = alertView.findViewById(R.id.cancel_btn);

        // With cashback the dialog asks for consent with an HTML message, and Yes goes on to the
        // cancel screen. Otherwise only OK is shown with the offer message, and it only closes the
        // dialog.
        if (orderDetailResponse.getOrderDetails().isCashBack() == 1) {
            yesBtn.setText(context.getString(R.string.i_agree));
            confirmButtonsLayout.setVisibility(View.VISIBLE);
            okBtn.setVisibility(View.GONE);
            String fromHtml = orderDetailResponse.getOrderDetails().getCashBackMessage();
            messageBody.setText(Html.fromHtml(fromHtml));
        } else {
            confirmButtonsLayout.setVisibility(View.GONE);
            okBtn.setVisibility(View.VISIBLE);
            messageBody.setText(orderDetailResponse.getOrderDetails().getOfferMessage());
        }
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                openCancelOrder();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        alert.show();
    }
}
