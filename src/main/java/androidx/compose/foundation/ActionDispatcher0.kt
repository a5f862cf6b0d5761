/*
 * A no-argument function object that runs one of five actions on `target`, chosen by `kind`, and
 * casts `target` to the type that action needs. Kinds 0 to 2 forward to static helpers on
 * MagnifierNode, CoreTextFieldSemanticsModifierNode and WorkManagerImpl. Kind 3 opens the photo
 * picker limited to images. Any other kind rewrites a ReturnShipmentItem held in Compose state. A
 * `target` of the wrong type throws ClassCastException at the cast.
 */
package androidx.compose.foundation

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.work.impl.WorkManagerImpl
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem

class ActionDispatcher0(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> MagnifierNode.a(target as MagnifierNode)
        1 -> CoreTextFieldSemanticsModifierNode.k(target as CoreTextFieldSemanticsModifierNode)
        2 -> WorkManagerImpl.a(target as WorkManagerImpl)
        3 -> {
            (target as ManagedActivityResultLauncher<PickVisualMediaRequest, *>).launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
            Unit
        }
        else -> {
            val state = target as androidx.compose.runtime.MutableState<ReturnShipmentItem?>
            val current = state.value
            // Copy with the 13th property cleared; every other property keeps its value.
            state.value = current?.let {
                it.copy(
                    it.component1(), it.component2(), it.component3(), it.component4(),
                    it.component5(), it.component6(), it.component7(), it.component8(),
                    it.component9(), it.component10(), it.component11(), it.component12(),
                    null, it.component14(), it.component15(), it.component16(),
                    it.component17(), it.component18(), it.component19(), it.component20()
                )
            }
            Unit
        }
    }
}
