/*
 * Builds the home screen by turning side-effect flows and activity actions into intents, working
 * out the top bar and system bar colors, and laying out a pull-to-refresh box around the top bar
 * and the scrolling content. Two list states are kept, and the header list copies the content
 * list's first visible item and offset whenever either one changes. Results from voice search come
 * back through an activity-result launcher handled by VoiceSearchResultHandler.
 * startAuthenticationActivity opens the login screen and passes along the deep link and the
 * current page type.
 */
package app.home2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.pager.findActivity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.AuthenticationActivity
import com.zalvilix.purpllebase.PurplleApplication
import app.ui.utils.ObserveAsEvents
import analytics.AnalyticsEvent
import app.helpers.SystemBarUtils
import home.events.HomeAction
import home.events.PageEvent
import home.state.HomeIntent
import home.state.HomeSideEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import theme.getSize
import home.state.HomeUiState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    modifier: Modifier = Modifier,
    state: HomeUiState,
    uiEvents: Flow<HomeSideEffect>,
    onAction: (HomeIntent?) -> Unit,
    onEvent: (AnalyticsEvent) -> Unit,
    onNavigate: (String) -> Unit,
    onMainActivityEvents: Flow<HomeAction>,
    onHomeScreenEvent: (PageEvent) -> Unit,
    onProductNavigate: (String) -> Unit,
) {
    val context = LocalContext.current
    val pullToRefreshState = rememberPullToRefreshState()
    val speechPrompt = stringResource(R.string.speech_prompt)
    val speechNotSupported = stringResource(R.string.speech_not_supported)
    // Remembered against the callbacks and context, so ObserveAsEvents gets the same handler
    // instance until one of them changes.
    val uiEventHandler = remember(onHomeScreenEvent, onNavigate, context) {
        ToastEventHandler(context, onNavigate, onHomeScreenEvent)
    }
    ObserveAsEvents(uiEvents, uiEventHandler)
    // The activity's refresh and login changes reload the page; its resume (Reload) is the screen shown again.
    val mainActivityEventHandler: (HomeAction) -> Unit = remember(onAction) {
        { event ->
            onAction(
                when (event) {
                    is HomeAction.RefreshHomePage -> HomeIntent.Refresh(event.showLoader)
                    is HomeAction.AuthenticationChange -> HomeIntent.Refresh(event.showLoader)
                    HomeAction.Reload -> HomeIntent.ScreenViewed
                }
            )
        }
    }
    ObserveAsEvents(onMainActivityEvents, mainActivityEventHandler)
    // Built once for each set of callbacks and context, then handed to the launcher as its result
    // callback.
    val speechResultHandler = remember(onEvent, context, onAction) {
        VoiceSearchResultHandler(context, onAction, onEvent)
    }
    val speechLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        speechResultHandler
    )

    val isRefreshing = state.isRefreshing
    // A null tab list is treated as empty, which also picks noTabRowHeight further down.
    val tabs = state.tabs ?: emptyList()
    val headerTheme = state.selectedTab
    val error = state.error
    val profileMenu = state.profileMenuItems
    val eliteIcon = state.eliteIcon
    val topBarData = state.pinCodeInfo
    val eventData = state.responseData?.eventData
    val headerListState = rememberLazyListState()
    val contentListState = rememberLazyListState()
    val isTabSelected = remember(state.selectedTab) {
        derivedStateOf { state.selectedTab != null }
    }
    // This is true only once the first item has scrolled fully out of view (index above 0), so
    // scrolling inside the first item still counts as being at the top. derivedStateOf recomposes
    // readers only when the boolean flips.
    val isScrolled = remember {
        derivedStateOf { contentListState.firstVisibleItemIndex > 0 }
    }
    // This is the selected tab's background color, or transparent when no tab is selected.
    val headerColor = remember(headerTheme, tabs, error) {
        mutableStateOf(headerTheme?.backgroundColor ?: Color.Transparent)
    }
    // Transparent only while at the top, without an error and with no tab selected
    val topBarColor = remember(isScrolled.value, headerColor.value, error, isTabSelected.value) {
        // For example, at index 0 with no error and no tab the bar is transparent, and after
        // scrolling to index 2 it takes headerColor.
        mutableStateOf(
            if (!isScrolled.value && error == null && !isTabSelected.value) Color.Transparent
            else headerColor.value
        )
    }
    // When no tab is selected this is false, which makes darkIcons true.
    val isDarkBackground = remember(headerTheme) {
        mutableStateOf(headerTheme?.isDarkTheme ?: false)
    }
    val barColor = topBarColor.value.toArgb()
    val darkIcons = !isDarkBackground.value
    // Runs after every successful composition and gives the same color and icon flag to both
    // system-bar slots. It does nothing when no activity can be found from the context.
    SideEffect {
        context.findActivity()?.let { SystemBarUtils.setSystemBarColors(it, barColor, barColor, darkIcons, darkIcons) }
    }

    val topAppBarHeight = TopAppBarDefaults.TopAppBarExpandedHeight
    val searchBarHeight = MaterialTheme.getSize().searchBarHeight
    // The row height depends only on whether tabs exist, not on which tab is selected.
    val tabRowHeight = if (tabs.isNotEmpty()) {
        MaterialTheme.getSize().tabRowHeight
    } else {
        MaterialTheme.getSize().noTabRowHeight
    }
    val statusBarHeight = SystemBarUtils.getStatusBarHeightDp()
    // Total height of everything drawn above the list content
    val headerHeight = topAppBarHeight + statusBarHeight + searchBarHeight +
        MaterialTheme.getSize().itemSpacing + tabRowHeight

    val coroutineScope = rememberCoroutineScope()
    val firstVisibleItemIndex = remember {
        derivedStateOf { contentListState.firstVisibleItemIndex }
    }
    val firstVisibleItemScrollOffset = remember {
        derivedStateOf { contentListState.firstVisibleItemScrollOffset }
    }
    // Restarts whenever the index or the offset changes. The scroll is launched in the
    // composition's scope and not the effect's, so a restart does not cancel a scroll already
    // underway.
    LaunchedEffect(firstVisibleItemIndex.value, firstVisibleItemScrollOffset.value) {
        coroutineScope.launch {
            // For example, if the content sits at item 4 with offset 120 px, the header list jumps
            // to item 4 at 120 px as well.
            headerListState.scrollToItem(firstVisibleItemIndex.value, firstVisibleItemScrollOffset.value)
        }
    }
    // This single behavior is passed to both the top bar and the content, so the list's scrolling
    // drives the bar's collapse.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    val topBar: @Composable () -> Unit = {
        HomeTopBarContent(
            statusBarHeight,
            scrollBehavior,
            topBarColor,
            state,
            topBarData,
            context,
            onAction,
            onEvent,
            eventData,
            onHomeScreenEvent,
            isDarkBackground,
            eliteIcon,
            profileMenu,
            onNavigate
        )
    }
    // A pull always asks for a refresh without the loader, unlike activity refreshes, which
    // forward the event's showLoader.
    val onRefresh: () -> Unit = remember(onAction) {
        { onAction(HomeIntent.Refresh(false)) }
    }
    // The indicator shows whenever state.isRefreshing is true, whether the refresh came from a
    // pull or from an activity event.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier.fillMaxSize(),
        state = pullToRefreshState,
        indicator = {
            PullToRefreshIndicator(pullToRefreshState, isRefreshing)
        },
        content = {
            HomeScreenContent3(
                topBar,
                topAppBarHeight,
                statusBarHeight,
                scrollBehavior,
                contentListState,
                state,
                headerHeight,
                onAction,
                onEvent,
                onNavigate,
                onProductNavigate,
                topBarColor,
                speechPrompt,
                speechLauncher,
                speechNotSupported,
                tabs,
                headerTheme,
                coroutineScope,
                eventData
            )
        }
    )
}

/**
 * Starts AuthenticationActivity with the deep link (which may be null) and the application's
 * current page type, using string resources as the extra keys.
 */
fun startAuthenticationActivity(context: Context, deepLink: String?) {
    val intent = Intent(context, AuthenticationActivity::class.java)
    intent.putExtra(context.getString(R.string.deeplink_url), deepLink)
    intent.putExtra(context.getString(R.string.page_type), PurplleApplication.instance.currentPageType)
    // Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or
    // Android throws. setFlags replaces any flags set earlier.
    if (context !is Activity) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}
