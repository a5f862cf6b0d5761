/*
 * Handles the result of a notify-me request for a product on the shared bottom sheet. The observed
 * value is a pair whose first part is the resource. Success and error both hide the progress bar.
 * A success status in the response shows the notify message and dismisses the sheet, while any
 * other outcome leaves the sheet open with the resource's message, if there is one.
 */
package com.zalvilix.purplle.commonViews;

import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.model.common.OutOfStockNotify;

import app.helpers.StringUtils2;

/**
 * The notify-me answer for the sheet's email form: a success closes the sheet with the notify
 * message; another status or an error shows the answer's message, and the sheet stays open.
 */
public final class NotifyMeObserver implements Observer {
    public final CommonBottomSheetCall sheet;
    public final String productId;
    public final String emailId;

    public NotifyMeObserver(CommonBottomSheetCall sheet, String productId, String emailId) {
        this.sheet = sheet;
        this.productId = productId;
        this.emailId = emailId;
    }

    @Override
    public void onChanged(Object value) {
        // Only the first part of the pair is read.
        Resource resource = (Resource) ((Pair) value).first;
        switch (resource.status) {
            case SUCCESS: {
                sheet.progressBar.setVisibility(View.GONE);
                OutOfStockNotify response = (OutOfStockNotify) resource.data;
                // The status is compared ignoring case with the success string. A null response or
                // status falls through to the message branch.
                if (response != null && response.getStatus() != null
                        && response.getStatus().equalsIgnoreCase(sheet.getString(R.string.success))) {
                    // The toast uses the application context, which stays valid after the sheet is
                    // dismissed on the next line.
                    Toast.makeText(sheet.requireContext().getApplicationContext(), sheet.getString(R.string.product_notify_msg), Toast.LENGTH_SHORT).show();
                    sheet.dismiss();
                } else if (StringUtils2.isNotEmpty(resource.getUiMessage())) {
                    Toast.makeText(sheet.requireContext().getApplicationContext(), resource.getUiMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case ERROR: {
                sheet.progressBar.setVisibility(View.GONE);
                // An error with no message only hides the progress bar.
                if (StringUtils2.isNotEmpty(resource.getUiMessage())) {
                    Toast.makeText(sheet.requireContext().getApplicationContext(), resource.getUiMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                // Loading and any other state leave the sheet and the progress bar unchanged.
                break;
        }
    }
}
