/*
 * Carries one return item's identifiers, name, note, thumbnail, price, quantity, reason texts,
 * image counts and image types as one immutable value.
 */
package com.zalvilix.purplle.domain.models.return_order

/**
 * Every property is nullable and defaults to null, so callers can pass any subset by name; price
 * is a Number, so equals treats an Int and a Long of equal value as different.
 */
data class ReUploadItemDetail (val srId: Long? = null,
                               val orderItemId: Long? = null,
                               val productId: Long? = null,
                               val name: String? = null,
                               val note: String? = null,
                               val thumbnailUrl: String? = null,
                               val price: Number? = null,
                               val quantity: Int? = null,
                               val reason: String? = null,
                               val subReason: String? = null,
                               val description: String? = null,
                               val noOfImages: Int? = null,
                               val noOfInvalidImages: Int? = null,
                               val imageTypeUploaded: String? = null,
                               val imageTypes: List<ImageType>? = null,
                               val toolTipDetails: ToolTipDetails? = null)
