/*
 * Groups page and target-entity event details; omitted arguments get non-null defaults, but
 * callers may still pass null.
 */
package com.zalvilix.purplle.data.model

data class EventData(
	val xID: String? = "default",
	val pageTitle: String? = "",
	val pageType: String? = "",
	val pageTypeValue: String? = "",
	val targetEntityType: String? = "",
	val targetEntityValue: String? = ""
)
