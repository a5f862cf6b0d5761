package app.common

import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.launch

/**
 * A bottom sheet over the screen's content root, the screen dimmed behind it. content gets the
 * dismiss action; once the sheet is gone its ComposeView leaves the container and onDismiss runs.
 * tag names the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeContentWithDimViewHost(
    container: ViewGroup,
    composeView: ComposeView,
    tag: String,
    content: @Composable (dismiss: () -> Unit) -> Unit,
    onDismiss: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val close = {
        container.removeView(composeView)
        onDismiss()
    }
    ModalBottomSheet(onDismissRequest = close, sheetState = sheetState, modifier = Modifier.testTag(tag)) {
        content { scope.launch { sheetState.hide() }.invokeOnCompletion { close() } }
    }
}
