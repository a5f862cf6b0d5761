/*
 * Returns a Boolean State backed by a remembered flag that is handed to a KeyboardPreDrawListener.
 * The listener is added to the view's ViewTreeObserver in a DisposableEffect keyed on the window
 * info, and PreDrawEffectResult removes it when the effect leaves or the key changes.
 */
package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalWindowInfo

@Composable
fun keyboardAsState(): State<Boolean> {
    val view = LocalView.current
    // Starts false and survives recomposition.
    val keyboardState = remember { mutableStateOf(false) }
    val windowInfo = LocalWindowInfo.current

    DisposableEffect(windowInfo) {
        val listener = KeyboardPreDrawListener(
            view = view,
            keyboardState = keyboardState
        )

        view.viewTreeObserver.addOnPreDrawListener(listener)

        PreDrawEffectResult(
            view = view,
            preDrawListener = listener
        )
    }

    return rememberUpdatedState(keyboardState.value)
}
