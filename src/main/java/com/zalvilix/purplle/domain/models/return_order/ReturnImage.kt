/*
 * Pairs an optional image id with an optional image URL.
 */
package com.zalvilix.purplle.domain.models.return_order

data class ReturnImage (
    val imageId: Long? = null,
    val imageUrl: String?=null)
