/*
 * Writes each new text into both the Compose state and the LiveData, state first, so the two stay
 * in step.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData

class TextChangeSync(
    private val liveData: MutableLiveData<String>,
    private val state: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        state.value = it
        liveData.value = it
    }
}
