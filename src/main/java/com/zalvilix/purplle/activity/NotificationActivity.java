/*
 * Shows a paged list of notification widgets fetched from the server, marks all of the user's
 * notifications as read on open, and lets the user apply or remove a coupon from a list item.
 * Every request goes through ApiUtils.sendRequest with this activity as the callback, and
 * onResponse and reportEvent route results by the endpoint string: "notifications",
 * "read_notification" or "coupon/apply-coupon". The widgets list is shared with the adapter. After
 * a page with items it ends with a "footer" widget, followed by a "view_type_more" widget when
 * another page exists. Paging state is pageNumber, nextCall and loadingMore, and both onResume
 * (after the bag screen) and onMessage reset all three before reloading from page one.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.coupon.CouponResponse;
import com.zalvilix.purplle.model.notification.Coupon;
import com.zalvilix.purplle.model.notification.NextCall;
import com.zalvilix.purplle.model.notification.NotificationResponse;
import com.zalvilix.purplle.model.notification.ReadNotificationResponse;
import com.zalvilix.purplle.model.notification.Widget;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.ui.NotificationAdapter;
import app.api.ApiUtils;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import app.notification.NotificationListHolder;
import app.notification.NotificationScrollListener;
import app.notification.RecyclerTouchListener;
import app.notification.SwipeDismissTouchListener;
import app.notification.SwipeScrollListener;
import app.helpers.DividerItemDecoration;
import helpers.NetworkUtils;
import app.helpers.StringUtils2;

public class NotificationActivity extends AndroidBaseActivity implements View.OnClickListener, ItemClickListener, ResultCallback<String>, MessageCallback {
    public RecyclerView notificationList;
    public ArrayList<Widget> widgets;
    /**
     * Coupon last tapped. onItemClick overwrites it on every tap, and onResponse flips its
     * isApplied flag once the apply call succeeds.
     */
    public Coupon coupon;
    public NextCall nextCall;
    public LinearLayoutManager layoutManager;
    public MaterialProgressBar progressBar;
    public LinearLayout networkErrorContainer;
    public NotificationAdapter adapter;
    /**
     * Next page to request. loadNotifications sends the current value and then increments it, so
     * the first call sends 1 and leaves 2.
     */
    public int pageNumber = 1;
    /**
     * hasMore is true while the last successful page carried a next-call cursor. loadingMore
     * chooses append over replace in onResponse. returningFromBag makes onResume reload after the
     * bag screen.
     */
    public boolean hasMore, loading, loadingMore, returningFromBag;
    /**
     * Adapter position of the last tapped item, used to write the toggled coupon back into widgets
     * when the apply call succeeds.
     */
    public int couponPosition;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_cart_bag:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // Set before leaving so onResume reloads the list from page one when this
                    // screen comes back.
                    returningFromBag = true;
                    startActivity(new Intent(this, ShopBagActivity.class));
                    overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                } else
                    Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public final void onItemClick(View view, int position, Object element) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            int viewId = view.getId();
            // Element and position are stored for any view that was clicked, not only the apply
            // button, and the cast expects a Coupon or null.
            coupon = (Coupon) element;
            couponPosition = position;
            switch (viewId) {
                case R.id.tap_to_apply_btn:
                    if (coupon != null) {
                        String couponCode = coupon.getCouponCode();
                        int isApplied = coupon.getIsApplied();
                        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                            HashMap<String, String> params = new HashMap<>();
                            progressBar.setVisibility(View.VISIBLE);
                            // isApplied 0 means not applied, so the request adds this coupon by
                            // its code. Any other value sends only a remove action, with no code.
                            if (isApplied == 0) {
                                params.put(getString(R.string.coupon_code), couponCode);
                                params.put(getString(R.string.action), getString(R.string.add));
                            } else {
                                params.put(getString(R.string.action), getString(R.string.remove_untranslatable));
                            }
                            // The result comes back under the key "coupon/apply-coupon" in
                            // onResponse or reportEvent, and both of those hide the progress bar
                            // again.
                            ApiUtils.sendRequest(this, params, "coupon/apply-coupon", null, this);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        notificationList = findViewById(R.id.notification_list);
        progressBar = findViewById(R.id.progress_bar);
        networkErrorContainer = findViewById(R.id.network_error_container);
        NotificationListHolder callback = new NotificationListHolder(notificationList, this);
        NotificationItemFilter adapterCallback = new NotificationItemFilter(this);
        SwipeDismissTouchListener touchListener = new SwipeDismissTouchListener<>();
        touchListener.viewWidth = 1;
        ViewConfiguration configuration = ViewConfiguration.get(notificationList.getContext());
        touchListener.touchSlop = configuration.getScaledTouchSlop();
        // A fling must reach 16 times the platform's minimum fling velocity before it counts.
        touchListener.minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
        touchListener.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        touchListener.animationDuration = notificationList.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        touchListener.recyclerHolder = callback;
        touchListener.adapterCallback = adapterCallback;
        // The one touchListener instance is set on the list and also handed to the scroll and
        // click listeners below, so all three work against the same object.
        notificationList.setOnTouchListener(touchListener);
        notificationList.addOnScrollListener(new NotificationScrollListener(callback, new SwipeScrollListener(touchListener)));
        notificationList.addOnItemTouchListener(new RecyclerTouchListener(this, new NotificationClickListener(this, touchListener)));
        layoutManager = new LinearLayoutManager(this);
        notificationList.setLayoutManager(layoutManager);
        notificationList.addItemDecoration(new DividerItemDecoration(this));
        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
        // Mark all notifications of the user as read
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(getString(R.string.notify_user_id), AppPreferences.getUserId(this));
        params.put(getString(R.string.action), "read_all");
        // The reply is handled under "read_notification" in onResponse, which zeroes the stored
        // notification count.
        ApiUtils.sendRequest(this, params, "read_notification", null, this);
        // nextCall is still null and pageNumber is 1 here, so the first request asks for page 1
        // with no query type.
        loadNotifications();
        setupScreen(true, true, true, false);
    }

    /**
     * Requests the next page. When the previous response supplied a cursor, it is sent as
     * "hashKey:rangeKey" under the query_type parameter. Without a network, the error view appears
     * only when nothing has been loaded yet. Otherwise a toast is shown and the current list stays
     * on screen.
     */
    public final void loadNotifications() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            HashMap<String, String> params = new HashMap<>();
            networkErrorContainer.setVisibility(View.GONE);
            if (nextCall != null)
                params.put(getString(R.string.query_type), nextCall.getHashKeyElement() + ":" + nextCall.getRangeKeyElement());
            // Post-increment: if pageNumber is 3, page 3 is sent and pageNumber becomes 4 before
            // any response arrives.
            params.put(getString(R.string.page), "" + pageNumber++);
            ApiUtils.sendRequest(this, params, "notifications", null, this);
        } else {
            progressBar.setVisibility(View.GONE);
            if (widgets == null || widgets.isEmpty()) {
                StringUtils2.showErrorView(getApplicationContext(), networkErrorContainer, getString(R.string.network_failure_msg), "notifications", this);
            } else
                Toast.makeText(this, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resetting loadingMore makes the reload replace the list rather than append to it.
        if (returningFromBag) {
            returningFromBag = false;
            pageNumber = 1;
            nextCall = null;
            loadingMore = false;
            progressBar.setVisibility(View.VISIBLE);
            loadNotifications();
        }
        invalidateOptionsMenu();
    }

    @Override
    public final void onMessage(String message) {
        // "notifications" is the same tag handed to showErrorView along with this callback. On it,
        // paging is reset and the list is reloaded from page one.
        if (message.equalsIgnoreCase("notifications")) {
            pageNumber = 1;
            nextCall = null;
            loadingMore = false;
            progressBar.setVisibility(View.VISIBLE);
            loadNotifications();
        }
    }

    @Override
    public final void reportEvent(String eventName, String eventCategory, String eventAction, int eventValue, String callbacks, String eventDetails) {
        String taskName = callbacks;
        if (taskName.equalsIgnoreCase("notifications")) {
            progressBar.setVisibility(View.GONE);
            if (widgets == null || widgets.isEmpty()) {
                StringUtils2.showErrorView(this, networkErrorContainer, StringUtils2.isNotBlank(eventAction) ? eventAction : getString(R.string.something_went_wrong), taskName, this);
            } else if (StringUtils2.isNotBlank(eventAction)) {
                Toast.makeText(this, eventAction, Toast.LENGTH_SHORT).show();
            }
        } else if (taskName.equalsIgnoreCase("coupon/apply-coupon")) {
            progressBar.setVisibility(View.GONE);
            if (StringUtils2.isNotBlank(eventAction)) {
                Toast.makeText(this, eventAction, Toast.LENGTH_SHORT).show();
            }
            coupon.getIsApplied();
        }

    }

    @Override
    public final void onResponse(JSONObject response, String param) {
        switch (param) {
            case "notifications":
                progressBar.setVisibility(View.GONE);
                networkErrorContainer.setVisibility(View.GONE);
                NotificationResponse notificationResponse = new Gson().fromJson(response.toString(), NotificationResponse.class);
                loading = false;
                if (notificationResponse != null && notificationResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    // A non-null next-call cursor is the only signal that another page exists.
                    hasMore = notificationResponse.getNextCall() != null;
                    nextCall = notificationResponse.getNextCall();
                    // The old "view_type_more" marker is dropped first so it is not carried into
                    // the merged list.
                    removeMoreFooter();
                    // On a page append, the trailing footer is removed before the new items are
                    // added, and a fresh footer is added below them. For example, [a, b, footer]
                    // plus a page [c] becomes [a, b, c, footer].
                    if (loadingMore) {
                        loadingMore = false;
                        if (widgets != null && widgets.get(widgets.size() - 1).getType().equalsIgnoreCase("footer"))
                            widgets.remove(widgets.size() - 1);
                        widgets.addAll(notificationResponse.getWidget());
                    } else
                        widgets = notificationResponse.getWidget();
                    // The footer and the more marker are appended only when there are items, so an
                    // empty first page shows no footer.
                    if (widgets != null && widgets.size() > 0) {
                        Widget footer = new Widget();
                        footer.setType("footer");
                        widgets.add(footer);
                        if (hasMore) {
                            Widget more = new Widget();
                            more.setType("view_type_more");
                            widgets.add(more);
                        }
                    }
                    if (adapter != null) {
                        // The adapter's reference is reassigned because widgets may be a different
                        // list object after a replace.
                        adapter.widgets = widgets;
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new NotificationAdapter(this, widgets);
                        notificationList.setAdapter(adapter);
                    }
                } else {
                    // On a failed or unparsed response, paging stops. An empty screen gets a list
                    // holding just a footer, so an adapter exists for the notifyDataSetChanged
                    // call below.
                    hasMore = false;
                    loadingMore = false;
                    if (widgets == null || widgets.isEmpty()) {
                        widgets = new ArrayList<>();
                        Widget footer = new Widget();
                        footer.setType("footer");
                        widgets.add(footer);
                        adapter = new NotificationAdapter(this, widgets);
                        notificationList.setAdapter(adapter);
                    }
                    if (notificationResponse != null && notificationResponse.getMessage() != null) {
                        Toast.makeText(this, notificationResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    removeMoreFooter();
                    adapter.notifyDataSetChanged();

                }
                break;
            case "read_notification":
                ReadNotificationResponse readNotificationResponse = new Gson().fromJson(response.toString(), ReadNotificationResponse.class);
                if (readNotificationResponse != null && readNotificationResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    // Only the action "read" zeroes the stored count and broadcasts "updateDrawer"
                    // with the drawer-update flag set to true.
                    if (readNotificationResponse.getAction().equalsIgnoreCase("read")) {
                        AppPreferences2.getInstance(getApplicationContext()).preferences.putInt("notificationCount", 0);
                        Intent intent = new Intent("updateDrawer");
                        intent.putExtra(getString(R.string.is_drawer_update), true);
                        sendBroadcast(intent);
                    }
                }
                break;
            case "coupon/apply-coupon":
                String message = null;

                CouponResponse couponResponse = new Gson().fromJson(response.toString(), CouponResponse.class);
                if (couponResponse != null && couponResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    // The local flag mirrors what the server accepted: 0 becomes 1, and any other
                    // value becomes 0.
                    if (coupon.getIsApplied() == 0) {
                        coupon.setIsApplied(1);
                    } else {
                        coupon.setIsApplied(0);
                    }
                    message = couponResponse.getMessage();
                    // Writes the toggled coupon back into the widget at the tapped position.
                    widgets.get(couponPosition).getList().setCoupon(coupon);
                    // Clear the coupon previously marked as applied at another position
                    int appliedPosition = adapter.selectedCouponPosition;
                    // A selectedCouponPosition of -1 means no coupon was marked as applied.
                    // Otherwise that other coupon is set to 0 so it no longer shows as applied.
                    if (appliedPosition != -1 && appliedPosition != couponPosition) {
                        adapter.widgets.get(appliedPosition).getList().getCoupon().setIsApplied(0);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    coupon.getIsApplied();
                    if (couponResponse != null && couponResponse.getMessage() != null) {
                        message = couponResponse.getMessage();
                    }
                }
                // The server's message is shown on both success and failure.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Removes the "view_type_more" marker only when it is the last widget, which is where
     * onResponse places it.
     */
    public final void removeMoreFooter() {
        if (widgets != null && widgets.size() > 0 && widgets.get(widgets.size() - 1).getType().equalsIgnoreCase("view_type_more"))
            widgets.remove(widgets.size() - 1);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Slides this screen out to the right while the screen beneath stays still.
        overridePendingTransition(R.anim.no_change, android.R.anim.slide_out_right);
    }
}
