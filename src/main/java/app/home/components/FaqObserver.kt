/*
 * Cycles through a list of strings, putting each into a produced String state via
 * alternateIterate.
 */
package app.home.components

import androidx.compose.runtime.ProduceStateScope
import app.pager.alternateIterate

class FaqObserver(private val iterator: ListIterator<String>) {
    suspend fun ProduceStateScope<String>.observe() {
        iterator.alternateIterate(delayTime = 2000, action = TextStateUpdater(this))
    }
}
