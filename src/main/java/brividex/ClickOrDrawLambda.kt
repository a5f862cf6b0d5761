/*
 * Runs one of two behaviors picked by kind. A kind of 0 passes a SmallRecoItemUi's deepLink to a
 * String callback. Any other kind draws the scope's content only while a Boolean state is true.
 */
package brividex

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.zalvilix.purplle.domain.models.SmallRecoItemUi

internal class ClickOrDrawLambda(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val fn = target as (String?) -> Unit
                val item = p1 as SmallRecoItemUi
                fn( item.deepLink )
            }
            else -> {
                val showBubbles = target as MutableState<Boolean>
                val scope = p1 as ContentDrawScope
                // When the flag is false, drawContent is skipped and the content stays hidden.
                if (showBubbles.value) {
                    scope.drawContent()
                }
            }
        }
    }
}
