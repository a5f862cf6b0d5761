/*
 * Draw callback that paints the node's content only while the shared flag is true; reading it here
 * redraws when it flips.
 */
package app.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class VisibilityDrawer(
    private val visible: MutableState<Boolean>
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        if (visible.value) {
            scope.drawContent()
        }
    }
}
