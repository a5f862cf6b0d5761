/*
 * Shows one order's details: it reads the order id from the fragment arguments, requests the order
 * under the "orderdetail" tag, and on success flattens the response's shipment groups into one
 * list for a RecyclerView adapter. Errors, retries and the empty state go through a shared error
 * view whose retry tag leads back into onRetryClick. Clicks from the adapter open tracking, return
 * or cancel screens, the dialer or an SMS app, or send analytics events. The order is reloaded
 * after a cancel or return screen reports success, after returning from the SMS app, and when a
 * verification call ends, and every one of these reloads goes through loadOrderDetails. Several
 * click handlers read the response field, so they depend on a load having completed.
 */
package com.zalvilix.purplle.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.FlutterActivity;
import com.zalvilix.purplle.activity.OrderCancelActivity;
import com.zalvilix.purplle.model.myOrder.OrderProducts;
import com.zalvilix.purplle.model.myOrder.Story;
import com.zalvilix.purplle.model.orderDetails.OrderDetailResponse;
import com.zalvilix.purplle.model.orderDetails.OrderDetails;
import com.zalvilix.purplle.model.orderDetails.ShipmentType;
import com.zalvilix.purplle.model.orderDetails.ShippingItem;
import com.zalvilix.purplle.utils.Util;
import com.zalvilix.purpllebase.PurplleApplication;

import helpers.NetworkUtils;
import com.zalvilix.purpllebase.util.ItemClickListener;
import core.app.ui.adapter.MyOrderDetailsAdapter;
import core.app.ui.listener.ErrorCallback;
import core.app.ui.listener.ProductInfoCallback;
import com.zalvilix.analytics.AnalyticsTracker;
import analytics2.EventDataBuilder;
import app.api.ApiUtils;
import app.model2.ProductDetails2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the adapter's item-click listener, the request callback for both success and failure,
 * and the error view's retry listener, so all three flows land in this one object.
 */
public class MyOrderDetailsFragment extends Fragment implements ProductInfoCallback, ErrorCallback, ItemClickListener {

    /**
     * Flattened items from every shipment group of the latest successful response; it is also the
     * source of the products sent to the cancel screen, so it is cleared before each refill.
     */
    public List<ShippingItem> shippingItems;
    public RecyclerView recyclerView;
    public LinearLayout networkErrorContainer;
    public String orderId;
    /**
     * Latest parsed order response; null until the first answer arrives, yet the return, cancel
     * and dialog paths dereference it.
     */
    public OrderDetailResponse response;
    /**
     * Copied from the order's offer flag on each successful load; a value of 1 on a non-cancelable
     * order sends the cancel button to the offer dialog.
     */
    public int offerType = 0;
    public LinearLayout progressBarLayout;
    /**
     * Set in onAttach, which runs before onCreate, so onCreate can already use it to resolve the
     * argument key.
     */
    public Context appContext;
    /**
     * Set only once the SMS app has actually opened, and consumed by the next onResume so the
     * order reloads exactly once.
     */
    public boolean smsPending;
    /**
     * The telephony listener currently registered, or null; kept so it can be unregistered before
     * a new one is added and when the fragment is destroyed.
     */
    private CallStateListener callStateListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // The key is a string resource, the same one used for the request parameter and the
            // intent extras; with no arguments orderId stays null and the page info and page view
            // below are sent with null.
            orderId = bundle.getString(appContext.getString(R.string.order_id));
        }
        if(getActivity() instanceof AndroidBaseActivity) {
            ((AndroidBaseActivity) getActivity()).setPageInfo("order_details", orderId, null);
        }
        AnalyticsTracker.trackPageView(getContext(), "order_details", orderId, "", "page", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order_details, container, false);
        LinearLayoutManager binLayoutManager = new LinearLayoutManager(appContext);
        recyclerView = (RecyclerView) view.findViewById(R.id.order_details_list);
        shippingItems = new ArrayList<>();
        recyclerView.setLayoutManager(binLayoutManager);
        networkErrorContainer = (LinearLayout) view.findViewById(R.id.network_error_container);
        progressBarLayout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);
        // The list, progress and error views are all assigned before this call because
        // loadOrderDetails shows the progress bar at once and the callbacks hide it.
        loadOrderDetails();
        return view;
    }

    @Override
    public void onDataLoaded(Object data, Object extraData) {
        // The tag this result belongs to; only "orderdetail" is handled, and any other value is
        // ignored after the progress and error views are hidden.
        String which = (String) extraData;
        data.toString();

        // A response arriving after the fragment is detached is dropped, since getString and the
        // views need an attached fragment.
        if (isAdded()) {
            progressBarLayout.setVisibility(View.GONE);
            progressBarLayout.setBackground(null);
            networkErrorContainer.setVisibility(View.GONE);
            switch (which) {
                case "orderdetail":
                    response = new Gson().fromJson(data.toString(), OrderDetailResponse.class);
                    // Status is compared case-insensitively with the success string; a failed
                    // status shows the same empty-order view as a success with no items.
                    if (response != null && response.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        // A reload (after SMS or call verification) must not append the items a second time
                        shippingItems.clear();
                        // Groups are appended in a fixed order, which is the order the adapter
                        // receives; for example two cancelled items and three shipping items give
                        // a five-entry list with the cancelled ones at positions 0 and 1. Null
                        // groups are skipped.
                        ShipmentType shipmentType = response.getShipmentType();
                        if (null != shipmentType.getNonShippingItems()) {
                            shippingItems.addAll(shipmentType.getNonShippingItems());
                        }
                        if (null != shipmentType.getNoType()) {
                            shippingItems.addAll(shipmentType.getNoType());
                        }
                        if (null != shipmentType.getCancelledItems()) {
                            shippingItems.addAll(shipmentType.getCancelledItems());
                        }
                        if (null != shipmentType.getRefundItems()) {
                            shippingItems.addAll(shipmentType.getRefundItems());
                        }
                        if (null != shipmentType.getRvpRedispatch()) {
                            shippingItems.addAll(shipmentType.getRvpRedispatch());
                        }
                        if (null != shipmentType.getRvpRefund()) {
                            shippingItems.addAll(shipmentType.getRvpRefund());
                        }
                        if (null != shipmentType.getShippingItems()) {
                            shippingItems.addAll(shipmentType.getShippingItems());
                        }
                        if (null != shipmentType.getReversePickUp()) {
                            shippingItems.addAll(shipmentType.getReversePickUp());
                        }
                        // Stored for the cancel button's routing in onItemClick.
                        offerType = response.getOrderDetails().getIsOffer();
                        if (!shippingItems.isEmpty()) {
                            // A new adapter is built on each successful load rather than updating
                            // the old one, and it gets the whole response alongside the list.
                            MyOrderDetailsAdapter adapter = new MyOrderDetailsAdapter(appContext, this,
                                    response, shippingItems);
                            recyclerView.setAdapter(adapter);
                        } else {
                            // "Buy now" doubles as the retry tag, so the error view's button opens
                            // the offers deep link through onRetryClick.
                            Util.showErrorView(appContext, networkErrorContainer,
                                    getString(R.string.no_orders_msg), "Buy now", this);
                        }
                    } else {
                        Util.showErrorView(appContext, networkErrorContainer,
                                getString(R.string.no_orders_msg), "Buy now", this);
                    }
                    break;

            }
        }
    }

    @Override
    public void onRequestFailed(String errMsg, final int reqCode, Object data, String which, Object values) {
        // The data argument carries the request tag, which handleError switches on.
        handleError(errMsg, reqCode, (String) data);
    }

    public void handleError(String errMsg, int errCode, String tag) {
        if (!isAdded()) {
            return;
        }

        progressBarLayout.setVisibility(View.GONE);
        networkErrorContainer.setVisibility(View.GONE);
        // Only the "orderdetail" tag is handled; any other tag leaves both views hidden and shows
        // nothing.
        switch (tag) {

            case "orderdetail":
                // A 406 reloads immediately without showing anything, retryable codes show the
                // error view whose retry reloads, and any other code gets a toast only when the
                // message is neither null nor blank.
                if (errCode == 406) {
                    onRetryClick(tag);
                } else if (Util.isRetryableErrorCode(errCode)) {
                    Util.showErrorView(appContext, networkErrorContainer,
                            errMsg, tag, this);
                } else {
                    if (errMsg != null && !errMsg.trim().isEmpty()) {
                        Toast toast = Toast.makeText(appContext.getApplicationContext(), errMsg, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
                break;

        }
    }

    @Override
    public void onRetryClick(String which) {
        // Ignored once detached, since getString and getActivity need a host.
        if (!isAdded()) {
            return;
        }

        switch (which) {
            case "Buy now":
                // The deep link opens only when online; offline, a network-failure toast is shown
                // instead.
                if (NetworkUtils.isNetworkAvailable(appContext)) {
                    Util.openDeeplink(appContext, "shopapp://offers.example");
                    getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                } else {
                    Toast toast = Toast.makeText(appContext.getApplicationContext(),
                            getString(R.string.network_failure_msg), Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            case "orderdetail":
                loadOrderDetails();
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position, Object data) {
        int viewId = v.getId();
        // Every action, dialing and SMS included, is gated on network availability; offline, any
        // click only shows the failure toast.
        if (NetworkUtils.isNetworkAvailable(appContext)) {
            switch (viewId) {
                case R.id.return_btn:
                    OrderProducts product = (OrderProducts) data;
                    // Auto-added products and cashback orders get the confirmation dialog instead
                    // of the return page for that product's shipment.
                    if ((product.getIsAutoAdd() == 1) || (response.getOrderDetails().isCashBack() == 1)) {
                        showCancelConfirmDialog();
                    } else {
                        openReturnPage(product.getShipmentId());
                    }
                    break;
                case R.id.write_review_btn:
                    OrderProducts reviewProduct = (OrderProducts) data;
                    // Only logs a click-stream event with the product id and name; no screen is
                    // opened here.
                    AnalyticsTracker.dispatchEvent(appContext, AnalyticsTracker.newMetaTrackingEvent(
                            reviewProduct.getId(), reviewProduct.getName(), "order_details", orderId, null, "write_review", null, null, "product_reviews"), "CLICK_STREAM");
                    break;
                case R.id.track_button:
                    ShippingItem item = (ShippingItem) data;
                    // The track screen receives the order id and this shipment's id; the analytics
                    // event is sent after the activity is started.
                    Intent intent = new Intent(getActivity(), FlutterActivity.class);
                    intent.putExtra(getString(R.string.track_shipment_page), "track_shipment");
                    intent.putExtra(getString(R.string.order_id), orderId);
                    intent.putExtra(getString(R.string.ship_id), item.getId());
                    startActivity(intent);
                    AnalyticsTracker.dispatchEvent(appContext, AnalyticsTracker.newMetaTrackingEvent(null, null, "order_details", null, null, "track_shipment", orderId, null, null), "CLICK_STREAM");
                    break;
                case R.id.cod_call_icon:
                    // Any previous listener is removed first, so repeated taps never leave more
                    // than one registered.
                    stopCallStateListener();
                    CallStateListener phoneStateListener = new CallStateListener();
                    callStateListener = phoneStateListener;
                    final TelephonyManager telephonyManager = (TelephonyManager) appContext.
                            getSystemService(Context.TELEPHONY_SERVICE);
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                    // ACTION_DIAL only opens the dialer with the number filled in; the OFFHOOK
                    // state the listener waits for arrives only once the user places the call.
                    Intent callIntnet = new Intent(Intent.ACTION_DIAL);
                    String uri = "tel:" + getString(R.string.cod_verification_number);
                    callIntnet.setData(Uri.parse(uri));
                    try {
                        startActivity(callIntnet);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(PurplleApplication.instance, R.string.dialer_error, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.sms_verification_icon:
                    Intent messageIntent = new Intent(Intent.ACTION_SENDTO);
                    // The number is URI-encoded into the smsto address, and the body goes into
                    // both the "sms_body" extra and EXTRA_TEXT so a messaging app reading either
                    // one gets it prefilled.
                    messageIntent.setData(Uri.parse("smsto:" + Uri.encode(getString(R.string.cod_sms_verification_number))));
                    messageIntent.putExtra("sms_body", getString(R.string.cod_sms_verification_body));
                    messageIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.cod_sms_verification_body));
                    try {
                        startActivity(messageIntent);
                        // Set after startActivity, so a failed launch does not trigger a reload in
                        // onResume.
                        smsPending = true;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(PurplleApplication.instance, R.string.sms_fail_text, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.cancel_return_btn:
                    // Routing, traced: cancelable 1 opens the cancel screen directly even for
                    // cashback orders; cancelable 0 with offerType 1, or any cashback order, shows
                    // the dialog; cancelable 0, offerType 0 and no cashback opens the return page
                    // with a null shipment id.
                    if (response.getOrderDetails().getIsOrderCancelable() == 1) {
                        openCancelOrderPage();
                    } else if (((response.getOrderDetails().getIsOrderCancelable() == 0) && (offerType == 1))
                            || ((response.getOrderDetails().isCashBack() == 1))) {
                        showCancelConfirmDialog();
                    } else {
                        openReturnPage(null);
                    }
                    break;
                case R.id.watch_video:
                    // A null story, or one without a video id, sends nothing; the adapter position
                    // is sent as a string.
                    Story story = (Story) data;
                    if (story != null && story.getVideoId() != null) {
                        String videoId = story.getVideoId();
                        String positions = Integer.toString(position);
                        ProductDetails2 event1 = AnalyticsTracker.buildInteractionEvent("order_details", orderId, "", "", "click",
                                "video_clicked", "",
                                videoId, positions, "page");
                        EventDataBuilder.trackEvent(appContext.getApplicationContext(), "interaction", event1);
                    }
                    break;
            }
        } else {
            Toast toast = Toast.makeText(appContext.getApplicationContext(),
                    getString(R.string.network_failure_msg), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public final void loadOrderDetails() {
        // Shown before the network check and hidden again in the offline branch, so the offline
        // case ends with only the error view visible.
        progressBarLayout.setVisibility(View.VISIBLE);
        if (NetworkUtils.isNetworkAvailable(appContext.getApplicationContext())) {
            networkErrorContainer.setVisibility(View.GONE);
            HashMap<String, String> reqData = new HashMap<String, String>();
            // The request carries a fixed "v" of 2 and the order id, under the same "orderdetail"
            // tag that onDataLoaded and handleError switch on.
            reqData.put("v", "2");
            reqData.put(getString(R.string.order_id), orderId);
            ApiUtils.sendRequest(appContext, reqData, "orderdetail",
                    null, this);
        } else {
            progressBarLayout.setVisibility(View.GONE);
            // The "orderdetail" tag makes the error view's retry go through onRetryClick back into
            // this method.
            Util.showErrorView(appContext, networkErrorContainer,
                    appContext.getString(R.string.network_failure_msg), "orderdetail", this);
        }
    }

    public final void openCancelOrderPage() {
        // Needs a loaded response; reasons and the flattened product list are attached only for a
        // cancelable order, so opening from the cashback dialog on a non-cancelable order sends
        // only the four basic extras.
        OrderDetails orderDetails = response.getOrderDetails();
        Intent intent = new Intent(appContext, OrderCancelActivity.class);
        intent.putExtra(getString(R.string.order_id), orderDetails.getId());
        intent.putExtra(getString(R.string.display_order_id_key), orderDetails.getDisplayOrderId());
        intent.putExtra(getString(R.string.order_item_count_key), orderDetails.getTotalQuantity());
        intent.putExtra(getString(R.string.payment_method_key), orderDetails.getPaymentMethod());
        if (orderDetails.getIsOrderCancelable() == 1) {
            intent.putExtra(getString(R.string.is_cancel_order), true);
            intent.putStringArrayListExtra(appContext.getString(R.string.cancel_reasons_key),
                    response.getCancelReasons());
            ArrayList<OrderProducts> OrderProducts = new ArrayList<>();
            for (ShippingItem shippingItem : shippingItems) {
                // Products of every shipping item are merged; for example, two shipments with two
                // and three products give five entries.
                OrderProducts.addAll(shippingItem.getProduct());
            }
            intent.putParcelableArrayListExtra(getString(R.string.items), OrderProducts);
        }
        // Request code 500 is shared with the return page, so results from both screens reach the
        // same reload in onActivityResult.
        startActivityForResult(intent, 500);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }

    public final void openReturnPage(String shipID) {
        Intent intent = new Intent(getActivity(), FlutterActivity.class);
        OrderDetails orderDetails = response.getOrderDetails();
        intent.putExtra(getString(R.string.order_id), orderDetails.getId());
        // A null shipment id comes from the cancel button path; a product's return button passes
        // that product's shipment id.
        intent.putExtra(getString(R.string.shipment_id), shipID);
        intent.putExtra(getString(R.string.return_page), "return_page");
        startActivityForResult(intent, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the cancel or return screens reloads; backing out leaves
        // the list as it is.
        if (requestCode == 500 && resultCode == Activity.RESULT_OK) {
            shippingItems.clear();
            loadOrderDetails();
            // Marks the host activity's own result as OK, so whatever opened it also learns that
            // the order changed.
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Stored before super; later code reaches the application context and system services
        // through this context.
        appContext = context;
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops telephony callbacks from reaching a destroyed fragment.
        stopCallStateListener();
        super.onDestroy();
    }

    private void stopCallStateListener() {
        if (callStateListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) appContext.
                    getSystemService(Context.TELEPHONY_SERVICE);
            // LISTEN_NONE stops all callbacks to this listener, and the field is nulled so a
            // second call does nothing.
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            callStateListener = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload the order after returning from the SMS verification app
        if (smsPending) {
            smsPending = false;
            progressBarLayout.setVisibility(View.VISIBLE);
            loadOrderDetails();
        }
    }

    public final void showCancelConfirmDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(appContext);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.return_product_confirm_dialog_layout, null);
        dialogBuilder.setView(dialogView);

        final AlertDialog confirmDialog = dialogBuilder.create();
        TextView msgBody = (TextView) dialogView.findViewById(R.id.alert_msg_body);
        TextView okBtn = (TextView) dialogView.findViewById(R.id.ok_btn);
        LinearLayout cfmBtnLayout = (LinearLayout) dialogView.findViewById(R.id.confirm_buttons_layout);
        TextView yesBtn = (TextView) dialogView.findViewById(R.id.yes_btn);
        TextView cancelBtn = (TextView) dialogView.findViewById(R.id.cancel_btn);

        // Cashback orders get Yes and Cancel buttons with an HTML message, and Yes continues to
        // the cancel screen; other orders get a single OK with the offer message, which only
        // closes the dialog.
        if (response.getOrderDetails().isCashBack() == 1) {
            yesBtn.setText(appContext.getString(R.string.i_agree));
            cfmBtnLayout.setVisibility(View.VISIBLE);
            okBtn.setVisibility(View.GONE);
            msgBody.setText(Html.fromHtml(response.getOrderDetails().getCashBackMessage()));
        } else {
            cfmBtnLayout.setVisibility(View.GONE);
            okBtn.setVisibility(View.VISIBLE);
            msgBody.setText(response.getOrderDetails().getOfferMessage());
        }

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                openCancelOrderPage();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    // Reloads the order once the verification call has ended
    public class CallStateListener extends PhoneStateListener {

        /**
         * Becomes true at the first OFFHOOK, that is, once the call has actually started.
         */
        private boolean callStarted;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Callbacks arriving after detachment are ignored, because loadOrderDetails needs the
            // fragment's views and resources.
            if (!isAdded()) {
                return;
            }

            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    callStarted = true;
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // An IDLE with a non-null number reloads the order; unregistering waits until
                    // a call has started, so an IDLE reported before any OFFHOOK leaves the
                    // listener in place for the real call.
                    if (incomingNumber != null) {
                        progressBarLayout.setVisibility(View.VISIBLE);
                        loadOrderDetails();
                    }
                    if (callStarted) {
                        stopCallStateListener();
                    }
                    break;
            }
        }
    }
}
