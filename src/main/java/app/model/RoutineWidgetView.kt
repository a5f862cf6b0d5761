/*
 * Bundles a routine widget's dto with its list of item UI models, title and type fields; every
 * property defaults to null.
 */
package app.model

import com.zalvilix.purplle.compose.views.routineWidget.dto.RoutineWidgetDto

data class RoutineWidgetView(
    val viewType: String? = null,
    val widgetId: String? = null,
    val viewDto: RoutineWidgetDto? = null,
    val itemsUi: List<RoutineItemUi>? = null,
    val title: Title? = null,
    val style: String? = null,
    val widgetType: String? = null,
    val xId: String? = null,
    val initialSelectedIndex: Int? = null
)
