package brividex

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.components.LoadingScreen
import analytics.AnalyticsEvent
import androidx.compose.ui.unit.Dp
import app.brividex.BriviDexIntent
import app.brividex.BriviDexUiState
import com.zalvilix.purplle.model.video.ProductItem
import theme.size

/**
 * Handles the FH listing [Scaffold] body:
 * - Shows the loading screen on the initial load.
 * - Otherwise shows the listing in a [LazyColumn] driven by [listState], handing the data
 *   and callbacks to the list content.
 */
internal class BriviDexBody(
    private val showShimmer: Boolean,
    private val useTopAppBarPadding: Boolean,
    private val listState: LazyListState,
    private val handler: BriviDexUiState,
    private val minSize: Dp,
    private val onAction: (BriviDexIntent) -> Unit,
    private val onEvent: (AnalyticsEvent) -> Unit,
    private val onNavigate: (String) -> Unit,
    private val enabled: Boolean,
    private val onProductNavigate: (ProductItem) -> Unit
) {
    @Composable
    fun Content(innerPadding: PaddingValues) {
        // While showShimmer is true no LazyColumn is composed, so nothing is attached to
        // listState.
        if (showShimmer) {
            LoadingScreen(modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding))
        } else {
            val modifier = Modifier.fillMaxSize()
            // With top-app-bar padding, the scaffold's inner top padding is ignored and only base
            // spacing is used. The content padding below then adds a second top gap inside the
            // list, either base spacing or contentTopPadding.
            val topPadding = if (useTopAppBarPadding) MaterialTheme.size.baseSpacing else innerPadding.calculateTopPadding()
            val lazyColumnModifier = modifier.padding(
                top = topPadding
            )
            val contentPadding = PaddingValues(
                top = if (useTopAppBarPadding) MaterialTheme.size.baseSpacing else MaterialTheme.size.contentTopPadding
            )
            // WidgetListContent is rebuilt whenever any key is not equal to its previous value. A
            // caller passing a new callback instance on each recomposition therefore rebuilds it
            // every time.
            val content = remember(handler, minSize, onAction, onEvent, onNavigate, enabled, onProductNavigate) {
                WidgetListContent(handler, minSize, onAction, onEvent, onNavigate, enabled, onProductNavigate)
            }

            LazyColumn(modifier = lazyColumnModifier, state = listState, contentPadding = contentPadding, content = content)
        }
    }
}
