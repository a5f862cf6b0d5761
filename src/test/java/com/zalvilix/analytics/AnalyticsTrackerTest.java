package com.zalvilix.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.model2.ProductDetails2;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.zalvilix.purpllebase.model.common.DataPricing;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An add to cart that a screen hands to AnalyticsTracker (newProductEvent, dispatchEvent "add_to_cart")
 * reaches the Tag Manager data layer through EcommerceEvents and AnalyticsTracker2 as an enhanced-ecommerce
 * "addToCart" with the product's name, id, price and quantity.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @Test
    public void addToCartReachesTheDataLayer() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DataPricing pricing = new DataPricing();
        pricing.setOurPrice("349");
        pricing.setStockStatus("in_stock");
        ProductDetails2 event = AnalyticsTracker.newProductEvent("1234", "Matte Lipstick", "Lips", "listing",
                "lipstick", "product_detail", "INR", "add", pricing, "77");

        AnalyticsTracker.dispatchEvent(context, event, "add_to_cart");

        Map<String, Object> pushed = awaitEvent(TagManager.getInstance(context).getDataLayer(), "addToCart");
        Map<?, ?> ecommerce = (Map<?, ?>) pushed.get("ecommerce");
        Map<?, ?> product = (Map<?, ?>) ((List<?>) ((Map<?, ?>) ecommerce.get("add")).get("products")).get(0);
        assertEquals("INR", ecommerce.get("currencyCode"));
        assertEquals("Matte Lipstick", product.get("name"));
        assertEquals("1234", product.get("id"));
        assertEquals("349", product.get("price"));
        assertEquals(1, product.get("quantity"));
    }

    /** AnalyticsTracker2 hands events to its worker threads; waits up to five seconds for the named one. */
    private static Map<String, Object> awaitEvent(DataLayer dataLayer, String eventName) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Map<String, Object> message : dataLayer.getPushedMessages()) {
                if (eventName.equals(message.get(DataLayer.EVENT_KEY))) {
                    return message;
                }
            }
            Thread.sleep(50);
        }
        assertNotNull("no " + eventName + " in " + dataLayer.getPushedMessages(), null);
        return null;
    }
}
