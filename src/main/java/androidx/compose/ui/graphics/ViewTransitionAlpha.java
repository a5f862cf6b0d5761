/*
 * Sets the alpha a view uses during transitions, kept apart from its regular alpha.
 */
package androidx.compose.ui.graphics;

import android.view.View;

public final class ViewTransitionAlpha {
    public static void applyTransitionAlpha(float alpha, View view) {
        view.setTransitionAlpha(alpha);
    }
}
