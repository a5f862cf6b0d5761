/*
 * Returns a LazyColumn content lambda that always emits the title header first. It then adds one
 * ReturnReasonItem per reason, each forwarding taps to onSelectReason.
 */
package app.returnorder.components

import androidx.compose.foundation.lazy.LazyListScope

fun ReasonListBuilder(
    reasons: List<SelectedReason>?,
    onSelectReason: (selectedReason: SelectedReason) -> Unit,
): LazyListScope.() -> Unit = {
    item {
        GstInputField()
    }
    if (reasons.isNullOrEmpty().not()) {
        items(reasons?.size ?: 0) { index ->
            ReturnReasonItem(
                reason = reasons?.get(index),
                onSelectReason = onSelectReason,
            )
        }
    }
}
