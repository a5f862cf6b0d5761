package app.returnorder.components

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

// Coroutine body that hides the bottom sheet
class HideSheetLambda(val sheetState: SheetState) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the sheet's hide animation has finished.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
