/*
 * Turns system bar and keyboard insets into margins on the view through the activity's
 * applyInsetMargins, then reports the insets as consumed.
 */
package com.zalvilix.purplle.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final AndroidBaseActivity activity;

    public WindowInsetsListener(AndroidBaseActivity androidBaseActivity) {
        this.activity = androidBaseActivity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int insetsFlags = AndroidBaseActivity.insetsFlags;
        // Asking for both types returns the larger value on each side, so while the keyboard is
        // open its height is the bottom inset.
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
        // The view's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        view.setLayoutParams(this.activity.applyInsetMargins(insets, layoutParams));
        // Returning CONSUMED stops these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED;
    }
}
