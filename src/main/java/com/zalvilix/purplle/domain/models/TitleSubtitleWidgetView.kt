/*
 * Models a widget with an optional title, subtitle and deep link. It hands its async flag, id,
 * active state and view DTO up to WidgetView, which uses that DTO for padding.
 */
package com.zalvilix.purplle.domain.models

import com.zalvilix.purplle.data.dto.common.ViewDto

/**
 * Only isActive and evenFired are var, so they can change after construction; evenFired is
 * nullable and starts as false.
 */
data class TitleSubtitleWidgetView(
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
    var evenFired: Boolean? = false,
    override val viewDto: ViewDto? = null
):WidgetView(isAsyncView = isAsyncView, widgetId = widgetId, isActive = isActive, viewDto = viewDto)
