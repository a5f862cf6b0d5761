/*
 * Returns the default locale the JVM holds for the display category, not the format category.
 */
package androidx.compose.ui.graphics;

import java.util.Locale;

public final class DisplayLocaleProvider {
    public static Locale getDisplayLocale() {
        return Locale.getDefault(Locale.Category.DISPLAY);
    }
}
