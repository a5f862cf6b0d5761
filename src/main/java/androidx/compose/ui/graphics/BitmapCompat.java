/*
 * Creates a bitmap in a chosen color space with no display metrics, so no display density is taken
 * from a screen, and also offers a method that does nothing.
 */
package androidx.compose.ui.graphics;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.util.DisplayMetrics;

public final class BitmapCompat {
    public static Bitmap createBitmapWithSpace(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        return Bitmap.createBitmap((DisplayMetrics) null, width, height, config, hasAlpha, colorSpace);
    }

    public static void noOp() {
    }
}
