/*
 * A DrawScope action that draws nothing, for callers that need one.
 */
package app.ui.pagerindicator

import androidx.compose.ui.graphics.drawscope.DrawScope

internal class NoOpDrawAction : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
    }
}
