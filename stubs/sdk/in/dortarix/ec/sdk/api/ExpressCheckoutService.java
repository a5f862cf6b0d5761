/*
 * Stand-in for the payment gateway SDK's express-checkout service (in.dortarix.ec.sdk.api, which no registry serves).
 * The gateway can't be reached: a store's payment configuration is answered as not found, so the checkout screen
 * offers cards only, and a transaction never starts (see AbstractPayment).
 */
package in.dortarix.ec.sdk.api;

import android.os.Handler;
import android.os.Looper;

import in.dortarix.ec.sdk.netutils.DortarixHttpResponse;

public class ExpressCheckoutService {

    public interface ApiResponseHandler {
        void onResponseReceived(DortarixHttpResponse response);

        void onError(Exception e);
    }

    public interface TxnInitListener {
        void beforeInit();

        void onTxnInitResponse(ExpressCheckoutResponse response);

        void initError(Exception exception, ExpressCheckoutResponse response);
    }

    /** The gateway's answer to a transaction start. */
    public static class ExpressCheckoutResponse {
        public final DortarixHttpResponse httpResponse;

        public ExpressCheckoutResponse(DortarixHttpResponse httpResponse) {
            this.httpResponse = httpResponse;
        }
    }

    /** Fetches the store's payment methods; the stand-in's gateway knows no store. */
    public void fetchConfigs(final ApiResponseHandler handler, final String storeId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onResponseReceived(new DortarixHttpResponse(404, "{\"error\":\"unknown store " + storeId + "\"}"));
            }
        });
    }
}
