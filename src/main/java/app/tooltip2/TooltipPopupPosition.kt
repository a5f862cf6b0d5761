/*
 * Describes where a TooltipPopup appears: its pixel offset, its side of the anchor, and the
 * arrow's centre x.
 */
package app.tooltip2

import androidx.compose.ui.unit.IntOffset

/**
 * Holds info for [TooltipPopup] position.
 */
data class TooltipPopupPosition(
    val offset: IntOffset,
    val alignment: TooltipPopupAlignment,
    val centerPositionX: Float
) {
    constructor() : this(IntOffset.Zero, TooltipPopupAlignment.TopCenter, 0f)
}
