package app.home2

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.WidgetView
import home.state.HomeIntent
import home.state.HomeUiState
import kotlinx.coroutines.CoroutineScope
import theme.AppColors
import ui.model.TabItemUi

/**
 * Wraps HomeScreenContent2 in a full-size Scaffold with the app background and the given top bar.
 * Insets reach the content only through topInset and bottomInset.
 */
@Composable
fun BoxScope.HomeScreenContent3(
    topBar: @Composable (() -> Unit),
    topInset: Float,
    bottomInset: Float,
    scrollBehavior: TopAppBarScrollBehavior,
    listState: LazyListState,
    homeState: HomeUiState,
    refreshThreshold: Float,
    onCardClick: (data: HomeIntent) -> Unit,
    onBannerClick: (data: HomeIntent) -> Unit,
    onTabSelected: (data: HomeIntent) -> Unit,
    onRetry: (data: HomeIntent) -> Unit,
    isRefreshing: MutableState<Boolean>,
    pincode: String,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    pageTitle: String,
    items: List<WidgetView?>,
    selectedTab: TabItemUi?,
    coroutineScope: CoroutineScope,
    eventData: EventData
) {
    Scaffold(
        containerColor = AppColors.background,
        topBar = topBar,
        modifier = Modifier.fillMaxSize()
    ) {
        // Every other parameter is forwarded unchanged, so state and callbacks stay owned by the
        // caller.
        HomeScreenContent2(
            isRefreshing = isRefreshing,
            pincode = pincode,
            refreshThreshold = refreshThreshold,
            topInset = topInset,
            bottomInset = bottomInset,
            scrollBehavior = scrollBehavior,
            listState = listState,
            homeState = homeState,
            onCardClick = onCardClick,
            onRetry = onRetry,
            onBannerClick = onBannerClick,
            onTabSelected = onTabSelected,
            permissionLauncher = permissionLauncher,
            pageTitle = pageTitle,
            items = items,
            selectedTab = selectedTab,
            coroutineScope = coroutineScope,
            eventData = eventData
        )
    }
}
