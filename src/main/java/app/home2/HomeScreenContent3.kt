/*
 * Wraps the home screen's main content in a full-size Material 3 Scaffold with the app background
 * color and the caller's top bar. Every other argument goes straight through to
 * HomeScreenContent2, together with the Scaffold's content padding, so this function holds no
 * state or logic of its own.
 */
package app.home2

import analytics.AnalyticsEvent
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.zalvilix.purplle.data.model.EventData
import home.state.HomeIntent
import home.state.HomeUiState
import kotlinx.coroutines.CoroutineScope
import theme.AppColors
import ui.model.TabItemUi

/**
 * As a BoxScope extension, it can only be called inside a Box content lambda.
 */
@Composable
fun BoxScope.HomeScreenContent3(
    topBar: @Composable (() -> Unit),
    topInset: Dp,
    bottomInset: Dp,
    scrollBehavior: TopAppBarScrollBehavior,
    listState: LazyListState,
    homeState: HomeUiState,
    headerHeight: Dp,
    onAction: (HomeIntent?) -> Unit,
    onEvent: (AnalyticsEvent) -> Unit,
    onNavigate: (String) -> Unit,
    onProductNavigate: (String) -> Unit,
    topBarColor: MutableState<Color>,
    speechPrompt: String,
    speechLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    speechNotSupported: String,
    tabs: List<TabItemUi>,
    selectedTab: TabItemUi?,
    coroutineScope: CoroutineScope,
    eventData: EventData?
) {
    // Arguments are passed by position, so this list must match HomeScreenContent2's parameter
    // order exactly; here onEvent comes before onAction, the reverse of this function's own order.
    Scaffold(
        containerColor = AppColors.background,
        topBar = topBar,
        modifier = Modifier.fillMaxSize()
    ) { paddingValues ->
        HomeScreenContent2(
            topInset, bottomInset, scrollBehavior, listState, homeState, headerHeight, onEvent,
            onAction, onNavigate, onProductNavigate, topBarColor, speechPrompt, speechLauncher,
            speechNotSupported, tabs, selectedTab, coroutineScope, eventData, paddingValues
        )
    }
}
