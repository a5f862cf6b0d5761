/*
 * Describes a thumbnail-list widget with optional title and subtitle, passing shared widget fields
 * to WidgetView and also serving as a ThankYouView.
 */
package com.zalvilix.purplle.domain.models

import com.zalvilix.purplle.data.dto.common.ViewDto
import com.zalvilix.purplle.domain.models.thank_you.ThankYouView

/**
 * Only five overrides reach the WidgetView constructor; thumbnails defaults to empty yet may be
 * null, and aspectRatio, a Float unlike each item's text ratio, has no default.
 */
data class ThumbnailWidgetView(
    override val viewType: String,
    override val widgetId: String,
    override val background: String? = null,
    override val backgroundUrl: String? = null,
    override val viewHeight: Float,
    override val isAsyncView: Boolean = false,
    override val isActive: Boolean,
    override val isLoading: Boolean,
    override val apiUrl: String?,
    override val viewDto: ViewDto? = null,
    val title: String? = null,
    val subtitle:String? = null,
    val styleVariant: Float? = null,
    val thumbnails: List<ThumbnailItemUi>? = emptyList(),
    val aspectRatio:Float?,
    val styleType: String? = null,
) : WidgetView(
    isAsyncView = isAsyncView,
    widgetId = widgetId,
    apiUrl = apiUrl,
    isActive = isActive,
    viewDto = viewDto), ThankYouView
