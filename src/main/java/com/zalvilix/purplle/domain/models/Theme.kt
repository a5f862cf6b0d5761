/*
 * Pairs selected and unselected strings, each with an aspect ratio defaulting to 1.
 */
package com.zalvilix.purplle.domain.models

data class Theme(
    val selected: String? = null,
    val selectedAspectRatio: Float? = 1f,
    val unselected: String? = null,
    val unselectedAspectRatio: Float? = 1f
)
