/*
 * Sealed base for widget models, which also implements ThankYouView. Subclasses must supply
 * viewHeight and viewType. getPaddingValues turns the view DTO's margin into Compose padding.
 */
package com.zalvilix.purplle.domain.models

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

import com.zalvilix.purplle.data.dto.common.ViewDto
import com.zalvilix.purplle.domain.models.thank_you.ThankYouView

sealed class WidgetView(
    open val isAsyncView: Boolean,
    open val widgetId: String,
    open val apiUrl: String? = null,
    open val isActive: Boolean,
    open val isLoading: Boolean = false,
    open val background: String? = null,
    open val backgroundUrl: String? = null,
    open val viewDto: ViewDto?
) : ThankYouView {

    abstract val viewHeight: Float

    abstract val viewType: String

    fun getPaddingValues(): PaddingValues {
        // With no DTO or no margin, the padding is 16dp at the bottom only.
        val marginDto = viewDto?.marginDto ?: return PaddingValues(
            0.dp, 0.dp, 0.dp, 16.dp
        )
        // Each side clamps a negative value to 0dp, and a missing left, top or right also gives
        // 0dp. A missing bottom still gets 16dp. For example, left -4, top null and bottom 8 give
        // 0dp, 0dp and 24dp.
        return PaddingValues(
            marginDto.left?.let { if (it < 0) 0.dp else it.dp } ?: 0.dp,
            marginDto.top?.let { if (it < 0) 0.dp else it.dp } ?: 0.dp,
            marginDto.right?.let { if (it < 0) 0.dp else it.dp } ?: 0.dp,
            // Bottom margin carries an extra 16dp unless it is negative
            (marginDto.bottom ?: 0).let { if (it < 0) 0.dp else (it + 16).dp }
        )
    }
}
