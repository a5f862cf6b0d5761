/*
 * Holds one product's display data (name, brand, prices, discount, stock status and images) as an
 * immutable value that Android components can pass to each other through a Parcel.
 */
package com.zalvilix.purplle.model.cymeVia

import android.os.Parcelable
import com.zalvilix.purplle.data.dto.cymevia.SecondaryImages
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel writing and reading from the constructor properties; offerPrice
 * alone has no default, so every caller must pass it, even if only as null.
 */
@Parcelize
data class CymeViaProductItem(
    val id: Int? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val offerPrice: Int?,
    val isFree: Boolean? = false,
    val brandName: String? = null,
    val isQuickView: Boolean? = false,
    val secondaryImages: SecondaryImages? = null,
    val ourPrice: Int? = null,
    val mrp: Int? = null,
    val stockStatus: Int? = null,
    val discount: String? = null,
    val offerDiscount :Int? = null,
    val showProductMrp :Boolean? = false,
    val choicesCount : String? = null,
    val category : String? = null,
    val isUpsellOffer:Boolean? = false

) : Parcelable
