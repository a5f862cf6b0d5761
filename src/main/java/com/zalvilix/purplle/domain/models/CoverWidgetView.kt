/*
 * Holds the data for a cover image widget: a background image and a text image with their aspect
 * ratios, an optional nested widget, deep link, event metadata, background colour and theme.
 */
package com.zalvilix.purplle.domain.models

import com.zalvilix.purplle.data.dto.common.ItemMetaDataDto
import com.zalvilix.purplle.data.dto.common.ViewDto

/**
 * Only isAsyncView, widgetId, isActive and viewDto are passed to the WidgetView constructor, and
 * viewType defaults to "cover_image_widget". bgImage and isActive are var and part of the data
 * class's equals and hashCode, so changing them changes equality.
 */
data class CoverWidgetView(
    override val viewType: String = "cover_image_widget",
    override val viewHeight: Float = 0F,
    override val widgetId: String,
    override val isAsyncView: Boolean = false,
    override var isActive: Boolean = false,
    var bgImage: String? = null,
    val textImage: String? = null,
    val bgImageAspectRatio: Float? = 1f,
    val textImageAspectRatio: Float? = 1f,
    val widget: WidgetView? = null,
    val deepLink: String? = null,
    override val isLoading: Boolean = false,
    val eventFired: Boolean = false,
    override val viewDto: ViewDto? = null,
    val event: ItemMetaDataDto? = null,
    val bkgColor: String? = null,
    val theme: String = "light"
) : WidgetView(
    isAsyncView = isAsyncView,
    widgetId = widgetId, isActive = isActive, viewDto = viewDto
)
