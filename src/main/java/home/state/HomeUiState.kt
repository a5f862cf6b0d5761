package home.state

import com.zalvilix.purplle.domain.models.ResponseData
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purplle.domain.models.error.Error
import ui.model.EliteIconUi
import ui.model.PinCodeInfoUi
import ui.model.ProfileMenuItemUi
import ui.model.TabItemUi

/**
 * Every field has a default, so HomeUiState() is a valid starting state: not loading, empty lists
 * and no error. loadingWithDelay follows isLoading and is cleared 500 ms after it.
 */
data class HomeUiState(
    val isLoading: Boolean = false,
    val loadingWithDelay: Boolean = false,
    val widgets: List<WidgetView>? = emptyList(),
    val tabs: List<TabItemUi>? = emptyList(),
    val selectedTab:TabItemUi? = null,
    val selectedTabIndex: Int = 0,
    val isRefreshing: Boolean = false,
    val error: Error? = null,
    val isLoadingTextToSpeech: Boolean? = false,
    val pinCodeInfo: PinCodeInfoUi? = null,
    val cartItemId: List<String> = emptyList(),
    val profileMenuItems: Pair<Boolean,List<ProfileMenuItemUi>>? = null,
    val eliteIcon: EliteIconUi? = null,
    val responseData: ResponseData<List<WidgetView>>? = null,
    val showPinCodeTooltip: Boolean = false,
    val showMenuTooltip: Boolean = false
)
