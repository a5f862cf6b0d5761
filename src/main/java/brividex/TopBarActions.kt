/*
 * Draws the trailing top-bar buttons in one row: a cart button, a bag button that carries the
 * stored cart count as a badge, and a more button with a dropdown that appears only when menu
 * entries exist. Every tap leaves through onClick as a link string. The caller owns menuExpanded,
 * the menu's open state. The more button sets it true, and both dismissal and entry selection set
 * it false. The highlighted flag picks each button's fill color, and compact picks a tinted Icon
 * instead of an untinted Image.
 */
package brividex

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.components2.CircularIconButton
import ui.model.ProfileMenuItemUi
import app.prefs.AppPreferences
import coil.compose.rememberImagePainter
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getSize

/**
 * Holds the values that the composable body reads. Of the menuItems pair, only the second element,
 * the entry list, is ever read.
 */
internal class TopBarActions(
    private val highlighted: Boolean,
    private val onClick: (String) -> Unit,
    private val context: Context,
    private val menuItems: Pair<Any?, List<Any?>>?,
    private val compact: Boolean,
    private val menuExpanded: MutableState<Boolean>,
) {

    /**
     * The buttons are placed in a nested Row of their own, not directly in the RowScope that the
     * caller passes in.
     */
    @Composable
    operator fun invoke(p1: RowScope) {

        // These locals are what the click lambdas and content lambdas below capture.
        val highlighted = highlighted
        val onClick = onClick
        val context = context
        val menuItems = menuItems
        val compact = compact
        val menuExpanded = menuExpanded

        // Spacing comes from the theme's itemSpacing. Each button reads the theme's
        // iconButtonSize, so all three buttons share one size.
        Row(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().itemSpacing)) {
            // Both bag buttons open the cart link through onClick; a menu entry passes its own link.
            CircularIconButton(
                modifier = Modifier.size(MaterialTheme.getSize().iconButtonSize),
                color = if (highlighted) AppColors.highlight else AppColors.surface,
                content = {
                    when (compact) {
                        // In compact mode the drawable is drawn as an Icon tinted with the surface
                        // color.
                        true -> {
                            Icon(
                                painter = painterResource(id = R.drawable.shopping_cart),
                                contentDescription = "drawableBagEnabled",
                                tint = AppColors.surface,
                                modifier = Modifier.size(14.dp)
                            )
                        }

                        else -> {
                            // Outside compact mode, Image applies no tint, so the drawable's own
                            // colors show over the button fill.
                            Image(
                                painter = painterResource(id = R.drawable.shopping_cart),
                                contentDescription = "drawableBagEnabled",
                                modifier = Modifier.size(14.dp)
                            )
                        }
                    }
                },
                onClick = { onClick("shop.example://cart") }
            )

            // The badge count is read from preferences each time this body composes and is
            // converted with toInt.
            val cartCount = AppPreferences.getCartCount(context).toInt()
            // This second button shows the bag drawable and is the only button given a badge.
            CircularIconButton(
                modifier = Modifier.size(MaterialTheme.getSize().iconButtonSize),
                color = if (highlighted) AppColors.highlight else AppColors.surface,
                content = {
                    when (compact) {
                        true -> {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_bag),
                                contentDescription = "Cart",
                                tint = AppColors.surface,
                                modifier = Modifier.size(14.dp)
                            )
                        }

                        else -> {
                            Image(
                                painter = painterResource(id = R.drawable.ic_bag),
                                contentDescription = "Cart",
                                modifier = Modifier.size(14.dp)
                            )
                        }
                    }
                },
                onClick = { onClick("shop.example://cart") },
                badgeCount = cartCount
            )

            // The more button appears only when the pair and its list are both non-null and the
            // list has at least one entry. isNullOrEmpty also smart-casts items to non-null for
            // forEachIndexed below.
            val items = menuItems?.second
            if (!items.isNullOrEmpty()) {
                // The Box anchors the DropdownMenu to the more button, so the menu opens relative
                // to that button.
                Box {
                    CircularIconButton(
                        modifier = Modifier.size(MaterialTheme.getSize().iconButtonSize),
                        color = if (highlighted) AppColors.highlight else AppColors.surface,
                        content = {
                            when (compact) {
                                // In compact mode this icon is tinted black, not surface as on the
                                // two bag buttons. Both variants here are 20dp, against 14dp for
                                // the bag icons.
                                true -> {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_more),
                                        contentDescription = "Settings",
                                        tint = Color.Black,
                                        modifier = Modifier.size(20.dp)
                                    )
                                }

                                else -> {
                                    // Outside compact mode, the more drawable keeps its own
                                    // colors.
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_more),
                                        contentDescription = "Settings",
                                        modifier = Modifier.size(20.dp)
                                    )
                                }
                            }
                        },
                        onClick = {
                            menuExpanded.value = true
                        }
                    )
                    // The menu is shifted right by menuOffsetX and by the negated menuOffsetY, so
                    // a positive theme value of 8dp moves it 8dp upward.
                    DropdownMenu(
                        expanded = menuExpanded.value,
                        onDismissRequest = { menuExpanded.value = false },
                        modifier = Modifier.background(AppColors.surface),
                        offset = DpOffset(
                            x = MaterialTheme.getSize().menuOffsetX,
                            y = MaterialTheme.getSize().menuOffsetY * -1
                        )
                    ) {
                        // Selecting an entry reports its deeplink first and then closes the menu.
                        items.forEachIndexed { index, item ->
                            DropdownMenuItem(
                                text = {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        // A single-space Text pads each entry before its icon.
                                        Text(" ")
                                        // An entry that is not a ProfileMenuItemUi loads ""
                                        // as its image and shows empty text. It still takes a row
                                        // and reports an empty link when tapped.
                                        Image(
                                            painter = rememberImagePainter(
                                                (item as? ProfileMenuItemUi)?.iconCode
                                                    ?: ""
                                            ),
                                            contentDescription = "",
                                            modifier = Modifier
                                                .height(30.dp)
                                        )
                                        // An 8dp gap separates the 30dp-high icon from the entry's
                                        // name.
                                        Spacer(modifier = Modifier.width(8.dp))
                                        // maxLines = 1 cuts a long name down to a single line.
                                        Text(
                                            text = (item as? ProfileMenuItemUi)?.name
                                                ?: "",
                                            maxLines = 1
                                        )
                                    }
                                },
                                onClick = {
                                    onClick((item as? ProfileMenuItemUi)?.deeplinkUrl.orEmpty())
                                    menuExpanded.value = false
                                },
                                modifier = Modifier.wrapContentHeight()
                            )
                        }
                    }
                }
            }
        }
    }
}
