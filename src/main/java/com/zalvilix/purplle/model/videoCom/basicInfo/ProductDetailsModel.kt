package com.zalvilix.purplle.model.videoCom.basicInfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The product that a beauty-studio video shows, as its product sheet uses it (built by ItemDetailsMapper). */
@Parcelize
data class ProductDetailsModel(
    var status: String? = null,
    var xId: String? = null,
    var productId: String? = null,
    var sellerId: String? = null,
    var meta: Meta? = null,
    var item: ProductDetailsModelItem? = null,
) : Parcelable
