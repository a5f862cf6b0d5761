package app.quickview.state

import androidx.compose.foundation.pager.PagerState

import com.zalvilix.purplle.domain.models.error.Error
import com.zalvilix.purplle.model.choiceoffreebies.ChoiceOfFreebieResponse
import com.zalvilix.purplle.model.cymeVia.QuickViewCymeViaRoot

// --- Unified UI State ---
data class QuickViewUiState(
    val isLoading: Boolean = false,
    val isFreebieLoading: Boolean = false,
    val quickData: QuickViewCymeViaRoot? = null,
    val freebieResponse: ChoiceOfFreebieResponse? = null,
    val selectedItems: Map<Int, String?> = emptyMap(),
    val currentTabIndex: Int = 0,
    val pagerStates: Map<Int, PagerState> = emptyMap(),
    val imagePagerStates: Map<String, PagerState> = emptyMap(),
    val error: Error? = null,
    val freebieError: Error? = null,
    val isLocked: Boolean = true,
    val slabCount: Int = 0,
    val viewedProducts: Set<String> = emptySet() // Track viewed products
)
