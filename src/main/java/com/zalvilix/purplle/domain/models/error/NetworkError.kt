/*
 * Error variant adding status, status code and action to the inherited fields.
 */
package com.zalvilix.purplle.domain.models.error

/**
 * Argument order differs from Error's, so pass these by name.
 */
data class NetworkError(override val message: String? = null,
                        override val moduleType: String? = null,
                        override val rawResponse: String? = null,
                        val status: String? = null,
                        val statusCode: Int? = null,
                        val action: String? = null) : Error(message, rawResponse, moduleType)
