package com.zalvilix.purplle.presentation.screens.return_order;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.WebViewActivity;
import com.zalvilix.purplle.presentation.screens.return_order.return_screen.ReturnOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.prefs.AppPreferences2;
import start.AppTest;
import start.StartRun;
import stubs.backend.Orders;

import static com.zalvilix.purplle.presentation.screens.ComposeScreen.allText;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.await;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.run;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J26 as far as it runs: the one route of the first commit to the return page is a web page's return action on the
 * WebViewAppConnect bridge (WebViewActivity's "return_order"); Robolectric's WebView runs no script, so the test makes
 * the page's call. The return page lists the order's lines from the stand-in (ReturnsArea's eligibility) with their
 * refunds, and opens the reason sheet, with the stand-in's reasons, for the product the page named. The built sheet
 * offers no way to pick one of them (its reason cell's change and sub-reason actions hand the same item back), so its
 * confirm meets the app's own check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // compose lays its text out as on a device
public class ReturnOrderTest extends AppTest {

    private Orders.Order order;

    @Before
    public void logIn() {
        AppPreferences2.getInstance(app).userStore.edit().putString("user_id", "9001").commit();
        order = backend.state().orders.place("9001", "cod", "101", "201");
        StartRun.framesWithClock();
    }

    /** Opens a web page and makes its return call with the given order id; the return page opens. */
    private ReturnOrderActivity returnFromWebPage(String orderId) throws Exception {
        WebViewActivity web = (WebViewActivity) open(
                "shop.example://promotion?url=" + Uri.encode("https://www.shop.example/web/my-orders"), WebViewActivity.class);
        Object bridge = shadowOf(web.webView).getJavascriptInterface("WebViewAppConnect");
        String json = "{\"action\":\"return_order\",\"webData\":{\"" + app.getString(R.string.orderIDKey) + "\":\"" + orderId
                + "\",\"" + app.getString(R.string.shipmentIDKey) + "\":\"" + order.id + "\",\"" + app.getString(R.string.productId) + "\":101}}";
        bridge.getClass().getMethod("onClick", String.class).invoke(bridge, json);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = StartRun.settle(app);
        assertEquals(ReturnOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderId, next.getStringExtra(app.getString(R.string.order_id)));
        return (ReturnOrderActivity) StartRun.launch(next);
    }

    @Test
    public void aWebPagesReturnOpensTheOrdersReturnableItemsAndTheReasons() throws Exception {
        ReturnOrderActivity page = returnFromWebPage(String.valueOf(order.id));
        await("Returns are picked up from your delivery address");
        await("Gentle Face Wash");
        new File("target/start").mkdirs();
        StartRun.record(page, new File("target/start", "ReturnOrderTest-items"));
        // The product the page named is chosen: its reason sheet opens with the stand-in's reasons.
        await("Enter Return Details");
        await("Product is damaged");
        await("Received a different product");
        String text = allText();
        assertTrue(text, text.contains("Matte Lipstick"));
        assertTrue(text, text.contains("\u20B9" + backend.state().catalogue.product("101").offer_price));

        // Confirming the sheet with no reason chosen gets the app's message, and no return is made.
        tap(app.getString(android.R.string.ok));
        run(1000);
        assertEquals("Please select reason for product to return", ShadowToast.getTextOfLatestToast());
        assertTrue(order.returns.isEmpty());
    }
}
