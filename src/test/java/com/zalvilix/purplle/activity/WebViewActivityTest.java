package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalvilix.purplle.model.Webview.WebViewPageLoad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core2.CartManager;
import app.prefs.AppPreferences;
import start.AppTest;
import start.StartRun;
import stubs.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A promotion link opens WebViewActivity on a page the stand-in serves. Robolectric's WebView runs no
 * script, so the test does what the page's script does: the page's add-to-bag request, then the call on the
 * WebViewAppConnect bridge that WebViewActivity registers.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        StartRun.framesWithClock();
    }

    /** A GET on the stand-in (the app's host name answers on this machine), with the given token header. */
    private String get(String path, String token) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        http.setRequestProperty("token", token);
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The page's script calls WebViewAppConnect.onClick(json); the bridge posts its work to the web view. */
    private static void bridgeClick(Object bridge, String json) throws Exception {
        bridge.getClass().getMethod("onClick", String.class).invoke(bridge, json);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void promotionPageAddsTwoProductsToTheBag() throws Exception {
        WebViewActivity screen = (WebViewActivity) open(
                "shop.example://promotion?url=" + Uri.encode("https://www.shop.example/web/skin-care"), WebViewActivity.class);
        ShadowWebView web = shadowOf(screen.webView);
        String token = AppPreferences.getJwtToken(app);
        assertEquals("https://www.shop.example/web/skin-care", web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals(token, headers.get("token"));

        String page = get(Uri.parse(web.getLastLoadedUrl()).getPath(), headers.get("token"));
        assertTrue(page, page.contains("<h1>Skin Care</h1>"));
        Matcher buttons = Pattern.compile("id=\"add-(\\d+)\"").matcher(page);
        List<String> ids = new ArrayList<>();
        while (buttons.find() && ids.size() < 2) ids.add(buttons.group(1));
        assertEquals(2, ids.size());

        Object bridge = web.getJavascriptInterface("WebViewAppConnect");
        for (String id : ids) {
            assertEquals(0, CartManager.getInstance().isInCart(id));
            JsonObject added = new Gson().fromJson(get("/neo/cart/add-to-cart?quantity=1&product_id=" + id, token), JsonObject.class);
            int count = added.get("count").getAsInt();
            bridgeClick(bridge, "{\"action\":\"add_to_cart\",\"actionValue\":\"" + id + "\",\"webData\":{\"count\":" + (count - 1) + "}}");
            assertEquals(1, CartManager.getInstance().isInCart(id));
        }
        State.Session session = backend.state().tokens.get(token);
        assertTrue(session.cart.keySet().containsAll(ids));
        assertEquals(String.valueOf(session.cartCount()), AppPreferences.getCartCount(app));

        // An add without a product id is ignored: the stored count stays.
        bridgeClick(bridge, "{\"action\":\"add_to_cart\",\"actionValue\":\"\",\"webData\":{\"count\":7}}");
        assertEquals(String.valueOf(session.cartCount()), AppPreferences.getCartCount(app));
    }

    /** The page-load message is read as the bridge's onPageLoad reads it; its eventData keeps its keys. */
    @Test
    public void pageLoadKeepsItsEventData() {
        WebViewPageLoad load = PathBuilderUtils.parseJson(WebViewPageLoad.class,
                "{\"page_type\":\"offers\",\"eventData\":{\"offer_id\":\"12\"}}");
        assertTrue(load.getEventData().has("offer_id"));
    }

    @Test
    public void pageOfAnotherHostOpensOutsideTheApp() throws Exception {
        WebViewActivity screen = (WebViewActivity) open(
                "shop.example://promotion?url=" + Uri.encode("https://elsewhere.example/web/skin-care"), WebViewActivity.class);
        assertNull(shadowOf(screen.webView).getLastLoadedUrl());
        Intent outside = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://elsewhere.example/web/skin-care", outside.getDataString());
        assertTrue(screen.isFinishing());
    }
}
