/*
 * Wraps an operation's outcome as Success, Error or Loading, each carrying optional data, a
 * message or a domain error.
 */
package com.zalvilix.purplle.domain.models

sealed class Resource<T>(
    val data: T? = null,
    val message: String? = null,
    val error: com.zalvilix.purplle.domain.models.error.Error? = null
) {
    class Success<T>(data: T? = null, message: String? = null) : Resource<T>(data, message)
    /**
     * Error never carries data. Its parameter is the domain Error type, which is why that type is
     * written with its full name.
     */
    class Error<T>(error: com.zalvilix.purplle.domain.models.error.Error? = null, message: String? = null) : Resource<T>(error = error, message = message)
    class Loading<T>(data: T? = null) : Resource<T>(data)
}
