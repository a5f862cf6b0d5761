package com.zalvilix.purplle.presentation.screens.thank_you;

import android.content.ComponentName;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.PaymentWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import app.prefs.AppPreferences2;
import start.AppTest;
import start.StartRun;
import stubs.backend.Orders;

import static com.zalvilix.purplle.presentation.screens.ComposeScreen.allText;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.await;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.run;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.tap;
import static com.zalvilix.purplle.presentation.screens.ComposeScreen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The payment page reports success (its page's "Payment Successful" alert), and ThankYouActivity shows the
 * order's summary from the stand-in (its shipment's products, whom it goes to); its rating is posted to the stand-in
 * (an experience with no answer chosen gets the page's message), and so is the birthday of the profile nudge.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // compose lays its text out as on a device
public class ThankYouTest extends AppTest {
    @Test
    public void thePaidOrdersSummaryShows() throws Exception {
        AppPreferences2.getInstance(app).userStore.edit().putString("user_id", "9001").commit();
        Orders.Order order = backend.state().orders.place("9001", "prepaid", "101", "203");
        backend.state().users.get("9001").dob = null; // the birthday nudge shows while the birthday is unknown
        StartRun.framesWithClock();
        Intent pay = new Intent().setComponent(new ComponentName(app, PaymentWebViewActivity.class))
                .putExtra(app.getString(R.string.url), backend.baseUrl() + "/pay/" + order.id)
                .putExtra(app.getString(R.string.order_id), String.valueOf(order.id))
                .putExtra(app.getString(R.string.transaction_id), "T" + order.id);
        PaymentWebViewActivity payment = (PaymentWebViewActivity) StartRun.launch(pay);
        WebView web = payment.findViewById(R.id.web_view);
        Object receiver = Proxy.newProxyInstance(JsResult.class.getClassLoader(),
                new Class<?>[] {Class.forName("android.webkit.JsResult$ResultReceiver")}, (proxy, method, args) -> null);
        JsResult result = ReflectionHelpers.callConstructor(JsResult.class,
                ReflectionHelpers.ClassParameter.from(Class.forName("android.webkit.JsResult$ResultReceiver"), receiver));
        shadowOf(web).getWebChromeClient().onJsAlert(web, backend.baseUrl(), "Payment Successful", result);

        Intent next = StartRun.settle(app);
        assertEquals(ThankYouActivity.class.getName(), next.getComponent().getClassName());
        ThankYouActivity thanks = (ThankYouActivity) StartRun.launch(next);
        run(3000);
        await("Arriving in 3-5 days");
        assertTrue(allText(), allText().contains("2 item(s)"));
        await("anita@example.com");
        await("How was your shopping experience?");

        // The rating: an experience without an answer chosen gets the page's message; with one it is posted.
        tap("Great!");
        tap(app.getString(R.string.submit));
        assertEquals(app.getString(R.string.please_select_an_option), ShadowToast.getTextOfLatestToast());
        tap("Delivery");
        tap(app.getString(R.string.submit));
        run(1500);
        assertEquals(4, order.rating);
        assertTrue(order.feedback, order.feedback.contains("Delivery"));

        // The birthday nudge: saving with no date picked gets the page's message; a picked date is saved.
        tap("Save birthday");
        assertTrue(allText().contains(app.getString(R.string.birthday_benefit_text)));
        tap(app.getString(R.string.select_your_birthday));
        tap("Switch to text input mode");
        type("Date", "01151990");
        tap(app.getString(R.string.ok_translatable));
        tap("Save birthday");
        run(1500);
        assertEquals("15/01/1990", backend.state().users.get("9001").dob);

        // Back on the thank-you page closes it.
        thanks.getOnBackPressedDispatcher().onBackPressed();
        run(300);
        assertTrue(thanks.isFinishing());
    }
}
