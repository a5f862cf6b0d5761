/*
 * Gson fills the nullable apiUrl from the JSON key api_url.
 */
package com.zalvilix.purplle.model.cart

import com.google.gson.annotations.SerializedName

data class CartCymeViaDto(@field:SerializedName("api_url") val apiUrl: String?)
