/*
 * Handles the server reply to an add-to-cart request started from the product information dialog.
 * On a success status it stores the new cart count and marks the product as in the cart. It then
 * turns the button into a go-to-cart button, shows a toast and sends two add_to_cart analytics
 * events. On failure it restores the add-to-cart label and shows any server message. Both paths do
 * nothing once the dialog is no longer added to its host, so a late reply never touches detached
 * views.
 */
package app.ui.callbacks;

import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.dialog.ProductInformationDialog;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.AddItemResponse;

import org.json.JSONObject;

import com.zalvilix.analytics.AnalyticsTracker;

import analytics2.EventDataBuilder;
import app.callbacks.ResultCallback;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences2;
import app.helpers.StringUtils2;

public final class AddToCartCallback2 implements ResultCallback {
    public final ProductInformationDialog dialog;

    public AddToCartCallback2(ProductInformationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject jsonObject, Object o) {
        ProductInformationDialog d = dialog;
        // The isAdded check guards every view update and getString call below, since getString on
        // a fragment that is no longer attached throws.
        if (d.isAdded()) {
            AddItemResponse addItemResponse = new Gson().fromJson(jsonObject.toString(), AddItemResponse.class);
            // The status is compared case-insensitively with the success string resource. A null
            // status or any other value leaves the dialog and preferences untouched.
            if (addItemResponse.getStatus() != null && addItemResponse.getStatus().equalsIgnoreCase(PurplleApplication.instance.getString(R.string.success))) {
                // The count is stored as text, so a count of 3 is saved as "3".
                AppPreferences2.getInstance(PurplleApplication.instance).preferences.putString("cart_count",
                        String.valueOf(addItemResponse.getCount()));
                d.wishListStore.addToCart(d.productId);
                d.wishlistChanged = true;
                PurplleApplication.instance.shouldRefresh = true;
                // The label text doubles as state: ProductInfoCartClickListener compares it with
                // go_to_cart_small, so the next tap opens the cart instead of adding again.
                d.atcOrNotifyMeText.setText(d.getString(R.string.go_to_cart_small));
                d.atcAndNotifyMeView.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp, PurplleApplication.instance.getResources().getDimension(R.dimen._8dp), ContextCompat.getColor(d.context, R.color.primary_purple_color_revamp), ContextCompat.getColor(d.context, R.color.primary_purple_color_revamp)));
                d.atcOrNotifyMeText.setTextColor(ContextCompat.getColor(d.context, R.color.white));
                Toast.makeText(PurplleApplication.instance, d.getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                // Two events are sent, both carrying the response's pricing and cart id. The first
                // goes through AnalyticsTracker. The second goes through EventDataBuilder, with 0
                // as its first argument and default strings.
                ProductDetails2 productDetails = AnalyticsTracker.newProductEvent(d.productId, d.pageTitle, "", "product_information", d.productId, d.pageTitle, d.contentType, "0", addItemResponse.getDataPricing(), addItemResponse.getCartId());
                AnalyticsTracker.dispatchEvent(PurplleApplication.instance, productDetails, "add_to_cart");
                ProductDetails2 pricedProductDetails = AnalyticsTracker.newPricedItemEvent(0, addItemResponse.getDataPricing(), "product_information", d.productId, d.pageTitle, d.productId, d.contentType, PurplleApplication.instance.getString(R.string.default_str),
                        "0", d.experimentalId, PurplleApplication.instance.getString(R.string.default_str), PurplleApplication.instance.getString(R.string.is_fragment), addItemResponse.getCartId());
                EventDataBuilder.trackEvent(PurplleApplication.instance, "add_to_cart", pricedProductDetails);
            }
        }
    }

    @Override
    public void reportEvent(String error, String endpoint, String message, int statusCode, Object response, String tag) {
        ProductInformationDialog d = dialog;
        if (d.isAdded()) {
            // Restoring the add-to-cart label replaces the Adding text set before the request, so
            // the next tap sends a new request.
            d.atcOrNotifyMeText.setText(d.getString(R.string.add_to_cart));
            // The toast appears only when the server gave a non-empty message; otherwise the
            // failure is silent apart from the label.
            if (StringUtils2.isNotEmpty(message)) {
                Toast.makeText(PurplleApplication.instance, message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
