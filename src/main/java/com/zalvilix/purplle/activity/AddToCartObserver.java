/*
 * Observes add-to-cart results for two screens, and the constructor chooses which: the
 * ProductDetailActivity form keeps itemId and leaves shopActivity null, while the ShopActivity
 * form leaves activity and itemId null and carries showToast. On the product page a success shows
 * a toast, refreshes the cart count and the button state, runs one refresh picked by the
 * activity's wishlist, notify and first-load flags, and then clears those flags. A location error
 * in the response opens the delivery check dialog instead. On the shop page a success resets the
 * listing, refreshes one row at adapterPosition and may start the also-bought request. Network
 * failures show a toast on both paths.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.RecoWidget;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllebase.views.CustomSnackbar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.helpers.StringUtils2;
import app.helpers.TaggedString;

/**
 * Applies an add-to-cart result to the product page. The reco, section and list flags choose which
 * part of the screen is refreshed; with none set, the main product is treated as added.
 * Made for ShopActivity, it handles that screen's results instead: with showToast set it updates
 * the reco widget row, otherwise the listing row, ending in either the also-bought sheet or a
 * snackbar.
 */
public final class AddToCartObserver implements Observer {
    /**
     * Set only by the product-page constructor and null in the shop form, so the product path in
     * onChanged depends on it being present.
     */
    public final ProductDetailActivity activity;
    /**
     * Used by the wishlist, notify and first-load branches; the branch taken with no flag set
     * records the activity's productId instead.
     */
    public final String itemId;
    /**
     * Any non-null value sends every result to onShopChanged.
     */
    public final ShopActivity shopActivity;
    public final boolean showToast;

    public AddToCartObserver(ProductDetailActivity activity, String itemId) {
        this.activity = activity;
        this.itemId = itemId;
        this.shopActivity = null;
        this.showToast = false;
    }

    public AddToCartObserver(ShopActivity shopActivity, boolean showToast) {
        this.activity = null;
        this.itemId = null;
        this.shopActivity = shopActivity;
        this.showToast = showToast;
    }

    @Override
    public final void onChanged(Object value) {
        // Each constructor must be paired with matching LiveData. The shop path reads data as
        // AddItemResponse and the product path reads it as ProductDetailResponse, so a mismatch
        // throws ClassCastException when data is read.
        if (shopActivity != null) {
            onShopChanged((Resource<AddItemResponse>) value);
            return;
        }
        Resource resource = (Resource) value;
        switch (resource.status) {
            case SUCCESS:
                ProductDetailResponse response = (ProductDetailResponse) resource.data;
                // A non-null response without a location error counts as added. A location error
                // opens the delivery check, and a null response only gets the generic failure
                // toast.
                if (response != null && !response.isLocationError()) {
                    // The result code is set to RESULT_OK for whichever caller started this screen
                    // for a result.
                    activity.setResult(Activity.RESULT_OK);
                    Toast.makeText(activity.getApplicationContext(),
                            activity.getString(R.string.added_to_cart),
                            Toast.LENGTH_SHORT).show();
                    // The progress bar is hidden only on this path and the location-error path; a
                    // null response leaves it as it was.
                    activity.progressBar.setVisibility(View.GONE);
                    activity.updateCartCount();
                    // A combo add carries the main product too, so its button turns to go-to-cart.
                    activity.setGoToCartState(activity.getBuyComboPending());
                    // Only the first flag that is set is honoured: wishlist adding wins over the
                    // notify flow, and the notify flow wins over first load. For example, with
                    // both notify and first load set, only the notify branch runs, yet both flags
                    // are still cleared afterwards.
                    if (activity.isWishlistAdding()) {
                        // The full row at itemPosition is redrawn with no payload, unlike in the
                        // notify branch.
                        activity.cartViewModel.addToCart(itemId);
                        activity.productAdapter.notifyItemChanged(activity.itemPosition);
                    } else if (activity.isNotifyFlow()) {
                        List<ProductOverViewList> list = activity.productAdapter.items;
                        if (list != null && !list.isEmpty()) {
                            // itemPosition must index the adapter list, and viewTagIndex must
                            // fall inside that section's rec item list or product reco list.
                            // Otherwise nothing is marked or refreshed.
                            if (activity.itemPosition >= 0 && activity.itemPosition < list.size()) {
                                // For example, with itemPosition 2 and viewTagIndex 3, row 2 must
                                // hold a rec item list or a product reco list of at least four
                                // entries; the rec item list is tested first.
                                if (list.get(activity.itemPosition) != null &&
                                        ((list.get(activity.itemPosition).getRecItemList() != null && activity.getViewTagIndex() < list.get(activity.itemPosition).getRecItemList().size()) ||
                                                list.get(activity.itemPosition).getProductRecoItemsList() != null && activity.getViewTagIndex() < list.get(activity.itemPosition).getProductRecoItemsList().size())) {
                                    // Marks the added item's id as in cart.
                                    activity.cartViewModel.addToCart(itemId);
                                    // The payload carries viewTagIndex, so the change names one
                                    // entry within the row rather than just the row.
                                    activity.productAdapter.notifyItemChanged(activity.itemPosition, activity.getViewTagIndex());
                                }
                            }
                        }
                    } else if (activity.isFirstLoad()) {
                        // itemId is recorded first, then every row of type 300 is redrawn. The
                        // adapter's items list must be non-null here, since only the adapter
                        // itself is checked.
                        activity.cartViewModel.addToCart(itemId);
                        if (activity.productAdapter != null) {
                            List<ProductOverViewList> rootItem = activity.productAdapter.items;
                            for (int i = 0; i < rootItem.size(); i++) {
                                ProductOverViewList item = rootItem.get(i);
                                if (item.getTypes() == 300) {
                                    activity.productAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                        activity.updateAddToCartButton();
                    } else {
                        // Here the main productId is recorded instead of itemId. Similar products
                        // are shown again from a copy of the time map's values, and the bottom
                        // button gets the go-to-cart text, background and white text colour.
                        activity.cartViewModel.addToCart(activity.productId);
                        Collection collection = activity.getTimeMap().values();
                        activity.showSimilarProducts(new ArrayList<>(collection), true);
                        activity.blushAtcOrNotifyMeText.setText(activity.getString(R.string.go_to_cart_small));
                        activity.atcAndNotifyMeView.setBackground(activity.getResources().getDrawable(R.drawable.round_corner_atc_ripple_border));
                        activity.blushAtcOrNotifyMeText.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    }
                } else if (response != null && response.isLocationError()) {
                    activity.progressBar.setVisibility(View.GONE);
                    Toast.makeText(activity.getApplicationContext(),
                            response.getMessage(),
                            Toast.LENGTH_SHORT).show();
                    // The dialog opens only if it is not already added, no fragment carries the
                    // check_delivery tag, and it has not been shown before. Setting
                    // isDeliveryDialogShown keeps later location errors from reopening it for this
                    // activity.
                    if (!activity.checkDeliveryDialog.isAdded() &&
                            activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.check_delivery)) == null &&
                            !activity.isDeliveryDialogShown) {
                        activity.checkDeliveryDialog.show(activity.getSupportFragmentManager(), activity.getString(R.string.check_delivery));
                        activity.isDeliveryDialogShown = true;
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            activity.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT).show();
                }
                // All three flags are cleared after every SUCCESS, whichever branch ran, so a
                // later result arriving with no new flag set takes the main-product branch.
                activity.setNotifyFlow(false);
                activity.setWishlistAdding(false);
                activity.setFirstLoad(false);
                break;
            case ERROR:
                activity.progressBar.setVisibility(View.GONE);
                String message = resource.getUiMessage();
                if (StringUtils2.isNotEmpty(message)) {
                    Toast.makeText(activity.getApplicationContext(),
                            message,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            activity.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT).show();
                }
                // ERROR clears the notify and wishlist flags but leaves firstLoad set, so a retry
                // after a failed first load still takes the first-load branch.
                activity.setNotifyFlow(false);
                activity.setWishlistAdding(false);
                break;
            // NETWORK_ERROR clears no flag, so the next result for the same add takes the branch
            // the flags already selected.
            case NETWORK_ERROR:
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity.getApplicationContext(),
                        activity.getString(R.string.network_failure_msg),
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Handles AddItemResponse results for ShopActivity. Success is decided by comparing the
     * response status text with the success string resource, ignoring case.
     */
    private void onShopChanged(final Resource<AddItemResponse> resource) {
        switch (resource.status) {
            case SUCCESS: {
                AddItemResponse addItemResponse = resource.data;
                // Both views are hidden before the status is checked, so a rejected add clears
                // them as well.
                shopActivity.progressBar.setVisibility(View.GONE);
                shopActivity.networkErrorContainer.setVisibility(View.GONE);
                // getStatus must not return null when a response is present, because
                // equalsIgnoreCase is called on it directly.
                if (addItemResponse != null && addItemResponse.getStatus().equalsIgnoreCase(shopActivity.getString(R.string.success))) {
                    shopActivity.resetListing();
                    if (showToast) {
                        Toast.makeText(shopActivity.getApplicationContext(), shopActivity.getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                        if (shopActivity.recoWidgetAdapter != null) {
                            // adapterPosition must still point at the card that was tapped. If the
                            // reco widget adapter is null, only the toast appears.
                            shopActivity.recoWidgetAdapter.notifyItemChanged(shopActivity.adapterPosition);
                        }
                    } else {
                        // The flag is set before the notify, so it is already true by the time the
                        // row at adapterPosition is rebound.
                        shopActivity.isAddToCart = true;
                        shopActivity.adapter.notifyItemChanged(shopActivity.adapterPosition);

                        // A null or blank pendingDialogTag skips the also-bought request and goes
                        // straight to the snackbar.
                        if (shopActivity.pendingDialogTag != null && !shopActivity.pendingDialogTag.trim().isEmpty()) {

                            // Fill the selected item's module and category ids into the empty placeholders
                            String replace = "module_id=" + shopActivity.selectedItem.getItemId() + "&cat_id=" + shopActivity.selectedItem.getCategoryId();
                            // For example, item id 12 and category id 7 turn module_id=&cat_id=
                            // into module_id=12&cat_id=7. Only that exact empty pair is replaced,
                            // so a tag whose ids are already filled is left unchanged.
                            shopActivity.pendingDialogTag = shopActivity.pendingDialogTag.replace("module_id=&cat_id=", replace);

                            // The tag is overwritten with the value buildApiUrl returns for the
                            // repository, and the request below uses that built form.
                            shopActivity.pendingDialogTag = StringUtils2.buildApiUrl(shopActivity.repository, shopActivity.pendingDialogTag);
                            if (shopActivity.lastRequestKey != null && !shopActivity.lastRequestKey.isEmpty()) {
                                // lastRequestKey holds the same pair URL-encoded, with %3D for =
                                // and %26 for &, so the same ids are written into its encoded
                                // placeholder. A null or empty key is left alone.
                                String replaceKey = "module_id%3D" + shopActivity.selectedItem.getItemId() + "%26cat_id%3D" + shopActivity.selectedItem.getCategoryId();
                                shopActivity.lastRequestKey = shopActivity.lastRequestKey.replace("module_id%3D%26cat_id%3D", replaceKey);
                            }

                            // A null item id skips the request and falls through to the snackbar.
                            if (shopActivity.selectedItem.getItemId() != null) {
                                TaggedString taggedString = new TaggedString();
                                taggedString.text = shopActivity.pendingDialogTag;
                                RecoRequestLiveData recoRequestLiveData = new RecoRequestLiveData("get", shopActivity.getApplicationContext(), null, taggedString, RecoWidget.class, 0);

                                // Each answer of the request is republished as its Resource.
                                LiveData<Resource<RecoWidget>> alsoBoughtDialogResource = Transformations.switchMap(recoRequestLiveData.liveData,
                                        pair -> new MutableLiveData<>(pair.first));
                                // The sheet observer follows shopActivity's lifecycle and receives
                                // the updated lastRequestKey. Returning here skips the snackbar,
                                // so on this path the add is confirmed by the toast alone.
                                alsoBoughtDialogResource.observe(shopActivity, new AlsoBoughtSheetObserver(shopActivity, shopActivity.lastRequestKey));
                                Toast.makeText(PurplleApplication.appContext, shopActivity.getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }


                        // Reached only when no also-bought request was started.
                        CustomSnackbar snackbar = CustomSnackbar.createFor(-1, shopActivity.shopRootView);
                        snackbar.setMessageText(shopActivity.getString(R.string.added_to_cart));
                        snackbar.show();
                    }
                } else {
                    // A response that is present but not successful shows its own message in a
                    // snackbar; only a missing response falls back to the generic toast.
                    if (addItemResponse != null) {
                        CustomSnackbar snackbarObject = CustomSnackbar.createFor(-1, shopActivity.shopRootView);
                        snackbarObject.setMessageText(addItemResponse.getMessage());
                        snackbarObject.show();

                    } else {
                        Toast.makeText(shopActivity.getApplicationContext(), shopActivity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            }
            // Neither error case hides the progress bar or the network error container, unlike
            // SUCCESS. An empty message shows nothing here, unlike the product path.
            case ERROR: {
                String msg = resource.getUiMessage();
                if (StringUtils2.isNotEmpty(msg)) {
                    Toast.makeText(PurplleApplication.appContext, msg, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case NETWORK_ERROR:
                Toast.makeText(shopActivity.getApplicationContext(), shopActivity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
