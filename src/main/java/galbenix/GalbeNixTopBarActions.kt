/*
 * Builds the top bar's action row: a search button, a cart button with a count and, when the cart
 * data holds a non-empty group list, a profile button that opens a dropdown. Navigation goes out
 * through onNavigate with a NavRoute. The dropdown's open state lives in expandedState, which the
 * caller owns. The toggle button and the dismiss handler write it, and it is also handed to
 * GalbeNixMenuContent.
 */
package galbenix

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import com.zalvilix.purplle.R
import app.components2.CircularIconButton
import app.prefs.AppPreferences
import theme.DropdownBackgroundColor
import theme.dimens

/**
 * cartItems is a nullable pair whose second element decides whether the profile menu exists. Its
 * first element is not read here.
 */
class GalbeNixTopBarActions(
    private val onNavigate: (NavRoute) -> Unit,
    private val context: Context,
    private val cartItems: Pair<Int?, List<Group>?>?,
    private val expandedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(space = MaterialTheme.dimens.actionsSpacing),
            verticalAlignment = Alignment.Top
        ) {
            CircularIconButton(
                modifier = Modifier.size(size = MaterialTheme.dimens.actionIconSize),
                content = {
                    Icon(
                        painter = painterResource(R.drawable.common_search_icon),
                        contentDescription = null
                    )
                },
                onClick = {
                    onNavigate(NavRoute.Search)
                }
            )

            CircularIconButton(
                modifier = Modifier.size(size = MaterialTheme.dimens.actionIconSize),
                content = {
                    Icon(
                        painter = painterResource(R.drawable.common_cart_icon),
                        contentDescription = null
                    )
                },
                onClick = {
                    onNavigate(NavRoute.Cart)
                },
                count = AppPreferences.getCartCount(context).toInt()
            )

            // This is true only when the pair, its list and at least one element all exist. A null
            // pair, a null list or an empty list each hide the profile button and its menu.
            val shouldShowBadge = cartItems?.second?.isNotEmpty() == true
            if (shouldShowBadge) {
                Box(contentAlignment = Alignment.TopStart) {
                    CircularIconButton(
                        modifier = Modifier.size(size = MaterialTheme.dimens.actionIconSize),
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.common_profile_icon),
                                contentDescription = null
                            )
                        },
                        onClick = { expandedState.value = !expandedState.value }
                    )
                    DropdownMenu(
                        expanded = expandedState.value,
                        onDismissRequest = { expandedState.value = false },
                        modifier = Modifier.background(color = DropdownBackgroundColor),
                        offset = DpOffset(
                            x = MaterialTheme.dimens.menuOffsetX,
                            y = MaterialTheme.dimens.menuOffsetY * -1
                        ),
                    ) {
                        // The menu content receives the same expandedState, so it can see or
                        // change whether the menu is open.
                        GalbeNixMenuContent(cartItems, context, onNavigate, expandedState)
                    }
                }
            }
        }
    }
}
