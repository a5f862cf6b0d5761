/*
 * Tests the order screens hosted in FlutterActivity by playing their Dart side. call sends a
 * MethodCall on the messages channel through the engine's binary messenger, as Dart would, and
 * returns the success value. get reads base_url and headers from getHeaderInfo and fetches JSON
 * from the backend as the Dart page does. Before each test, logIn sets a Picasso singleton, stores
 * user id 9001 and places two orders for that user. The tests check page types and the parameters
 * the native side returns, the return and bank links with their logged-out redirect to login, and
 * OrderCancelActivity's reason check and cancellation.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.zalvilix.purplle.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.prefs.AppPreferences2;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import start.AppTest;
import start.StartRun;
import stubs.backend.Orders;

import static com.zalvilix.purplle.presentation.screens.ComposeScreen.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order links open the Flutter order pages (the test plays their Dart side, which reads the orders
 * from the stand-in); from an order's detail page its cancel entry opens OrderCancelActivity, which cancels the order
 * with the chosen reason (no reason chosen gets the app's message).
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTest {

    /**
     * Every method call in these tests goes over this channel name.
     */
    private static final String CHANNEL = "com.zalvilix.purplle/messages";
    /**
     * These are the backend's own order objects; their status and cancelReason fields are read
     * after the cancel flow to see what the app sent.
     */
    private Orders.Order first;
    private Orders.Order second;

    @Before
    public void logIn() {
        // Picasso's own content provider hands it the context on a device (its library manifest lists it; the app's
        // manifest here doesn't): the order list's images load through Picasso.get().
        try {
            // setSingletonInstance throws IllegalStateException when a singleton is already set,
            // so a second test in the same process falls into the catch.
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
            // an earlier test of this process set it
        }
        // The write uses commit rather than apply, so the user id is stored before any page reads
        // it.
        AppPreferences2.getInstance(app).userStore.edit().putString("user_id", "9001").commit();
        // The first order is cash on delivery with products 101 and 201; the second is prepaid
        // with 203 alone.
        first = backend.state().orders.place("9001", "cod", "101", "201");
        second = backend.state().orders.place("9001", "prepaid", "203");
        StartRun.framesWithClock();
    }

    private static Object call(BinaryMessenger dart, String method, Object arguments) {
        // A one-element array lets the anonymous Result store the reply. It is read as soon as
        // invokeFromDart returns, so only a handler that replies before returning gives a non-null
        // value.
        Object[] answer = {null};
        dart.invokeFromDart(CHANNEL, new MethodCall(method, arguments), new MethodChannel.Result() {
            public void success(Object result) { answer[0] = result; }

            // An error reply or an unhandled method fails the test at once, with the code and
            // message or with the method's name.
            public void error(String code, String message, Object details) { throw new AssertionError(code + " " + message); }

            public void notImplemented() { throw new AssertionError(method + " not implemented"); }
        });
        return answer[0];
    }

    private static BinaryMessenger dart(FlutterActivity page) {
        // The messenger is reached through the activity's flutterChannel and its engine's Dart
        // executor.
        return page.flutterChannel.flutterEngine.getDartExecutor().getBinaryMessenger();
    }

    /** The Dart page's own request to the stand-in, with the header getHeaderInfo gave it. */
    private static JsonObject get(BinaryMessenger dart, String path) throws Exception {
        // The native side's header map supplies the base URL and the request headers.
        Map<?, ?> header = (Map<?, ?>) call(dart, "getHeaderInfo", null);
        HttpURLConnection http = (HttpURLConnection) new URL(header.get("base_url") + path).openConnection();
        // Only String values become request headers, so entries of other types in the map are left
        // out.
        for (Map.Entry<?, ?> e : header.entrySet()) if (e.getValue() instanceof String) http.setRequestProperty((String) e.getKey(), (String) e.getValue());
        // Status 400 and above reads the error stream, so an error body is still parsed into JSON
        // instead of getInputStream throwing.
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    private FlutterActivity orderDetail(Orders.Order order) throws Exception {
        FlutterActivity detail = (FlutterActivity) open("shop.example://order_detail?order_id=" + order.id, FlutterActivity.class);
        assertEquals("myOrderDetailsScreen", detail.pageType);
        // getOrderId must return the link's order id as a string under the order_id resource key.
        Map<?, ?> params = (Map<?, ?>) call(dart(detail), "getOrderId", null);
        assertEquals(String.valueOf(order.id), params.get(app.getString(R.string.order_id)));
        return detail;
    }

    @Test
    public void orderLinksOpenTheOrderPagesWithTheUsersOrders() throws Exception {
        // The two links must both open the order list page with the same two orders.
        for (String link : new String[] {"shop.example://order", "shop.example://order_history"}) {
            FlutterActivity list = (FlutterActivity) open(link, FlutterActivity.class);
            assertEquals("myOrderListScreen", list.pageType);
            JsonArray orders = get(dart(list), "/api/account/user/orders").getAsJsonArray("order");
            assertEquals(2, orders.size());
            // The second order placed comes first in the list.
            assertEquals(second.displayId(), orders.get(0).getAsJsonObject().get("orderDisplayId").getAsString());
        }
        FlutterActivity detail = orderDetail(first);
        JsonObject order = get(dart(detail), "/api/account/user/orderdetail?order_id=" + first.id);
        // The first order's two products, 101 and 201, sit in its first shipping item.
        assertEquals(2, order.getAsJsonObject("shipment").getAsJsonArray("shipping_items").get(0).getAsJsonObject().getAsJsonArray("product").size());

        // Its return entry opens the return page for the shipment.
        Map<String, Object> ids = new HashMap<>();
        ids.put("orderID", String.valueOf(first.id));
        // The shipment id is made up as "S" plus the order id, and the return page must hand both
        // ids back unchanged.
        ids.put("srId", "S" + first.id);
        call(dart(detail), "openReturnPageActivity", ids);
        Intent returnPage = StartRun.settle(app);
        FlutterActivity page = (FlutterActivity) StartRun.launch(returnPage);
        assertEquals("returnCODPage", page.pageType);
        Map<?, ?> params = (Map<?, ?>) call(dart(page), "getReturnCODParams", null);
        assertEquals(String.valueOf(first.id), params.get(app.getString(R.string.order_id)));
        assertEquals("S" + first.id, params.get(app.getString(R.string.shipment_id)));

        // An order link without its id opens nothing.
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("shop.example://order_detail"))
                .setComponent(new android.content.ComponentName(app, DeepLinkActivity.class));
        StartRun.launch(intent);
        // Every Intent started after the id-less link is drained, and none may target
        // FlutterActivity.
        for (Intent next = StartRun.settle(app); next != null; next = StartRun.settle(app)) {
            assertTrue(!FlutterActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    /**
     * Photo re-upload and bank details by the routes the first commit has to them: a return's links open the Flutter photo page (the rejected
     * photos' re-upload) and the Flutter bank details page, each with the return's ids; a photo page that reports
     * success closes with it, and a logged-out user is sent to login first.
     */
    @Test
    public void returnLinksOpenTheFlutterPhotoAndBankPagesForTheReturn() throws Exception {
        // The web URL is encoded so its own characters stay inside the url parameter and are not
        // read as the link's query.
        String web = "shop.example://promotion?url=" + android.net.Uri.encode("https://www.shop.example/web/returns");
        String srId = "5001";
        // The photo link carries the order item id of product 101 in the first order.
        String photoLink = web + "&is_return_add_image=1&SR_ID=" + srId + "&orderitem_ids=" + first.orderItemId("101");
        FlutterActivity photos = (FlutterActivity) open(photoLink, FlutterActivity.class);
        assertEquals("returnAddImage", photos.pageType);
        Map<?, ?> params = (Map<?, ?>) call(dart(photos), "getReturnCODParamsAddImage", null);
        assertEquals(srId, params.get(app.getString(R.string.SR_ID)));
        assertEquals(String.valueOf(first.orderItemId("101")), params.get(app.getString(R.string.orderitem_ids)));
        // A returnSuccess call finishes the photo page with RESULT_OK.
        call(dart(photos), "returnSuccess", null);
        assertTrue(photos.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());

        FlutterActivity bank = (FlutterActivity) open(web + "&is_bank_collect=1&SR_ID=" + srId + "&order_id=" + first.id + "&ptype=cod",
                FlutterActivity.class);
        assertEquals("addBankDetail", bank.pageType);
        params = (Map<?, ?>) call(dart(bank), "getReturnOrderCollectBankDetailsParams", null);
        assertEquals(String.valueOf(first.id), params.get(app.getString(R.string.order_id)));
        assertEquals(srId, params.get(app.getString(R.string.SR_ID)));
        // The bank page's user id comes from the preference that logIn stored.
        assertEquals("9001", params.get(app.getString(R.string.user_id)));

        // Removing the stored user id leaves no logged-in user, so the same photo link must lead
        // to AuthenticationActivity and never reach the Flutter page.
        AppPreferences2.getInstance(app).userStore.edit().remove("user_id").commit();
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(photoLink))
                .setComponent(new android.content.ComponentName(app, DeepLinkActivity.class));
        StartRun.launch(intent);
        List<String> started = new ArrayList<>();
        for (Intent next = StartRun.settle(app); next != null; next = StartRun.settle(app)) started.add(next.getComponent().getClassName());
        assertTrue(started.toString(), started.contains(AuthenticationActivity.class.getName()));
        assertTrue(started.toString(), !started.contains(FlutterActivity.class.getName()));
    }

    @Test
    public void anOrderIsCancelledWithTheChosenReason() throws Exception {
        FlutterActivity detail = orderDetail(first);
        JsonObject order = get(dart(detail), "/api/account/user/orderdetail?order_id=" + first.id);
        List<String> reasons = new ArrayList<>();
        // The cancel reasons come from the backend's order detail, as the Dart page would read
        // them.
        for (JsonElement reason : order.getAsJsonArray("cancel_reasons")) reasons.add(reason.getAsString());
        JsonObject shipment = new JsonObject();
        // listOfProducts is built as a JSON array with one shipment, whose product_details is the
        // first shipping item's product array.
        shipment.add("product_details", order.getAsJsonObject("shipment").getAsJsonArray("shipping_items").get(0).getAsJsonObject().get("product"));
        JsonArray shipments = new JsonArray();
        shipments.add(shipment);
        Map<String, Object> args = new HashMap<>();
        args.put("returnOrderID", String.valueOf(first.id));
        args.put("orderItemCount", 2);
        args.put("paymentMethod", "cod");
        args.put("cancellationReasonList", new ArrayList<>(reasons));
        args.put("cancellationReasonList_en", new ArrayList<>(reasons));
        args.put("listOfProducts", shipments.toString());
        call(dart(detail), "openOrderCancelActivity", args);

        Intent next = StartRun.settle(app);
        assertEquals(OrderCancelActivity.class.getName(), next.getComponent().getClassName());
        OrderCancelActivity cancel = (OrderCancelActivity) StartRun.launch(next);
        run(500);
        // The adapter counts four rows for the order's two products.
        assertEquals(2 + 2, cancel.orderItemList.getAdapter().getCount());

        cancel.findViewById(R.id.confirm_button).performClick();
        run(500);
        // Confirming with no reason chosen shows the please_select_a_reason text, and the order
        // stays Placed.
        assertNotNull(shown(cancel.getWindow().getDecorView(), app.getString(R.string.please_select_a_reason)));
        assertEquals("Placed", first.status);

        Spinner spinner = cancel.findViewById(R.id.reason_spinner);
        // The selection is set and the listener is called directly with position 2. Since
        // reasons.get(1) is expected below, the spinner holds one entry before the reasons.
        spinner.setSelection(2);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 2, 2);
        cancel.findViewById(R.id.confirm_button).performClick();
        // The loop waits up to 50 rounds of run(100) for the cancel request to finish the
        // activity.
        for (int i = 0; i < 50 && !cancel.isFinishing(); i++) run(100);
        assertTrue(cancel.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());
        assertEquals("Cancelled", first.status);
        assertEquals(reasons.get(1), first.cancelReason);
        // The cancellation touches only the first order; the second stays Placed.
        assertEquals("Placed", second.status);
    }

    /**
     * This is a depth-first search for a TextView whose text equals text exactly, returning null
     * when none matches.
     */
    private static TextView shown(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
