/*
 * Returns the composable content for the screen's top bar. The bar holds a title from the context,
 * a back button that acts on the activity, and an actions area. The actions area gets the menu
 * pair, its expanded state and the click callback, which pass on to the menu items. Nothing is
 * read from these arguments here; they only flow into the child composables.
 */
package galbenix

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import theme.AppColors
import theme.getSize
import ui.model.ProfileMenuItemUi

/**
 * TopAppBar is an experimental Material 3 API, so the opt-in is needed for it to compile without a
 * warning.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun GalbeNixTopAppBar(
    context: Context,
    activity: Activity,
    onMenuItemClick: (ProfileMenuItemUi) -> Unit,
    menu: Pair<String, List<ProfileMenuItemUi>>?,
    menuExpanded: MutableState<Boolean>
): @Composable () -> Unit {
    return {
        // The same color for the normal and scrolled states keeps the background fixed while
        // content scrolls. The insets use theme padding on the left, right and bottom, and the
        // status bar height on top, so the title sits below the status bar.
        TopAppBar(
            modifier = Modifier.fillMaxWidth(),
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = AppColors.topBarBackground,
                scrolledContainerColor = AppColors.topBarBackground
            ),
            windowInsets = WindowInsets(
                left = MaterialTheme.getSize().horizontalPadding,
                right = MaterialTheme.getSize().horizontalPadding,
                top = WindowInsets.Companion.statusBars.asPaddingValues()
                    .calculateTopPadding(),
                bottom = MaterialTheme.getSize().bottomPadding
            ),
            title = {
                GalbeNixTitle(context)
            },
            navigationIcon = { GalbeNixBackButton(activity) },
            actions = {
                GalbeNixActions(
                    context, menuExpanded,
                    menu,
                    onMenuItemClick
                )
            }
        )
    }
}
