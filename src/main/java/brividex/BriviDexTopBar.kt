/*
 * Builds the listing screen's Material 3 top app bar from values fixed at construction. Content
 * places MarqueeTitleText as the title, the composable from ActivityButtonContent as the
 * navigation icon, and TopBarActions in the actions row. The caller owns scrollBehavior and
 * expandedState and shares them with this bar. expandedState is passed to TopBarActions as the
 * same MutableState instance, so both read and write one flag.
 */
package brividex

import ui.model.ProfileMenuItemUi
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import theme.size

/**
 * Composable wrapper that renders the FH screen's [TopAppBar] with a marquee title,
 * transparent colours and custom window insets.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class BriviDexTopBar(
    private val topInset: Dp,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val title: String,
    private val showBackButton: Boolean,
    private val activity: Activity?,
    private val onNavigate: (String) -> Unit,
    private val context: Context,
    private val headerPair: Pair<Boolean, List<ProfileMenuItemUi>>?,
    private val isLoading: Boolean,
    private val expandedState: MutableState<Boolean>
) {
    /**
     * Must be called from composition; every recomposition rebuilds the bar from the same
     * constructor values.
     */
    @Composable
    fun Content() {
        // Both container colours are transparent, so whatever lies behind shows through whether
        // the bar is scrolled or not. The custom insets replace the defaults: topInset for the
        // top, the theme's horizontal inset on each side and baseSpacing below.
        TopAppBar(
            modifier = Modifier.fillMaxWidth(),
            windowInsets = WindowInsets(
                left = MaterialTheme.size.horizontalInset,
                top = topInset,
                right = MaterialTheme.size.horizontalInset,
                bottom = MaterialTheme.size.baseSpacing
            ),
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
                scrolledContainerColor = Color.Transparent
            ),
            scrollBehavior = scrollBehavior,
            title = { MarqueeTitleText(title) },
            navigationIcon = { ActivityButtonContent(activity, showBackButton)(currentComposer, 0) },
            actions = { TopBarActions(showBackButton, onNavigate, context, headerPair, isLoading, expandedState)(this) }
        )
    }
}
