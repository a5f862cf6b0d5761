package com.zalvilix.purplle.domain.models.error

/**
 * Sealed, so a when over Error can be exhaustive; subclasses must share this package and module.
 */
sealed class Error(open val message: String? = null,
                   open val rawResponse: String? = null,
                   open val moduleType: String? = null)
