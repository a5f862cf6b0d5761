/*
 * Click handler for the wishlist control of the product information dialog. A logged-in user
 * toggles the wishlist at once; anyone else is sent to the authentication screen instead.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.dialog.ProductInformationDialog;
import com.zalvilix.purpllebase.PurplleApplication;

import app.prefs.AppPreferences;

public final class ProductInfoLoginClickListener implements View.OnClickListener {
    public final ProductInformationDialog dialog;

    public ProductInfoLoginClickListener(ProductInformationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (AppPreferences.isUserLoggedIn(PurplleApplication.instance)) {
            dialog.toggleWishlist();
        } else {
            // The login screen gets the page type and screen type 2. Request code 100 returns the
            // result to the dialog, and nothing is toggled here for a user who was not logged in.
            Intent intent = new Intent(dialog.context, AuthenticationActivity.class);
            intent.putExtra(PurplleApplication.instance.getString(R.string.page_type), "product_information");
            intent.putExtra(PurplleApplication.instance.getString(R.string.screen_type), 2);
            dialog.startActivityForResult(intent, 100);
        }
    }
}
