/*
 * Returns the position of the platform MODULATE blend mode in its enum declaration order.
 */
package androidx.compose.ui.graphics;

public final class BlendModeModulateOrdinal {
    public static int getOrdinal() {
        return android.graphics.BlendMode.MODULATE.ordinal();
    }
}
