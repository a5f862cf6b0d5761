/*
 * Observes the pincode check result for the product page. A successful result with data updates
 * the delivery row's fields, the ETA tracking suffix, the delivery flag and the add-to-cart
 * button. On the first load it also scrolls toward the delivery row. Every result except loading
 * then shows content, records the pincode on itemDetails and tracks a product view.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;

import androidx.lifecycle.Observer;

import app.helpers.StringUtils2;
import com.zalvilix.purplle.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;

/**
 * Applies a pincode delivery-estimate response to the detail row at activity.widgetPositionToRefresh and
 * to activity.itemDetails.
 */
public final class PincodeResponseObserver implements Observer<Pair<Resource<PostalCodeResponse>, String>> {

    public final ProductDetailActivity activity;
    public final String source;
    /**
     * Raw pincode text, which is parsed again when the item details are tracked.
     */
    public final String pincode;

    public PincodeResponseObserver(ProductDetailActivity activity, String source, String pincode) {
        this.activity = activity;
        this.source = source;
        this.pincode = pincode;
    }

    @Override
    public void onChanged(Pair<Resource<PostalCodeResponse>, String> resourceStringPair) {
        // Only SUCCESS is handled here; error and loading results fall through to the check below.
        switch (resourceStringPair.first.status) {
            case SUCCESS:
                if (resourceStringPair.first.data != null) {
                    // The delivery date and message are set only when non-blank, so an empty value
                    // keeps whatever the row already showed.
                    if (resourceStringPair.first.data.getDeliveryBy() != null &&
                            !resourceStringPair.first.data.getDeliveryBy().trim().isEmpty())
                        activity.productAdapter.items.get(activity.widgetPositionToRefresh)
                                .setDeliveryBy(resourceStringPair.first.data.getDeliveryBy());
                    if (resourceStringPair.first.data.getMessage() != null &&
                            !resourceStringPair.first.data.getMessage().trim().isEmpty()) {
                        activity.productAdapter.items.get(activity.widgetPositionToRefresh)
                                .setDeliveryMessage(resourceStringPair.first.data.getMessage());
                    }

                    // Only an explicit Boolean true counts as eligible; null and false both give
                    // false and put a 0 in the tracking suffix.
                    boolean isETAPdpEligible = Boolean.TRUE.equals(resourceStringPair.first.data.getQuickEligibility());
                    activity.productAdapter.items.get(activity.widgetPositionToRefresh)
                            .setShowFlashDelivery(isETAPdpEligible);

                    // Tracking text is appended, so each successful response adds another segment
                    // to experimentalId.
                    activity.experimentalId += activity.buildTrackingUrl(this.source, isETAPdpEligible ? "1" : "0");


                    // Unlike the fields above, the time text is written even when it is null.
                    String timeText = resourceStringPair.first.data.getEddMessageTimeText();
                    activity.productAdapter.items.get(activity.widgetPositionToRefresh)
                            .setTimeText(timeText);
                    activity.itemDetails.setMaxDateEvent(String.valueOf(resourceStringPair.first.data.getMaxDateEvent()));
                    activity.itemDetails.setMinDateEvent(String.valueOf(resourceStringPair.first.data.getMinDateEvent()));
                    activity.productAdapter.notifyItemChanged(activity.widgetPositionToRefresh);
                    
                    // Set before updateAddToCartButton so the button reflects this response; it is
                    // true only for a non-blank delivery date.
                    activity.deliveryAvailable = resourceStringPair.first.data.getDeliveryBy() != null &&
                                                     !resourceStringPair.first.data.getDeliveryBy().trim().isEmpty();
                    activity.updateAddToCartButton();

                    // This runs on the first successful load only, because firstDetailLoad is cleared
                    // at the end of this block.
                    if (activity.getEtaOnPdpEnabled() && activity.getFirstDetailLoad()) {
                        // When eligible, the app bar is expanded without animation and, once a
                        // layout manager exists, a ScrollTask is posted 300 ms later. When not
                        // eligible, the bar is collapsed unless an ETA is still pending, and the
                        // list then scrolls to the delivery row.
                        if (isETAPdpEligible) {
                            activity.appBarLayout.setExpanded(true, false);

                            if (activity.recyclerView.getLayoutManager() != null) {
                                activity.recyclerView.postDelayed(
                                        new androidx.media3.exoplayer.source.preload.ScrollTask(
                                                (Object) activity, 1
                                        ),
                                        300
                                );
                            }
                        } else {
                            if (!activity.getEtaPending()) {
                                activity.appBarLayout.setExpanded(false, false);
                            }
                            activity.scrollToItem(activity.widgetPositionToRefresh);
                        }
                        activity.setFirstDetailLoad(false);
                    }
                    // Cleared on every successful response, after the pending state has been read
                    // for the collapse decision above.
                    activity.setEtaPending(false);

                    activity.showContentState();
                }
                break;
        }

        if (resourceStringPair.first.status != Status.LOADING) {
            activity.showContentState();
            // Pincode 123456 is stored as 123456; when parseInteger returns null, the stored value
            // is 0.
            activity.itemDetails.setPincode(String.valueOf(StringUtils2.parseInteger(pincode) != null ? StringUtils2.parseInteger(pincode) : 0));
            activity.trackProductView(activity.itemDetails);
        }
    }
}
