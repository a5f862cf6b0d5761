/*
 * Renders one DropdownMenuItem per string in items, each with fixed height itemHeight and a
 * DropdownRecentLabel built from its index, text, enabled flag and context. Clicks go to an
 * UpperCaseSelectAction that receives onItemSelected, the item and the shared selectedText state.
 */
package app.gst.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Items of the GST dropdown menu.
 */
internal class GstDropdownMenuContent(
    private val items: List<String>,
    private val itemHeight: Dp,
    private val onItemSelected: (String) -> Unit,
    private val enabled: Boolean,
    private val context: Context,
    private val selectedText: MutableState<String>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // An empty list renders no entries.
        items.forEachIndexed { index, item ->
            DropdownMenuItem(
                text = {
                    DropdownRecentLabel(
                        index = index,
                        item = item,
                        enabled = enabled,
                        context = context
                    )
                },
                onClick = remember(onItemSelected, item) { UpperCaseSelectAction(onItemSelected, item, selectedText) },
                modifier = Modifier.height(itemHeight)
            )
        }
    }
}
