/*
 * Immutable screen state, changed by copying; the defaults describe an idle screen with no
 * widgets, no error and no cart item ids.
 */
package pritetra

import com.zalvilix.purplle.domain.models.ResponseData
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purplle.domain.models.error.Error
import ui.model.ProfileMenuItemUi

data class GalbeNixUiState(
    val isLoading: Boolean = false,
    val widgets: List<WidgetView>? = emptyList(),
    val isRefreshing: Boolean = false,
    val error: Error? = null,
    val profileMenuItems: Pair<Boolean, List<ProfileMenuItemUi>>? = null,
    val responseData: ResponseData<List<WidgetView>>? = null,
    val cartItemId: List<String> = emptyList()
)
