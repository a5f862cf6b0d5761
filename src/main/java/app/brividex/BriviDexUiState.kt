package app.brividex

import androidx.compose.ui.graphics.Color
import com.zalvilix.purplle.domain.models.ResponseData
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purplle.domain.models.error.Error
import ui.model.ProfileMenuItemUi

/**
 * UiState
 */
data class BriviDexUiState(
    val isLoading: Boolean = false,
    val responseData: ResponseData<List<WidgetView>>? = null,
    val isRefreshing: Boolean = false,
    val error: Error? = null, // Default no error
    val widgets: List<WidgetView>? = emptyList(),
    val backgroundColor: Color = Color.Transparent,
    val cartItemId: List<String> = listOf(),
    val pageTitle: String = "",
    val isCoverImage: Boolean = false,
    val profileMenuItems: Pair<Boolean, List<ProfileMenuItemUi>>? = null,
    val theme: String = "light"
) {
}
