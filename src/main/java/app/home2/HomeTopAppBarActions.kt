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
import home.state.HomeUiState
import theme.getSize
import app.home.components.EliteIcon
import app.home.components.MenuDropdownComponent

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
    onDismissAction: (Boolean) -> Unit
) {
    locationState?.let { eliteIcon ->
        val onClickAction = remember(onLocationSelected, context, eventData, onLocationAction) {
            EliteIconClickHandler(
                context = context,
                eventData = eventData,
                onLocationSelected = onLocationSelected,
                onLocationAction = onLocationAction
            )
        }
        EliteIcon(eliteIcon, expandedState.value, onClickAction)
    }
    // Always drawn, even when neither the icon nor the menu is present.
    Spacer(modifier = Modifier.width(MaterialTheme.getSize().itemSpacing))
    pairSelection?.let { menu ->
        val onExpandedChange: (Boolean) -> Unit = remember(context, onLocationAction) {
            { onLocationAction("") }
        }
        // Dismissal always reports false to the caller.
        val onDismiss: () -> Unit = remember(onDismissAction) {
            { onDismissAction(false) }
        }
        MenuDropdownComponent(
            menu,
            expanded = expandedState.value,
            isTooltipVisible = state.showMenuTooltip,
            onExpandedChange = onExpandedChange,
            onDismiss = onDismiss
        )
    }
}
