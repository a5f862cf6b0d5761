/*
 * Click handler whose mode decides how target is treated. With mode 0 target is an
 * AddressListActivity: the address editor opens with no address and the empty-address layout is
 * hidden. With any other mode target is a SimilarProductsDialog: a logged-in user toggles the
 * wishlist for its product, and otherwise AuthenticationActivity is started for a result.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.SimilarProductsDialog;
import com.zalvilix.purpllebase.PurplleApplication;

import app.prefs.AppPreferences;

public final class SecondaryClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public SecondaryClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View src) {
        int select = mode;
        Object target0 = target;
        // target must match the mode; otherwise the cast throws ClassCastException at click time.
        switch (select) {
            default:

                SimilarProductsDialog similarProductsDialog = (SimilarProductsDialog) target0;
                // Login state is read from preferences at click time, not when the listener is
                // built.
                if (AppPreferences.isUserLoggedIn(PurplleApplication.instance)) {
                    similarProductsDialog.toggleWishlist(similarProductsDialog.productId);
                } else {
                    // The extras give page type product_information and screen type 2, and the
                    // result returns to the dialog under request code 100.
                    Intent intent = new Intent(similarProductsDialog.context, AuthenticationActivity.class);
                    intent.putExtra(PurplleApplication.instance.getString(R.string.page_type), "product_information");
                    intent.putExtra(PurplleApplication.instance.getString(R.string.screen_type), 2);
                    similarProductsDialog.startActivityForResult(intent, 100);
                }
                return;
            case 0:
                AddressListActivity addressListActivity = (AddressListActivity) target0;
                int position = AddressListActivity.defaultPosition;
                addressListActivity.openAddressEditor(null, false);
                addressListActivity.emptyAddressLayout.setVisibility(View.GONE);
                return;
        }
    }
}
