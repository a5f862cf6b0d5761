/*
 * Builds the body of a bottom sheet for choosing a return reason for the item held in
 * selectedItemState. When an item is set, it appears at the top in its selected form, with the
 * sheet title as its trailing content. Below it, a column cross-fades between the reason list and
 * the chosen reason. Tapping a reason writes a copy of the item with that reason back into
 * selectedItemState, which flips the animation key. The action bar shows only while reasonState is
 * false, and it gets the same item state, scope and sheet controls so it can hide the sheet.
 */
package app.returnorder.components

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import theme.AppColors
import theme.size
import kotlinx.coroutines.CoroutineScope
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReasonBottomSheetContent(
    selectedItemState: MutableState<ReturnShipmentItem?>,
    sheetContainerShape: RoundedCornerShape,
    sheetTitle: String,
    reasons: List<SelectedReason>?,
    reasonState: State<Boolean>,
    context: Context,
    scope: CoroutineScope,
    sheetState: SheetState,
    onReasonSelected: (String) -> Unit,
    hideBottomSheet: () -> Unit,
    buttonShape: RoundedCornerShape,
    buttonWidthFraction: Float,
    showSheetState: MutableState<Boolean>,
) {
    // With no selected item the header is skipped, but the column below still renders.
    selectedItemState.value?.let {
        val spacerModifier = Modifier
            .fillMaxWidth()
            .clip(sheetContainerShape)
        // The item is shown in its selected form inside the sheet
        ShipmentItemDetail(
            modifier = spacerModifier
                .padding(MaterialTheme.size.contentPadding)
                .border(
                    MaterialTheme.size.borderWidth,
                    AppColors.itemBorder,
                    sheetContainerShape
                ),
            shipmentItem = it.copy(isSelected = true),
            showProductHeaderDetails = false,
        ) {
            Text(text = sheetTitle)
        }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // Keyed on whether the selected item already has a reason. When that key changes, the old
        // content fades out while the new content fades in. weight(1f) lets this area take the
        // height left above the bottom bar.
        AnimatedContent(
            selectedItemState.value?.selectedReason != null,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "Content animation",
            modifier = Modifier.weight(1f)
        ) { showSelectedReason ->
            if (showSelectedReason) {
                SelectedReasonContent(
                    selectedReason = selectedItemState.value?.selectedReason,
                )
            } else {
                // A tap replaces the whole item with a copy that carries the reason. If
                // selectedItemState is null, ?.copy yields null, so the state stays null and the
                // list stays visible.
                LazyColumn(
                    content = ReasonListBuilder(reasons) { reason ->
                        selectedItemState.value = selectedItemState.value?.copy(selectedReason = reason)
                    }
                )
            }
        }

        // reasonState is read during composition, so toggling it adds or removes the bottom bar on
        // the next recomposition.
        if (reasonState.value.not())
            RoundedBottomBar(modifier = Modifier.fillMaxWidth()) {
                ReasonBottomBarContent(
                    context = context,
                    scope = scope,
                    sheetState = sheetState,
                    onReasonSelected = onReasonSelected,
                    hideBottomSheet = hideBottomSheet,
                    buttonShape = buttonShape,
                    buttonWidthFraction = buttonWidthFraction,
                    showSheetState = showSheetState,
                    selectedItemState = selectedItemState
                )
            }
    }
}
