/*
 * Draws the return-order top app bar below the status bar, with its back and cart actions built
 * from the activity and onNavigate.
 */
package returnorder

import android.app.Activity
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import return_order.common.ReturnTopAppBar

class ReturnOrderScreenContent (
    private val activity: Activity,
    private val onNavigate : (route: Any) -> Unit,
    private val message : String
){

    @Composable
    operator fun invoke() {
        // Only the status-bar top inset is applied here.
        val modifier : Modifier = Modifier.padding(
            top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        )
        // Both actions are remembered per activity and per onNavigate, and isChecked is true for
        // any non-empty message.
        ReturnTopAppBar(
            modifier = modifier,
            onBackClick = remember(activity) { FinishActivityAction(activity) },
            onCartClick = remember(onNavigate) { ReturnOrderCallback2(onNavigate) },
            isChecked = message.isNotEmpty()
        )
    }
}
