/*
 * Holds one suggestion's two address lines and place id, each optional.
 */
package com.zalvilix.purplle.model.cart

data class SearchAutoCompleteData(
    val primaryAddress: String? = null,
    val secondaryAddress: String? = null,
    val placeId: String? = null
)
