/*
 * Handles the server reply to an add-to-cart request made from a similar-products dialog, reading
 * and writing the dialog's public fields directly. On a success status it updates either the
 * tapped recommendation row or the dialog's own button, shows a toast and sends two analytics
 * events. On failure it puts the row or button label back and shows the returned message. Both
 * callbacks act only while the dialog is still added, and both reset itemClicked, the flag that
 * picks between the recommendation path and the main-product path.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.callbacks.ResultCallback;
import app.helpers.StringUtils2;
import app.model2.ProductDetails2;
import analytics2.EventDataBuilder;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.dialog.SimilarProductsDialog;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.AddItemResponse;

import org.json.JSONObject;

public final class AddToCartCallback implements ResultCallback<Object> {
    /**
     * Dialog whose fields both callbacks read and change; sourceName goes to the wishlist manager
     * and to both analytics events.
     */
    public final SimilarProductsDialog dialog;
    public final String sourceName;

    public AddToCartCallback(SimilarProductsDialog similarProductsDialog, String sourceName) {
        this.dialog = similarProductsDialog;
        this.sourceName = sourceName;
    }

    /**
     * Parses the JSON with Gson and compares the status with the success string, ignoring case.
     * Any other status does nothing: there is no toast, and itemClicked stays as it was.
     */
    @Override
    public final void onResponse(JSONObject jSONObject, Object obj) {
        SimilarProductsDialog similarProductsDialog = this.dialog;
        // A reply can arrive after the fragment is detached. Fragment.getString would then throw
        // IllegalStateException, so every step sits inside this guard.
        if (similarProductsDialog.isAdded()) {
            AddItemResponse addItemResponse = new Gson().fromJson(jSONObject.toString(), AddItemResponse.class);
            if (addItemResponse.getStatus().equalsIgnoreCase(PurplleApplication.instance.getString(R.string.success))) {
                similarProductsDialog.wishlistManager.addToCart(this.sourceName);
                // itemClicked true means a recommendation row was tapped. Only the row at
                // itemPosition is refreshed, with itemTag as payload, and its widget supplies
                // widgetId.
                if (similarProductsDialog.itemClicked) {
                    similarProductsDialog.recoAdapter.notifyChildItemChanged(similarProductsDialog.itemPosition, similarProductsDialog.itemTag);
                    similarProductsDialog.sectionName = PurplleApplication.instance.getString(R.string.recommendation);
                    similarProductsDialog.widgetId = similarProductsDialog.recoWidgets.get(similarProductsDialog.itemPosition).getWidgetId();
                } else {
                    // Main-product path: marks wishlisted and turns the button into its go-to-cart
                    // state, with a rounded purple background and white text.
                    similarProductsDialog.wishlisted = true;
                    similarProductsDialog.atcOrNotifyMeText.setText(similarProductsDialog.getString(R.string.go_to_cart_small));
                    View view = similarProductsDialog.atcAndNotifyMeView;
                    float dimension = PurplleApplication.instance.getResources().getDimension(R.dimen._8dp);
                    int color = ContextCompat.getColor(similarProductsDialog.context, R.color.primary_purple_color_revamp);
                    view.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp, dimension, color, ContextCompat.getColor(similarProductsDialog.context, R.color.primary_purple_color_revamp)));
                    similarProductsDialog.atcOrNotifyMeText.setTextColor(ContextCompat.getColor(similarProductsDialog.context, R.color.white));
                    // With no recommendation involved, both sectionName and widgetId take the
                    // default string.
                    similarProductsDialog.sectionName = PurplleApplication.instance.getString(R.string.default_str);
                    similarProductsDialog.widgetId = PurplleApplication.instance.getString(R.string.default_str);
                }
                Toast.makeText(PurplleApplication.instance, similarProductsDialog.getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                // The first event carries the price and cart id from the response and is
                // dispatched under the name add_to_cart.
                ProductDetails2 newProductEvent = AnalyticsTracker.newProductEvent(this.sourceName, similarProductsDialog.pageTitle, "", similarProductsDialog.screenName, similarProductsDialog.productId, similarProductsDialog.pageTitle, similarProductsDialog.sectionName, "0", addItemResponse.getDataPricing(), addItemResponse.getCartId());
                AnalyticsTracker.dispatchEvent(PurplleApplication.instance, newProductEvent, "add_to_cart");
                // The experiment id comes from the tapped widget's xId when itemClicked is set,
                // otherwise from experimentalId. The recommendation path therefore needs
                // itemPosition to be a valid index into recoWidgets.
                EventDataBuilder.trackEvent(PurplleApplication.instance, "add_to_cart", AnalyticsTracker.newPricedItemEvent(0, addItemResponse.getDataPricing(), similarProductsDialog.screenName, similarProductsDialog.productId, similarProductsDialog.pageTitle, this.sourceName, similarProductsDialog.sectionName, similarProductsDialog.widgetId, "0", similarProductsDialog.itemClicked ? similarProductsDialog.recoWidgets.get(similarProductsDialog.itemPosition).getxId() : similarProductsDialog.experimentalId, PurplleApplication.instance.getString(R.string.default_str), PurplleApplication.instance.getString(R.string.is_fragment), addItemResponse.getCartId()));
                // Reset only after both events are built, because they read itemClicked to choose
                // section and ids.
                similarProductsDialog.itemClicked = false;
            }
        }
    }

    /**
     * Failure path. Only str3, the message, is used: it is shown as a toast when non-empty. The
     * other arguments are ignored.
     */
    @Override
    public final void reportEvent(String str, String str2, String str3, int i, Object obj, String str4) {
        SimilarProductsDialog similarProductsDialog = this.dialog;
        if (similarProductsDialog.isAdded()) {
            // Undoes the pending visual state: the tapped row is redrawn, or the main button label
            // goes back to add-to-cart.
            if (similarProductsDialog.itemClicked) {
                similarProductsDialog.recoAdapter.notifyChildItemChanged(similarProductsDialog.itemPosition, similarProductsDialog.itemTag);
            } else {
                similarProductsDialog.atcOrNotifyMeText.setText(similarProductsDialog.getString(R.string.add_to_cart));
            }
            similarProductsDialog.itemClicked = false;
            if (StringUtils2.isNotEmpty(str3)) {
                Toast.makeText(PurplleApplication.instance, str3, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
