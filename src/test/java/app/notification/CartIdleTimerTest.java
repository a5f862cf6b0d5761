package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.wallet.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.AppTest;
import start.StartRun;

/**
 * The cart-idle reminder: back at the payment page after longer in the background than the config's
 * CART_IDEAL_TIMEOUT, the app opens the bag again; a shorter absence leaves the user where they were.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartIdleTimerTest extends AppTest {

    @Test
    public void paymentPageIdleLongerThanTheTimeoutReopensTheBag() throws Exception {
        com.zalvilix.purplle.repository.AddressHolder.instance = null;
        backend.state().catalogue.config.put("CART_IDEAL_TIMEOUT", "2");
        signedInWithBag();
        ShopBagActivity bag = (ShopBagActivity) open("shop.example://cart", ShopBagActivity.class);
        StartRun.settle(app);
        bag.findViewById(R.id.next_button).performClick();
        com.zalvilix.purplle.activity.EstimatedDeliveryActivity edd =
                (com.zalvilix.purplle.activity.EstimatedDeliveryActivity) StartRun.launch(StartRun.settle(app));
        StartRun.settle(app);
        edd.confirmButton.performClick();
        PaymentActivity payment = (PaymentActivity) StartRun.launch(StartRun.settle(app));
        StartRun.settle(app);
        shadowOf(app).clearNextStartedActivities();

        awayFor(payment, 500);
        assertNull(shadowOf(app).getNextStartedActivity());

        awayFor(payment, 2500);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ShopBagActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The app goes to the background (its foreground check runs after 500 ms) and comes back after the given time. */
    private void awayFor(PaymentActivity payment, long millis) throws InterruptedException {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(payment);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        Thread.sleep(millis);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(payment);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
