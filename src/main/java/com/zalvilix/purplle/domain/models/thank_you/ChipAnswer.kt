/*
 * Holds a nullable answer string and a selection flag that starts false.
 */
package com.zalvilix.purplle.domain.models.thank_you

data class ChipAnswer(
    val answer: String? = null,
    val isSelected: Boolean = false
)
