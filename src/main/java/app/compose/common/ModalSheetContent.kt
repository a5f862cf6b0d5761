/*
 * Lets the caller's sheetContent lay out the sheet, passing it the header composable and the
 * dismiss callback to place as it chooses.
 */
package app.compose.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
fun ColumnScope.ModalSheetContent(
     sheetContent: @Composable (
        headerColumn: @Composable () -> Unit,
        dismiss: () -> Unit
    ) -> Unit,
    headerContent:   @Composable () -> Unit,
    onDismiss: () -> Unit
) {
    sheetContent( headerContent, onDismiss)
}
