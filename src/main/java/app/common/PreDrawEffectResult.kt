/*
 * Removes the given pre-draw listener from the view's ViewTreeObserver when Compose disposes the
 * effect.
 */
package app.common

import android.view.View
import androidx.compose.runtime.DisposableEffectResult

class PreDrawEffectResult(
    val view: View,
    val preDrawListener: KeyboardPreDrawListener,
) : DisposableEffectResult {
    override fun dispose() {
        view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }
}
