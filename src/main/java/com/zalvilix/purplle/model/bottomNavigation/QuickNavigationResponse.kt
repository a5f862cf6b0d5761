/*
 * Holds a JSON payload that Gson fills in, matching each key to the field named in its
 * SerializedName annotation. The top-level object carries an optional list of Navigation entries,
 * each with a DarkTheme and a LightTheme. Every property is nullable, so a missing key leaves null
 * instead of failing.
 */
package com.zalvilix.purplle.model.bottomNavigation

import com.google.gson.annotations.SerializedName

/**
 * The JSON key x_id maps to the Kotlin name xId; every other key matches its property name.
 */
data class QuickNavigationResponse(
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("navigation")
    val navigation: List<Navigation>?,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("x_id")
    val xId: String?
) {
    /**
     * isBgGradient is a nullable Boolean, so callers must treat null separately from false.
     */
    data class Navigation(
        @SerializedName("action")
        val action: String?,
        @SerializedName("aspectRatioLoader")
        val aspectRatioLoader: Int?,
        @SerializedName("bgColor")
        val bgColor: String?,
        @SerializedName("darkTheme")
        val darkTheme: DarkTheme?,
        @SerializedName("isBgGradient")
        val isBgGradient: Boolean?,
        @SerializedName("lightTheme")
        val lightTheme: LightTheme?,
        @SerializedName("theme")
        val theme: String?
    ) {
        /**
         * DarkTheme and LightTheme have the same fields but are distinct types, so one cannot
         * stand in for the other.
         */
        data class DarkTheme(
            @SerializedName("selected")
            val selected: String?,
            @SerializedName("selectedAspectRatio")
            val selectedAspectRatio: String?,
            @SerializedName("unselected")
            val unselected: String?,
            @SerializedName("unselectedAspectRatio")
            val unselectedAspectRatio: String?
        )

        data class LightTheme(
            @SerializedName("selected")
            val selected: String?,
            @SerializedName("selectedAspectRatio")
            val selectedAspectRatio: String?,
            @SerializedName("unselected")
            val unselected: String?,
            @SerializedName("unselectedAspectRatio")
            val unselectedAspectRatio: String?
        )
    }
}
