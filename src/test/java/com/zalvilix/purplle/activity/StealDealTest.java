package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;

import com.zalvilix.purplle.presentation.screens.ComposeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.AppTest;
import start.StartRun;
import stubs.backend.State;

/** The bag's steal-deal carousel; a deal's quick view adds its product to the bag at the deal price. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StealDealTest extends AppTest {

    @Test
    public void aStealDealFromTheQuickViewGoesIntoTheBag() throws Exception {
        home();
        State.Session session = backend.state().tokens.values().iterator().next();
        session.cart.put("202", 1);
        app.getSharedPreferences("user_prefs", 0).edit().putString("user_id", "9001").putBoolean("is_verified", true).commit();
        session.userId = "9001";
        ShopBagActivity bag = (ShopBagActivity) open("shop.example://cart", ShopBagActivity.class);
        StartRun.settle(app);
        ComposeScreen.await("Steal deals");
        GstInvoiceTest.drawWithWindows(bag, "StealDealTest-steal-deals");
        ComposeScreen.tap("Choose");
        ComposeScreen.await("Add this product to Cart");
        ComposeScreen.await("Desc current image"); // the deal's first product on the pager, its loading skeleton gone
        GstInvoiceTest.drawWithWindows(bag, "StealDealTest-quick-view");
        ComposeScreen.tap("Add this product to Cart");
        StartRun.settle(app);
        ComposeScreen.run(1000);
        assertEquals("103", session.stealDeals.get("601"));
        StartRun.settle(app);
        GstInvoiceTest.drawWithWindows(bag, "StealDealTest-deal-in-bag");
        assertEquals(StartRun.screenText(bag), "608", bag.orderTotalText.getText()); // Vitamin C Serum 559 + the deal's Kajal Pencil at 49
    }
}
