/*
 * Immutable value carrying one nullable product id, with generated equality and copy.
 */
package com.zalvilix.purplle.domain.models.atc

data class AddCartItem(
    val productId: String?
) {
}
