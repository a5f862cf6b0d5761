package com.zalvilix.purpllebase.views;

import android.view.View;

/**
 * Click listener for the action button of a {@link CustomSnackbar}: runs the given listener
 * and then notifies the snackbar.
 */
public final class SnackbarActionListener implements View.OnClickListener {
    public final CustomSnackbar snackbar;
    public final View.OnClickListener listener;

    public SnackbarActionListener(CustomSnackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // The caller's listener runs first, and the snackbar call is reached only if it does not
        // throw.
        listener.onClick(v);
        snackbar.dismiss();
    }
}
