package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.cart.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import helpers.TextUtil;

/**
 * Applies an add-to-cart result to the product page. The reco, section and list flags choose which
 * part of the screen is refreshed; with none set, the main product is treated as added.
 */
public final class AddToCartObserver implements Observer<Resource> {
    public final ProductDetailActivity activity;
    public final String itemId;

    public AddToCartObserver(ProductDetailActivity activity, String itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public final void onChanged(Resource resource) {
        int request = ProductDetailActivity.defaultRequestCode;
        switch (resource.status) {
            case SUCCESS:
                ProductDetailResponse response = (ProductDetailResponse) resource.data;
                // A response flagged isLocationError is handled as a delivery problem, not as a
                // success.
                if (response != null && !response.isLocationError()) {
                    activity.setResult(Activity.RESULT_OK);
                    Toast.makeText(activity.getApplicationContext(),
                            activity.getString(R.string.added_to_cart),
                            Toast.LENGTH_SHORT).show();
                    activity.progressBar.setVisibility(View.GONE);
                    activity.onAddedToCart();
                    activity.setGoToCartState(activity.goToCartState);
                    if (activity.addToCartFromSection) {
                        activity.addedItemTracker.markAdded(itemId);
                        activity.productAdapter.notifyItemChanged(activity.sectionPosition);
                    } else if (activity.addToCartFromReco) {
                        List<ProductOverViewList> list = activity.productAdapter.items;
                        if (list != null && !list.isEmpty()) {
                            // sectionPosition must index the adapter list, and itemPosition must
                            // fall inside that section's rec item list or product reco list.
                            // Otherwise nothing is marked or refreshed.
                            if (activity.sectionPosition >= 0 && activity.sectionPosition < list.size()) {
                                if (list.get(activity.sectionPosition) != null &&
                                        ((list.get(activity.sectionPosition).getRecItemList() != null && activity.itemPosition < list.get(activity.sectionPosition).getRecItemList().size()) ||
                                                list.get(activity.sectionPosition).getProductRecoItemsList() != null && activity.itemPosition < list.get(activity.sectionPosition).getProductRecoItemsList().size())) {
                                    // Marks the product id from the response rather than itemId.
                                    activity.addedItemTracker.markAdded(response.getProductId());
                                    activity.productAdapter.notifyItemChanged(activity.sectionPosition, activity.itemPosition);
                                }
                            }
                        }
                    } else if (activity.addToCartFromList) {
                        activity.addedItemTracker.markAdded(itemId);
                        if (activity.productAdapter != null) {
                            List<ProductOverViewList> rootItem = activity.productAdapter.items;
                            // Rebinds every row whose type is 300; a null row would throw here.
                            for (int i = 0; i < rootItem.size(); i++) {
                                ProductOverViewList item = rootItem.get(i);
                                if (item.getTypes() == 300) {
                                    activity.productAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                        activity.updateAddToCartButton();
                    } else {
                        // Default path: shows similar products and restyles the button as
                        // go-to-cart.
                        activity.addedItemTracker.markAdded(activity.productId);
                        Collection collection = activity.similarProductsMap.values();
                        activity.showSimilarProducts(new ArrayList<>(collection), true);
                        activity.addToCartText.setText(activity.getString(R.string.go_to_cart_small));
                        activity.addToCartButton.setBackground(activity.getResources().getDrawable(R.drawable.round_corner_atc_ripple_border));
                        activity.addToCartText.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    }
                } else if (response != null && response.isLocationError()) {
                    activity.progressBar.setVisibility(View.GONE);
                    Toast.makeText(activity.getApplicationContext(),
                            response.getMessage(),
                            Toast.LENGTH_SHORT).show();
                    // The check-delivery dialog appears at most once per activity: it is skipped
                    // if already added, found by tag, or shown before.
                    if (!activity.checkDeliveryDialog.isAdded() &&
                            activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.check_delivery)) == null &&
                            !activity.checkDeliveryShown) {
                        activity.checkDeliveryDialog.show(activity.getSupportFragmentManager(), activity.getString(R.string.check_delivery));
                        activity.checkDeliveryShown = true;
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            activity.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT).show();
                }
                // All three source flags are cleared only here; ERROR clears reco and section
                // only, and NETWORK_ERROR clears none.
                activity.addToCartFromReco = false;
                activity.addToCartFromSection = false;
                activity.addToCartFromList = false;
                break;
            case ERROR:
                activity.progressBar.setVisibility(View.GONE);
                String message = resource.getUiMessage();
                // The server's UI message is preferred; an empty one falls back to the generic
                // text.
                if (TextUtil.isNotEmpty(message)) {
                    Toast.makeText(activity.getApplicationContext(),
                            message,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            activity.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT).show();
                }
                activity.addToCartFromReco = false;
                activity.addToCartFromSection = false;
                break;
            case NETWORK_ERROR:
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity.getApplicationContext(),
                        activity.getString(R.string.network_failure_msg),
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
