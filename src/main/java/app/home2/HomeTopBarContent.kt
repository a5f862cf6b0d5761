/*
 * Draws the home screen's top app bar, with a top section as the title and an actions row at the
 * end. The bar's own container is transparent both at rest and when scrolled, so the visible color
 * is the one held in bgColorState, which callers may change. The same state, searchState,
 * eventData and callbacks go to both child composables, so title and actions work from one shared
 * search flag and one UI state.
 */
package app.home2

import android.content.Context
import analytics.AnalyticsEvent
import home.events.PageEvent
import ui.model.ProfileMenuItemUi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.zalvilix.purplle.data.model.EventData
import home.state.HomeIntent
import home.state.HomeUiState
import theme.getSize
import ui.model.EliteIconUi
import ui.model.PinCodeInfoUi

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeTopBarContent(
    topInset: Dp,
    scrollBehavior: TopAppBarScrollBehavior,
    bgColorState: MutableState<Color>,
    state: HomeUiState,
    headerActions: PinCodeInfoUi?,
    context: Context,
    onSearch: (HomeIntent?) -> Unit,
    onNavigate: (AnalyticsEvent) -> Unit,
    eventData: EventData?,
    onProductNavigate: (PageEvent) -> Unit,
    searchState: MutableState<Boolean>,
    menuData: EliteIconUi?,
    titleLabels: Pair<Boolean, List<ProfileMenuItemUi>>?,
    onMenuAction: (String) -> Unit
) {
    // The background is drawn by the modifier from bgColorState.value. Reading the value here
    // makes this composable recompose whenever the color changes.
    val topAppBarModifier = Modifier
        .fillMaxWidth()
        .background(bgColorState.value)

    // Transparent colors for both states keep the bar from painting over the modifier background
    // when the scroll behavior moves it into its scrolled state.
    val topAppBarColors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = Color.Transparent,
        scrolledContainerColor = Color.Transparent
    )

    // These insets replace the bar's default window insets. The top comes from the caller's
    // topInset. Left and bottom use the theme's baseSpacing, and right uses endSpacing.
    val windowInsets = WindowInsets(
        left = getSize(MaterialTheme).baseSpacing,
        top = topInset,
        right = getSize(MaterialTheme).endSpacing,
        bottom = getSize(MaterialTheme).baseSpacing
    )

    // scrollBehavior links the bar to the screen's scrolling. Title and actions get the same
    // searchState, so a change made by one is seen by the other.
    TopAppBar(
        title = {
            HomeTopSection(
                state, headerActions, context, onSearch, onNavigate, eventData, onProductNavigate,
                searchState
            )
        },
        modifier = topAppBarModifier,
        actions = {
            HomeTopAppBarActions(
                menuData, titleLabels, onNavigate, context, eventData, onMenuAction, searchState,
                state, onSearch
            )
        },
        windowInsets = windowInsets,
        colors = topAppBarColors,
        scrollBehavior = scrollBehavior
    )
}
