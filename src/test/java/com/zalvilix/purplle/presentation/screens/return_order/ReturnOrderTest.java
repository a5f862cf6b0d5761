package com.zalvilix.purplle.presentation.screens.return_order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.WebViewActivity;
import com.zalvilix.purplle.data.dto.return_order.EstimatedRangeDto;
import com.zalvilix.purplle.data.dto.return_order.ReturnJourneyStepDto;
import com.zalvilix.purplle.domain.models.return_order.ReturnJourneyStep;
import com.zalvilix.purplle.presentation.screens.bank_details.add_bank_details.AddBankDetailsActivity;
import com.zalvilix.purplle.presentation.screens.return_order.return_screen.ReturnOrderActivity;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.core.content.FileProvider;
import androidx.compose.ui.semantics.SemanticsNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Locale;
import java.util.TimeZone;

import app.prefs.AppPreferences2;
import returnorder.ReturnOrderLambdaHolder;
import start.AppTest;
import start.StartRun;
import stubs.backend.Orders;

import static com.zalvilix.purplle.presentation.screens.ComposeScreen.allText;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.await;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.find;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.run;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.tap;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The one route of the first commit to the return page is a web page's return action on the WebViewAppConnect
 * bridge (WebViewActivity's "return_order"); Robolectric's WebView runs no script, so the test makes the page's call.
 * The return page lists the order's lines from the stand-in (ReturnsArea's eligibility) with their refunds, and opens
 * the reason sheet, with the stand-in's reasons, for the product the page named. A confirm with no reason meets the
 * app's check; a reason, a sub reason and a description make the return request, its photos come from the gallery and
 * the camera, and the refund choice, the summary's confirm and the return's journey follow; the held return content
 * starts the page again.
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

    /** Taps the nearest control beside the text (an item's check box, which shows no text of its own). */
    private static void tapCheckBeside(String text) throws InterruptedException {
        for (SemanticsNode node = await(text); node != null; node = node.getParent()) {
            SemanticsNode control = clickable(node);
            if (control != null) {
                control.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                run(300);
                return;
            }
        }
        throw new AssertionError("nothing to tap beside " + text);
    }

    private static SemanticsNode clickable(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickable(child);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aWebPagesReturnOpensTheItemsAndAReasonMakesTheReturn() throws Exception {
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

        // Choosing the item again (its check off and on) opens the sheet again: a reason shows its sub reasons and the
        // description field; confirmed, the return is made.
        tapCheckBeside("Matte Lipstick");
        tapCheckBeside("Matte Lipstick");
        run(1000);
        tap("Product is damaged");
        tap("Broken or leaking");
        type(app.getString(R.string.return_description_hint), "The seal was broken when it came");
        tap(app.getString(android.R.string.ok));
        run(1500);
        assertEquals(1, order.returns.size());
        Orders.Return request = order.returns.get(0);
        assertEquals("101", request.productId);
        assertEquals(11, request.subReasonId);
        assertEquals("The seal was broken when it came", request.description);

        // The sub reason asks for photos of the damage: one comes from the gallery, as the phone's picker answers.
        tap("Add");
        tap("Upload Image");
        File photo = new File(app.getFilesDir(), "damage.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", photo)));
        // The stand-in takes the photo (it has a file name); the app shows it verified, then closes the sheet.
        await("Image verified");
        for (int i = 0; i < 60 && find("Image verified") != null; i++) run(100);
        assertEquals(1, request.images.size());
        // A second one from the camera (the user allowed it before): the camera app writes the file the page hands it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        tap("Add");
        tap("Take a Photo");
        run(500);
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        try (OutputStream out = app.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
        await("Image verified");
        for (int i = 0; i < 60 && find("Image verified") != null; i++) run(100);
        assertEquals(2, request.images.size());

        // Return: the refund or redispatch choice follows with the request's summary.
        tap("Return 1 item");
        tap("Refund");
        StartRun.record(page, new File("target/start", "ReturnOrderTest-refund"));
        await("Return Summary");
        await("Total refund amount");
        // A cash order's refund to a bank links to the bank details form (the user has none yet); coming back reloads.
        tap("Add bank details >");
        ShadowActivity.IntentForResult bank = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(AddBankDetailsActivity.class.getName(), bank.intent.getComponent().getClassName());
        assertTrue(bank.intent.getBooleanExtra(app.getString(R.string.isFromReturn), false));
        shadowOf(page).receiveResult(bank.intent, Activity.RESULT_CANCELED, null);
        tap("Add to Orchid Credit");
        tap(app.getString(R.string.proceed_for_return_cta));
        run(1500);
        await("Pickup Address");
        await("2. Broken or leaking");
        StartRun.record(page, new File("target/start", "ReturnOrderTest-summary"));

        // Confirm: the stand-in's request is confirmed as a refund, and the return's journey follows.
        tap("Confirm");
        await("Your request is successfully taken and is under process");
        await("Return requested");
        StartRun.record(page, new File("target/start", "ReturnOrderTest-journey"));
        assertEquals("Confirmed", request.status);
        assertEquals("rvp-refund", request.returnType);

        // The held return content, set as the page's content, starts the return page again.
        ComponentActivityKt.setContent(page, null, ReturnOrderLambdaHolder.INSTANCE.getInstance());
        run(300);
        await("Select Item & Reason");
    }

    /** The journey's dates (English, in IST, as the stand-in sends them) on a French phone set to New York time. */
    @Test
    public void journeyDatesReadOnAPhoneInAnotherLanguageAndZone() {
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        try {
            Locale.setDefault(Locale.FRANCE);
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            ReturnJourneyStep step = new ReturnJourneyStepDto("picked", "done", "05-Jan-2026 02:00:00 IST", null,
                    new EstimatedRangeDto("07-Jan-2026 02:00:00 IST", "08-Jan-2026 02:00:00 IST")).toReturnJourneyStep();
            assertEquals("lundi, 05 janvier 2026", step.getDate());
            assertEquals("07", step.getEstimatedRange().getFrom());
            assertEquals("08 janvier 2026", step.getEstimatedRange().getTo());
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }
}
