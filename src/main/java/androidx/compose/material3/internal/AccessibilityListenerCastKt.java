/*
 * Casts any object to an AccessibilityServicesStateChangeListener. A non-null object of another
 * type throws ClassCastException, while null passes through as null.
 */
package androidx.compose.material3.internal;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityListenerCastKt {
    public static final AccessibilityManager.AccessibilityServicesStateChangeListener toAccessibilityListener(Object obj) {
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) obj;
    }
}
