/*
 * Handles the result of translating a product review on the detail screen. Ordinal 0 hands the
 * TranslateResponse to applyReviewTranslation. Ordinal 1 resets the targeted review to
 * UNTRANSLATED and shows the UI message or a generic error in a toast, ordinal 3 shows a network
 * failure toast, and other ordinals do nothing. Two indices on the activity locate the review:
 * reviewHighlightIndex picks the adapter row and itemPosition picks the entry in that row's review
 * info.
 */
package com.zalvilix.purplle.activity;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.translate.TranslateResponse;
import com.zalvilix.purplle.model.translate.TranslationStatus;

import java.util.List;

import app.ui.ProductDetailAdapter;
import app.helpers.StringUtils2;

public final class TranslationResultObserver implements Observer {
    public final ProductDetailActivity activity;

    public TranslationResultObserver(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        String string;
        Resource resource = (Resource) obj;
        int i = ProductDetailActivity.DEFAULT_INDEX;
        // Branches follow the ordinal of the resource status, so reordering that enum changes
        // which branch runs.
        int i2 = resource.status.ordinal();
        ProductDetailActivity productDetailActivity = this.activity;
        if (i2 != 0) {
            if (i2 == 1) {
                String uiMessage = resource.getUiMessage();
                ProductDetailAdapter productDetailAdapter = productDetailActivity.productAdapter;
                if (productDetailAdapter != null) {
                    List<ProductOverViewList> list = productDetailAdapter.items;
                    int i3 = productDetailActivity.reviewHighlightIndex;
                    // Mark the review as untranslated again so the user can retry
                    if (i3 < list.size() && list.get(i3) != null && list.get(productDetailActivity.reviewHighlightIndex).getReviewInfo() != null && list.get(productDetailActivity.reviewHighlightIndex).getReviewInfo().get(productDetailActivity.itemPosition) != null && list.get(productDetailActivity.reviewHighlightIndex).getReviewInfo().get(productDetailActivity.itemPosition).getReview() != null) {
                        list.get(productDetailActivity.reviewHighlightIndex).getReviewInfo().get(productDetailActivity.itemPosition).getReview().setTranslationStatus(TranslationStatus.UNTRANSLATED);
                        // updateList gets the same list object after the in-place change, keyed by
                        // productId.
                        productDetailActivity.productAdapter.updateList(productDetailActivity.productId, list);
                    }
                }
                if (StringUtils2.isNotEmpty(uiMessage)) {
                    string = uiMessage;
                } else {
                    // Without a non-empty UI message the something_went_wrong string is shown.
                    string = productDetailActivity.getString(R.string.something_went_wrong);
                }
                Toast.makeText(productDetailActivity, string, Toast.LENGTH_SHORT).show();
                return;
            }
            if (i2 != 3) {
                return;
            }
            // This toast uses the application context, while the other toasts use the activity.
            Toast.makeText(productDetailActivity.getApplicationContext(), productDetailActivity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            return;
        }
        // Any exception while applying the translation resets the review and shows "something went wrong".
        try {
            productDetailActivity.applyReviewTranslation((TranslateResponse) resource.data);
        } catch (Exception ignored) {
            ProductDetailAdapter productDetailAdapter = productDetailActivity.productAdapter;
            if (productDetailAdapter != null) {
                List<ProductOverViewList> list = productDetailAdapter.items;
                int i3 = productDetailActivity.reviewHighlightIndex;
                // Example: with reviewHighlightIndex 2 and itemPosition 1, the reset happens only
                // if the list has at least three rows and row 2's review info has at least two
                // entries.
                if (i3 < list.size() && list.get(i3) != null && list.get(i3).getReviewInfo() != null && productDetailActivity.itemPosition < list.get(i3).getReviewInfo().size() && list.get(i3).getReviewInfo().get(productDetailActivity.itemPosition) != null && list.get(i3).getReviewInfo().get(productDetailActivity.itemPosition).getReview() != null) {
                    list.get(i3).getReviewInfo().get(productDetailActivity.itemPosition).getReview().setTranslationStatus(TranslationStatus.UNTRANSLATED);
                    productDetailActivity.productAdapter.updateList(productDetailActivity.productId, list);
                }
            }
            // This toast is shown even when the adapter is null or the checks fail.
            Toast.makeText(productDetailActivity, productDetailActivity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
