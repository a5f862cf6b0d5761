/*
 * Draws the GalbeNix page from a GalbeNixUiState. GalbeNixScreen builds a scaffold with
 * QuickRootView as its top bar, and DefaultComposeContent as its body, which picks the loader, the
 * widget list or the error from the state. GalbeNixContent lays the widgets out in a lazy column
 * and turns renderer callbacks into load actions, navigation and analytics events. A sheet-open
 * flag kept in local state is shared by the top bar's callbacks and decides whether persisting the
 * state recreates the parent activity.
 */
package galbenix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import analytics.AnalyticsEvent
import analytics.toGridItemEvent
import app.pager.findActivity
import app.ui.utils.ObserveAsEvents
import pritetra.GalbeNixAction
import pritetra.GalbeNixUiState
import home.events.HomeAction
import kotlinx.coroutines.flow.Flow
import theme.AppColors
import app.components.LoadingScreen
import app.components2.EmptyStateScreen
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purplle.domain.models.error.Error

@Composable
fun GalbeNixContent(
    state: GalbeNixUiState,
    onItemClick: (String) -> Unit,
    onDismiss: (String?) -> Unit,
    onRetry: (AnalyticsEvent) -> Unit
) {

    // The list state is remembered, so the scroll position survives recomposition.
    val listState = rememberLazyListState()

    // Null widgets count as an empty list, so the column then has no items.
    val widgets = state.widgets.orEmpty()

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {

        // The item's index is passed on as the widget position and is reused for both positions in
        // the grid event.
        itemsIndexed(widgets) { index, widget ->

           GalbeNixWidgetRenderer(
                state = state,
                view = widget,
                onViewVisible = { onItemClick(it) },
                onWidgetDetailsClicked = {},
                position = index,
                onClick = onRetry,
                eventData = state.responseData?.eventData,
                onItemClick = { itemUi ->

                    itemUi?.let {
                        // Only a non-null item logs an event. For the widget at index 2, both
                        // position arguments are 2 and the last two arguments are empty. onDismiss
                        // runs afterwards in both cases, and gets a null deep link when the item
                        // is null.
                        val pageCtaEvent = it.toGridItemEvent(state.responseData?.eventData, index, index, "", "")
                        // Here onRetry carries analytics events, because DefaultComposeContent
                        // binds it to onEvent.
                        onRetry(pageCtaEvent)
                    }
                    onDismiss(itemUi?.deepLink)
                }
           )

        }
    }
}

@Composable
fun GalbeNixScreen(
    state: GalbeNixUiState,
    onAction: (GalbeNixAction) -> Unit,
    onEvent: (AnalyticsEvent) -> Unit,
    onNavigate: (String) -> Unit,
    onMainActivityEvents: Flow<HomeAction>,
) {
    val context = LocalContext.current
    val isLoading = state.isLoading
    val widgets = state.widgets
    val error = state.error
    val profileMenuItems = state.profileMenuItems
    // Remembered across recompositions. The sheet callback sets it, it is fed back as startOpen,
    // and it is read when the state is persisted.
    val isDialogOpen = remember { mutableStateOf(false) }
    val activity = context.findActivity()

    // The activity's events reach onAction through EventFilter: a login change refreshes the page.
    ObserveAsEvents(onMainActivityEvents, remember(onAction) { EventFilter(onAction) })

    val quickRootTopBar: @Composable () -> Unit = {
        QuickRootView(
            activity = activity,
            bottomNavHeight = 0.dp,
            context = context,
            onNavigate = onNavigate,
            profileMenuItems = profileMenuItems,
            onProfileMenuClick = {},
            openContainerWithAddress = null,
            openFinderInContainer = false,
            onSheetStateChange = { open ->
                isDialogOpen.value = open
            },
            startOpen = isDialogOpen.value,
            onStatePersisted = {
                if (!isDialogOpen.value) {
                    // Recreation happens only if the sheet is closed at the moment the state is
                    // persisted.
                    RootViewUtility.recreateParentActivity()
                }
            },
            openBackFinderInContainer = false,
            openContainerWithConfig = null
        )
    }

    // The scaffold padding goes to the Box, so the body starts below the top bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            quickRootTopBar()
        },
        containerColor = AppColors.background,
    ) { padding ->

        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            DefaultComposeContent(
                isLoading = isLoading,
                widgets = widgets,
                error = error,
                onAction = onAction,
                state = state,
                onNavigate = onNavigate,
                onEvent = onEvent,
            )
        }
    }
}

/**
 * The page body: the loader first, then the widget list, else the error with a retry that reloads
 * the page. Nothing is drawn when not loading, without widgets and without an error.
 */
@Composable
private fun DefaultComposeContent(
    isLoading: Boolean,
    widgets: List<WidgetView>?,
    error: Error?,
    onAction: (GalbeNixAction) -> Unit,
    state: GalbeNixUiState,
    onNavigate: (String) -> Unit,
    onEvent: (AnalyticsEvent) -> Unit,
) {
    // Branch order matters. When loading, the loader shows even if widgets or an error are
    // present. When there are widgets and also an error, only the widgets show.
    when {
        isLoading -> LoadingScreen(modifier = Modifier.fillMaxSize())
        // An empty widget list is treated like null, so it falls through to the error check.
        !widgets.isNullOrEmpty() -> GalbeNixContent(
            state = state,
            // A loading widget that comes into view reports its id, which loads its data.
            onItemClick = { widgetId -> onAction(GalbeNixAction.LoadAsync(widgetId)) },
            onDismiss = { deepLink -> deepLink?.let(onNavigate) },
            onRetry = onEvent
        )
        error != null -> EmptyStateScreen(
            modifier = Modifier.fillMaxSize(),
            icon = R.drawable.common_error_icon,
            text = error.message.toString(),
            onRetry = { onAction(GalbeNixAction.Refresh) },
        )
    }
}
