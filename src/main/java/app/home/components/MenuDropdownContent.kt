/*
 * Fills a dropdown's column with one item per entry in the pair's list and ignores the MenuHeader;
 * a null pair or list adds nothing. A click reports the item, then sets the shared expandedState
 * to false.
 */
package app.home.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ui.model.ProfileMenuItemUi

@Composable
fun ColumnScope.MenuDropdownContent(
    menuItems: Pair<MenuHeader, List<ProfileMenuItemUi>>?,
    onItemSelected: (ProfileMenuItemUi) -> Unit,
    expandedState: MutableState<Boolean>
) {
    menuItems?.second?.forEach { menuItem ->
        DropdownMenuItem(
            text = { Text(text = menuItem.title) },
            onClick = {
                onItemSelected(menuItem)
                expandedState.value = false
            }
        )
    }
}
