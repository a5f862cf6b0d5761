/*
 * Holds one navigation entry's id, name, colours, action and optional dark and light Theme values;
 * only the last four fields have defaults.
 */
package com.zalvilix.purplle.domain.models

data class Navigation(
    val id: String?,
    val name: String?,
    val theme: String?,
    val bgColor: String?,
    val aspectRatioLoader: String?,
    val action: String?,
    val isSelected: Boolean = false,
    val darkTheme: Theme? = null,
    val lightTheme: Theme? = null,
    val isBgGradient: Boolean? = false,
)
