/*
 * Maps a view DTO to a horizontal image widget; it returns null when widgetId is missing and uses
 * an empty view type when that is absent.
 */
package app.home

import com.zalvilix.purplle.data.dto.common.ViewDto
import com.zalvilix.purplle.domain.models.HorizontalImageWidgetView

internal fun ViewDto.toHorizontalImageWidgetView(): HorizontalImageWidgetView? {
    return HorizontalImageWidgetView(
        viewType ?: "",
        1.0f,
        widgetId ?: return null,
        false,
        true,
        false,
        apiUrl,
        linkDeeplink,
        mobileImageUrl,
        viewDto     = this
    )
}
