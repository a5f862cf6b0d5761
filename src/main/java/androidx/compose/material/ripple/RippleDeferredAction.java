/*
 * Runnable that runs one of two deferred actions depending on kind: kind 0 passes the target
 * RippleHostView to RippleHostView.a, and any other kind opens the main screen from a
 * SplashActivity.
 */
package androidx.compose.material.ripple;

import android.view.KeyEvent;

import com.zalvilix.purplle.activity.SplashActivity;

public final class RippleDeferredAction implements Runnable {
    // selects which branch of run() runs
    public final int kind;
    public final KeyEvent.Callback target;

    public RippleDeferredAction(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                RippleHostView.a((RippleHostView) this.target);
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) this.target;
                String onBoardAbTesting = splashActivity.onBoardAbTesting;
                // A null value and an empty onBoardAbTesting value both lead to
                // openMainActivity(null). As a result, openMainActivity receives either null or a
                // non-empty string.
                if (onBoardAbTesting == null || onBoardAbTesting.isEmpty()) {
                    splashActivity.openMainActivity(null);
                    return;
                } else {
                    splashActivity.openMainActivity(splashActivity.onBoardAbTesting);
                    return;
                }
        }
    }
}
