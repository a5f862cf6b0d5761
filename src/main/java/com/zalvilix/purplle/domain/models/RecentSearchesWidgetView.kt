/*
 * Pairs a title with a nullable list of SearchHistoryEntity records and an active flag defaulting
 * to false.
 */
package com.zalvilix.purplle.domain.models

import app.data.local.SearchHistoryEntity

data class RecentSearchesWidgetView(
    val title: String,
    val items: List<SearchHistoryEntity>?,
    val isActive: Boolean = false,
)
