/*
 * Exercises FlutterActivity against an engine that the test drives as though it were the Dart
 * side. Each call goes through invokeFromDart on the messages channel, and its answer is captured
 * in a Reply. One test plays a landing page: it reads the page's params and header info, adds
 * products through the backend's HTTP endpoint, reports each add to the host, then asks the host
 * to open a product link. Another test answers back presses on a credit page from a Dart handler.
 * A third stops the page and checks that the lifecycle channel reports the paused state.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;


import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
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

import app.core2.CartManager;
import app.prefs.AppPreferences;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import start.AppTest;
import start.StartRun;
import stubs.backend.Catalogue;
import stubs.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A landing-page link opens FlutterActivity on the engine stand-in; the test plays the Dart page, whose
 * calls on the messages channel do their native work.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterActivityTest extends AppTest {

    /**
     * Every call in these tests goes to this one channel.
     */
    private static final String CHANNEL = "com.zalvilix.purplle/messages";

    @Before
    public void setUp() throws Exception {
        StartRun.framesWithClock();
    }

    /** What Dart got back for a call. */
    private static final class Reply implements MethodChannel.Result {
        Object value;
        boolean notImplemented;

        public void success(Object result) { value = result; }

        public void error(String code, String message, Object details) { throw new AssertionError(code + " " + message); }

        public void notImplemented() { notImplemented = true; }
    }

    private static Reply call(BinaryMessenger dart, String method, Object arguments) {
        Reply reply = new Reply();
        dart.invokeFromDart(CHANNEL, new MethodCall(method, arguments), reply);
        return reply;
    }

    /** The Dart page's own add-to-bag request, to the base URL and with the token that getHeaderInfo gave it. */
    private static JsonObject addOnBackend(Map<?, ?> header, String productId) throws Exception {
        // The URL and token come from the map that getHeaderInfo returned; a status of 400 or more
        // is read from the error stream, so its JSON body is still parsed.
        HttpURLConnection http = (HttpURLConnection) new URL(header.get("base_url") + "/neo/cart/add-to-cart?quantity=1&product_id=" + productId).openConnection();
        http.setRequestProperty("token", (String) header.get("token"));
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    @Test
    public void landingPageAddsToCartAndOpensTheProductItLinks() throws Exception {
        FlutterActivity page = (FlutterActivity) open("shop.example://landingPages?module=pages&module_id=offers", FlutterActivity.class);
        BinaryMessenger dart = page.flutterChannel.flutterEngine.getDartExecutor().getBinaryMessenger();
        assertEquals("fountainHead", page.flutterChannel.flutterEngine.initialRoute);

        Map<?, ?> params = (Map<?, ?>) call(dart, "getParams", null).value;
        assertEquals("pages", params.get("module"));
        assertEquals("offers", params.get("module_value"));
        Map<?, ?> header = (Map<?, ?>) call(dart, "getHeaderInfo", null).value;

        List<Catalogue.Product> inStock = new ArrayList<>();
        // Takes the first two products with stock above zero, in catalogue order; with fewer in
        // stock the loops below simply run fewer times.
        for (Catalogue.Product p : backend.state().catalogue.products) if (p.stock > 0 && inStock.size() < 2) inStock.add(p);
        String count = null;
        for (Catalogue.Product p : inStock) {
            // Before its add, each product must show as not in the host's cart, with isInCart
            // returning 0.
            assertEquals(0, CartManager.getInstance().isInCart(p.id));
            // The add is made on the backend first, and its reply's count is then handed to the
            // host; the checks below show the host mirrors that count and marks the product.
            count = addOnBackend(header, p.id).get("count").getAsString();
            Map<String, Object> args = new HashMap<>();
            args.put("id", p.id);
            args.put("count", count);
            call(dart, "addToCart", args);
        }
        // Sessions are keyed by token, so this is the session the page's requests used.
        State.Session session = backend.state().tokens.get((String) header.get("token"));
        assertEquals(String.valueOf(session.cartCount()), count);
        assertEquals(count, AppPreferences.getCartCount(app));
        for (Catalogue.Product p : inStock) {
            assertTrue(session.cart.containsKey(p.id));
            assertEquals(1, CartManager.getInstance().isInCart(p.id));
        }

        // A call the host doesn't handle is answered "not implemented" and changes nothing.
        assertTrue(call(dart, "addToWishlistFromDart", null).notImplemented);
        assertEquals(count, AppPreferences.getCartCount(app));

        Map<String, Object> link = new HashMap<>();
        link.put("deepLink", "shop.example://product?type_id=" + inStock.get(0).id);
        call(dart, "handleDeepLink", link);
        // handleDeepLink starts ProductDetailActivity with the product id under the item_id extra,
        // and the landing page stays open.
        Intent next = StartRun.settle(app);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(inStock.get(0).id, next.getStringExtra(app.getString(R.string.item_id)));
        assertFalse(page.isFinishing());
    }

    @Test
    public void backOnACreditPageIsHandedToDartWhichMayCloseIt() throws Exception {
        FlutterActivity page = (FlutterActivity) open("shop.example://purplle_credit", FlutterActivity.class);
        assertEquals("credit", page.pageType);
        // The handler's answer is kept in an array so the lambda sees the later change; the string
        // "stay" keeps the page open, and Boolean.FALSE then finishes it with RESULT_OK.
        Object[] answer = {"stay"};
        page.flutterChannel.flutterEngine.getDartExecutor().getBinaryMessenger().setDartHandler(CHANNEL, (call, result) -> {
            // Only onBackPress is answered; any other call gets no result.
            if (call.method.equals("onBackPress")) result.success(answer[0]);
        });

        page.onBackPressed();
        assertFalse(page.isFinishing());

        answer[0] = Boolean.FALSE;
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void aStoppedPageIsPausedForDart() throws Exception {
        FlutterActivity page = (FlutterActivity) open("shop.example://purplle_credit", FlutterActivity.class);
        // The lifecycle is fed events by hand, ON_PAUSE before ON_STOP, in the order a real stop
        // delivers them.
        LifecycleRegistry lifecycle = (LifecycleRegistry) page.getLifecycle();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // The lifecycle channel must end on the string "AppLifecycleState.paused".
        assertEquals("AppLifecycleState.paused", page.flutterChannel.flutterEngine.getLifecycleChannel().state);
    }
}
