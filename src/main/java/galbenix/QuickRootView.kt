package galbenix

import android.app.Activity
import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import theme.AppColors
import ui.model.ProfileMenuItemUi
import java.lang.ref.WeakReference

/**
 * The page's top bar, as GalbeNixScreen calls it: a back arrow that finishes [activity] and, when
 * [profileMenuItems] has entries, a menu button whose drop-down lists them (starting open when
 * [startOpen]); a tap reports the item to [onProfileMenuClick] and opens its deep link through
 * [onNavigate]. Each open and close is reported to [onSheetStateChange]. [activity] is the one that
 * [RootViewUtility.recreateParentActivity] recreates. This bar opens no address, finder or config
 * container (the open* arguments), so it persists no change of its own ([onStatePersisted] is not
 * called), and adds no padding for a bottom navigation ([bottomNavHeight]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuickRootView(
    activity: Activity?,
    bottomNavHeight: Dp,
    context: Context,
    onNavigate: (String) -> Unit,
    profileMenuItems: Pair<Boolean, List<ProfileMenuItemUi>>?,
    onProfileMenuClick: (ProfileMenuItemUi) -> Unit,
    openContainerWithAddress: String?,
    openFinderInContainer: Boolean,
    onSheetStateChange: (Boolean) -> Unit,
    startOpen: Boolean,
    onStatePersisted: () -> Unit,
    openBackFinderInContainer: Boolean,
    openContainerWithConfig: String?,
) {
    DisposableEffect(activity) {
        RootViewUtility.parentActivity = WeakReference(activity)
        onDispose { }
    }
    val expanded = remember { mutableStateOf(startOpen) }
    val setExpanded = { open: Boolean ->
        expanded.value = open
        onSheetStateChange(open)
    }
    TopAppBar(
        title = {},
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.topBarBackground),
        navigationIcon = {
            IconButton(onClick = { activity?.finish() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            val items = profileMenuItems?.second.orEmpty()
            if (items.isNotEmpty()) {
                IconButton(onClick = { setExpanded(true) }) {
                    Icon(Icons.Filled.MoreVert, contentDescription = null)
                }
                DropdownMenu(expanded = expanded.value, onDismissRequest = { setExpanded(false) }) {
                    items.forEach { item ->
                        DropdownMenuItem(
                            text = { Text(item.name.orEmpty()) },
                            onClick = {
                                setExpanded(false)
                                onProfileMenuClick(item)
                                item.deeplinkUrl?.let(onNavigate)
                            }
                        )
                    }
                }
            }
        }
    )
}

/** Recreates the activity that the page's top bar was last shown in (see [QuickRootView]). */
object RootViewUtility {
    var parentActivity: WeakReference<Activity?>? = null

    fun recreateParentActivity() {
        parentActivity?.get()?.recreate()
    }
}
