/*
 * Handles the result of adding a product to the cart from the video screen. On success it vibrates
 * and stores the new cart count. It marks the item as in the cart in both the wishlist manager and
 * the item, then refreshes whichever product sheets and fragment are showing. It also slides the
 * fragment's cart layout, shows a toast, and, when a response body exists, sends two add_to_cart
 * analytics events. Error and network-error results only show a toast and hide the progress bar.
 * The fromDetail flag chooses between the details sheet's cart button and the listing views, both
 * for redrawing and for the event view type.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.lifecycle.Observer;

import app.helpers.StringUtils2;
import app.model2.ProductDetails2;
import app.model2.ProductOption;
import app.prefs.AppPreferences;
import analytics2.EventDataBuilder;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.AddItemResponse;

public final class GalbeNixCartObserver implements Observer<Resource<AddItemResponse>> {
    public final GalbeNixActivity activity;
    public final Item item;
    /**
     * True when the add started from the product details sheet rather than from a listing.
     */
    public final boolean fromDetail;


    public GalbeNixCartObserver(GalbeNixActivity activity,
                                    Item item,
                                    boolean fromDetail, int flags) {
        this.activity = activity;
        this.item = item;
        this.fromDetail = fromDetail;
    }

    @Override
    public void onChanged(Resource<AddItemResponse> addItemResponseResource) {
        switch (addItemResponseResource.status) {
            case SUCCESS:
                Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) {
                    // An 80 ms vibration, skipped when the system returns no vibrator service.
                    v.vibrate(80);
                }
                AddItemResponse data = addItemResponseResource.data;
                activity.updateCartCount();
                // Without a body, the stored count falls back to 1.
                int count = data != null ? data.getCount() : 1;
                activity.cartManager.preferences.putString("cart_count", String.valueOf(count));
                activity.wishlistManager.addToCart(String.valueOf(item.getProductId()));
                // Set before the sheet adapters below are notified.
                item.setIfInCart(1);
                if (activity.similarProductsSheet != null && activity.similarProductsSheet.adapter != null) {
                    activity.similarProductsSheet.adapter.notifyDataSetChanged();
                }
                if (activity.productDetailsSheet != null) {
                    // The details sheet's cart button state is read from the wishlist manager,
                    // which was updated just above. A listing add only redraws the sheet's
                    // similar-products list.
                    if (fromDetail) {
                        activity.productDetailsSheet.updateCartButton(activity.wishlistManager.isInCart(String.valueOf(item.getProductId())));
                    } else {
                        if (activity.productDetailsSheet.similarProductsAdapter != null) {
                            activity.productDetailsSheet.similarProductsAdapter.notifyDataSetChanged();
                        }
                    }
                }
                if (activity.fragmentController != null && activity.fragmentController.currentFragment != null) {
                    Animation animation = null;
                    // The layout slides right by its own width: for a 300 px wide layout it moves
                    // from offset 0 to 300 over 800 ms, once. With no cart layout, no animation is
                    // created or started.
                    if (activity.fragmentController.currentFragment.cartLayout != null) {
                        animation = new TranslateAnimation(0, activity.fragmentController.currentFragment.cartLayout.getWidth(), 0, 0);
                    }
                    if (animation != null) {
                        animation.setDuration(800);
                    }
                    if (animation != null) {
                        animation.setRepeatCount(0);
                    }
                    if (animation != null) {
                        animation.setRepeatMode(Animation.REVERSE);
                    }
                    if (activity.fragmentController.currentFragment.cartLayout != null) {
                        activity.fragmentController.currentFragment.cartLayout.startAnimation(animation);
                    }
                    // The fragment's count is read from AppPreferences, not from the response.
                    // requireContext throws if the fragment is no longer attached.
                    activity.fragmentController.currentFragment.updateCartCount(AppPreferences.getCartCount(activity.fragmentController.currentFragment.requireContext().getApplicationContext()));
                }

                
                activity.showToast(activity.getString(R.string.added_to_cart));
                // Both events need the response's pricing and cart id, so neither is sent when the
                // body is null.
                if (data != null) {
                    // Positions are reported 1-based, so an item clicked at index 0 is sent as
                    // "1". A null pricing block sends an empty category name.
                    ProductDetails2 eventProperties = AnalyticsTracker.newProductEvent(String.valueOf(item.getProductId()), activity.positionKey, data.getDataPricing() != null ? data.getDataPricing().getCategoryName() : "", "video_detail", activity.videoTypeId, item.getName(), activity.videoTitle, String.valueOf(item.getPositionClicked() + 1), data.getDataPricing(), data.getCartId());
                    // newProductEvent sets no page data; the view type goes where the priced event's does.
                    eventProperties.pageData = new ProductOption();
                    if (fromDetail) {
                        eventProperties.pageData.eventViewTypeValue = "product_detail_view";
                    } else {
                        eventProperties.pageData.eventViewTypeValue = "product_listing_view";
                    }
                    // newProductEvent keeps the page name in valueH.
                    eventProperties.valueH = activity.videoTypeId;

                    // The same action is sent twice through two different trackers, each event
                    // with its own shape.
                    AnalyticsTracker.dispatchEvent(activity.getApplicationContext(), eventProperties, "add_to_cart");


                    String category = activity.videoTypeId;
                    String section = activity.positionKey;
                    String componentID = String.valueOf(item.getProductId());
                    String panel = activity.videoTypeId;
                    String position = String.valueOf(item.getPositionClicked() + 1);
                    String deviceID = activity.analyticsSource;
                    // The context position and type come from application string resources, not
                    // from the activity.
                    String contextPositionID = PurplleApplication.instance.getString(R.string.default_str);
                    String contextType = PurplleApplication.instance.getString(R.string.page);
                    ProductDetails2 eventProperties1 = AnalyticsTracker.newPricedItemEvent(0, data.getDataPricing(), "video_detail", category, section, componentID, "video_detail", panel, position, deviceID, contextPositionID, contextType, data.getCartId());
                    // Unlike the first event, this one writes into pageData it did not create, so
                    // it relies on newPricedItemEvent returning an event whose pageData is set.
                    if (fromDetail) {
                        eventProperties1.pageData.eventViewTypeValue = "product_detail_view";
                    } else {
                        eventProperties1.pageData.eventViewTypeValue = "product_listing_view";
                    }
                    EventDataBuilder.trackEvent(activity.getApplicationContext(), "add_to_cart", eventProperties1);
                }
                // Hidden only at the end of the success path, after all UI and tracking steps.
                activity.progressBar.setVisibility(View.GONE);
                break;

            case ERROR:
                // The server's UI message is used when present; an empty one falls back to the
                // generic error string.
                String msg = StringUtils2.isNotEmpty(addItemResponseResource.getUiMessage()) ?
                        addItemResponseResource.getUiMessage() : activity.getString(R.string.some_error_happened);
                activity.showToast(msg);
                activity.progressBar.setVisibility(View.GONE);
                break;

            case NETWORK_ERROR:
                activity.showToast(activity.getString(R.string.network_error));
                activity.progressBar.setVisibility(View.GONE);
                break;
            // Loading leaves the progress bar as it is.
            case LOADING:
            default:
                break;
        }
    }
}
