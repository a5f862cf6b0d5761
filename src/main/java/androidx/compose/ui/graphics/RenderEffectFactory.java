/*
 * Creates a render effect that shifts content by zero on both axes, leaving the drawing unchanged.
 */
package androidx.compose.ui.graphics;

public final class RenderEffectFactory {
    public static android.graphics.RenderEffect createZeroOffsetEffect() {
        return android.graphics.RenderEffect.createOffsetEffect(0.0f, 0.0f);
    }
}
