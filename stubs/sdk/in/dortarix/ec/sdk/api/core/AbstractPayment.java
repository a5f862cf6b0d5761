/*
 * Stand-in for the payment gateway SDK's payments (in.dortarix.ec.sdk.api.core, which no registry serves). The
 * gateway takes no payment: starting one reports that the transaction could not be started, so the checkout screen
 * shows its error and nothing is paid.
 */
package in.dortarix.ec.sdk.api.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import in.dortarix.ec.sdk.api.ExpressCheckoutService;
import in.dortarix.ec.sdk.netutils.DortarixHttpResponse;
import in.dortarix.juspaysafe.BrowserCallback;

public abstract class AbstractPayment {
    protected String orderId;
    protected String[] endUrlRegexes;

    public AbstractPayment setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public AbstractPayment setEndUrlRegexes(String[] endUrlRegexes) {
        this.endUrlRegexes = endUrlRegexes;
        return this;
    }

    public void startPayment(Activity activity, BrowserCallback callback, final ExpressCheckoutService.TxnInitListener listener) {
        listener.beforeInit();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.initError(new IllegalStateException("order " + orderId + " was not paid"),
                        new ExpressCheckoutService.ExpressCheckoutResponse(new DortarixHttpResponse(402, "{\"status\":\"NOT_PAID\"}")));
            }
        });
    }
}
