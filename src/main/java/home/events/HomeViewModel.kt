/*
 * Carries home actions to collectors. dispatch emits each action from viewModelScope onto
 * eventFlow, which replays the latest action to new collectors. When its buffer is full, eventFlow
 * drops the oldest entry, so emit never suspends. pageEvents exposes a separate page-event flow.
 */
package home.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    private val eventFlow = MutableSharedFlow<HomeAction>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val uiEvents: SharedFlow<HomeAction> = eventFlow.asSharedFlow()

    private val pageEventFlow = MutableSharedFlow<PageEvent>()
    val pageEvents = pageEventFlow

    fun dispatch(events: HomeAction) {
        viewModelScope.launch {
            eventFlow.emit(events)
        }
    }
}
