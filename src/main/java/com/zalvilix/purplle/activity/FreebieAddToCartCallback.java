/*
 * Handles the result of adding a chosen freebie to the shop bag. It hides the progress view. When
 * the result is an add-freebie response, it clears the activity's pending freebie. On a success
 * status it then shows a toast, refreshes the cart and sends a freebie-confirmed event and an
 * add_to_cart event. The freebie item and the int captured at construction supply the coupon,
 * offer and product fields for those events. It returns Unit on every path, as the Kotlin function
 * type requires.
 */
package com.zalvilix.purplle.activity;

import android.widget.Toast;

import analytics2.EventDataBuilder;
import app.model2.ProductDetails2;
import app.model2.ProductOption;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.choiceoffreebies.AddFreebieToCartResponse;
import com.zalvilix.purplle.model.cymeVia.CymeViaItem;
import com.zalvilix.purplle.model.cymeVia.CymeViaProductItem;
import com.zalvilix.purpllebase.PurplleApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FreebieAddToCartCallback implements Function1 {
    public final ShopBagActivity activity;
    public final CymeViaItem cymeViaItem;
    public final int color;

    public FreebieAddToCartCallback(ShopBagActivity activity, CymeViaItem cymeViaItem, int color) {
        this.activity = activity;
        this.cymeViaItem = cymeViaItem;
        this.color = color;
    }

    @Override
    public final Object invoke(Object activity) {

        // Progress is hidden before the type check, so it goes away for every result, including
        // results of another type.
        this.activity.showProgress(false, false);

        // The parameter named activity is the result object, not the screen; the screen is
        // this.activity.
        if (activity instanceof AddFreebieToCartResponse) {
            AddFreebieToCartResponse response = (AddFreebieToCartResponse) activity;
            // The pending freebie is cleared for any add-freebie response, successful or not.
            this.activity.pendingCymeVia = null;

            // The status is compared without regard to case against the localized success string;
            // a null status throws here.
            if (response.getStatus().equalsIgnoreCase(this.activity.getString(R.string.success))) {
                // Show toast for successful addition
                CymeViaItem item = cymeViaItem;
                // A non-empty coupon code picks the coupon-applied message with the code filled
                // in; a null or empty code falls back to the plain added-to-cart message.
                if (item.getCouponCode() != null && !item.getCouponCode().isEmpty()) {
                    String message = this.activity.getString(R.string.coupon_applied, item.getCouponCode());
                    Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                } else {
                    String message = this.activity.getString(R.string.added_to_cart);
                    Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                this.activity.refreshCart();

                // Track freebie_confirmed analytics
                String productId = "";
                if (item.getCymeViaProductItem() != null && item.getCymeViaProductItem().getId() != null) {
                    productId = String.valueOf(item.getCymeViaProductItem().getId());
                }
                String cymeViaXId = "";
                if (item.getXId() != null && !item.getXId().isEmpty()) {
                    cymeViaXId = item.getXId();
                }
                // Builds the freebie-confirmed click event for the cart page from the offer id and
                // the fallbacks above, and tracks it as an interaction.
                ProductDetails2 productDetails = AnalyticsTracker.newShopHomeEvent(
                        "cart",
                        item.getOfferId(),
                        "cart",
                        cymeViaXId,
                        "CLICK",
                        this.activity.getString(R.string.freebie_confirmed),
                        this.activity.getString(R.string.product),
                        productId,
                        "0",
                        "");
                EventDataBuilder.trackEvent(this.activity.getApplicationContext(), "interaction", productDetails);

                // Fire add_to_cart analytics for the selected freebie product
                CymeViaProductItem dealProductItem = item.getCymeViaProductItem();
                // The add_to_cart events are sent only when the item carries a product; without
                // one, only the freebie-confirmed event goes out.
                if(dealProductItem != null) {
                    // Each value below falls back to an empty string when it is null, and string
                    // values also when empty. Numbers become text through String.valueOf, so an
                    // mrp of 499 becomes "499".
                    String listId = "";
                    if (item.getOfferId() != null && !item.getOfferId().isEmpty()) {
                        listId = item.getOfferId();
                    }

                    String OFFERXID = "";
                    if (item.getXId() != null && !item.getXId().isEmpty()) {
                        OFFERXID = item.getXId();
                    }

                    String OPRPRODID = "";
                    if (dealProductItem.getId() != null) {
                        OPRPRODID = String.valueOf(dealProductItem.getId());
                    }

                    String OPRPRODNM = "";
                    if (dealProductItem.getName() != null && !dealProductItem.getName().isEmpty()) {
                        OPRPRODNM = dealProductItem.getName();
                    }

                    String OPRSUBCATNM = "";
                    if (dealProductItem.getCategory() != null && !dealProductItem.getCategory().isEmpty()) {
                        OPRSUBCATNM = dealProductItem.getCategory();
                    }

                    String OPRBRANDNM = "";
                    if (dealProductItem.getBrandName() != null && !dealProductItem.getBrandName().isEmpty()) {
                        OPRBRANDNM = dealProductItem.getBrandName();
                    }

                    String prodMrp = "";
                    if (dealProductItem.getMrp() != null) {
                        prodMrp = String.valueOf(dealProductItem.getMrp());
                    }

                    String ourPrice = "";
                    if (dealProductItem.getOurPrice() != null) {
                        ourPrice = String.valueOf(dealProductItem.getOurPrice());
                    }

                    String offerPrice = "";
                    if (dealProductItem.getOfferPrice() != null) {
                        offerPrice = String.valueOf(dealProductItem.getOfferPrice());
                    }

                    String stockStatus = "";
                    if (dealProductItem.getStockStatus() != null) {
                        stockStatus = String.valueOf(dealProductItem.getStockStatus());
                    }


                    // The fields the add_to_cart senders read: prices in primaryText (mrp),
                    // tertiaryText (our price) and senaryText (offer price), the offer xid in xId,
                    // the deal's row in extra, and the steal-deal section in featureType/Value.
                    ProductDetails2 atcDetails = new ProductDetails2();
                    // The page values are fixed to cart, and the activity's cart source fills both
                    // valueH and the page name.
                    atcDetails.valueN = "cart";
                    atcDetails.valueH = this.activity.cartSource;
                    atcDetails.valueF = "cart";
                    atcDetails.listName = this.activity.getString(R.string.product);
                    atcDetails.payload = OPRPRODID;

                    // Page data marks page 1 of the cart page and sets the view type to
                    // add_to_cart.
                    ProductOption option = new ProductOption();
                    option.pageType = "cart";
                    option.pageNumber = 1;
                    option.pageTypeValue = "cart";
                    option.pageName = this.activity.cartSource;
                    option.eventViewType = "add_to_cart";
                    atcDetails.pageData = option;

                    atcDetails.featureType = this.activity.getString(R.string.steal_deals);
                    atcDetails.featureValue = listId;
                    atcDetails.featurePosition = this.activity.getString(R.string.default_str);
                    // The int given at construction is stored as decimal text; for example, 3
                    // becomes "3".
                    atcDetails.extra = this.color + "";
                    atcDetails.primaryText = prodMrp;
                    atcDetails.xId = OFFERXID;
                    atcDetails.tertiaryText = ourPrice;
                    atcDetails.senaryText = offerPrice;
                    atcDetails.stockStatus = stockStatus;
                    atcDetails.productId = OPRPRODID;
                    atcDetails.productName = OPRPRODNM;
                    atcDetails.categoryName = OPRSUBCATNM;
                    atcDetails.brandName = OPRBRANDNM;
                    // The same details object goes to two senders: the event-data builder under
                    // add_to_cart, and the analytics tracker's dispatch. Both use the application
                    // instance as their context.
                    EventDataBuilder.trackEvent(PurplleApplication.instance, "add_to_cart", atcDetails);
                    AnalyticsTracker.dispatchEvent(PurplleApplication.instance, atcDetails, "add_to_cart");
                }
            }
        }

        return Unit.INSTANCE;
    }
}
