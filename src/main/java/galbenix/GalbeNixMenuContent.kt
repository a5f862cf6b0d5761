/*
 * Builds the dropdown menu body with one item per entry in the pair's list, and with no items when
 * the pair or its list is null.
 */
package galbenix

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ui.model.ProfileMenuItemUi

fun GalbeNixMenuContent(
    name: Pair<String, List<ProfileMenuItemUi>>?,
    context: Context,
    expanded: MutableState<Boolean>,
    onMenuItemClick: (ProfileMenuItemUi) -> Unit
): @Composable ColumnScope.() -> Unit {
    return {
        name?.second?.forEach { item ->
            DropdownMenuItem(
                text = { ProfileMenuItemText(item = item) },
                onClick = remember(item, context, onMenuItemClick) {
                    // The click handler is remembered by item, context and callback only, so a new
                    // expanded state object alone does not rebuild it.
                    BirthdayWidgetUpdater(item, context, onMenuItemClick, expanded)
                }
            )
        }
    }
}
