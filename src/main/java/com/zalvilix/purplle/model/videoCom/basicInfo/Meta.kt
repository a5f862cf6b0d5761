package com.zalvilix.purplle.model.videoCom.basicInfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Link data of a [ProductDetailsModel]: the deep link of the product page. */
@Parcelize
data class Meta(var deeplink: String? = null) : Parcelable
