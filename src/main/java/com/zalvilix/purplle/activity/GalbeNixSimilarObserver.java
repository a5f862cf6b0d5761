/*
 * Reacts to similar-product results in GalbeNixActivity. A usable result goes to the product
 * details sheet when useBottomSheet is set and that sheet exists, and otherwise to an existing
 * similar products sheet. An unusable result with status ordinal 0 opens the similar products
 * sheet if needed, calls showProducts(4, null) on it and shows a toast. Status ordinal 1 only
 * shows a toast, and any other status is ignored.
 */
package com.zalvilix.purplle.activity;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.BSProdDetailsBottomSheetDialogFragment;
import com.zalvilix.purplle.dialog.BSSimilarProductsSheetFragment;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purplle.model.videoCom.similarProducts.SimilarProducts;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.List;

import app.helpers.StringUtils2;

/**
 * Shows similar products in the beauty studio, either in the product details sheet or in the
 * similar products sheet, and a toast when none were found.
 */
public final class GalbeNixSimilarObserver implements Observer {
    public final GalbeNixActivity activity;
    public final boolean useBottomSheet;

    public GalbeNixSimilarObserver(GalbeNixActivity activity, boolean useBottomSheet) {
        super();
        this.activity = activity;
        this.useBottomSheet = useBottomSheet;
    }

    @Override
    public final void onChanged(Object o) {
        Resource resource = (Resource) o;
        GalbeNixActivity galbeNixActivity = this.activity;
        int hashCode = resource.status.ordinal();
        switch (hashCode) {
            case 0:
                Object data = resource.data;
                // Usable means data is present, the recommendation list is non-null and the status
                // string differs from the app's error string, compared ignoring case.
                if (data != null && ((SimilarProducts) data).getRecommendations() != null && !((SimilarProducts) resource.data).getStatus().equalsIgnoreCase(PurplleApplication.T.getString(R.string.error))) {
                    if (this.useBottomSheet && galbeNixActivity.productDetailsSheet != null) {
                        BSProdDetailsBottomSheetDialogFragment bsProdDetailsBottomSheetDialogFragment = galbeNixActivity.productDetailsSheet;
                        int similarProducts = 3;
                        int currentPosition = galbeNixActivity.currentPosition;
                        List<Item> recommendations = ((SimilarProducts) resource.data).getRecommendations();
                        bsProdDetailsBottomSheetDialogFragment.showSimilarProducts(similarProducts, currentPosition, recommendations);
                        return;
                    }
                    // With useBottomSheet false, or no product details sheet, results go to the
                    // similar products sheet only if it already exists; otherwise nothing is
                    // shown.
                    BSSimilarProductsSheetFragment similarProductsSheet = galbeNixActivity.similarProductsSheet;
                    if (similarProductsSheet != null) {
                        similarProductsSheet.showProducts(3, ((SimilarProducts) resource.data).getRecommendations());
                        return;
                    }
                    return;
                }
                // The sheet is created and shown here only when missing, so the field is non-null
                // for the showProducts call below; the activity is passed as two of the
                // constructor arguments.
                if (galbeNixActivity.similarProductsSheet == null) {
                    {
                        int currentPosition2 = galbeNixActivity.currentPosition;
                        GalbeNixActivity galbeNixActivity2 = galbeNixActivity;
                        galbeNixActivity.similarProductsSheet = new BSSimilarProductsSheetFragment(currentPosition2, galbeNixActivity2, galbeNixActivity2);
                        galbeNixActivity.similarProductsSheet.show(galbeNixActivity.getSupportFragmentManager(), "");
                    }
                }
                galbeNixActivity.similarProductsSheet.showProducts(4, null);
                // The toast prefers the resource's UI message and falls back to
                // could_not_find_the_products when that message is empty.
                Toast.makeText(galbeNixActivity, StringUtils2.isNotEmpty(resource.getUiMessage()) ? resource.getUiMessage() : galbeNixActivity.getString(R.string.could_not_find_the_products), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                // Uses the same message choice as the empty-result case, without touching any
                // sheet.
                Toast.makeText(galbeNixActivity, StringUtils2.isNotEmpty(resource.getUiMessage()) ? resource.getUiMessage() : galbeNixActivity.getString(R.string.could_not_find_the_products), Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
