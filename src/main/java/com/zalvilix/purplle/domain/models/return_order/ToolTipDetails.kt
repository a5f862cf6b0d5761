/*
 * Carries three nullable Number amounts with no defaults, so every construction must pass all
 * three.
 */
package com.zalvilix.purplle.domain.models.return_order

data class ToolTipDetails(
    val amountPaid: Number?,
    val eligibleRefund: Number?,
    val itemDiscount: Number?
)
