/*
 * Immutable, all-nullable minimum order quantity with its two message strings.
 */
package com.zalvilix.purplle.domain.models.atc

data class MinOrderQuantityWidget(
    val addedMessage: String?,
    val minOrderQuantity: Int?,
    val minOrderQuantityMessage: String?,
) {
}
