/*
 * Dispatches a click according to the type given at construction. Type 0 opens the address editor
 * on an address-list activity with no address. Any other type treats the target as a
 * similar-products dialog, and the dialog's button text picks the action.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.SimilarProductsDialog;

public final class MultiActionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // The target is cast according to the type, so the type must match the target's class or
        // the cast throws.
        switch (this.type) {
            default:
                SimilarProductsDialog dialog = (SimilarProductsDialog) this.target;
                // The comparisons ignore case. Go-to-cart text opens the shop bag, notify-me text
                // opens the notify sheet, and any other text switches the label to Adding and adds
                // the dialog's product to the cart.
                if (dialog.atcOrNotifyMeText.getText().toString().equalsIgnoreCase(dialog.getString(R.string.go_to_cart_small))) {
                    dialog.startActivity(new Intent(dialog.context, ShopBagActivity.class));
                } else if (dialog.atcOrNotifyMeText.getText().toString().equalsIgnoreCase(dialog.getString(R.string.notify_me_text))) {
                    dialog.showNotifyMeSheet();
                } else {
                    dialog.atcOrNotifyMeText.setText(dialog.getString(R.string.Adding));
                    dialog.addToCart(dialog.productId);
                }
                return;
            case 0:
                ((AddressListActivity) target).openAddressEditor(null, false);
                return;

        }
    }

    public final int type;
    public final Object target;
    public MultiActionClickListener(Object target, int type){
        this.type = type;
        this.target = target;
    }
}
