/*
 * Wraps a SheetState so callers can suspend until the sheet finishes hiding.
 */
package app.returnorder.components

import androidx.compose.material3.SheetState

class HideSheetLambda2(private val sheetState: SheetState) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
