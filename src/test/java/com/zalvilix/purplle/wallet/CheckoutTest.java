/*
 * Drives checkout against the test backend, from a signed-in user's bag to a placed or failed
 * order. Each test signs in with a two-line bag through signedInWithBag, then estimate() opens the
 * cart link and launches the delivery estimate, and payment() confirms it and launches
 * PaymentActivity. Tests click real views and read the activities' public fields (models,
 * paymentOptions, paymentRecycler). They then check backend.state() and the session cart to see
 * whether an order was placed and the bag emptied. StartRun.settle runs pending work and returns
 * the next started intent, so each step is click, settle, launch, settle.
 */
package com.zalvilix.purplle.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.EstimatedDeliveryActivity;
import com.zalvilix.purplle.activity.ShopBagActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.AppTest;
import start.StartRun;
import stubs.backend.State;

/**
 * Checkout from the bag: proceed shows each shipment's delivery estimate for the chosen address, proceed opens the
 * payment options, and cash on delivery places the order in the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutTest extends AppTest {

    /** A new process has no address holder yet (the app keeps the first one's application in a static). */
    @org.junit.Before
    public void newProcess() {
        // Cleared before every test because Robolectric builds a new application for each one, and
        // a holder kept in the static would still point at the earlier test's application.
        com.zalvilix.purplle.repository.AddressHolder.instance = null;
    }

    /**
     * The first half of checkout, shared by the tests: open the bag through its deep link, settle
     * so the cart loads, tap proceed, and require that the intent started next targets
     * EstimatedDeliveryActivity. The activity is settled once more before it is returned, so its
     * rows are filled.
     */
    private EstimatedDeliveryActivity estimate() throws Exception {
        ShopBagActivity bag = (ShopBagActivity) open("shop.example://cart", ShopBagActivity.class);
        StartRun.settle(app);
        bag.findViewById(R.id.next_button).performClick();
        Intent next = StartRun.settle(app);
        // A null intent means proceed started nothing, so the bag's screen text goes into the
        // failure message to show what it displayed instead.
        assertNotNull("proceed opened nothing: " + StartRun.screenText(bag), next);
        assertEquals(EstimatedDeliveryActivity.class.getName(), next.getComponent().getClassName());
        EstimatedDeliveryActivity edd = (EstimatedDeliveryActivity) StartRun.launch(next);
        StartRun.settle(app);
        return edd;
    }

    /**
     * The second half: confirm on an estimate from estimate() must start an activity, which is
     * launched as PaymentActivity and settled so its options have loaded.
     */
    private PaymentActivity payment(EstimatedDeliveryActivity edd) throws Exception {
        edd.confirmButton.performClick();
        Intent next = StartRun.settle(app);
        assertNotNull("confirm opened nothing: " + StartRun.screenText(edd), next);
        PaymentActivity payment = (PaymentActivity) StartRun.launch(next);
        StartRun.settle(app);
        return payment;
    }

    @Test
    public void cashOnDeliveryFromTheBag() throws Exception {
        State.Session session = signedInWithBag();
        EstimatedDeliveryActivity edd = estimate();
        String screen = StartRun.screenText(edd);
        assertTrue(screen, screen.contains("560001"));
        // one shipment per warehouse: the face wash from the near one, the lipstick (3 in stock) two days later
        java.util.List<String> shipments = new java.util.ArrayList<>();
        // models mixes row kinds, and only view type 2 rows are shipments. Each one's widget title
        // and first product name are joined, so a single string checks both the order of the
        // shipments and their contents.
        for (Object row : edd.models) {
            com.zalvilix.purplle.model.estimateddelivery.EstimatedDeliveryModel model = (com.zalvilix.purplle.model.estimateddelivery.EstimatedDeliveryModel) row;
            if (model.getViewType() == 2) shipments.add(model.getWidget().title + " " + model.getWidget().getProduct().get(0).getName());
        }
        assertEquals(2, shipments.size());
        assertTrue(shipments.toString(), shipments.get(0).startsWith("Delivery by ") && shipments.get(0).endsWith("Gentle Face Wash"));
        assertTrue(shipments.toString(), shipments.get(1).endsWith("Matte Lipstick"));

        PaymentActivity payment = payment(edd);
        java.util.List<String> options = new java.util.ArrayList<>();
        for (com.zalvilix.purplle.model.paymentoptions.PurpllePaymentOptions option : payment.paymentOptions) options.add(option.getDisplayName());
        // Only the first three options are pinned, because the clicks below find cash on delivery
        // at adapter position 2.
        assertEquals(java.util.List.of("Saved cards", "UPI", "Cash on delivery"), options.subList(0, 3));

        // Scrolled first so the RecyclerView has a holder bound at position 2, since
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        payment.paymentRecycler.scrollToPosition(2);
        StartRun.settle(app);
        View cod = payment.paymentRecycler.findViewHolderForAdapterPosition(2).itemView;
        cod.findViewById(R.id.common_item_root).performClick();
        StartRun.settle(app);
        // The holder is fetched again after the settle instead of reusing cod, so the pay button
        // comes from the view bound at position 2 once the row is selected.
        payment.paymentRecycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.pay_button).performClick();
        Intent next = StartRun.settle(app);
        assertNotNull("no thank-you page: " + StartRun.screenText(payment), next);
        assertEquals("com.zalvilix.purplle.presentation.screens.thank_you.ThankYouActivity", next.getComponent().getClassName());
        // One checkout order and an empty session cart show that cash on delivery completed the
        // order. In the card and UPI cases below, the cart keeps both lines.
        assertEquals(1, backend.state().checkoutOrders.size());
        assertTrue(session.cart.isEmpty());
    }

    /** Drawn as the checkout page (a progress row after the rows), each shipment keeps its own header row. */
    @Test
    public void checkoutPageWithSeveralRowsShowsEachShipment() throws Exception {
        signedInWithBag();
        EstimatedDeliveryActivity edd = estimate();
        // Rows and the selected address are drawn again through showAddresses on edd's own data,
        // and the check below needs the pincode 560001 and a "Delivery by" header to survive that
        // pass.
        edd.showAddresses(edd.models, edd.selectedAddressPosition, true, false);
        StartRun.settle(app);
        String screen = StartRun.screenText(edd);
        assertTrue(screen, screen.contains("560001") && screen.contains("Delivery by "));
    }

    /** A saved card needs its CVV; paid through the gateway stand-in, which takes no payment, the order fails. */
    @Test
    public void savedCardPaymentThatTheGatewayDoesNotTakeFails() throws Exception {
        State.Session session = signedInWithBag();
        PaymentActivity payment = payment(estimate());
        // withText searches the recycler's whole view tree for the masked card number, so the
        // saved card must already be bound. A null result fails the test with the screen text.
        View card = withText(payment.paymentRecycler, "4111-XXXX-XXXX-0001");
        assertNotNull(StartRun.screenText(payment), card);
        card.performClick();
        StartRun.settle(app);
        TextView cvv = payment.paymentRecycler.findViewById(R.id.cvv_edit_text);
        // Two digits are too few: pay must stop with the enter-CVV toast and place no order, and
        // both are checked before a three-digit CVV is tried.
        cvv.setText("12");
        View pay = payment.paymentRecycler.findViewById(R.id.pay_button);
        pay.performClick();
        StartRun.settle(app);
        assertEquals(payment.getString(R.string.enter_cvv_to_proceed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(backend.state().checkoutOrders.isEmpty());

        // With three digits the order is placed, but the gateway does not take the payment, so the
        // payment-failed sheet must be among the fragments.
        cvv.setText("123");
        pay.performClick();
        StartRun.settle(app);
        assertEquals(1, backend.state().checkoutOrders.size());
        assertNotNull(StartRun.screenText(payment), payment.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.zalvilix.purplle.dialog.PaymentFailedBottomSheetFragment).findFirst().orElse(null));
        // 2 is the bag's line count from signedInWithBag, unchanged because a failed payment
        // leaves the cart as it was.
        assertEquals(2, session.cart.size());
    }

    /**
     * With slotted delivery and the lat-long checkout on (the stand-in's variants "b"), proceed from the bag first asks
     * for a delivery slot of the located address; confirm stays off until a time slot is chosen, and the chosen slot
     * is what each shipment of the delivery estimate shows before payment opens.
     */
    @Test
    public void deliverySlotChosenInTheBagCarriesOnToPayment() throws Exception {
        // Both experiment values are set before the bag opens, so they are in place when the app
        // reads them.
        backend.state().abTesting.put("slottedDeliveryABTesting", "b");
        backend.state().abTesting.put("lat_long_collection_ab_testing", "b");
        signedInWithBag();
        // The address with id 77 in user-9001's address book gets a latitude and longitude in the
        // backend's map before the bag loads, so the lat-long checkout finds it located.
        Map<String, Object> address = backend.state().addressBooks.get("user-9001").get("77");
        address.put("lat", "12.9750");
        address.put("lng", "77.6060");
        ShopBagActivity bag = (ShopBagActivity) open("shop.example://cart", ShopBagActivity.class);
        StartRun.settle(app);
        bag.findViewById(R.id.next_button).performClick();
        StartRun.settle(app);
        com.zalvilix.purplle.dialog.DeliverySlotSelectionBottomSheet sheet = (com.zalvilix.purplle.dialog.DeliverySlotSelectionBottomSheet)
                bag.getSupportFragmentManager().findFragmentByTag("EditAddressBottomSheetDialog");
        assertNotNull("no slot sheet: " + StartRun.screenText(bag), sheet);
        View confirm = sheet.requireView().findViewById(R.id.tv_confirm);

        sheet.requireView().findViewById(R.id.btn_time_slot).performClick();
        StartRun.settle(app);
        draw(sheet.requireDialog().getWindow().getDecorView(), "slots");
        // Opening the time-slot list alone leaves confirm disabled; the sheet is drawn to a PNG
        // before this check.
        assertTrue(!confirm.isEnabled());
        androidx.recyclerview.widget.RecyclerView slots = sheet.requireView().findViewById(R.id.rv_time_slots);
        assertEquals(4, slots.getAdapter().getItemCount()); // of six, the first four until "view all"
        // The second row (index 1) is the slot whose text the assertions below expect to end in "2
        // PM - 6 PM"; choosing it is what enables confirm.
        slots.getChildAt(1).performClick();
        StartRun.settle(app);
        assertTrue(confirm.isEnabled());
        // The chosen slot's estimate text is kept, because the shipment row on the next screen
        // must show exactly this string.
        String chosen = sheet.getSelectedSlot().getSlotDeliveryTextForEdd();
        assertTrue(chosen, chosen.startsWith("Arriving ") && chosen.endsWith("2 PM - 6 PM"));
        confirm.performClick();
        Intent next = StartRun.settle(app);
        assertNotNull("confirm opened nothing", next);
        EstimatedDeliveryActivity edd = (EstimatedDeliveryActivity) StartRun.launch(next);
        StartRun.settle(app);
        // Position 1 is taken as the first shipment row, and its shipment_delivery_tv is compared
        // with the slot chosen in the bag.
        View shipment = edd.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        draw(edd.getWindow().getDecorView(), "estimate");
        assertEquals(StartRun.screenText(edd), chosen, ((TextView) shipment.findViewById(R.id.shipment_delivery_tv)).getText().toString());
        PaymentActivity payment = payment(edd);
        assertTrue(payment.paymentOptions.size() >= 3);
    }

    /**
     * A new UPI id: one that isn't an id at all gets the sheet's message, one the stand-in doesn't know gets its
     * message, and a known one places the order, which the gateway stand-in leaves unpaid.
     */
    @Test
    public void upiIdIsCheckedBeforeAnUnpaidUpiPayment() throws Exception {
        State.Session session = signedInWithBag();
        PaymentActivity payment = payment(estimate());
        // Position 1 is UPI, following the order Saved cards, UPI, Cash on delivery checked in the
        // first test. Tapping its row opens the add-UPI sheet, found by the tag held in a string
        // resource.
        payment.paymentRecycler.scrollToPosition(1);
        StartRun.settle(app);
        payment.paymentRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.common_item_root).performClick();
        StartRun.settle(app);
        com.zalvilix.purplle.dialog.AddUpiBottomSheetFragment sheet = (com.zalvilix.purplle.dialog.AddUpiBottomSheetFragment)
                payment.getSupportFragmentManager().findFragmentByTag(payment.getString(R.string.add_upi_bottomsheet_fragment));
        assertNotNull(StartRun.screenText(payment), sheet);
        TextView upi = sheet.requireView().findViewById(R.id.upi);
        View proceed = sheet.requireView().findViewById(R.id.proceed);
        TextView error = sheet.requireView().findViewById(R.id.upi_error_field);

        // A value with no @ part leaves proceed disabled, and only the Done action puts the
        // invalid-UPI text into the error field.
        upi.setText("anita");
        assertTrue(!proceed.isEnabled());
        // onEditorAction with IME_ACTION_DONE runs the field's editor-action listener the way the
        // keyboard's Done key would.
        upi.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertEquals(payment.getString(R.string.invalid_upi_error), error.getText().toString());

        // This id is well formed, so the click goes through, but the backend does not know it: the
        // toast carries the backend's message naming the id, and no order is placed.
        upi.setText("9000000001@otherbank");
        proceed.performClick();
        StartRun.settle(app);
        assertEquals("The UPI id 9000000001@otherbank is not valid", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(backend.state().checkoutOrders.isEmpty());

        // The known id places one order that the gateway leaves unpaid, so the cart keeps both
        // lines and the payment-failed sheet is shown.
        upi.setText("9000000001@examplebank");
        proceed.performClick();
        StartRun.settle(app);
        assertEquals(1, backend.state().checkoutOrders.size());
        assertEquals(2, session.cart.size());
        assertNotNull(StartRun.screenText(payment), payment.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.zalvilix.purplle.dialog.PaymentFailedBottomSheetFragment).findFirst().orElse(null));
    }

    /** A payment the gateway reports as cancelled shows the gateway's message, not the generic error. */
    @Test
    public void cancelledPaymentShowsTheGatewaysMessage() throws Exception {
        signedInWithBag();
        PaymentActivity payment = payment(estimate());
        // Calls onActivityResult directly with request code 200 and RESULT_CANCELED. The toast
        // must be the payload's response.errorMessage.
        payment.onActivityResult(200, Activity.RESULT_CANCELED,
                new Intent().putExtra("payload", "{\"response\":{\"errorMessage\":\"Payment cancelled\"}}"));
        assertEquals("Payment cancelled", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A payment options reply with status 1 but no options list still opens the page, with the safe-payments row. */
    @Test
    public void paymentOptionsReplyWithoutAListStillShowsThePage() throws Exception {
        signedInWithBag();
        // Replaces the payment options reply for this test with status 1, variant b and totals but
        // no options list. It is registered before payment() so the page's request gets this
        // reply.
        backend.on("/api/shop/payment_options_v2", call -> stubs.backend.BackendServer.Reply.json(stubs.backend.BackendServer.obj(
                "status", 1, "payment_page_UI_update_AB_variant", "b",
                "payment_details", stubs.backend.BackendServer.obj("totals", 598, "cod_charges", 0, "totalWithCODCharge", 598))));
        PaymentActivity payment = payment(estimate());
        assertNotNull(StartRun.screenText(payment), payment.paymentOptions);
        assertEquals(1, payment.paymentOptions.size());
        // The only option is the safe-payments row, with display view type 12.
        assertEquals(12, payment.paymentOptions.get(0).getDisplayViewType());
    }

    /** The screen or sheet as drawn, to target/start/CheckoutTest-name.png. */
    private static void draw(View decor, String name) throws Exception {
        new java.io.File("target/start").mkdirs();
        // Width and height are kept at least 1, because Bitmap.createBitmap throws on a zero size,
        // which a view that has not been laid out reports.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        // The quality argument 100 has no effect on lossless PNG; try-with-resources closes the
        // file even if compress throws.
        try (java.io.OutputStream png = new java.io.FileOutputStream("target/start/CheckoutTest-" + name + ".png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    /**
     * A depth-first search that returns the first TextView, in child order, whose text equals text
     * exactly, or null if none matches. contentEquals compares characters, so styled text still
     * matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
