/*
 * Dialog click listener that only dismisses the dialog it is attached to, with no other effect.
 */
package com.zalvilix.purplle.activity;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
