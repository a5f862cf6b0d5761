/*
 * Observes the result of a wishlist request from the shop screen and turns it into feedback. It
 * refreshes the touched adapter row and shows a snackbar, a toast or a network failure toast
 * depending on the result status.
 */
package com.zalvilix.purplle.activity;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.NotifyMeBottomSheetDialog;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.user.WishListResponse;
import com.zalvilix.purpllebase.views.CustomSnackbar;

import app.helpers.StringUtils2;

public final class WishListObserver2 implements Observer {
    public final ShopActivity activity;

    public WishListObserver2(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Resource resource = (Resource) o;
        NotifyMeBottomSheetDialog notifyMeBottomSheetDialog = ShopActivity.notifyMeDialog;
        // The status is matched by ordinal: 0 shows the snackbar, 1 the UI message toast and 3 the
        // network failure toast. Any other ordinal does nothing.
        int ordinal = resource.status.ordinal();
        ShopActivity shopActivity = this.activity;
        if (ordinal == 0) {
            // Only this branch sets isAddToCart and hides the progress bar and the network error
            // view.
            shopActivity.isAddToCart = true;
            shopActivity.progressBar.setVisibility(View.GONE);
            shopActivity.networkErrorContainer.setVisibility(View.GONE);
            shopActivity.adapter.notifyItemChanged(shopActivity.adapterPosition);
            // Falls back to the generic error text when data is null. A success status shows the
            // response's message string, and any other status shows its message field.
            String string = shopActivity.getString(R.string.something_went_wrong);
            WishListResponse data = (WishListResponse) resource.data;
            if (data != null && data.getStatus().equalsIgnoreCase(shopActivity.getString(R.string.success))) {
                string = data.getMessageString();
            } else if (data != null) {
                string = data.getMessage();
            }
            // Shown on the shop root view for every outcome of this branch, including the
            // fallback.
            CustomSnackbar snackbar = CustomSnackbar.createFor(-1, shopActivity.shopRootView);
            snackbar.setMessageText(string);
            snackbar.show();
            return;
        }
        if (ordinal == 1) {
            // The row is refreshed before the toast, and an empty UI message shows nothing.
            shopActivity.adapter.notifyItemChanged(shopActivity.adapterPosition);
            String uiMessage = resource.getUiMessage();
            if (StringUtils2.isNotEmpty(uiMessage)) {
                Toast.makeText(shopActivity.getApplicationContext(), uiMessage, Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        }
        if (ordinal != 3) {
            return;
        }
        Toast.makeText(shopActivity.getApplicationContext(), shopActivity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
    }
}
