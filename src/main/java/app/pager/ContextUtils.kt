/*
 * Finds a context's activity by unwrapping its wrappers, and turns pixels into Dp at the
 * composition's current density.
 */
package app.pager

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

fun Context.findActivity(): Activity? {
    if (this is Activity) return this
    // Unwraps one layer per call until an activity or a non-wrapper is reached.
    if (this is android.content.ContextWrapper) return this.baseContext.findActivity()
    return null
}

@Composable
fun Int.pxToDp(): Dp {
    val density = LocalDensity.current
    return with(density) { this@pxToDp.toDp() }
}
