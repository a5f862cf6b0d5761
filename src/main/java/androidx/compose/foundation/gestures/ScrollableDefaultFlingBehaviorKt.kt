package androidx.compose.foundation.gestures

import androidx.compose.ui.unit.Density

/**
 * Does nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun ScrollableDefaultFlingBehavior.configureDensity(density: Density) {
}
