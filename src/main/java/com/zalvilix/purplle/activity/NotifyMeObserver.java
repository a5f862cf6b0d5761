/*
 * Handles the result of a notify-me request on the shop screen. When a success response's status
 * matches the success string, ignoring case, it closes the static notify-me dialog and confirms
 * with a snackbar. Any other success, and any error, shows the resource's UI message as a toast
 * when it is non-empty. Other statuses, such as loading, fall through the switch untouched and
 * leave the progress bar as it is.
 */
package com.zalvilix.purplle.activity;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.model.common.OutOfStockNotify;
import com.zalvilix.purpllebase.views.CustomSnackbar;

import app.helpers.StringUtils2;

public final class NotifyMeObserver implements Observer {
    public final ShopActivity activity;

    public NotifyMeObserver(ShopActivity shopActivity) {
        this.activity = shopActivity;
    }


    @Override
    public void onChanged(final Object listResource) {
        final Resource<OutOfStockNotify> responseViewModel = (Resource<OutOfStockNotify>) listResource;
        ShopActivity shopActivity = activity;
        switch (responseViewModel.status) {
            case SUCCESS: {
                // The progress bar is hidden on SUCCESS and on ERROR.
                shopActivity.progressBar.setVisibility(View.GONE);
                OutOfStockNotify notifyMeResponse = responseViewModel.data;
                // A null response or a null status counts as failure, so the dialog stays open and
                // only the message toast appears.
                if (notifyMeResponse != null && notifyMeResponse.getStatus() != null
                        && notifyMeResponse.getStatus().equalsIgnoreCase(shopActivity.getString(R.string.success))) {
                    // The dialog is a static field, so it is dismissed without going through this
                    // activity instance.
                    ShopActivity.notifyMeDialog.dismiss();
                    CustomSnackbar snackbar = CustomSnackbar.createFor(-1, shopActivity.shopRootView);
                    snackbar.setMessageText(shopActivity.getString(R.string.product_notify_msg));
                    snackbar.show();
                } else {
                    String msg = responseViewModel.getUiMessage();
                    if (StringUtils2.isNotEmpty(msg)) {
                        Toast.makeText(shopActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case ERROR: {
                shopActivity.progressBar.setVisibility(View.GONE);
                String msg = responseViewModel.getUiMessage();
                if (StringUtils2.isNotEmpty(msg)) {
                    Toast.makeText(shopActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }

    }
}
