package com.zalvilix.purplle.data.dto.common

import com.google.gson.annotations.SerializedName as b_2

/**
 * A missing count stays null rather than zero, so each caller chooses its own default.
 */
data class OffersPd (
    @b_2("count") val count : Int?,
    @b_2("title") val title : String?
)
