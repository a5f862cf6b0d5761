/*
 * Runnable that passes a token, a timeout, a network and a shared AtomicInteger to one call on the
 * auth object, then makes a second call with a fixed message. An authentication failure is logged
 * and recorded in the shared integer instead of escaping run.
 */
package network.auth;

import android.net.Network;
import android.util.Log;

import id.bureau.auth.BureauAuth;

import java.util.concurrent.atomic.AtomicInteger;

public final class BureauAuthTask implements Runnable {
    public final BureauAuth auth;
    public final String token;
    public final long timeoutMillis;
    public final Network network;
    /**
     * Shared with whoever built the task and handed to the first auth call, so its value can be
     * read after run finishes.
     */
    public final AtomicInteger result;

    public BureauAuthTask(BureauAuth auth, String token, long timeoutMillis, Network network, AtomicInteger result) {
        this.auth = auth;
        this.token = token;
        this.timeoutMillis = timeoutMillis;
        this.network = network;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            this.auth.h(this.token, this.timeoutMillis, this.network, this.result);
            // Reached only if the call above returned without throwing.
            this.auth.e("direct available");
        } catch (BureauAuth.AuthenticationException e) {
            Log.e("BureauAuth", "Android M Auth Exception");
            // Records the failure only if no result has been set yet.
            this.result.compareAndSet(0, -3);
        }
    }
}
