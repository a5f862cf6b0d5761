/*
 * Handles the result of the request that takes an item out of the shopping bag, delivered as a
 * Pair whose first element is a Resource. On SUCCESS it settles the item id and name, preferring
 * the ones in the response's pricing data, then updates the stored cart count, the activity's
 * local cart and result intent, and sends a delete analytics event. If the item is in stock it
 * schedules a move to the wishlist 200 ms later, then refreshes the cart. ERROR hides progress,
 * may log and may show a toast, and LOADING shows progress.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.model.EventBusMessage;
import com.zalvilix.purpllebase.model.common.AddItemResponse;

import app.core2.DataChangeNotifier;
import app.model2.ProductDetails2;
import app.helpers.StringUtils2;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import analytics2.EventDataBuilder;

import java.util.HashMap;

public final class CartItemAddObserver implements Observer {
    public final ShopBagActivity activity;
    public final String productId;
    public final String productName;
    public final int position;
    public final int quantity;
    public final String category;
    public final HashMap analyticsParams;

    public CartItemAddObserver(ShopBagActivity activity, String productId, String productName, int position, int quantity, String category, HashMap analyticsParams) {
        this.activity = activity;
        this.productId = productId;
        this.productName = productName;
        this.position = position;
        this.quantity = quantity;
        this.category = category;
        this.analyticsParams = analyticsParams;
    }

    @Override
    public void onChanged(Object response) {
        // status is fixed at 1, so when the pricing data or its stock status is missing, the stock
        // check below comes out true.
        int status = 1;
        switch (((Resource) ((Pair) response).first).status) {
            case SUCCESS:
                // The data is cast without a null check, so a SUCCESS must carry an
                // AddItemResponse.
                AddItemResponse addItemResponse = (AddItemResponse) ((Resource) ((Pair) response).first).data;
                String tempItemId = productId;
                // The pricing id replaces the passed productId only when it is present and not
                // blank after trimming; an id of "  " keeps productId.
                if (addItemResponse.getDataPricing() != null && addItemResponse.getDataPricing().getId() != null && !addItemResponse.getDataPricing().getId().trim().isEmpty()) {
                    tempItemId = addItemResponse.getDataPricing().getId();
                }
                String tempItemName = productName;
                if (addItemResponse.getDataPricing() != null && addItemResponse.getDataPricing().getProductName() != null && !addItemResponse.getDataPricing().getProductName().trim().isEmpty()) {
                    tempItemName = addItemResponse.getDataPricing().getProductName();
                }
                // A pricing flag of 1 resets the stored elite status to 0 and posts an IS_ELITE
                // message on the default EventBus so subscribers can react.
                if (addItemResponse.getDataPricing() != null && addItemResponse.getDataPricing().getIsEliteMembership() == 1) {
                    AppPreferences.setEliteStatus(0, activity.getApplicationContext());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MessageType.IS_ELITE));
                }
                AppPreferences2 appPreferences2 = AppPreferences2.getInstance(activity.getApplicationContext());
                // The count from the response is stored as a string under "cart_count".
                appPreferences2.preferences.putString("cart_count", String.valueOf(((AddItemResponse) ((Resource) ((Pair) response).first).data).getCount()));
                activity.appManager.removeFromCart(tempItemId);

                if (!tempItemId.equalsIgnoreCase("69623")) {
                    // impressionIds grows across removals and is sent back in the result intent
                    // under the item_id_key string.
                    activity.impressionIds.add(tempItemId);
                }
                Intent resIntent = new Intent();
                resIntent.putStringArrayListExtra(activity.getString(R.string.item_id_key), activity.impressionIds);
                // The result is set but the activity is not finished, so each later removal
                // replaces it with the larger list until the screen closes.
                activity.setResult(Activity.RESULT_OK, resIntent);

                activity.updateToolbarTitle();
                DataChangeNotifier.getInstance().notifyDataChanged(0, tempItemId, 2);

                // position is zero-based, so it is reported as position + 1; the first row is sent
                // as "1".
                ProductDetails2 productProps2 = AnalyticsTracker.newPricedItemEvent(0, addItemResponse.getDataPricing(), "cart", addItemResponse.getCartId(), "", tempItemId, activity.getString(R.string.default_str), activity.getString(R.string.default_str), String.valueOf(position + 1), activity.cartXId, activity.getString(R.string.default_str), activity.getString(R.string.page), addItemResponse.getCartId());
                EventDataBuilder.trackEvent(activity.getApplicationContext(), "delete_cart_item", productProps2);
                // The stock status must be an integer string: "3" gives true, "0" gives false, and
                // with no pricing data or stock status the fallback status > 0 gives true.
                boolean checkStockAvailability = addItemResponse.getDataPricing() != null && addItemResponse.getDataPricing().getStockStatus() != null ? Integer.parseInt(addItemResponse.getDataPricing().getStockStatus()) > 0 : status > 0;
                if (checkStockAvailability) {
                    // The wishlist move runs on the main thread 200 ms later, after refreshCart
                    // below has started, and receives both the passed and the resolved ids and
                    // names.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new WishlistMoveRunnable(activity, addItemResponse, quantity, productId, productName, category, position, tempItemId, tempItemName), 200);
                }
                activity.refreshCart();
                break;
            case ERROR:
                // Analytics is sent only for a non-blank message and the toast only for a
                // non-empty uiMessage, so an error can leave the user with just the progress view
                // hidden.
                activity.showProgress(false, false);
                int statusCode = ((Resource) ((Pair) response).first).getStatusCode();
                String apiResponse = ((Resource) ((Pair) response).first).getApiResponse();
                if (((Resource) ((Pair) response).first).getMessage() != null && !((Resource) ((Pair) response).first).getMessage().trim().isEmpty()) {
                    String moduleType = ((Resource) ((Pair) response).first).getModuleType();
                    activity.trackActivityResponse(statusCode, ((Resource) ((Pair) response).first).getMessage(), moduleType, "/api/shop/removeitem", apiResponse, analyticsParams);
                }
                if (StringUtils2.isNotEmpty( ((Resource) ((Pair) response).first).getUiMessage())) {
                    Toast.makeText(activity, ((Resource) ((Pair) response).first).getUiMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case LOADING:
                // LOADING only shows the progress view; nothing else changes.
                activity.showProgress(true, false);
                break;
            default:
                break;
        }
    }
}
