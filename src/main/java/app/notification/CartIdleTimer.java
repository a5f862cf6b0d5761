/*
 * Starts a stopwatch when the app goes to the background and stops it on the next foreground
 * event. If the elapsed time exceeds the timeout read from preferences, it opens the bag screen
 * over the payment activity with CLEAR_TOP.
 */
package app.notification;

import android.content.Intent;

import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang.time.StopWatch;

import app.core2.AppForegroundTracker;
import app.prefs.AppPreferences2;

/** Sends the user back to the shopping bag when the app stayed in the background longer than the configured cart idle timeout. */
public final class CartIdleTimer implements AppForegroundTracker.ForegroundListener {

    public final PaymentActivity activity;
    public final StopWatch idleWatch = new StopWatch();
    public final int idleTimeoutMillis;

    public CartIdleTimer(PaymentActivity activity) {
        this.activity = activity;
        // The contains check keeps a single registration of this instance in the tracker's shared
        // listener list.
        CopyOnWriteArrayList listeners = AppForegroundTracker.getInstance(PurplleApplication.instance).listeners;
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
        // The stored value is seconds as text and defaults to "30", so the limit becomes 30000 ms;
        // non-numeric text makes parseInt throw.
        idleTimeoutMillis = Integer.parseInt(AppPreferences2
                .getInstance(activity)
                .preferences
                .getString("cart_idle_timeout", "30")) * 1000;
    }

    @Override
    public void onForeground() {
        idleWatch.stop();
        if (idleWatch.getTime() > idleTimeoutMillis) {
            Intent intent = new Intent(activity, ShopBagActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        // Reset returns the commons-lang StopWatch to its unstarted state, which start() in
        // onBackground requires before it can run again.
        idleWatch.reset();
    }

    @Override
    public void onBackground() {
        idleWatch.start();
    }
}
