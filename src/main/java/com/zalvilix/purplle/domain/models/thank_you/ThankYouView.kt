package com.zalvilix.purplle.domain.models.thank_you

/**
 * Sealed, so a when over thank-you widgets can be exhaustive without else.
 */
sealed interface ThankYouView
