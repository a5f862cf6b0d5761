package galbenix

import androidx.compose.runtime.DisposableEffectResult
import rr.c_2

/**
 * Pairs one listener with one eventBus. dispose runs when the owning effect leaves composition or
 * its keys change.
 */
class CartListenerHandle(
    private val eventBus: c_2,
    private val listener: CartUpdateListener,
) : DisposableEffectResult {
    override fun dispose() {
        eventBus.l(listener)
    }
}
