/*
 * Reacts to the result of adding a product to the cart from the shopping bag screen. An observer
 * is created per request and holds the product, recommendation context, list position, search
 * query, source fields and request params. Each emission is read through the Resource in the
 * pair's first slot. Success updates elite status, the stored cart count, the cart manager, any
 * open similar-items dialog, the toolbar, the activity result and the cart view model, then sends
 * add-to-cart tracking and refreshes the cart. Loading shows progress and locks the next button,
 * while an error undoes that, redraws the row and reports the failure.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.model.EventBusMessage;
import com.zalvilix.purpllebase.model.common.AddItemResponse;

import java.util.HashMap;

import events.EventBusHelper;
import app.model2.ProductDetails2;
import app.helpers.StringUtils2;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import analytics2.EventDataBuilder;
import org.greenrobot.eventbus.EventBus;

public final class ShopBagAddToCartObserver implements Observer {
    public final ShopBagActivity activity;
    public final String productId;
    public final String recommendationType;
    public final int position;
    public final String searchQuery;
    public final String sourceScreen;
    public final String sourceTag;
    public final HashMap params;

    public ShopBagAddToCartObserver(ShopBagActivity activity, String productId,
                             String recommendationType, int position, String searchQuery,
                             String sourceScreen, String sourceTag, HashMap params) {
        this.activity = activity;
        this.productId = productId;
        this.recommendationType = recommendationType;
        this.position = position;
        this.searchQuery = searchQuery;
        this.sourceScreen = sourceScreen;
        this.sourceTag = sourceTag;
        this.params = params;
    }

    @Override
    public final void onChanged(Object t) {
        Pair data = (Pair) t;
        // Statuses with no case here, such as NETWORK_ERROR, leave the screen unchanged.
        switch (((Resource) data.first).status) {
            case SUCCESS: {
                ShopBagActivity activity = this.activity;
                String productId = this.productId;
                String recommendationType = this.recommendationType;
                int position = this.position;
                String searchQuery = this.searchQuery;
                String sourceScreen = this.sourceScreen;
                String sourceTag = this.sourceTag;
                // The success path expects a non-null AddItemResponse, and only its pricing block
                // is null-checked.
                AddItemResponse mAtcData = (AddItemResponse) ((Resource) data.first).data;
                if (mAtcData.getDataPricing() != null) {
                    // Elite status is only ever raised to 1 here, so a response without the flag
                    // leaves any stored status as it was.
                    if (mAtcData.getDataPricing().getIsEliteMembership() == 1) {
                        AppPreferences.setEliteStatus(1, activity.getApplicationContext());
                        // Posts IS_ELITE on the default EventBus so that any subscriber can react
                        // to the new status.
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MessageType.IS_ELITE));
                    }

                }
                // Stores the count as a string under cart_count; for example, a count of 4 is
                // saved as "4".
                AppPreferences2.getInstance(activity.getApplicationContext()).primaryStore.putString("cart_count", String.valueOf(mAtcData.getCount()));
                activity.appManager.addToCart(productId);
                // The similar dialog's list item at clickedItemIndex is redrawn only while that
                // dialog is showing and its list has an adapter.
                if (activity.similarDialog != null && activity.similarDialog.isShowing()) {
                    if (activity.recommendationList.getAdapter() != null) {
                        activity.recommendationList.getAdapter().notifyItemChanged(activity.clickedItemIndex);
                    }
                }

                activity.updateToolbarTitle();
                activity.setResult(Activity.RESULT_OK);
                activity.cartViewModel.cartUpdated = true;
                // elitePro is overwritten on every success, so a response without it clears any
                // earlier value.
                if (mAtcData.getElitePro() != null) {
                    activity.cartViewModel.elitePro = mAtcData.getElitePro();
                } else {
                    activity.cartViewModel.elitePro = null;
                }

                // An index of -1 picks the page label, and any other index picks the is_fragment
                // label.
                String category = activity.clickedItemIndex == -1 ? activity.getString(R.string.page) : activity.getString(R.string.is_fragment);
                // The two branches differ only in whether recommendation and its type are passed.
                // In both, the position is sent one-based (position 0 becomes "1") and a null
                // query is sent as an empty string.
                if (recommendationType != null) {
                    ProductDetails2 item = AnalyticsTracker.newPricedItemEvent(0, mAtcData.getDataPricing(), "cart", mAtcData.getCartId(), "", productId, "recommendation", recommendationType, String.valueOf(position + 1), searchQuery == null ? "" : searchQuery,
                            "default", category, mAtcData.getCartId());
                    // productName and category are overwritten with the source screen and source
                    // tag after the event has been built.
                    item.productId = productId;
                    item.productName = sourceScreen;
                    item.category = sourceTag;
                    EventDataBuilder.trackEvent(activity.getApplicationContext(), "add_to_cart", item);
                    AnalyticsTracker.dispatchEvent(activity.getApplicationContext(), item, "add_to_cart");
                } else {
                    ProductDetails2 item = AnalyticsTracker.newPricedItemEvent(0, mAtcData.getDataPricing(), "cart", mAtcData.getCartId(), "", productId, null, null, String.valueOf(position + 1), searchQuery == null ? "" : searchQuery,
                            "default", category, mAtcData.getCartId());
                    item.productId = productId;
                    item.productName = sourceScreen;
                    item.category = sourceTag;

                    EventDataBuilder.trackEvent(activity.getApplicationContext(), "add_to_cart", item);
                    AnalyticsTracker.dispatchEvent(activity.getApplicationContext(), item, "add_to_cart");
                }

                activity.refreshCart();
                break;
            }
            case LOADING:
                // Progress is shown and next is disabled until an error handler or the success
                // path runs.
                activity.showProgress(true, false);
                activity.nextButton.setEnabled(false);
                break;
            case ERROR: {
                activity.showProgress(false, false);
                activity.nextButton.setEnabled(true);
                // Redraws the cart row at the stored position.
                activity.cartAdapter.notifyItemChanged(position);
                String code = ((Resource) data.first).getModuleType();
                String errorMessage = ((Resource) data.first).getMessage();
                int apiStatusCode = ((Resource) data.first).getStatusCode();
                String apiType = ((Resource) data.first).getApiResponse();

                // When the message is null, nothing is shown or reported. Otherwise a UI message
                // is shown only if it is non-empty, and the failure is reported with the
                // add-to-cart path and the original params.
                if (errorMessage != null) {
                    String uiMessage = ((Resource) data.first).getUiMessage();
                    if (StringUtils2.isNotEmpty(uiMessage))
                        Toast.makeText(activity.getApplicationContext(), uiMessage, Toast.LENGTH_SHORT).show();

                    activity.trackActivityResponse(apiStatusCode, errorMessage, code, "/api/shop/addtocart", apiType, params);
                }
                break;
            }
        }
    }
}
