package com.zalvilix.purplle.model.videoCom.basicInfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One product image of a [ProductDetailsModelItem], in its three sizes. */
@Parcelize
data class Image(
    var type: String? = null,
    var num: Int? = null,
    var imageAlt: String? = null,
    var thumbImage: String? = null,
    var smallImage: String? = null,
    var primaryImage: String? = null,
) : Parcelable
