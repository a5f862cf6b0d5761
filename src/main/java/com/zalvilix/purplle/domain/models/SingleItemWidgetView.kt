/*
 * Describes a titled widget holding a list of RecoItemUi entries on top of WidgetView; only
 * viewType and widgetId must be supplied, and every other property has a default.
 */
package com.zalvilix.purplle.domain.models

import com.zalvilix.purplle.data.dto.common.ViewDto
import ui.model.RecoItemUi

/**
 * Only isAsyncView, widgetId, isActive and viewDto are forwarded to the WidgetView constructor, so
 * viewType, viewHeight, isLoading and apiUrl reach it only through these overrides; styleVariant
 * defaults to "with_item_number".
 */
data class SingleItemWidgetView(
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
    val itemsUi: List<RecoItemUi> = emptyList(),
    val styleVariant: String? = "with_item_number",
    val shouldShowViewAll: Boolean = false,

    override val viewDto: ViewDto? = null,
) : WidgetView(
    isAsyncView = isAsyncView, widgetId = widgetId,
    isActive = isActive, viewDto = viewDto,
)
