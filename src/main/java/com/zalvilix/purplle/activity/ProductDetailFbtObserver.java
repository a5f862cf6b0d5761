/*
 * Reacts to the result of a multi-item add-to-cart request made from one FBT row on the product
 * page. The observer is built for one overview row and its adapter position, and on each emission
 * it reads the Resource in the pair's first slot. Errors show a toast and disable the row's
 * add-to-cart, network errors only show a toast, and loading does nothing. On success it walks the
 * returned items, tracking and recording each one the server reports as added, and then updates
 * the row's count or disables it. Each path that changes the row ends by asking productAdapter to
 * redraw that position.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.MultiAtcResponse;
import com.zalvilix.purplle.model.MultiItemResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.Objects;

import app.model2.ProductDetails2;
import app.core2.CartManager;
import app.model2.ProductOption;
import app.helpers.StringUtils2;
import analytics2.EventDataBuilder;

public final class ProductDetailFbtObserver implements Observer {
    public final ProductDetailActivity activity;
    public final ProductOverViewList overview;
    public final int position;

    public ProductDetailFbtObserver(ProductDetailActivity activity, ProductOverViewList overview, int position) {
        this.activity = activity;
        this.overview = overview;
        this.position = position;
    }

    @Override
    public final void onChanged(Object t) {
        // Only data.first is read, and data.second is ignored. A value that is not a Pair, or
        // whose first slot is not a Resource, throws ClassCastException.
        Pair data = (Pair) t;
        ProductDetailActivity activity = this.activity;
        ProductOverViewList overview = this.overview;
        int position = this.position;

        switch (((Resource) data.first).status) {
            case ERROR:
                // A non-empty UI message from the server is shown when there is one. Otherwise the
                // generic something-went-wrong string is shown.
                String errorMessage = ((Resource) data.first).getUiMessage();
                if (StringUtils2.isNotEmpty(errorMessage)) {
                    Toast.makeText(activity.getApplicationContext(), errorMessage,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            activity.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT).show();
                }
                // Marks the row's add-to-cart as disabled, then redraws the row so the change
                // becomes visible.
                overview.setFbtDisableAtc(true);
                activity.productAdapter.updateItem(overview, position);
                break;

            // Loading leaves the row in its current state while the request runs.
            case LOADING:

                break;
            // Unlike ERROR, a network failure only shows a toast and leaves the row enabled.
            case NETWORK_ERROR:
                Toast.makeText(activity.getApplicationContext(),
                        activity.getString(R.string.network_failure_msg),
                        Toast.LENGTH_SHORT).show();
                break;
            case SUCCESS:
                MultiAtcResponse mAtcData = (MultiAtcResponse) ((Resource) data.first).data;

                // A success with no body is handled like an error for the row: it is disabled and
                // redrawn, but no toast is shown.
                if (mAtcData == null) {
                    overview.setFbtDisableAtc(true);
                    activity.productAdapter.updateItem(overview, position);
                    break;
                }

                // When items is null, nothing is tracked and the row is not redrawn, so the row
                // keeps its earlier state.
                if (mAtcData.getItems() != null) {
                    for (MultiItemResponse item : mAtcData.getItems()) {
                        if (item != null) {
                            // Only items flagged with the value 1 count as added. Any other value
                            // skips tracking and cart recording for that item.
                            if (item.getIsProductAdded() == 1) {
                                // If the page's own product is among the added items, the page
                                // switches to its go-to-cart state.
                                if (Objects.equals(item.getProductId(), activity.productId)) {
                                    activity.setGoToCartState(true);
                                }
                                // Builds one analytics payload for each added item. The page
                                // fields point at the current product page, while payload and
                                // productId name the added item.
                                ProductDetails2 item2 = new ProductDetails2();
                                item2.pageType = "product_detail";
                                item2.pageTypeValue = activity.productId;
                                item2.pageTitle = activity.pageTitle;
                                item2.targetEntityType = activity.getString(R.string.item);
                                item2.payload = item.getProductId();
                                ProductOption opt = new ProductOption();
                                opt.pageTitle = activity.pageTitle;
                                opt.quantity = 1;
                                opt.pageType = "product_detail";
                                opt.pageTypeValue = activity.productId;
                                opt.action = "add_to_cart";
                                item2.pageData = opt;
                                item2.featureType = activity.getString(R.string.recommendation);
                                item2.featureValue = activity.getString(R.string.fbt);
                                item2.mode = activity.getString(R.string.default_str);
                                // The row position is stored as text, so position 3 becomes "3".
                                item2.extra = position + "";
                                item2.primaryText = item.getPrice() + "";
                                item2.tertiaryText = item.getOurPrice() + "";
                                // The value from getOurPrice is written to both tertiaryText and
                                // senaryText.
                                item2.senaryText = item.getOurPrice() + "";
                                item2.stockStatus = item.getStockStatus() + "";
                                item2.productId = item.getProductId();
                                item2.productName = item.getName();
                                item2.category = item.getCategory();
                                item2.brandName = item.getBrand();
                                // The referrer fields are read from the application-wide instance,
                                // so they hold whatever values were last set there.
                                item2.referrerPageType = PurplleApplication.instance.referrerPageType;
                                item2.referrerPageValue = PurplleApplication.instance.referrerPageTypeValue;
                                item2.categoryL1 = item.getCategoryL1();
                                item2.categoryL2 = item.getCategoryL2();
                                item2.secondaryText = item.getProductBasePackId();
                                item2.quinaryText = item.getProductBasePackName();
                                item2.octonaryText = item.getMasterProductCode();

                                // The same payload goes to two trackers under the same event name,
                                // and then the cart manager records the product id.
                                EventDataBuilder.trackEvent(PurplleApplication.instance, "add_to_cart", item2);
                                AnalyticsTracker.dispatchEvent(PurplleApplication.instance, item2, "add_to_cart");
                                CartManager.getInstance().addToCart(item.getProductId());
                            }
                        }
                    }
                    // Resets the row's update-check flag to false once all the items have been
                    // processed.
                    overview.setFbtUpdateCheck(false);
                    // The label comes from the response count, not from the number of items
                    // flagged as added. For example, a count of 2 sets the label "2", while a
                    // count of 0 or less disables the button instead.
                    if (mAtcData.getCount() > 0) {
                        overview.setFbtAtcCount(mAtcData.getCount() + "");
                    } else {
                        overview.setFbtDisableAtc(true);
                    }
                    activity.productAdapter.updateItem(overview, position);
                }
                break;
        }
    }
}
