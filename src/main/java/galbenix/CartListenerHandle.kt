/*
 * Disposal hook for a Compose effect: when the effect leaves composition, dispose unregisters the
 * given cart listener from the event bus.
 */
package galbenix

import androidx.compose.runtime.DisposableEffectResult
import org.greenrobot.eventbus.EventBus

class CartListenerHandle(
    private val eventBus: EventBus,
    private val listener: CartUpdateListener,
) : DisposableEffectResult {
    override fun dispose() {
        eventBus.unregister(listener)
    }
}
