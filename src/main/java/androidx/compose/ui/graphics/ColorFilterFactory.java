/*
 * Builds a platform color filter that combines the given ARGB color with drawn content using the
 * chosen blend mode.
 */
package androidx.compose.ui.graphics;

public final class ColorFilterFactory {
    public static android.graphics.BlendModeColorFilter createBlendModeColorFilter(int color, android.graphics.BlendMode blendMode) {
        return new android.graphics.BlendModeColorFilter(color, blendMode);
    }
}
