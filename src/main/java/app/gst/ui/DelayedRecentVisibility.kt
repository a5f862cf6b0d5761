/*
 * Sets showRecent to true after a 300 ms delay when focused is true and query is empty; both are
 * checked once, before the delay.
 */
package app.gst.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedRecentVisibility constructor(
    private val query: String,
    private val focused: State<Boolean>,
    private val showRecent: MutableState<Boolean>
){
    suspend operator fun CoroutineScope.invoke(){
        if (focused.value && query.isEmpty()){
            delay(300)
            showRecent.value = true
        }
    }
}
