/*
 * Holds one return sub-reason; only problemDescription is a var, so it alone can change in place.
 */
package com.zalvilix.purplle.domain.models.return_order

/**
 * imageSections defaults to an empty list, not null, though null is still accepted.
 */
data class ReturnSubReason(
    val id: Long? = null,
    val reasonTitle: String? = null,
    val description: String? = null,
    val isSelected: Boolean = false,
    var problemDescription: String? = null,
    val imageSections: List<ImageType>? = emptyList()
)
