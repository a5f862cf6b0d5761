/*
 * Wraps one nullable image URL string, which has no default and must be passed.
 */
package com.zalvilix.purplle.domain.models.return_order

data class UploadImageResponse(
    val imageUrl:String?
)
