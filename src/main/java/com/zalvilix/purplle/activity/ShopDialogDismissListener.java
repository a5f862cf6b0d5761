/*
 * Clears ShopActivity's dialogTypeValue every time the dialog it listens to is dismissed, whatever
 * caused the dismissal.
 */
package com.zalvilix.purplle.activity;

import android.content.DialogInterface;

public final class ShopDialogDismissListener implements DialogInterface.OnDismissListener{

    public final ShopActivity activity;

    public ShopDialogDismissListener(ShopActivity activity){

        this.activity = activity;
    }


    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.dialogTypeValue=null;
    }
}
