/*
 * Dialog click listener whose onClick ignores every click, whatever the dialog or button.
 */
package com.zalvilix.purplle.activity;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
