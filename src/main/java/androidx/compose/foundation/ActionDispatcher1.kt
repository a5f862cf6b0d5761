/*
 * A one-argument function object that picks its action by `kind`: kinds 0 and 1 forward to
 * helpers, and any other kind stores the bitmap of a finished image load into Compose state.
 */
package androidx.compose.foundation

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.ui.focus.FocusState
import image.compose.ImageLoadOutcome

class ActionDispatcher1(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> c(target as String, p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver)
        1 -> SearchBarDefaults.l(target as Function1<FocusState, Unit>, p1 as FocusState)
        else -> {
            val state = target as androidx.compose.runtime.MutableState<Bitmap?>
            val d = p1 as ImageLoadOutcome.State.ImageLoadState
            val draw = d.result.drawable
            // Any other drawable, or a null one, yields null, which clears a bitmap stored
            // earlier.
            val bmp = if (draw is BitmapDrawable) draw.bitmap else null
            state.value = bmp
            Unit
        }
    }
}
