/*
 * Holds a status and message, both nullable, so either may be absent.
 */
package com.zalvilix.purplle.model.translate

data class AddUserPrefResponse(
    val status: String?,
    val msg: String?
)
