package app.common

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Before each draw, stores in [keyboardState] whether the soft keyboard (the IME inset of the view's
 * window) is showing. Never cancels the draw.
 */
class KeyboardPreDrawListener(
    private val view: View,
    private val keyboardState: MutableState<Boolean>,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val visible = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
        if (keyboardState.value != visible) keyboardState.value = visible
        return true
    }
}
