package com.zalvilix.purpllebase.util;

/**
 * Hears which button of a confirm dialog the user pressed; 0 is the positive button.
 */
public interface ConfirmDialogListener {
    void onResult(int action);
}
