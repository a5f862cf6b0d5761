/*
 * On a tap of the delivery check in a product detail row, logs a click analytics event and packs
 * the row's serviceability data and the product page's identifiers into a Bundle. It then opens
 * the page's check-delivery dialog with that Bundle. The adapter's listener must be the
 * ProductDetailActivity, whose fields supply the product id, page title, experiment id and dialog
 * instance. The isAdded check, the fragment-tag lookup and the activity's isDeliveryDialogShown
 * flag together keep the dialog from being shown twice.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.activity.ProductOverViewClickListener;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purpllebase.PurplleApplication;

import app.prefs.AppPreferences2;
import com.zalvilix.analytics.utils.EventDataValue;

public final class DeliveryCheckClickListener implements View.OnClickListener {

    public final ProductDetailAdapter owner;

    public final ProductDetailAdapter.ProductDetailViewHolder holder;

    public final ProductOverViewList overview;

    public DeliveryCheckClickListener(ProductDetailAdapter productDetailAdapter, ProductDetailAdapter.ProductDetailViewHolder itemViewHolder, ProductOverViewList productOverViewList) {
        this.owner = productDetailAdapter;
        this.holder = itemViewHolder;
        this.overview = productOverViewList;
    }

    @Override
    public final void onClick(View view) {
        // The absolute position is read at click time and sent to the dialog under the position
        // key.
        int absoluteAdapterPosition = this.holder.getAbsoluteAdapterPosition();
        // The adapter's listener must be the product page. Any other listener type throws
        // ClassCastException here.
        ProductDetailActivity productDetailActivity = (ProductDetailActivity) owner.listener;
        // The stored postal code, or empty if none is saved. When it is empty, the event's value
        // falls back to the default_str resource.
        String postalCode = AppPreferences2.getInstance(PurplleApplication.appContext).store.getString("pd_postal_code", "");
        productDetailActivity.submitAnalyticsEvent(String.valueOf(EventDataValue.CLICK).toLowerCase(), productDetailActivity.getString(R.string.shipping_information_key), productDetailActivity.getString(R.string.check_delivery), postalCode.isEmpty() ? productDetailActivity.getString(R.string.default_str) : postalCode, productDetailActivity.getString(R.string.default_str), productDetailActivity.experimentalId);
        // Every key is a string resource read from the activity, so the dialog has to read its
        // arguments with the same resources.
        Bundle bundle = new Bundle();
        bundle.putBoolean(productDetailActivity.getString(R.string.is_show_delivery), this.overview.isShowDelivery());
        bundle.putString(productDetailActivity.getString(R.string.serviceable_messaage), this.overview.getServiceAbelMsg());
        bundle.putBoolean(productDetailActivity.getString(R.string.serviceable_error_code), this.overview.isServiceAbleErrorCode());
        bundle.putString(productDetailActivity.getString(R.string.pincode_untranslatable), this.overview.getPincode());
        String productId = productDetailActivity.productId;
        bundle.putString(productDetailActivity.getString(R.string.product_id), productId);
        String pageTitle = productDetailActivity.pageTitle;
        bundle.putString(productDetailActivity.getString(R.string.page_title), pageTitle);
        String experimentalId = productDetailActivity.experimentalId;
        bundle.putString(productDetailActivity.getString(R.string.experimental_id), experimentalId);
        bundle.putInt(productDetailActivity.getString(R.string.position), absoluteAdapterPosition);
        productDetailActivity.checkDeliveryDialog.setArguments(bundle);
        // Each tap installs a new address callback wrapping the activity, replacing any earlier
        // one on the same dialog.
        productDetailActivity.checkDeliveryDialog.addressData = new ProductOverViewClickListener(new ProductDetailActivity.ProductActionCallback(productDetailActivity));
        // All three must hold: the dialog isn't added, no fragment is registered under the
        // check_delivery tag, and the flag is false. The flag covers a second quick tap that comes
        // before the fragment manager has added the dialog.
        if (!productDetailActivity.checkDeliveryDialog.isAdded()) {
            if (productDetailActivity.getSupportFragmentManager().findFragmentByTag(productDetailActivity.getString(R.string.check_delivery)) == null && !productDetailActivity.isDeliveryDialogShown) {
                productDetailActivity.checkDeliveryDialog.show(productDetailActivity.getSupportFragmentManager(), productDetailActivity.getString(R.string.check_delivery));
                // Set only after show is called; this listener never clears it.
                productDetailActivity.isDeliveryDialogShown = true;
            }
        }
    }
}
