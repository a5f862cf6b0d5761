/*
 * Plain value holding two optional image strings; unlike the product item, it is not Parcelable.
 */
package com.zalvilix.purplle.model.cymeVia

data class CymeViaSecondaryImages (
    val firstImg: String?,
    val secondImg: String?
)
