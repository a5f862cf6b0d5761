/*
 * Holds the display state of a recommendation widget as an immutable value: a title, a list of
 * RecoItemUi entries, link, style and description fields, plus the widget properties it overrides
 * from WidgetView. It can also be used wherever a ThankYouView is expected.
 */
package com.zalvilix.purplle.domain.models

import com.zalvilix.purplle.data.dto.common.ViewDto
import com.zalvilix.purplle.domain.models.thank_you.ThankYouView
import ui.model.RecoItemUi

/**
 * By default it describes a loading widget with no items. Only isAsyncView, widgetId, isActive and
 * viewDto are passed to the WidgetView constructor.
 */
data class RecoWidgetView(

    override val viewType: String = "standard",
    override val viewHeight: Float = 1f,
    override val widgetId: String = "",
    override val background: String? = null,
    override val backgroundUrl: String? = null,
    val title: String? = "",
    val styleVariant: String? = "",
    val recoItems : List<RecoItemUi> = emptyList(),
    override val isAsyncView: Boolean = false,
    override val isLoading: Boolean = true,
    override val apiUrl: String? = "",
    override val isActive: Boolean = false,
    val deepLink: String? = null,
    val shouldShowViewAll: Boolean? = false,
    override val viewDto: ViewDto? = null,
    val linkText: String? = "",
    val description: String? = ""

) : WidgetView(
    isAsyncView = isAsyncView,
    widgetId = widgetId,
    isActive = isActive,
    viewDto = viewDto
), ThankYouView
