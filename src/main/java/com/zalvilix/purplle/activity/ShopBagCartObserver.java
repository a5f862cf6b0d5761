/*
 * Handles the cart reload result on the shopping bag screen before showing a sheet for one item.
 * Status ordinal 2 shows progress. Ordinal 1 hides progress, holds off retries and reports the
 * failure. Ordinal 0 clears the retry back-off, stamps the item with the activity's cart source
 * and shows the sheet. The observed value is a Pair whose first element is the Resource.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.GetCartResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cymeVia.CymeViaItem;

import java.util.HashMap;

import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;

public final class ShopBagCartObserver implements Observer {
    public final ShopBagActivity activity;
    public final CymeViaItem cymeViaItem;

    public ShopBagCartObserver(ShopBagActivity shopBagActivity, CymeViaItem cymeViaItem) {
        this.activity = shopBagActivity;
        this.cymeViaItem = cymeViaItem;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Pair pair = (Pair) obj;
        boolean shippingDialogShown = ShopBagActivity.isShippingDialogOpen;
        int ordinal = ((Resource) pair.first).status.ordinal();
        ShopBagActivity shopBagActivity = this.activity;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    shopBagActivity.showProgress(true, false);
                }
            } else {
                shopBagActivity.showProgress(false, false);
                int statusCode = ((Resource) pair.first).getStatusCode();
                String message = ((Resource) pair.first).getMessage();
                // Retry is disabled on every ordinal-1 result, whether or not the failure is
                // reported below.
                shopBagActivity.disableRetryTemporarily();
                String apiResponse = ((Resource) pair.first).getApiResponse();
                String moduleType = ((Resource) pair.first).getModuleType();
                // The failure is tracked, with the device id keyed by the device_id string
                // resource, only when the resource carries a message; a null message skips
                // tracking.
                if (message != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put(shopBagActivity.getApplicationContext().getString(R.string.device_id), AppPreferences.getDeviceId(shopBagActivity.getApplicationContext()));
                    shopBagActivity.trackActivityResponse(statusCode, message, moduleType, "/api/shop/cart", apiResponse, hashMap);
                }
            }
        } else {
            // A successful load clears the retry back-off
            AppPreferences2.getInstance(shopBagActivity.getApplicationContext()).preferences.remove("cart_page_retry_disabled_time");
            AppPreferences2.getInstance(shopBagActivity.getApplicationContext()).preferences.remove("cart_page_retry_disable_adder");
            shopBagActivity.showProgress(false, false);
            GetCartResponse getCartResponse = (GetCartResponse) ((Resource) pair.first).data;
            String str = shopBagActivity.cartSource;
            CymeViaItem cymeViaItem = this.cymeViaItem;
            // The cart id is set even when the response body is null, but the sheet is shown only
            // for a non-null response.
            cymeViaItem.setCartId(str);
            if (getCartResponse != null) {
                shopBagActivity.showCymeViaSheet(cymeViaItem);
            }
        }
    }
}
