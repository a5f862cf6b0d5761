/*
 * Dismisses the shop activity's current dialog on click; when no dialog is set, the click does
 * nothing.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

public final class ShopDialogDismissListener2 implements View.OnClickListener {
    public final ShopActivity activity;

    public ShopDialogDismissListener2(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.currentDialog != null) {
            activity.currentDialog.dismiss();
        }
    }
}
