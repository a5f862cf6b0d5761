/*
 * Semantics block that sets the receiver's designInfoProvider to the given measurer, so that the
 * layout's design info is exposed through semantics.
 */
package app.compose.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

/** Attaches ConstraintLayout semantics design-info to [receiver] via [measurer]. */
internal class DesignInfoLambda(
    private val measurer: Measurer2,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
