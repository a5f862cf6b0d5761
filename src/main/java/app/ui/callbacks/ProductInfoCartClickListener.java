/*
 * Handles the main button in the product information dialog, using its current label as the state.
 * A go-to-cart label opens the cart screen, and a notify-me label opens a notify-me bottom sheet
 * that cannot be cancelled. Any other label starts an add-to-cart request, whose reply
 * AddToCartCallback2 handles.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.commonViews.CommonBottomSheetCall;
import com.zalvilix.purplle.dialog.ProductInformationDialog;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.HashMap;

import app.api.ApiUtils;

public final class ProductInfoCartClickListener implements View.OnClickListener {
    public final ProductInformationDialog dialog;

    public ProductInfoCartClickListener(ProductInformationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ProductInformationDialog d = dialog;
        CharSequence buttonText = d.atcOrNotifyMeText.getText();
        // Labels are compared case-insensitively with string resources, so the resource texts
        // decide which branch runs.
        if (buttonText.toString().equalsIgnoreCase(d.getString(R.string.go_to_cart_small))) {
            Intent cartIntent = new Intent(d.context, ShopBagActivity.class);
            d.startActivity(cartIntent);
        } else if (d.atcOrNotifyMeText.getText().toString().equalsIgnoreCase(d.getString(R.string.notify_me_text))) {
            DialogFragment dialogFragment = new CommonBottomSheetCall(d.context, d.productId, "product_information", d.pageTitle, d.experimentalId, d.contentType, PurplleApplication.instance.getString(R.string.default_str));
            dialogFragment.setCancelable(false);
            dialogFragment.show(d.getChildFragmentManager(), "bottomSheet");
        } else {
            // The label shows Adding until AddToCartCallback2 sets go-to-cart on success or
            // add-to-cart on failure.
            d.atcOrNotifyMeText.setText(R.string.Adding);
            // The request carries the product id, quantity 1, v2 set to "true" and the version key
            // set to the v3 string, and goes to the add-to-cart endpoint.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(PurplleApplication.instance.getString(R.string.product_id), d.productId);
            hashMap.put("v2", "true");
            hashMap.put(PurplleApplication.instance.getString(R.string.quantity), "1");
            hashMap.put(PurplleApplication.instance.getString(R.string.version), PurplleApplication.instance.getString(R.string.v3));
            ApiUtils.sendRequest(d.context, hashMap, "add-to-cart", null, new AddToCartCallback2(d));
        }
    }
}
