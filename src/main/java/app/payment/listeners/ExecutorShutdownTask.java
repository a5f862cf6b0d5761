package app.payment.listeners;

import com.zalvilix.purplle.wallet.PaymentActivity;

import app.helpers.BureauFingerprint;
import app.prefs.AppPreferences;

import java.util.concurrent.ExecutorService;

/**
 * Hands the user id from {@link AppPreferences} to {@link BureauFingerprint}
 * and then shuts down the executor.
 *
 * <p>Intended to be submitted to an {@link java.util.concurrent.ExecutorService}
 * as a task. Wraps the submission in a try/finally so the executor is always
 * shut down, even if the submission throws an exception.</p>
 */
public final class ExecutorShutdownTask implements Runnable {

    public final PaymentActivity context;
    public final ExecutorService executor;

    public ExecutorShutdownTask(PaymentActivity context, ExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            // Any exception from reading or submitting the user id is caught here, so the task
            // never throws.
            BureauFingerprint.submitUserId(AppPreferences.getUserId(context.getApplicationContext()));
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            // Shutting down in finally ends this single-use executor after the one task, whether
            // or not submission succeeded.
            executor.shutdown();
        }
    }
}
