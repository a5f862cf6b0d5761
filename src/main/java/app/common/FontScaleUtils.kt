/*
 * Renders content with the surrounding pixel density but with the font scale forced to 1, so sp
 * text keeps its base size whatever the user setting is.
 */
package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

@Composable
fun noFontScale(
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    CompositionLocalProvider(
        LocalDensity provides Density(
            density = density.density,
            fontScale = 1f,
        ),
    ) {
        content()
    }
}
