/*
 * Shows a modal bottom sheet where the user picks a return reason for one shipment item, then
 * confirms to pass that item back. The item is held in remembered state, and the reason content
 * reads and updates it. The header shows the item's name and its position among the items, and
 * changes its end colour once a selected sub reason has a problem description. The confirm button
 * hides the sheet first and only then reports the item and dismisses.
 */
@file:JvmName("ReasonBottomSheetKt")

package app.returnorder.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import app.common.keyboardAsState
import app.helpers.SystemBarUtils
import com.zalvilix.purplle.domain.models.return_order.ReturnReason
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import theme.AppColors
import theme.getSize
import kotlinx.coroutines.launch

/**
 * showMultiple picks the position format in the header: "index/total" when set, otherwise just the
 * total. Values of totalItems below 1 are shown as 1.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReasonBottomSheet(
    modifier: Modifier,
    item: ReturnShipmentItem?,
    reasons: List<ReturnReason>?,
    onConfirmButtonClicked: (ReturnShipmentItem?) -> Unit,
    showMultiple: Boolean,
    totalItems: Int,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val keyboardState by keyboardAsState()
    // Despite the name, this shape clips the column that holds the header and the reason list.
    val imageShape = RoundedCornerShape(MaterialTheme.getSize().cornerRadius)

    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // RoundedCornerShape takes topStart, topEnd, bottomEnd and bottomStart in that order, so the
    // top corners use topCornerRadius and the bottom corners use bottomCornerRadius.
    val sheetShape = RoundedCornerShape(
        MaterialTheme.getSize().topCornerRadius,
        MaterialTheme.getSize().topCornerRadius,
        MaterialTheme.getSize().bottomCornerRadius,
        MaterialTheme.getSize().bottomCornerRadius,
    )
    val shape = RoundedCornerShape(MaterialTheme.getSize().cornerRadiusSmall)
    // remember has no key here, so the item is captured on first composition only. A new item
    // passed in later is ignored while the sheet stays composed.
    val selectedItem = remember { mutableStateOf(item) }
    // True when a selected sub reason of the selected reason already has a problem description
    // Read on every composition, so fields changed inside the current item are picked up too.
    val showDescription = selectedItem.value?.selectedReason?.subReasons?.any { it.isSelected && !it.problemDescription.isNullOrEmpty() } ?: false
    // Keyed on showDescription, so the state is rebuilt with the matching colour each time that
    // flag flips.
    val endIconTint = remember(showDescription) {
        mutableStateOf(if (showDescription) AppColors.selectedColor else AppColors.unselectedColor)
    }
    val count = maxOf(totalItems, 1).toString()
    // Example: with showMultiple, index 2 and totalItems 5, this gives "3/5"; a null item gives
    // "1/5". Without showMultiple and with totalItems 0, it gives "1".
    val position = if (showMultiple) "${(item?.index ?: 0) + 1}/$count" else count
    // Read once per composition and used for the bottom spacer below the button.
    val bottomBarHeight = SystemBarUtils.getNavigationBarHeightDp()

    // skipPartiallyExpanded makes the sheet open straight to its full height, with no half-open
    // stop.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        shape = sheetShape,
        containerColor = AppColors.sheetBackgroundColor,
        dragHandle = { ReasonSheetContent(sheetState, scope, onDismiss).invoke(currentComposer, 0) },
        contentWindowInsets = { ReasonSheetStatusBarInsets().invoke(currentComposer, 0) as WindowInsets },
        content = {
            Column(
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // weight(1f) gives the reason list the leftover height, in which it scrolls, so
                // the confirm button below stays on screen.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .clip(imageShape)
                ) {
                    // The end colour follows endIconTint, so it changes once a selected sub reason
                    // gets a description.
                    ReturnAddLabel(
                        modifier = Modifier.fillMaxWidth(),
                        start = selectedItem.value?.name ?: "",
                        end = position,
                        isSub = true,
                        endColor = endIconTint.value
                    )
                    // The reason list, then the picked reason's sub reasons and description: the
                    // sheet's content, which keys on whether the item holds a reason.
                    val content = remember(reasons, selectedItem) { ReasonBottomSheetContent2(reasons.orEmpty(), selectedItem) }
                    // The remembered content object is reused for both states. The boolean only
                    // chooses which part it draws.
                    AnimatedContent(selectedItem.value?.selectedReason != null, label = "Reason content") {
                        with(content) { invoke(it) }
                    }
                }

                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MaterialTheme.getSize().horizontalPadding),
                    onClick = {
                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                            // This runs after the hide job completes, and invokeOnCompletion also
                            // fires if that job is cancelled. The caller therefore gets the item,
                            // and then the dismiss, in that order.
                            onConfirmButtonClicked(selectedItem.value)
                            onDismiss()
                        }
                    }
                ) {
                    // This uses the platform's built-in "OK" string resource rather than an app
                    // string.
                    Text(text = context.getString(android.R.string.ok))
                }

                // The spacer keeps the button above the navigation bar only while the keyboard is
                // hidden.
                if (!keyboardState) {
                    Spacer(modifier = Modifier.height(bottomBarHeight))
                }
            }
        }
    )
}
