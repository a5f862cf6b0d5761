package com.zalvilix.purplle.model.translate

import com.google.gson.annotations.SerializedName as b_2

/**
 * The b_2 annotation ties the "user_language" key to the backing field of userLanguage.
 */
data class UserPreferredLanguage(val status: String, @field:b_2("user_language") val userLanguage: String)
