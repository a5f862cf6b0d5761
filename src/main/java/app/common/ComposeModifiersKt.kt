/*
 * Adds Modifier extensions: the click ones wrap clickableWithoutRipple in composed, and the layout
 * ones pass Dp paddings or offsets to custom layout measure policies.
 */
@file:JvmName("ComposeModifiersKt")

package app.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.clickableIf(
    onClick: () -> Unit,
    condition: Boolean,
): Modifier =
    composed {
        // condition goes straight to clickableWithoutRipple, and composed makes the call happen at
        // composition time.
        clickableWithoutRipple(condition) { onClick() }
    }

fun Modifier.clickable(
    onClick: () -> Unit,
): Modifier =
    this.clickableIf(onClick, true)

/**
 * Declared on Modifier.Companion, so it starts a new chain; 8.dp gives a top offset of 8f, and
 * start stays 0.
 */
fun Modifier.Companion.crop(topOffset: Dp): Modifier {
    return this.layout(OffsetPaddingLayout(startOffset = 0f, topOffset = topOffset.value))
}

fun Modifier.Companion.extendOutsideParent(start: Dp = 0.dp, top: Dp = 0.dp): Modifier {
    return this.layout(PaddedLayoutMeasure(startPadding = start, topPadding = top, endPadding = 0.dp, bottomPadding = 0.dp))
}

/**
 * Widens the element by parentPadding on both sides, so it spans the padding of its parent.
 */
fun Modifier.fillWidthOfParent(parentPadding: Dp): Modifier =
    this.layout(PaddedLayoutMeasure(startPadding = parentPadding, endPadding = parentPadding, topPadding = 0.dp, bottomPadding = 0.dp))

fun Modifier.emptyComposed(): Modifier = this.composed {
    shimmerEffect()
}
