/*
 * Clears a paint's font variation settings by passing null, which resets the variation axes to
 * their defaults.
 */
package androidx.compose.ui.graphics;

public final class PaintFontVariationReset {
    public static void clearFontVariation(android.graphics.Paint paint) {
        paint.setFontVariationSettings(null);
    }
}
