/*
 * Creates platform rendering objects: a shader that merges two shaders through a blend mode, and a
 * render node for an offscreen layer's shadow.
 */
package androidx.compose.ui.graphics;

import android.graphics.ComposeShader;
import android.graphics.RenderNode;
import android.graphics.Shader;

public final class GraphicsFactory {
    public static ComposeShader createComposeShader(Shader shader, Shader shader2, android.graphics.BlendMode blendMode) {
        return new ComposeShader(shader, shader2, blendMode);
    }

    public static RenderNode createOffscreenShadowNode() {
        // The string only names the node for debugging tools and does not change how it draws.
        return new RenderNode("OffscreenLayer.shadow");
    }
}
