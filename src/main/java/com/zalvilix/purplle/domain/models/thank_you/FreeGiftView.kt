/*
 * Groups a title with product image strings; both default to null.
 */
package com.zalvilix.purplle.domain.models.thank_you

data class FreeGiftView(
    val title: String? = null,
    val productImages: List<String>? = null
)
