/*
 * Builds the quick-view sheet from a Hilt-provided FreebieOffersViewModel. Its UI state is
 * collected with lifecycle awareness and passed to QuickViewRoot with the events flow and an event
 * dispatcher. The sheet is clipped to rounded top corners on the sheet background.
 */
package app.cymevia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ui.FreebieOffersViewModel
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import theme.AppColors

@Composable
fun QuickRootViewHost(item: CymeViaItem, onItemIndexed: (String, Boolean) -> Unit, onEvent: (String) -> Unit) {
    val vm = hiltViewModel<FreebieOffersViewModel>()
    val uiState = vm.uiState.collectAsStateWithLifecycle()
    val pagingFlow = vm.eventsFlow
    // The dispatcher is remembered per view model, so recomposition reuses one instance until the
    // view model changes.
    QuickViewRoot(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp, bottomStart=0.dp, bottomEnd=0.dp))
            .background(AppColors.sheetBackground),
        item, uiState.value, pagingFlow, remember(vm) { QuickViewActionDispatcher(vm) }, onItemIndexed, onEvent
    )
}
