/*
 * Renders the BriviDex screen as a Scaffold whose top bar and body are built from the given
 * BriviDexUiState by BriviDexTopBar, BriviDexBackground and BriviDexBody. Scroll position drives
 * the chrome: on a cover-image page, once the first list item scrolls away, the status bar takes
 * the page background color and the top bar shows a back button. uiEvents effects go to a
 * ReturnOrderEventRouter handler, HomeAction events go to a ShopRecoCloseClickListener, and each
 * resume sends a ScreenResumed intent. The list state, scroll behavior and expanded flag are
 * created here and shared with the child components.
 */
package brividex

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.isVisible
import androidx.navigation.NavController
import app.brividex.BriviDexEffect
import app.brividex.BriviDexIntent
import app.brividex.BriviDexUiState
import app.helpers.SystemBarUtils
import app.pager.findActivity
import app.ui.utils.ChangeStatusBarColor
import app.ui.utils.ObserveAsEvents
import app.ui.utils.OnLifecycleEvent
import analytics.AnalyticsEvent
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ComposeHostActivity
import com.zalvilix.purplle.model.video.ProductItem
import home.events.HomeAction
import kotlinx.coroutines.flow.Flow
import theme.AppColors
import theme.getSize
import returnorder.ReturnOrderEventRouter

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BriviDexScreen(
    navController: NavController,
    state: BriviDexUiState,
    uiEvents: Flow<BriviDexEffect>,
    onAction: (BriviDexIntent) -> Unit,
    onEvent: (AnalyticsEvent) -> Unit,
    onNavigate: (String) -> Unit,
    onMainActivityEvents: Flow<HomeAction>,
    onProductNavigate: (ProductItem) -> Unit
) {
    val context = LocalContext.current
    val activity = context.findActivity()

    // ---------- Compute navigation visibility from Activity (Old XML View) ----------
    // Inside ComposeHostActivity, visibility is read from the activity's navigation view.
    var navigationVisible = false
    if (activity is ComposeHostActivity) {
        // The !! turns a missing navigation_view into an exception. Visibility is read during
        // composition rather than observed, so it updates only when the screen recomposes.
        val navView = activity.findViewById<View>(R.id.navigation_view)!!
        navigationVisible = navView.isVisible
    }

    // ---------- State ----------

    val defaultBackground = AppColors.defaultBackground
    // Its nestedScrollConnection is attached to the Scaffold modifier, so list scrolling reaches
    // the top bar.
    val topAppBarState = TopAppBarDefaults.pinnedScrollBehavior()

    // Read only what's needed from state
    val isLoading = state.isLoading
    val backGroundColor = state.backgroundColor
    val isCoverImage = state.isCoverImage
    val profileMenuItems = state.profileMenuItems
    val response = state.responseData
    val eventData = response?.eventData
    val pageTitle = if (isCoverImage) "" else state.pageTitle

    // background logic
    val statusBarBg = remember(isCoverImage, backGroundColor) {
        mutableStateOf(
            if (isCoverImage)
                backGroundColor
            else
                defaultBackground
        )
    }

    val listState = rememberLazyListState()

    // derivedStateOf recomposes readers only when the boolean flips, e.g. scrolling from index 0
    // to 1, but not moving from 1 to 5.
    val shouldStartFloating = remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0
        }
    }
    val isFloating = shouldStartFloating.value && isCoverImage
    // There are three cases: a cover page scrolled past the first item gets backGroundColor, a
    // cover page at the top gets Transparent, and any non-cover page gets White whatever the
    // scroll.
    val statusBarBackground = remember(isCoverImage, statusBarBg.value) {
        derivedStateOf {
            if (shouldStartFloating.value && isCoverImage) {
                backGroundColor
            } else {
                if (isCoverImage) Color.Transparent else Color.White
            }
        }
    }
    val statusBarHeight = SystemBarUtils.getStatusBarHeightDp()

    // Status bar icons are dark for every theme value other than "dark".
    ChangeStatusBarColor(
        startColor = statusBarBackground.value,
        darkStatusIcons = state.theme != "dark"
    )

    val expandedState = remember { mutableStateOf(false) }

    // ---------- Lifecycle ----------

    val onResume: () -> Unit =
        remember(activity, eventData, onAction) {
            {
                onAction(BriviDexIntent.ScreenResumed(activity, eventData))
            }
        }

    // onResume is remembered on activity, eventData and onAction, so each resume sends the current
    // eventData with ScreenResumed.
    OnLifecycleEvent(
        onResume = onResume
    )


    // The handler is rebuilt when onNavigate, context or activity changes. A null redirect becomes
    // an empty path, and activity!! throws if activity is null.
    ObserveAsEvents(
        uiEvents,
        remember(onNavigate, context, activity) {
            ReturnOrderEventRouter()(
                onRedirect = { onNavigate(it.orEmpty()) },
                context = context,
                activity = activity!!
            )
        }
    )

    ObserveAsEvents(
        onMainActivityEvents,
        remember(onAction) {
            ShopRecoCloseClickListener(
                onShopRecoItemEvent = onAction
            )
        }
    )

    val topBarContent: @Composable () -> Unit = {
        BriviDexTopBar(
            topInset = statusBarHeight,
            scrollBehavior = topAppBarState,
            title = pageTitle,
            showBackButton = isFloating,
            activity = activity,
            onNavigate = onNavigate,
            context = context,
            headerPair = profileMenuItems,
            isLoading = isLoading,
            expandedState = expandedState
        ).Content()
    }

    // The sum of the expanded app bar height, the status bar height and the theme's w size, passed
    // to the body as minSize.
    val topPadding =
        TopAppBarDefaults.TopAppBarExpandedHeight + statusBarHeight + MaterialTheme.getSize().w
    Scaffold(
        modifier = Modifier
            .nestedScroll(topAppBarState.nestedScrollConnection)
            .fillMaxSize(),
        topBar = {
            BriviDexBackground(
                hasBackground = isCoverImage,
                backgroundColor = statusBarBackground,
                content = topBarContent
            ).Content()

        },
        containerColor = if (isCoverImage) Color.Transparent else defaultBackground

    ) {
        // it is the Scaffold's content padding; state is passed as handler and navigationVisible
        // as enabled.
        BriviDexBody(
            showShimmer = isLoading,
            useTopAppBarPadding = isCoverImage,
            listState = listState,
            handler = state,
            minSize = topPadding,
            onAction = onAction,
            onEvent = onEvent,
            onNavigate = onNavigate,
            enabled = navigationVisible,
            onProductNavigate = onProductNavigate
        ).Content(it)
    }


}
