/*
 * Holds the error body that Gson reads from a failed response. Every field is nullable and
 * defaults to null, so missing keys stay null. It maps the body to the domain NetworkError,
 * together with the raw body text and HTTP code the caller supplies.
 */
package com.zalvilix.purplle.data.dto.error

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.zalvilix.purplle.domain.models.error.NetworkError
import com.google.gson.annotations.SerializedName

data class NetworkErrorDto(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: JsonElement? = null,
    @SerializedName("statusCode") val statusCode: Int? = null,
    @SerializedName("moduleType") val moduleType: String? = null,
    @SerializedName("action") val action: String? = null,
) {
    /**
     * The result's statusCode is the httpCode argument. The body's own statusCode field does not
     * reach it.
     */
    fun toNetworkError(rawResponse: String, httpCode: Int): NetworkError =
        NetworkError(
            message = this.messageAsString,
            moduleType = this.moduleType,
            rawResponse = rawResponse,
            status = this.status,
            statusCode = httpCode,
            action = this.action,
        )

    // Turns the JSON message into one readable string; array entries are joined with ", ".
    private val messageAsString: String
        get() = when {
            // A missing message key leaves the field null, so a fixed placeholder text is used
            // instead.
            message == null -> "Message is null in network error response"
            // A string, number or boolean becomes its plain text, so 404 gives "404".
            message is JsonPrimitive -> message.asString
            message is JsonArray -> message.asList().joinToString(separator = ", ") { it.asString }
            else -> message.toString()
        }

}
