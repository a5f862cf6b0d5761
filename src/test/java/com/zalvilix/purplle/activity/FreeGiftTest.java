/*
 * Two bag flows that each end with a free gift recorded on the backend session. One starts from a
 * bag line's free-gift label and goes through the gift chooser and a gift's detail dialog. The
 * other starts from a coupon applied on the coupon screen, whose result makes the bag open a gift
 * sheet. Both seed the session cart with product 202 before opening the bag link. Afterwards both
 * read the session's freebies map, keyed by offer id. Screens reached through intents are launched
 * by hand. The bag is resumed explicitly after a child screen is done, so it reloads.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zalvilix.purplle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import start.AppTest;
import start.StartRun;
import stubs.backend.State;

/** The bag line's free-gift offer opens the choice of gifts; leaving without one is stopped, a gift picked on its detail sheet goes into the bag free. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeGiftTest extends AppTest {

    @Test
    public void aFreeGiftPickedFromTheBagShowsInTheBag() throws Exception {
        home();
        // The first session in the backend's token map. Its cart is seeded here, and its freebies
        // are read at the end.
        State.Session session = backend.state().tokens.values().iterator().next();
        session.cart.put("202", 1);
        ShopBagActivity bag = (ShopBagActivity) open("shop.example://cart", ShopBagActivity.class);
        StartRun.settle(app);
        // viewIn finds the view with this id inside the bag row that shows the product name.
        ShopBagActivityTest.viewIn(bag, "Vitamin C Serum", R.id.select_free_label).performClick();
        Intent next = StartRun.settle(app);
        Activity screen = null;
        // The label can lead through other screens before the chooser. Each pass launches the last
        // started intent and settles for the next, up to three launches. If none of them is the
        // chooser, the cast below fails.
        for (int i = 0; i < 3 && !(screen instanceof ChoiceOfFreebieActivity); i++) {
            screen = StartRun.launch(next);
            next = StartRun.settle(app);
        }
        ChoiceOfFreebieActivity gifts = (ChoiceOfFreebieActivity) screen;
        ShopBagActivityTest.draw(gifts, "gifts");
        String text = StartRun.screenText(gifts);
        // "(0/1)" means no gift is picked yet out of one allowed.
        assertTrue(text, text.contains("Kajal Pencil") && text.contains("Hair Oil") && text.contains("Pick free gifts(0/1)"));

        // Leaving with no gift picked raises a dialog instead of closing the chooser.
        gifts.onBackPressed();
        Dialog stop = ShadowDialog.getLatestDialog();
        assertEquals("Choose 1 item to continue", ((TextView) stop.findViewById(R.id.custom_dialog_text)).getText().toString());
        stop.dismiss();
        assertTrue(!gifts.isFinishing());

        // Only the recycler's laid-out children are walked. Tapping the image, not the whole tile,
        // opens the detail dialog.
        for (int i = 0; i < gifts.freebieRecycler.getChildCount(); i++) {
            View tile = gifts.freebieRecycler.getChildAt(i);
            if (((TextView) tile.findViewById(R.id.freebie_product_name)).getText().toString().equals("Kajal Pencil")) {
                tile.findViewById(R.id.freebie_product_image).performClick(); // the gift's detail sheet
            }
        }
        StartRun.settle(app);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("Kajal Pencil", ((TextView) detail.findViewById(R.id.freebie_product_name)).getText().toString());
        GstInvoiceTest.drawWithWindows(gifts, "FreeGiftTest-gift-detail");
        // Selecting on the detail sheet swaps in a remove button. Closing with the cross keeps the
        // pick, which enables Done.
        detail.findViewById(R.id.freebie_detail_select_btn).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.freebie_detail_remove_btn).getVisibility());
        detail.findViewById(R.id.cross_button).performClick();
        assertTrue(gifts.doneButton.isEnabled());
        gifts.doneButton.performClick();
        StartRun.settle(app);
        // Done records the pick on the session: offer 501 gets product 103.
        assertEquals(List.of("103"), session.freebies.get("501"));
        assertTrue(gifts.isFinishing());

        // The bag is resumed by hand so it reloads and prices the gift line as Free.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(bag);
        StartRun.settle(app);
        ShopBagActivityTest.draw(bag, "gift-in-bag");
        text = StartRun.screenText(bag);
        assertTrue(text, ((TextView) ShopBagActivityTest.viewIn(bag, "Kajal Pencil", R.id.item_price_free)).getText().toString().equals("Free"));
    }

    /** An upsell coupon applied on the bag (variant b) opens the choose-gift sheet with the offer's gifts (getoffers_Onid); its Done puts the gift in the bag. */
    @Test
    public void anUpsellCouponOpensTheChooseGiftSheet() throws Exception {
        home();
        State.Session session = backend.state().tokens.values().iterator().next();
        session.cart.put("202", 1);
        // The same user id goes into the app's prefs and onto the session, so the app and the
        // backend agree on who is signed in.
        app.getSharedPreferences("user_prefs", 0).edit().putString("user_id", "9001").putBoolean("is_verified", true).commit();
        session.userId = "9001";
        ShopBagActivity bag = (ShopBagActivity) open("shop.example://cart", ShopBagActivity.class);
        StartRun.settle(app);
        ShopBagActivityTest.scrollTo(bag, R.id.edit_button).performClick();
        // started returns the intent the bag issued for CouponActivity. The same intent is used
        // later to deliver the coupon screen's result back to the bag.
        Intent intent = ShopBagActivityTest.started(bag, CouponActivity.class);
        Activity coupons = StartRun.launch(intent);
        StartRun.settle(app);
        ((EditText) coupons.findViewById(R.id.edit_apply_coupon)).setText("GIFTME");
        coupons.findViewById(R.id.apply_coupon_button).performClick();
        StartRun.settle(app);
        assertEquals("GIFTME", session.coupon);
        // Handing the coupon result to the bag and then resuming it is what brings up the gift
        // sheet.
        shadowOf(bag).receiveResult(intent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(bag);
        StartRun.settle(app);
        Dialog sheet = ShadowDialog.getLatestDialog();
        GstInvoiceTest.drawWithWindows(bag, "FreeGiftTest-choose-gift");
        // The sheet has its own window, so the gift names are searched in that window's decor
        // view.
        View gifts = sheet.getWindow().getDecorView();
        assertTrue(ShopBagActivityTest.StartRunText.has(gifts, "Gentle Face Wash") && ShopBagActivityTest.StartRunText.has(gifts, "Hair Oil"));
        // tv_thanks acts as the sheet's Done. It records product 201 under offer 701.
        sheet.findViewById(R.id.tv_thanks).performClick();
        StartRun.settle(app);
        assertEquals(List.of("201"), session.freebies.get("701"));
    }
}
