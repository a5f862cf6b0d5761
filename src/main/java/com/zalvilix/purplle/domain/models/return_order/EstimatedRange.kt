/*
 * A from/to pair of strings; either bound may be null.
 */
package com.zalvilix.purplle.domain.models.return_order

data class EstimatedRange(
    val from: String? = null,
    val to: String? = null
)
