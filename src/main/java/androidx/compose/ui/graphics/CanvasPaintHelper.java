/*
 * Groups three thin platform calls: one reads the CIE XYZ named color space ordinal, one removes a
 * rectangle from a canvas clip so later drawing inside it is dropped, and one applies font
 * variation settings to a paint.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;
import android.graphics.RectF;

public final class CanvasPaintHelper {
    public static int getCieXyzOrdinal() {
        return ColorSpace.Named.CIE_XYZ.ordinal();
    }

    public static void clipOutRect(android.graphics.Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static void setFontVariation(android.graphics.Paint paint, String settings) {
        paint.setFontVariationSettings(settings);
    }
}
