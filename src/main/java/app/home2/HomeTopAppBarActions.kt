/*
 * Draws the trailing actions of the home top bar: an elite icon whose click goes through
 * SearchLocationAction, a fixed spacer, and then a profile menu dropdown whose items open their
 * deep links. The icon and the menu are each left out when their data is null, but the spacer is
 * always drawn.
 */
package app.home2

import analytics.AnalyticsEvent
import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.data.model.EventData
import ui.model.EliteIconUi
import ui.model.ProfileMenuItemUi
import home.state.HomeIntent
import home.state.HomeUiState
import theme.getSize
import app.home.components.EliteIcon
import app.home.components.MenuDropdownComponent

/**
 * Only expandedState's current value and state.showMenuTooltip are read directly here, and the
 * other parameters go into the click handlers.
 */
@Composable
internal fun RowScope.HomeTopAppBarActions(
    locationState: EliteIconUi?,
    pairSelection: Pair<Boolean, List<ProfileMenuItemUi>>?,
    onLocationSelected: (AnalyticsEvent) -> Unit,
    context: Context,
    eventData: EventData?,
    onLocationAction: (String) -> Unit,
    expandedState: MutableState<Boolean>,
    state: HomeUiState,
    onDismissAction: (HomeIntent?) -> Unit
) {
    locationState?.let { eliteIcon ->
        val onClickAction = remember(onLocationSelected, context, eventData, onLocationAction) {
            // Remembered against its four inputs, so the same action object is reused until one of
            // them changes.
            SearchLocationAction(context, eventData, onLocationSelected, onLocationAction)
        }
        // The click opens the try-elite page for a non-member (isElite 0), else the elite page.
        EliteIcon(eliteIcon, expandedState.value) {
            onClickAction(if (it.isElite == 0) it.tryEliteDeeplink else it.eliteDeeplink)
        }
    }
    // This sits between the two parts even when one or both of them are missing.
    Spacer(modifier = Modifier.width(MaterialTheme.getSize().itemSpacing))
    // The menu is shown only when the pair is non-null, and an item without a deep link sends an
    // empty string through onLocationAction.
    pairSelection?.let { menu ->
        // A picked item opens its deep link.
        val onMenuItemClick: (ProfileMenuItemUi) -> Unit = remember(context, onLocationAction) {
            { onLocationAction(it.deeplinkUrl.orEmpty()) }
        }
        // A tap on the tooltip dismisses it.
        val onDismiss: () -> Unit = remember(onDismissAction) {
            { onDismissAction(HomeIntent.PinCodeTooltipDismissed) }
        }
        // The pair holds whether the menu is enabled and its items.
        MenuDropdownComponent(
            menu.second to emptyList(),
            isMenuEnabled = menu.first,
            showTooltip = state.showMenuTooltip,
            onMenuItemClick = onMenuItemClick,
            onToolTipClick = onDismiss
        )
    }
}
