package app.reco.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.search.ui.SearchAction
import app.search.ui.SearchUiState
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.WidgetView
import ui.model.RecoItemUi

internal class LazyRecoItemsContent(
    private val items: List<WidgetView>,
    private val cartState: SearchUiState,
    private val onAction: (SearchAction) -> Unit,
    private val onLink: (String) -> Unit,
    private val onOther: ((EventData?, Int, Int, WidgetView?) -> Unit)?,
    private val eventData: EventData?,
    private val onExtra: (RecoItemUi) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // Index must be within items, or the lookup throws.
        val widget = items[index]
        // Keyed on the callback, the wrappers stay the same instances across recompositions until
        // onAction or onLink changes.
        val loadAsync = remember(onAction) { StringActionWrapper(onAction) }
        // The action forwarder (kind 0 of the merged lambda class beside this file) only passes each
        // action on to onAction; that class also holds kotlin-reflect code that does not build here,
        // so onAction is passed as it is.
        val forwardAction = onAction
        val forwardLink = remember(onLink) { StringCallbackForwarder(onLink) }
        SearchWidgets(
            cartState,
            widget,
            loadAsync,
            forwardAction,
            forwardLink,
            {},
            index,
            onOther,
            eventData,
            0f,
            onExtra
        )
    }
}
