/*
 * Builds the quick view's effect handler with the application, a no-op action callback and an
 * empty string state, gives it one error effect, and reads the latest toast that Robolectric
 * recorded.
 */
package app.cymevia.ui

import androidx.compose.runtime.mutableStateOf
import app.quickview.state.QuickViewEffect
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The quick view's effects: an error effect shows the error's message. */
@RunWith(RobolectricTestRunner::class)
class CymeViaEventHandlerTest {

    @Test
    fun errorEffectShowsItsMessage() {
        // The handler takes its callback wrapped in compose state; a lambda that does nothing
        // keeps the test to the toast alone.
        val onAction = mutableStateOf<(String, Boolean) -> Unit>({ _, _ -> })
        CymeViaEventHandler(RuntimeEnvironment.getApplication(), onAction, mutableStateOf(""))(QuickViewEffect.ShowError(Error("Offer expired")))
        assertEquals("Offer expired", ShadowToast.getTextOfLatestToast())
    }
}
