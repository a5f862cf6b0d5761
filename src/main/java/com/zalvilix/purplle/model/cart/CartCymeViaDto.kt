package com.zalvilix.purplle.model.cart

import com.google.gson.annotations.SerializedName as b_2

/**
 * apiUrl is nullable, so callers must check it before use.
 */
data class CartCymeViaDto(@field:b_2("api_url") val apiUrl: String?)
