/*
 * Widget model that adds a title, subtitle, deep link and LargeRecoItemUi list to the shared
 * widget fields it overrides.
 */
package com.zalvilix.purplle.domain.models

import com.zalvilix.purplle.data.dto.common.ViewDto

/**
 * Only isAsyncView, widgetId, isActive and viewDto reach the WidgetView constructor, and isActive
 * is the one var, so it can change after creation.
 */
data class LargeRecoWidgetView(
    override val viewType: String,
    override val viewHeight: Float = 0f,
    override val widgetId: String,
    override val isAsyncView: Boolean = false,
    override var isActive: Boolean = false,
    override val isLoading: Boolean = false,
    override val apiUrl: String? = null,

    val deepLink: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val itemsUi: List<LargeRecoItemUi>? = emptyList(),

    override val viewDto: ViewDto? = null,
) : WidgetView(
    isAsyncView = isAsyncView,
    widgetId = widgetId,
    isActive = isActive,
    viewDto = viewDto
)
