/*
 * Listener wrapper that accepts a result on any thread, posts it to the main looper, and there
 * hands it to the delegate listener reached through the wrapped callback's parent.
 */
package app.fingerprint;

import android.os.Handler;
import android.os.Looper;

import com.simpl.android.fingerprint.SimplFingerprintListener;

public final class MainThreadFingerprintListener implements SimplFingerprintListener {
    public final FingerprintGeneratorImpl.GenerateTask.ResultCallback outer;

    public MainThreadFingerprintListener(FingerprintGeneratorImpl.GenerateTask.ResultCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void fingerprintData(String data) {
        // Deliver the result to the original listener on the main thread
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                // The delegate is looked up when the runnable runs, not when this wrapper is
                // built.
                SimplFingerprintListener simplFingerprintListener = outer.parent.delegate;
                simplFingerprintListener.fingerprintData(data);
            }
        };
        // A new main-looper Handler is made for each result. Posting defers delivery even when
        // already on the main thread, so the delegate runs after fingerprintData returns.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
