/*
 * Holds the data for a full slider widget: optional title, subtitle and style variant, a list of
 * banners, an aspect ratio defaulting to 1 and an apiUrl, typed both as a WidgetView and as a
 * ThankYouView.
 */
package com.zalvilix.purplle.domain.models

import com.zalvilix.purplle.data.dto.common.ViewDto
import com.zalvilix.purplle.domain.models.thank_you.ThankYouView

/**
 * viewHeight, apiUrl and isActive have no defaults, so every caller must supply them. viewDto is a
 * var that is also passed to the WidgetView constructor.
 */
data class FullSliderWidgetView(
    override val viewType: String = "slider",
    override val viewHeight: Float,
    override val widgetId: String,
    val title: String?,
    val subtitle: String?,
    val styleVariant: String?,
    val banners: List<BannerItemUi>,
    override val isAsyncView: Boolean = false,
    override val isLoading: Boolean = false,
    override val apiUrl: String?,
    override val isActive: Boolean,
    val aspectRatio: Float? = 1f,
    override var viewDto: ViewDto? = null,
) : WidgetView(
    isAsyncView = isAsyncView,
    widgetId = widgetId,
    isActive = isActive,
    viewDto = viewDto
), ThankYouView
