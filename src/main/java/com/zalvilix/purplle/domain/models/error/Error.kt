package com.zalvilix.purplle.domain.models.error

/**
 * Sealed, so a when over Error can be exhaustive; subclasses must share this package and module.
 * The fields are transient because subclasses override them with fields of the same names, and
 * Gson refuses a class whose hierarchy declares a JSON field name twice.
 */
sealed class Error(@Transient open val message: String? = null,
                   @Transient open val rawResponse: String? = null,
                   @Transient open val moduleType: String? = null)
