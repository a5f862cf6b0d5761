package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.EliteMsgBlockDetails;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import app.ui.ProductDetailAdapter;
import start.AppTest;
import start.StartRun;
import stubs.backend.Catalogue;
import stubs.backend.State;

/** The product page, opened from a product link, with the stand-in's products behind it. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends AppTest {

    @Before
    public void setUp() {
        StartRun.framesWithClock();
    }

    private ProductDetailActivity product(String id) throws Exception {
        ProductDetailActivity page = (ProductDetailActivity) open("shop.example://product?type_id=" + id, ProductDetailActivity.class);
        StartRun.settle(app);
        return page;
    }

    private State.Session session() {
        return backend.state().tokens.values().iterator().next();
    }

    /** The first shown view of the screen whose text is text (or, with clickable, its nearest clickable ancestor). */
    static View find(android.app.Activity screen, String text, boolean clickable) {
        View found = findText(screen.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on " + StartRun.screenText(screen), found);
        while (clickable && !found.isClickable()) found = (View) found.getParent();
        return found;
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void productLinkOpensThePageThatShowsTheProductAndAddsItToTheBag() throws Exception {
        Catalogue.Product serum = backend.state().catalogue.product("202");
        ProductDetailActivity page = product(serum.id);
        String screen = StartRun.screenText(page);
        assertTrue(screen, screen.contains(serum.brand.name + " " + serum.name) && screen.contains("₹" + serum.offer_price)
                && screen.contains("₹" + serum.price) && screen.contains(serum.offer));
        assertEquals(serum.images.size(), page.imageViewPager.getAdapter().getItemCount());
        assertEquals("Add to cart", page.blushAtcOrNotifyMeText.getText().toString());

        page.atcAndNotifyMeView.performClick();
        StartRun.settle(app);
        assertEquals(Integer.valueOf(1), session().cart.get(serum.id));
        assertEquals("1", page.getCartCountView().getText().toString());
        assertEquals("Go to cart", page.blushAtcOrNotifyMeText.getText().toString());
    }

    /** A listing card's tap opens the product page of that card's product. */
    @Test
    public void listingCardOpensItsProductPage() throws Exception {
        android.app.Activity shop = open(ShopActivityTest.SKIN_CARE, ShopActivity.class);
        StartRun.settle(app);
        View card = ShopActivityTest.cards(shop).get(1);
        while (!card.isClickable()) card = ((ViewGroup) card).getChildAt(0);
        card.performClick();
        Intent next = StartRun.settle(app);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        ProductDetailActivity page = (ProductDetailActivity) StartRun.launch(next);
        StartRun.settle(app);
        Catalogue.Product serum = backend.state().catalogue.product("202");
        String screen = StartRun.screenText(page);
        assertTrue(screen, screen.contains(serum.brand.name + " " + serum.name) && screen.contains("₹" + serum.offer_price));
    }

    /** A variant chip reloads the page for the variant's product: its price and its stock follow. */
    @Test
    public void variantChoiceLoadsTheVariantsPriceAndStock() throws Exception {
        Catalogue.Product ruby = backend.state().catalogue.product("101");
        Catalogue.Product nude = backend.state().catalogue.product("102");
        ProductDetailActivity page = product(ruby.id);
        String before = StartRun.screenText(page);
        assertTrue(before, before.contains("₹" + ruby.offer_price) && !before.contains("items left"));
        find(page, nude.variants.get(1).name, true).performClick();
        StartRun.settle(app);
        assertEquals(nude.id, page.productId);
        String after = StartRun.screenText(page);
        assertTrue(after, after.contains("₹" + nude.offer_price) && after.contains("Only " + nude.stock + " items left"));
    }

    /** The delivery check: a pincode the stand-in doesn't serve stops add to cart and keeps the sheet; a served one closes it. */
    @Test
    public void deliveryCheckTellsAnUnservedPincodeFromAServedOne() throws Exception {
        ProductDetailActivity page = product("202");
        page.findViewById(R.id.delivery_check_view).performClick();
        StartRun.settle(app);
        com.zalvilix.purplle.dialog.CheckDeliveryBottomSheetDialog sheet = page.checkDeliveryDialog;
        assertTrue(sheet.isAdded());
        sheet.pinCodeEditText.setText("900001");
        sheet.checkButton.performClick();
        StartRun.settle(app);
        assertTrue(sheet.isAdded());
        assertEquals("We do not deliver to 900001 yet", sheet.serviceableMessage.getText().toString());
        assertTrue(!page.atcAndNotifyMeView.isEnabled());

        sheet.checkButton.performClick(); // "Change": the field opens again
        sheet.pinCodeEditText.setText("560001");
        sheet.checkButton.performClick();
        StartRun.settle(app);
        assertTrue(!sheet.isAdded());
        String screen = StartRun.screenText(page);
        assertTrue(screen, screen.contains("560001") && screen.contains("Delivery by"));
        assertTrue(page.atcAndNotifyMeView.isEnabled());
    }

    /** An out-of-stock product: notify-me instead of add to cart (an e-mail is checked before it is sent) and the similar products entry. */
    @Test
    public void outOfStockProductOffersNotifyMeAndSimilarProducts() throws Exception {
        ProductDetailActivity page = product("104");
        assertEquals("Notify me", page.blushAtcOrNotifyMeText.getText().toString());
        assertEquals(View.VISIBLE, page.outOfStockStrip.getVisibility());
        assertEquals(View.VISIBLE, page.viewSimilarLayout.getVisibility());

        page.atcAndNotifyMeView.performClick();
        StartRun.settle(app);
        com.zalvilix.purplle.commonViews.CommonBottomSheetCall sheet = (com.zalvilix.purplle.commonViews.CommonBottomSheetCall)
                page.getSupportFragmentManager().findFragmentByTag(page.getString(R.string.bottom_sheet));
        sheet.emailEditText.setText("ira@mail");
        sheet.submitButton.performClick();
        assertEquals(View.VISIBLE, sheet.notifyErrorText.getVisibility());
        sheet.emailEditText.setText("ira@mail.example");
        sheet.submitButton.performClick();
        StartRun.settle(app);
        assertTrue(!sheet.isAdded());
        assertEquals(0, session().cart.size());
    }

    /** The notify-me sheet open while the device turns comes back with its form, and its e-mail goes for that product. */
    @Test
    public void notifyMeSheetOutlivesRotation() throws Exception {
        ProductDetailActivity page = product("104");
        page.atcAndNotifyMeView.performClick();
        StartRun.settle(app);
        Bundle state = new Bundle();
        ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(page), "controller")).pause().stop().saveInstanceState(state).destroy();
        ProductDetailActivity turned = Robolectric.buildActivity(ProductDetailActivity.class, page.getIntent())
                .create(state).start().restoreInstanceState(state).postCreate(state).resume().get();
        StartRun.settle(app);
        com.zalvilix.purplle.commonViews.CommonBottomSheetCall sheet = (com.zalvilix.purplle.commonViews.CommonBottomSheetCall)
                turned.getSupportFragmentManager().findFragmentByTag(turned.getString(R.string.bottom_sheet));
        assertNotNull(sheet.emailEditText);
        sheet.emailEditText.setText("ira@mail.example");
        sheet.submitButton.performClick();
        StartRun.settle(app);
        assertTrue(!sheet.isAdded());
    }

    /** Frequently bought together: the row offers the product with two others and adds all three in one request. */
    @Test
    public void frequentlyBoughtRowAddsAllItsProductsToTheBag() throws Exception {
        ProductDetailActivity page = product("202");
        page.scrollToItem(2);
        StartRun.settle(app);
        find(page, "Add 3 items to bag", true).performClick();
        StartRun.settle(app);
        assertEquals(3, session().cart.size());
        assertTrue(session().cart.containsKey("202"));
    }

    /** The reviews summary lists the reviews; its rating stars lead to writing a review, through the login screen for a signed-out user. */
    @Test
    public void reviewsSummaryStarOpensLoginToWriteAReview() throws Exception {
        ProductDetailActivity page = product("202");
        page.scrollToItem(page.ratingSectionPosition);
        StartRun.settle(app);
        String summary = StartRun.screenText(page);
        assertTrue(summary, summary.contains("Ratings and reviews"));
        // More than three reviews: the summary lists the first three, with the read-all button under them.
        assertTrue(summary, summary.contains("Brighter skin") && !summary.contains("Broke me out") && summary.contains("Read all 5 reviews"));
        page.findViewById(R.id.star_num_4).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("4", page.getSelectedReviewTag());
    }

    /**
     * The seller list, started as the older product overview starts it (the page has no route to it): a chosen
     * seller's offer goes to the bag and back to the caller; a product no other seller sells says so.
     */
    @Test
    public void sellerListAddsTheChosenSellersOfferAndSaysWhenThereIsNone() throws Exception {
        home();
        Catalogue.Product serum = backend.state().catalogue.product("202");
        Catalogue.Seller other = serum.sellers.get(1);
        Intent intent = new Intent(app, MultipleSellersActivity.class).putExtra(app.getString(R.string.product_id), serum.id)
                .putExtra(app.getString(R.string.title), serum.name).putExtra(app.getString(R.string.seller_id_key), serum.sellers.get(0).id);
        MultipleSellersActivity sellers = (MultipleSellersActivity) StartRun.launch(intent);
        StartRun.settle(app);
        find(sellers, "₹" + other.offer_price, true).performClick();
        sellers.addToCartTextView.performClick();
        StartRun.settle(app);
        assertEquals(Integer.valueOf(1), session().cart.get(serum.id));
        assertEquals(other.id, shadowOf(sellers).getResultIntent().getStringExtra(app.getString(R.string.seller_id_key)));

        MultipleSellersActivity none = (MultipleSellersActivity) StartRun.launch(new Intent(app, MultipleSellersActivity.class)
                .putExtra(app.getString(R.string.product_id), "203"));
        StartRun.settle(app);
        assertNotNull(find(none, app.getString(R.string.no_sellers_error_msg), false));
        // The add button still shows there and adds the product itself.
        assertTrue(none.addToCartTextView.isShown() && none.addToCartTextView.isEnabled());
        none.addToCartTextView.performClick();
        StartRun.settle(app);
        assertEquals(Integer.valueOf(1), session().cart.get("203"));
        assertTrue(none.isFinishing());
    }

    /** An elite strip with its main text and no second text shows the main text alone. */
    @Test
    public void eliteStripWithOnlyItsMainTextShowsThatText() throws Exception {
        ProductDetailActivity page = product("202");
        ProductDetailAdapter adapter = page.productAdapter;
        ProductDetailAdapter.ProductDetailViewHolder holder = (ProductDetailAdapter.ProductDetailViewHolder)
                adapter.onCreateViewHolder(new FrameLayout(page), R.layout.blush_elite_strip);
        ProductOverViewList item = new ProductOverViewList();
        item.setEliteBlock(new Gson().fromJson("{\"primary_text\":\"Join Elite\",\"deepLink\":\"shop.example://elite\"}",
                EliteMsgBlockDetails.class));
        adapter.bindEliteStrip(item, holder);
        assertEquals("Join Elite", holder.getEliteBodyText().getText().toString().trim());
    }
}
