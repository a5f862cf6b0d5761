/*
 * Renders the return journey screen from a ui state and wires up navigation events, the done
 * Lottie animation and back handling. When the one-shot Lottie animation finishes, a coroutine
 * runs ReturnJourneyEffect. That effect drives the showAnimation, alignment and showConfirmation
 * states remembered here. Those states go to ReturnJourneyScreenContent together with the
 * animation progress and a fading alpha. Navigation events either forward a deep link to
 * onNavigate or set page info on the host activity, and back presses finish the activity.
 */
package app.returnjourney

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.common.LottieFinished
import app.pager.findActivity
import com.zalvilix.purplle.activity.AndroidBaseActivity
import returnjourney.state.NavigationEvent
import returnjourney.state.ReturnEvent
import returnjourney.state.ReturnJourneyUiState
import app.ui.utils.ChangeStatusBarColor
import app.ui.utils.ObserveAsEvents
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zalvilix.purplle.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import theme.AppColors

@Composable
fun ReturnJourneyScreen(
    navController: NavController,
    state: ReturnJourneyUiState,
    uiEvents: Flow<NavigationEvent>,
    onAction: (ReturnEvent) -> Unit,
    onNavigate: (String) -> Unit
) {
    // The activity can be null, and every later use goes through a safe call, so with no activity
    // those calls do nothing.
    val activity = LocalContext.current.findActivity()

    val isLoading = state.isLoading
    // A null step list becomes empty, so the content never receives null.
    val journeySteps = state.journeySteps ?: emptyList()

    // Starts centered, and ReturnJourneyEffect moves it to TopCenter once the Lottie animation has
    // ended.
    val alignment = remember { mutableStateOf(Alignment.Center) }
    val showConfirmation = remember { mutableStateOf(false) }

    // Alpha goes from 0 to 1 once showConfirmation turns true, after a 100 ms start delay, so the
    // confirmation fades in slightly after it is switched on.
    val alpha by animateFloatAsState(
        targetValue = if (showConfirmation.value) 1f else 0f,
        animationSpec = tween(delayMillis = 100),
        label = "Alpha Animation"
    )

    // Deep link events pass their link to onNavigate, and page data goes to the host activity.
    // The handler is rebuilt only when onNavigate or activity changes.
    ObserveAsEvents(
        uiEvents,
        action = remember(onNavigate, activity) {
            { event: NavigationEvent ->
                when (event) {
                    is NavigationEvent.NavigateToDeeplinkScreen -> onNavigate(event.deepLink.orEmpty())
                    is NavigationEvent.CallPageData ->
                        (activity as? AndroidBaseActivity)?.setPageInfo(event.pageType, event.pageTypeValue, event.pageTitle)
                }
            }
        }
    )

    ChangeStatusBarColor(AppColors.background)

    // Stays false until the effect sets it after the Lottie animation ends.
    val showAnimation = remember { mutableStateOf(false) }

    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.done))
    // iterations = 1 plays the done animation once, so progress runs from 0 to 1 a single time.
    val progress by animateLottieCompositionAsState(composition, iterations = 1)

    val coroutineScope = rememberCoroutineScope()
    // The finish callback is remembered per scope, so it keeps one identity across recompositions.
    // The effect runs in the screen's scope and is cancelled if the screen leaves composition part
    // way through its delays.
    LottieFinished(
        composition = composition,
        onFinished = remember(coroutineScope) {
            {
                coroutineScope.launch {
                    ReturnJourneyEffect(
                        showAnimation = showAnimation,
                        alignment = alignment,
                        showConfirmation = showConfirmation
                    )
                }
            }
        }
    )

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = AppColors.background,
    ) { innerPadding ->
        ReturnJourneyScreenContent(
            innerPadding,
            isLoading,
            onAction,
            journeySteps,
            activity,
            progress,
            showAnimation,
            alignment,
            showConfirmation,
            alpha,
            composition
        )
    }

    // Back finishes the host activity instead of leaving it to the default back handling.
    BackHandler(
        onBack = remember(activity) {
            { activity?.finish() }
        }
    )
}
