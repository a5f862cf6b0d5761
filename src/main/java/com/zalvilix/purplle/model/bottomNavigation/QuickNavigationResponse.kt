package com.zalvilix.purplle.model.bottomNavigation

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is nullable and has no default, so each must be passed explicitly, and any of
 * them may be null. Callers must check before use.
 */
data class QuickNavigationResponse(
    @b_2("endTime")
    val endTime: String?,
    @b_2("id")
    val id: Int?,
    @b_2("name")
    val name: String?,
    @b_2("navigation")
    val navigation: List<Navigation>?,
    @b_2("startTime")
    val startTime: String?,
    @b_2("x_id")
    val xId: String?
) {
    data class Navigation(
        @b_2("action")
        val action: String?,
        @b_2("aspectRatioLoader")
        val aspectRatioLoader: Int?,
        @b_2("bgColor")
        val bgColor: String?,
        @b_2("darkTheme")
        val darkTheme: DarkTheme?,
        @b_2("isBgGradient")
        val isBgGradient: Boolean?,
        @b_2("lightTheme")
        val lightTheme: LightTheme?,
        @b_2("theme")
        val theme: String?
    ) {
        /**
         * Has the same fields as LightTheme but is a separate type, so one cannot be passed where
         * the other is expected.
         */
        data class DarkTheme(
            @b_2("selected")
            val selected: String?,
            @b_2("selectedAspectRatio")
            val selectedAspectRatio: String?,
            @b_2("unselected")
            val unselected: String?,
            @b_2("unselectedAspectRatio")
            val unselectedAspectRatio: String?
        )

        data class LightTheme(
            @b_2("selected")
            val selected: String?,
            @b_2("selectedAspectRatio")
            val selectedAspectRatio: String?,
            @b_2("unselected")
            val unselected: String?,
            @b_2("unselectedAspectRatio")
            val unselectedAspectRatio: String?
        )
    }
}
