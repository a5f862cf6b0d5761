/*
 * Describes one range widget's view state: its identifiers, loading flags, source DTO and mapped
 * item list.
 */
package app.range

import com.zalvilix.purplle.compose.views.range.dto.RangeWidgetDto

/**
 * Every field has a default, so RangeWidgetView() builds an empty, inactive, not-loading state.
 */
data class RangeWidgetView(
    val viewType: String? = null,
    val widgetId: String? = null,
    val isAsyncView: Boolean = false,
    val isActive: Boolean = false,
    val isLoading: Boolean = false,
    val apiUrl: String? = null,
    val viewDto: RangeWidgetDto? = null,
    val itemsUi: List<RangeItemUi>? = null,
    val loadType: String? = null,
    val title: String? = null,
    val widgetType: String? = null,
    val xId: String? = null
)
