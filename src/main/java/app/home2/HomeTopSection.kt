/*
 * Lays out a full-width PinCodeView and wires up its callbacks. Three action objects are built
 * from the context, pin code info, analytics sink and event data. A dismissal lambda sends
 * HomeIntent.PinCodeTooltipDismissed through onCoroutineScope1.
 */
package app.home2

import analytics.AnalyticsEvent
import android.content.Context
import home.events.PageEvent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.home.components.PinCodeView
import com.zalvilix.purplle.data.model.EventData
import home.state.HomeIntent
import home.state.HomeUiState
import ui.model.PinCodeInfoUi

/**
 * Pin code section shown at the top of the home screen.
 */
@Composable
fun HomeTopSection(
    recoConfig: HomeUiState,
    pinCodeInfoUi: PinCodeInfoUi?,
    context: Context,
    onCoroutineScope1: (HomeIntent?) -> Unit,
    onNavigate: (AnalyticsEvent) -> Unit,
    eventData: EventData?,
    onPincodeInfoCallback: (PageEvent) -> Unit,
    originPoint: MutableState<Boolean>,
) {
    // The arguments are passed by position, so their order must match PinCodeView's parameters.
    // Reading originPoint.value here makes this section recompose whenever that state changes.
    PinCodeView(
        Modifier.fillMaxWidth(),
        originPoint.value,
        recoConfig.showPinCodeTooltip,
        pinCodeInfoUi,
        LocationChangeAction(context, pinCodeInfoUi, onNavigate, eventData, onCoroutineScope1),
        PincodeTooltipAction(context, pinCodeInfoUi, onNavigate, eventData, onCoroutineScope1),
        PincodeTooltipAction2(context, eventData, onPincodeInfoCallback, onNavigate),
        { onCoroutineScope1(HomeIntent.PinCodeTooltipDismissed) }
    )
}
