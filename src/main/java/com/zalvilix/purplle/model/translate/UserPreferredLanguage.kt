package com.zalvilix.purplle.model.translate

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName annotation ties the "user_language" key to the backing field of userLanguage.
 */
data class UserPreferredLanguage(val status: String, @field:SerializedName("user_language") val userLanguage: String)
