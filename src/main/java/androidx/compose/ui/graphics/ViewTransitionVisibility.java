/*
 * Changes a view's visibility without the focus or layout updates a regular visibility change
 * would trigger.
 */
package androidx.compose.ui.graphics;

import android.view.View;

public final class ViewTransitionVisibility {
    public static void applyTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }
}
