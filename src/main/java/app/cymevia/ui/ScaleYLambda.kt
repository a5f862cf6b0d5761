/*
 * Graphics layer block that sets the layer's vertical scale to the stored factor.
 */
package app.cymevia.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

class ScaleYLambda(val invoke: Float) :
    (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.scaleY = invoke
    }
}
