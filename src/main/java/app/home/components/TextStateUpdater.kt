/*
 * Suspend callback that writes each received string into the produced state's value.
 */
package app.home.components

import androidx.compose.runtime.ProduceStateScope

class TextStateUpdater(private val terminalStateScope: ProduceStateScope<String>) : suspend (String) -> Unit {
    override suspend fun invoke(latest: String) {
        terminalStateScope.value = latest
    }
}
