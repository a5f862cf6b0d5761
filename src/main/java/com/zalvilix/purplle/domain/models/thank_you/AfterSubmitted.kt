/*
 * Holds three nullable texts, all defaulting to null, so a call with no arguments works.
 */
package com.zalvilix.purplle.domain.models.thank_you

data class AfterSubmitted(
    val primaryText: String? = null,
    val secondaryText: String? = null,
    val buttonText: String? = null)
