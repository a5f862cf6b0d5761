/*
 * Ties a product id and deeplink to an optional video; kotlinx.serialization generates its
 * serializer, and every field is nullable.
 */
package com.zalvilix.purplle.model.video

import kotlinx.serialization.Serializable

@Serializable
data class ProductItem(val deeplink: String?, val productId: String?, val video: Video?)
