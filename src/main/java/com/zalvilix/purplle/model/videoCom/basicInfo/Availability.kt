package com.zalvilix.purplle.model.videoCom.basicInfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Prices and stock of a [ProductDetailsModelItem] (AvailabilityMapper.toAvailability). */
@Parcelize
data class Availability(
    var mrp: String? = null,
    var offerPrice: String? = null,
    var stockStatus: String? = null,
    var discountPrice: String? = null,
    var discount: String? = null,
) : Parcelable
