/*
 * Runs a supplier and turns any Throwable into a log line, a report to the shared exception
 * notifier, and a fallback value chosen by the caller.
 */
package app.fingerprint;

import android.util.Log;

import com.simpl.android.fingerprint.commons.exception.ExceptionNotifier;

import java.io.Serializable;

public final class SafeInvoker {

    public static final int DEFAULT_VALUE = 0;

    public interface ResultSupplier<T> {
        T get();
    }

    public  static Object invokeOrDefault(ResultSupplier<?> supplier, Serializable defaultValue) {
        try {
            return supplier.get();
        } catch (Throwable throwable) {
            Log.e("c", String.valueOf(throwable.getMessage()));
            reportError(throwable);
            // Errors as well as exceptions are caught, so the caller always gets either the
            // supplier's result or defaultValue.
            return defaultValue;
        }
    }

    public static void reportError(Throwable th) {
        // Reporting is wrapped separately so that a failing notifier cannot throw out of
        // invokeOrDefault.
        try {
            ExceptionNotifier sharedInstance = ExceptionNotifier.getSharedInstance();
            sharedInstance.send(th);
        }catch (Throwable th2) {
            Log.e("c", th2.getMessage());
        }
    }
}
