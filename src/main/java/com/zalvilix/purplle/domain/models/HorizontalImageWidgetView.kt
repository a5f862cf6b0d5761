/*
 * Describes a horizontal image widget: a WidgetView that also carries an optional image, deep link
 * and a mutable event-fired flag, with viewHeight defaulting to zero.
 */
package com.zalvilix.purplle.domain.models

import com.zalvilix.purplle.data.dto.common.ViewDto

/**
 * Only isAsyncView, widgetId, isActive and viewDto are passed to the WidgetView constructor;
 * isActive and eventFired stay mutable after construction.
 */
data class HorizontalImageWidgetView(
    override val viewType: String,
    override val viewHeight: Float = 0f,
    override val widgetId: String,
    override val isAsyncView: Boolean = false,
    override var isActive: Boolean = false,
    override val isLoading: Boolean = false,
    override val apiUrl: String? = null,
    val deepLink: String? = null,
    val imageUrl: String? = null,
    var eventFired: Boolean = false,
    override val viewDto: ViewDto? = null,
) : WidgetView(isAsyncView, widgetId, isActive = isActive, viewDto = viewDto)
