package com.zalvilix.purplle.model.videoCom.basicInfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The item of a [ProductDetailsModel]: id, name, rating, images and prices. */
@Parcelize
data class ProductDetailsModelItem(
    var itemId: Int? = null,
    var name: String? = null,
    var isAddToCart: Boolean = false,
    var ratingCount: Int? = null,
    var reviewCount: String? = null,
    var rating: String? = null,
    var images: ArrayList<Image>? = null,
    var availability: Availability? = null,
) : Parcelable
