/*
 * Closes the delivery-estimate screen from a confirm dialog. When the dialog reports choice 0 the
 * activity finishes, and any other choice leaves the screen open.
 */
package com.zalvilix.purplle.activity;

import com.zalvilix.purpllebase.util.ConfirmDialogListener;

public final class EstimatedDeliveryFinishListener implements ConfirmDialogListener {
    public final EstimatedDeliveryActivity activity;

    public EstimatedDeliveryFinishListener(EstimatedDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int which) {
        switch (which) {
            case 0:
                activity.finish();
        }
    }
}
