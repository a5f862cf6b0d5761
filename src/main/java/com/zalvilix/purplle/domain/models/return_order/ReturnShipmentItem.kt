/*
 * Holds one returnable shipment line; all fields are val except selectedReason, which can be
 * reassigned in place, while any other change needs copy().
 */
package com.zalvilix.purplle.domain.models.return_order

/**
 * Every property has a default, so a no-argument instance is valid; only isImageSectionExpanded
 * and showSwitchReasonSection default to true, and multipleQuantity nests entries of this same
 * type.
 */
data class ReturnShipmentItem(
    val id: Long? = null,
    val orderItemId: Long? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val isEligible: Boolean = false,
    val refundAmount: Number? = null,
    val eligibleQuantity: Int = 0,
    val tootTipDetails: ToolTipDetails? = null,
    val srId: Long? = null,
    val srReferenceNumber: String? = null,
    val index: Int = 0,
    val isSelected: Boolean = false,
    var selectedReason: ReturnReason? = null,
    val selectedQuantity: Int = 0,
    val isSameReason: Boolean = false,
    val isDifferentReason: Boolean = false,
    val multipleQuantity: List<ReturnShipmentItem>? = null,
    val isReupload: Boolean = false,
    val isReasonConfirmed: Boolean = false,
    val isQuantityUpdated: Boolean = false,
    val isLastRow: Boolean = false,
    val isImageSectionExpanded: Boolean = true,
    val showSwitchReasonSection: Boolean = true
)
